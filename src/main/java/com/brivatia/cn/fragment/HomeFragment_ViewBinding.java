/*
 * Binds views in the home fragment's layout to that fragment's fields and sends clicks on five of
 * those views to its setViewClick method, then undoes both in unbind. The constructor looks up
 * each id in the source view with ButterKnife's required lookups, which throw if an id is missing
 * or has the wrong type. It keeps each clickable view in a field of its own so unbind can detach
 * the listener later. unbind may run once per binding; a second call throws.
 */
package com.brivatia.cn.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.cn.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null marks the binding as cleared, so a second unbind
   * can be detected.
   */
  private HomeFragment target;

  /**
   * The five View fields keep the clickable views only so unbind can remove their listeners;
   * tvMoreTestView has no matching field in the fragment.
   */
  private View tvSearchView;

  private View tvMoreView;

  private View btnMoreInfoView;

  private View btnMoreNewsView;

  private View tvMoreTestView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception thrown when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'setViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one has
    // been handled, so a fast double tap calls setViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setViewClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.rvHq = Utils.findRequiredViewAsType(source, R.id.rv_hq, "field 'rvHq'", RecyclerView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_more_info, "field 'btnMoreInfo' and method 'setViewClick'");
    target.btnMoreInfo = Utils.castView(view, R.id.btn_more_info, "field 'btnMoreInfo'", ImageButton.class);
    btnMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_more_news, "field 'btnMoreNews' and method 'setViewClick'");
    target.btnMoreNews = Utils.castView(view, R.id.btn_more_news, "field 'btnMoreNews'", ImageButton.class);
    btnMoreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    target.rvTest = Utils.findRequiredViewAsType(source, R.id.rv_test, "field 'rvTest'", RecyclerView.class);
    // tv_more_test is bound for its click only, so it is looked up but never cast or stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_more_test, "method 'setViewClick'");
    tvMoreTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding counts as cleared even if
    // a later step throws.
    this.target = null;

    target.tvSearch = null;
    target.toolbar = null;
    target.banner = null;
    target.tvMore = null;
    target.rvHq = null;
    target.rvInfo = null;
    target.btnMoreInfo = null;
    target.rvNews = null;
    target.btnMoreNews = null;
    target.refresh = null;
    target.rvTest = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which hold
    // the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnMoreInfoView.setOnClickListener(null);
    btnMoreInfoView = null;
    btnMoreNewsView.setOnClickListener(null);
    btnMoreNewsView = null;
    tvMoreTestView.setOnClickListener(null);
    tvMoreTestView = null;
  }
}
