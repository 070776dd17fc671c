/*
 * Lets the user enter and confirm a new password, then asks SetPasswordPresenter to submit it. The
 * phone and code come from the intent extras when the screen opens. The confirm click checks the
 * two fields locally and only then calls resetPost, which takes no arguments; the values it needs
 * are exposed through the ISetPasswordView getters. modify, the dialog hooks and showError are the
 * view callbacks that report progress and outcome.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.presenter.SetPasswordPresenter;
import com.brivatia.cn.view.ISetPasswordView;
import com.qh.scrblibrary.base.BaseActivity;

public class PasswordSetActivity extends BaseActivity<SetPasswordPresenter, ISetPasswordView> implements ISetPasswordView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Extra keys a caller uses when starting this screen to pass the phone number and code.
     */
    public static final String PHONE = "phone";
    public static final String CODE = "code";

    /**
     * Both stay null when the screen is started without extras or without these keys.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();

        btnBack.setOnClickListener(view -> onBackPressed());

        // getExtras returns null if the intent carries no extras, so this check is needed before
        // reading the keys.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            phone = bundle.getString(PHONE);
            code = bundle.getString(CODE);
        }
    }

    /**
     * Wired by the generated binding class through a debouncing listener, not by the
     * setOnClickListener calls in initView.
     */
    @OnClick(R.id.btn_confirm)
    protected void setViewClick() {
        if (checkData())
            presenter.resetPost();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty password, empty
     * confirmation, then mismatch. Comparison is exact with no trimming, so "abc" and "abc " count
     * as different.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            showToast("请输入密码");
            return false;
        } else if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
            showToast("请输入再次输入密码");
            return false;
        } else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            showToast("两次输入密码不一致，请重新输入");
            return false;
        }
        return true;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return etConfirmPassword.getText().toString();
    }

    /**
     * Only a true result shows the success toast and closes the screen; false leaves it open with
     * no message.
     */
    @Override
    public void modify(Boolean isModify) {
        if (isModify) {
            showToast("修改成功");
            finish();
        }
    }

    @Override
    public void showDialogView() {
        showProgressDialog();
    }

    @Override
    public void dismissDialogView() {
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
