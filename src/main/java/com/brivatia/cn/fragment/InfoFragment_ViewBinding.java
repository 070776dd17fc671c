/*
 * Binds InfoFragment's six view fields to ids in the source layout and sends clicks on the search
 * and "more" views to its setViewClick method. The lookups throw if an id is missing or has the
 * wrong type. unbind clears those fields, detaches both click listeners and may run only once.
 */
package com.brivatia.cn.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.cn.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View tvSearchView;

  private View tvMoreView;

  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'setViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener lets one click through and drops a repeat that arrives before that
    // click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setViewClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.toolbar = null;
    target.tvMore = null;
    target.rvHot = null;
    target.rvRecommend = null;
    target.refresh = null;

    // Detaching the listeners stops the views from holding listeners that hold the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
