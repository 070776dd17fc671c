package com.brivatia.cn.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivatia.cn.MainActivity;
import com.brivatia.cn.R;
import com.brivatia.cn.presenter.SplashPresenter;
import com.brivatia.cn.view.ISplashView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.entity.BaseUrlInfo;

/**
 * Launcher: asks the bootstrap server for the base-URL config, keeps it, then opens the main
 * screen, also when the request fails.
 */
public class SplashActivity extends BaseActivity<SplashPresenter, ISplashView> implements ISplashView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter<ISplashView>();
    }

    @Override
    protected void initView() {
        presenter.load();
    }

    @Override
    public void showResult(BaseUrlInfo baseUrlInfo) {
        if (baseUrlInfo != null && !TextUtils.isEmpty(baseUrlInfo.getBaseUrl())) {
            UrlInfoManager.getInstance().setBaseUrl(baseUrlInfo.getBaseUrl());
        }
        toMain();
    }

    @Override
    public void showError(String msg) {
        toMain();
    }

    private void toMain() {
        // Retrofit's callback may come on a network thread off a device.
        runOnUiThread(() -> {
            gotoActivity(MainActivity.class);
            finish();
        });
    }
}
