/*
 * Fills MyFootActivity's five view fields by id from a root view and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as that root. unbind may run
 * only once: it nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.brivatia.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.cn.R;

public class MyFootActivity_ViewBinding implements Unbinder {
  private MyFootActivity target;

  public MyFootActivity_ViewBinding(MyFootActivity target) {
    // The decor view is the window's top-level view, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public MyFootActivity_ViewBinding(MyFootActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvFoot = Utils.findRequiredViewAsType(source, R.id.rv_foot, "field 'rvFoot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFootActivity target = this.target;
    // A null target means unbind already ran; clearing it before the fields makes any repeat call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.rvFoot = null;
  }
}
