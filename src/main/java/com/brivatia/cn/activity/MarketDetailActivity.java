/*
 * Shows one market news item. The MarketInfo passed in the intent extras under URL supplies the
 * title at once, plus a detail URL that initData hands to the presenter. The text comes back
 * through showNewsInfo as HTML and is rendered into tvInfo, with MImageGetter loading the images.
 * Results and errors are posted to the UI thread.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.MarketInfo;
import com.brivatia.cn.presenter.MarketDetailPresenter;
import com.brivatia.cn.util.MImageGetter;
import com.brivatia.cn.view.IMarketDetailView;
import com.qh.scrblibrary.base.BaseActivity;

/**
 * 金市行情详情
 */
public class MarketDetailActivity extends BaseActivity<MarketDetailPresenter, IMarketDetailView> implements IMarketDetailView {
    /**
     * Extras key for a Serializable MarketInfo; despite its name, it does not hold a URL string.
     */
    public static final String URL = "url";
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    private MarketInfo marketInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_detail);
        ButterKnife.bind(this);
        initView();
        // initData needs marketInfo, which initView reads from the intent, so this order matters.
        initData();
    }

    @Override
    protected MarketDetailPresenter createPresenter() {
        return new MarketDetailPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(view -> onBackPressed());
        tvHeaderTitle.setText("详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            marketInfo = (MarketInfo) bundle.getSerializable(URL);
        }
        if (marketInfo != null) {
            tvTitle.setText(marketInfo.getTitle());
        }
    }

    private void initData() {
        // Without extras or a presenter, nothing is requested and tvInfo stays empty.
        if (presenter != null && marketInfo != null) {
            presenter.showNewsInfo(marketInfo.getDetailUrl());
        }
    }

    @Override
    public void showNewsInfo(String result) {
        // Posted to the UI thread so this callback can safely arrive from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvInfo.setText(Html.fromHtml(result, new MImageGetter(getApplicationContext(), tvInfo), null));
            }
        });
    }

    @Override
    public void showError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }
}
