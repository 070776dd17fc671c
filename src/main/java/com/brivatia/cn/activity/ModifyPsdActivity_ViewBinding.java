/*
 * Binds the first password-change screen's four fields and sends debounced taps on the get-code
 * button to setViewClick, passing the tapped view along. A missing view, or one of the wrong type,
 * fails at bind time. unbind clears the fields and the listener, and throws if run a second time.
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

public class ModifyPsdActivity_ViewBinding implements Unbinder {
  private ModifyPsdActivity target;

  /**
   * Held only so that unbind can remove its click listener, which otherwise keeps a reference to
   * the activity.
   */
  private View btnGetCodeView;

  public ModifyPsdActivity_ViewBinding(ModifyPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPsdActivity_ViewBinding(final ModifyPsdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Found without a cast first, since this view is both stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'setViewClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ModifyPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnGetCode = null;
    target.btnBack = null;
    target.toolbar = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
  }
}
