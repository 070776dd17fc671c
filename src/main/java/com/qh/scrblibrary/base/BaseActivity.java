package com.qh.scrblibrary.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brivatia.cn.activity.LoginActivity;
import com.qh.scrblibrary.common.UserInfoManager;

/**
 * Base of every screen: creates and attaches its presenter and offers toasts, dialogs and navigation.
 */
public abstract class BaseActivity<P extends BasePresenter, V extends IBaseView> extends AppCompatActivity {

    protected P presenter;

    private ProgressDialog progressDialog;

    /**
     * Subclasses set their content view, bind it and call initView after this returns.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    /**
     * May return null for a screen without a presenter.
     */
    protected abstract P createPresenter();

    protected abstract void initView();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * needLogin marks a screen for logged-in users only: a logged-out user gets the login prompt.
     */
    public void gotoActivity(Class<?> cls, boolean needLogin) {
        if (needLogin && !isLogin()) {
            showLoginDialog();
        } else {
            gotoActivity(cls);
        }
    }

    public void gotoActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * A stored user means logged in.
     */
    public boolean isLogin() {
        return UserInfoManager.getInstance().getUserInfo() != null;
    }

    public void showLoginDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您还未登录，请先登录")
                .setPositiveButton("去登录", (dialog, which) -> {
                    // Like the other in-app ways to the login screen: after logging in it returns
                    // here instead of opening a new main screen.
                    UserInfoManager.getInstance().saveIsOut(false);
                    startActivity(new Intent(this, LoginActivity.class));
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
