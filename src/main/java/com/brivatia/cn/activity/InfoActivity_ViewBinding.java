/*
 * Binds InfoActivity's annotated view fields and its tv_more click handler. The constructor looks
 * up each id in a source view, by default the window's decor view, assigns it to the activity
 * field, and attaches a click listener to tv_more that calls setViewClick. unbind clears the
 * fields and removes that listener.
 */
package com.brivatia.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.cn.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value makes a second unbind fail.
   */
  private InfoActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View tvMoreView;

  public InfoActivity_ViewBinding(InfoActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    // Looked up as a plain View first so the same view can be both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setViewClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops repeated rapid taps before forwarding one to setViewClick, so
    // quick double taps do not open HotInfoActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // A second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.refresh = null;
    target.tvMore = null;
    target.rvHot = null;
    target.rvRecommend = null;

    // Removing the listener drops its reference to the activity held through the anonymous class.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
