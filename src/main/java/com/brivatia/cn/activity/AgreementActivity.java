/*
 * Displays the user agreement with no presenter. After the layout is inflated and the views are
 * bound, initView sets the header, wires back navigation and renders the agreement string resource
 * as HTML into a text field.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // ButterKnife.bind needs the layout already set, since it looks the views up in the
        // window.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(v -> onBackPressed());
        tvHeaderTitle.setText("用户协议");
        // The string resource is parsed as HTML markup, so tags in it become styling instead of
        // visible text.
        tvInfo.setText(Html.fromHtml(getResources().getString(R.string.user_agreement)));
    }

}
