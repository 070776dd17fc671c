/*
 * Connects the market detail screen's fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * takes any root, looks up each id and casts it to the field's type, failing if a view is absent
 * or of another type. unbind nulls every field and may run only once.
 */
package com.brivatia.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.cn.R;

public class MarketDetailActivity_ViewBinding implements Unbinder {
  private MarketDetailActivity target;

  public MarketDetailActivity_ViewBinding(MarketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketDetailActivity_ViewBinding(MarketDetailActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvInfo = null;
  }
}
