/*
 * First step of a password change: the user types a phone number, proves it with an image code,
 * and is then sent to the code-entry screen. A tap on the get-code button checks the number, then
 * opens an image-code dialog; confirming it sends phone, type, project and the image code through
 * the presenter's getCode. The presenter reports back through the IGetCodeView methods:
 * resultVerify shows the image, resultSendCode moves to the next screen with the phone, and
 * showError shows the message given. phone() and getVerify() give the presenter the current number
 * and the last image code.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.presenter.GetCodePresenter;
import com.brivatia.cn.view.IGetCodeView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.dialog.CodeDialog;
import com.qh.scrblibrary.http.ApiConstants;
import com.qh.scrblibrary.util.BitmapUtil;
import com.qh.scrblibrary.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPsdActivity extends BaseActivity<GetCodePresenter, IGetCodeView> implements IGetCodeView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CodeDialog codeDialog;

    private String verifyCode;//验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected GetCodePresenter createPresenter() {
        return new GetCodePresenter<IGetCodeView>();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(v -> onBackPressed());

    }

    @OnClick(R.id.btn_get_code)
    protected void setViewClick(View view) {
        // Empty input is reported separately from a number that StringUtil.isMobile rejects. In
        // both cases no dialog opens.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtil.isMobile(etPhone.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }

        showCodeDialog();
    }


    @Override
    public String phone() {
        // Read live from the field, so the presenter sees whatever is typed at the moment it asks.
        return etPhone.getText().toString();
    }

    @Override
    public String getVerify() {
        return getVerifyCode();
    }

    @Override
    public void resultVerify(String verifyImage) {
        //加载数据
        codeDialog.setIvCode(BitmapUtil.stringtoBitmap(this, verifyImage));
    }

    private void showCodeDialog() {
        presenter.sendVerify();

        codeDialog = new CodeDialog(this) {
            @Override
            public void onClickConfirm(View v, String code) {
                codeDialog.dismiss();

                // Stored first so that getVerify returns this code to the presenter, as well as
                // the map carrying it.
                setVerifyCode(code);

                Map<String, Object> mapData = new HashMap<>();
                mapData.put("phone", etPhone.getText().toString());
                mapData.put("type", ApiConstants.CODE_TYPE_LOGIN);
                mapData.put("project", ApiConstants.PROJECT);
                mapData.put("code", getVerifyCode());

                presenter.getCode(mapData);
            }

            @Override
            public void onClickCancel(View v) {
                codeDialog.dismiss();
            }

            @Override
            public void onClickChange(View v) {
                presenter.sendVerify();
            }
        };
        codeDialog.setBackCancelable(false);

        codeDialog.setcancelable(true);
        codeDialog.show();
    }

    @Override
    public void resultSendCode(boolean success) {
        // The phone passed on is read from the field again at this moment, under the key the next
        // screen reads in its initView.
        Bundle bundle = new Bundle();
        bundle.putString(ModifyPasswordInputCodeActivity.PHONE, etPhone.getText().toString());
        gotoActivity(ModifyPasswordInputCodeActivity.class, bundle);
        // Opening the next step closes this one, so back skips it.
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        // Unlike the next screen, this one shows the presenter's message as given.
        showToast(errorMsg);
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String code) {
        this.verifyCode = code;
    }
}
