/*
 * Links CollectNewsFragment's rvNews field to the rv_news view inside a given root view, and
 * clears that field again on unbind.
 */
package com.brivatia.cn.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.cn.R;

public class CollectNewsFragment_ViewBinding implements Unbinder {
  private CollectNewsFragment target;

  public CollectNewsFragment_ViewBinding(CollectNewsFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if rv_news is missing or is not a RecyclerView.
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectNewsFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
  }
}
