/*
 * Links CollectInfoFragment's rvInfo field to the rv_info view inside a given root view, and
 * clears that field again on unbind.
 */
package com.brivatia.cn.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.cn.R;

public class CollectInfoFragment_ViewBinding implements Unbinder {
  private CollectInfoFragment target;

  public CollectInfoFragment_ViewBinding(CollectInfoFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if rv_info is missing or is not a RecyclerView.
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectInfoFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInfo = null;
  }
}
