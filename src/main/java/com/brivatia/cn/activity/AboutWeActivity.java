/*
 * Shows a static about screen with no presenter. onCreate inflates the layout, binds the views
 * through ButterKnife, then calls initView, which styles the status bar around the toolbar, sets
 * the header title and wires two clicks. The version-check row only shows a fixed toast and makes
 * no request.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class AboutWeActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_check)
    LinearLayout tvCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        // Binding must follow setContentView so the bound views exist, and must come before
        // initView, which dereferences them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
        tvHeaderTitle.setText("关于我们");
        btnBack.setOnClickListener(v -> onBackPressed());
        tvCheck.setOnClickListener(v -> {
            showToast("当前已是最新版本");
        });
    }
}
