/*
 * Connects RegisterActivity to its layout: it finds each view by id, casts it to the field's type,
 * assigns it, and routes both button clicks to setOnClick. unbind reverses this once, clearing the
 * fields and removing the listeners.
 */
package com.brivatia.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.cn.R;
import com.qh.scrblibrary.util.CountDownTimerView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnGetCodeClick;
  private View btnRegisterClick;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The button view is looked up once and kept in btnGetCodeClick, so unbind can remove its
    // listener even after the activity field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'setOnClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", CountDownTimerView.class);
    btnGetCodeClick = view;
    // Both buttons share setOnClick, which tells them apart by view id; the debouncing listener
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'setOnClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnGetCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.btnRegister = null;
    target.btnBack = null;
    target.toolbar = null;
    target.tvInfo = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    btnGetCodeClick.setOnClickListener(null);
    btnGetCodeClick = null;
    btnRegisterClick.setOnClickListener(null);
    btnRegisterClick = null;
  }
}
