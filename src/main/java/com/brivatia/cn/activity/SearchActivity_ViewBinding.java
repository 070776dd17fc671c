/*
 * Connects SearchActivity to its layout: each view is found by id, cast to its field's type and
 * assigned, and the back, clear and search buttons all route clicks to setViewClick. The refresh
 * field is cast directly to the RefreshLayout interface. unbind clears these fields once and
 * removes the three listeners. tvEmpty is not set here because the activity fills it from its own
 * inflated empty view.
 */
package com.brivatia.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.cn.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btnBackClick;
  private View btnDeleteClick;
  private View btnSearchClick;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, the decor view is searched, which covers every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is kept in its own field because unbind needs it after the activity
    // references are cleared.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'setViewClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackClick = view;
    // All three buttons share setViewClick, which tells them apart by view id; the debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setViewClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'setViewClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    btnDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'setViewClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setViewClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvTalk = Utils.findRequiredViewAsType(source, R.id.rv_talk, "field 'rvTalk'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etSearch = null;
    target.btnDelete = null;
    target.btnSearch = null;
    target.toolbar = null;
    target.rvTalk = null;
    target.refresh = null;

    // Removing each listener drops the callback's reference to the activity, so the views no
    // longer keep it alive.
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnDeleteClick.setOnClickListener(null);
    btnDeleteClick = null;
    btnSearchClick.setOnClickListener(null);
    btnSearchClick = null;
  }
}
