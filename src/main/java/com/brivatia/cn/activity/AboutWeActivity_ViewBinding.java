/*
 * Fills and clears the view fields of AboutWeActivity for ButterKnife. The constructors look up
 * each annotated view by id in a source view and assign it, and unbind sets them back to null. The
 * assignments work from this class because the fields are package-private and both classes share a
 * package.
 */
package com.brivatia.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatia.cn.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
    private AboutWeActivity target;

    /**
     * With no source given, lookups search the whole window's decor view, so the activity's
     * content must already be set.
     */
    public AboutWeActivity_ViewBinding(AboutWeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutWeActivity_ViewBinding(AboutWeActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
        target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AboutWeActivity target = this.target;
        // A second unbind call fails here instead of quietly clearing an activity that is already
        // detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.btnHeaderRight = null;
        target.tvHeaderTitle = null;
        target.toolbar = null;
        target.ivLogo = null;
        target.tvCheck = null;
    }
}
