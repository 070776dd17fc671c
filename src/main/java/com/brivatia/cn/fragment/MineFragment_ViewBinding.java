/*
 * Binds a MineFragment's layout to it. The constructor finds each required view in the given root,
 * stores six of them in the fragment's fields and attaches click listeners to twelve, each of
 * which forwards the clicked view to the fragment's setViewClick. The private view fields hold the
 * views that got listeners, so that unbind can detach those listeners later. The constructor runs
 * on the UI thread once the layout exists. unbind may be called once; a second call throws.
 */
package com.brivatia.cn.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.cn.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is also what marks the bindings as
   * cleared.
   */
  private MineFragment target;

  /**
   * Each of these twelve fields keeps a view that received a click listener, only so unbind can
   * remove the listener; the fragment never sees them.
   */
  private View tvNameView;

  private View btnEditView;

  private View btnCollectView;

  private View btnFootView;

  private View tvChangeView;

  private View tvModifyView;

  private View tvHelpView;

  private View tvAboutView;

  private View tvContactView;

  private View tvOutView;

  private View tvAgreementView;

  private View tvPrivacyView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception the helper throws when the id is absent from
    // source, so a missing view fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'setViewClick'");
    // castView rejects a view whose type does not match the declared field, and names the field in
    // the error.
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // Every listener calls the same setViewClick, so the fragment must tell the views apart by the
    // one it is passed, for example by its id. The debouncing base class drops a rapid repeat
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    // These two are fields only, with no click handling, so they are found and cast in one step
    // and not kept for unbind.
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'setViewClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageButton.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'setViewClick'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_foot, "field 'btnFoot' and method 'setViewClick'");
    target.btnFoot = Utils.castView(view, R.id.btn_foot, "field 'btnFoot'", TextView.class);
    btnFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    // From here on the views are only click targets: the fragment gets no field for them, just the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'setViewClick'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'setViewClick'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'setViewClick'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'setViewClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'setViewClick'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "method 'setViewClick'");
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'setViewClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'setViewClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind. The target reference is cleared before any other step, so
    // the guard holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to the views lets them be collected along with the
    // destroyed layout.
    target.tvName = null;
    target.tvSignature = null;
    target.ivAvatar = null;
    target.btnEdit = null;
    target.btnCollect = null;
    target.btnFoot = null;

    // Each listener is removed before its view is released. The anonymous listeners capture the
    // fragment and would otherwise keep it reachable from the view.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnFootView.setOnClickListener(null);
    btnFootView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
