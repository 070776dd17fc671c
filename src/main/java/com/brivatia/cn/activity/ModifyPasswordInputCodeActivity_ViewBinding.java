/*
 * Binds the code-entry screen's six fields and routes taps on the resend and next buttons to its
 * setOnClick. Both buttons go through a debouncing listener, so a second tap right after the first
 * is dropped before it reaches setOnClick. The clicked view is passed on, which lets setOnClick
 * tell the two buttons apart by id. unbind clears the fields and listeners, and may run only once.
 */
package com.brivatia.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.cn.R;
import com.brivatia.cn.util.VerifyCodeView;
import com.qh.scrblibrary.util.CountDownTimerView;

public class ModifyPasswordInputCodeActivity_ViewBinding implements Unbinder {
  private ModifyPasswordInputCodeActivity target;

  /**
   * These button views are kept only so that unbind can detach their listeners.
   */
  private View btnGetCodeView;

  private View btnNextView;

  public ModifyPasswordInputCodeActivity_ViewBinding(ModifyPasswordInputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordInputCodeActivity_ViewBinding(final ModifyPasswordInputCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", VerifyCodeView.class);
    // The view is looked up untyped first because it both fills a field and gets a listener. The
    // message names both uses, for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'setOnClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", CountDownTimerView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'setOnClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordInputCodeActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.btnGetCode = null;
    target.btnNext = null;
    target.btnBack = null;
    target.toolbar = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes hold.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
