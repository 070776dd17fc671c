/*
 * Second step of a password change: shows the phone number passed in, collects the verification
 * code, and hands the code and phone to the password-set screen. The screen opens with a countdown
 * already running on the resend button. Pressing that button opens an image-code dialog; its
 * confirm sends phone, type, project and the typed image code through the presenter's getCode. The
 * presenter answers through the IGetCodeView callbacks: resultVerify fills the dialog's image,
 * resultSendCode restarts the countdown on success, and showError shows a toast. The dialog field
 * is shared between showCodeDialog and resultVerify.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.presenter.GetCodePresenter;
import com.brivatia.cn.util.VerifyCodeView;
import com.brivatia.cn.view.IGetCodeView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.dialog.CodeDialog;
import com.qh.scrblibrary.http.ApiConstants;
import com.qh.scrblibrary.util.BitmapUtil;
import com.qh.scrblibrary.util.CountDownTimerView;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordInputCodeActivity extends BaseActivity<GetCodePresenter, IGetCodeView> implements IGetCodeView {

    /**
     * Extras key under which the caller puts the phone number; ModifyPsdActivity uses it when it
     * opens this screen.
     */
    public static final String PHONE = "phone";
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    VerifyCodeView tvCode;
    @BindView(R.id.btn_get_code)
    CountDownTimerView btnGetCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String verifyCode;//验证码
    private CodeDialog codeDialog;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password_input_code);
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
        // With no extras, phone stays null and the label is set to null text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString(PHONE);
        }
        tvPhone.setText(phone);

        // The countdown starts on entry with 60, before any tap here. resultSendCode restarts it
        // with the same value after each successful resend.
        btnGetCode.startCount(60);
        // Next stays off until the code view reports a complete entry, and it is turned off again
        // whenever the view reports invalid content.
        btnNext.setEnabled(false);
        tvCode.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                btnNext.setEnabled(true);
            }

            @Override
            public void invalidContent() {
                btnNext.setEnabled(false);
            }
        });
    }

    @OnClick({R.id.btn_next, R.id.btn_get_code})
    protected void setOnClick(View view) {
        if (view.getId() == R.id.btn_next) {
            Bundle bundle = new Bundle();
            // The code sent onward is the text in the code view, not verifyCode, which only holds
            // the image code from the dialog.
            bundle.putString(PasswordSetActivity.CODE, tvCode.getEditContent());
            bundle.putString(PasswordSetActivity.PHONE, phone);
            gotoActivity(PasswordSetActivity.class, bundle);
            // Opening the next step closes this one, so going back does not return here.
            finish();
        } else if (view.getId() == R.id.btn_get_code) {
            //获取验证码
            showCodeDialog();
        }
    }


    private void showCodeDialog() {
        // Asks for the image code; the answer reaches resultVerify, which puts it into the dialog
        // built below.
        presenter.sendVerify();

        codeDialog = new CodeDialog(this) {
            @Override
            public void onClickConfirm(View v, String code) {
                codeDialog.dismiss();

                // Keeps the typed image code so that getVerifyCode can put it into the request
                // map.
                setVerifyCode(code);

                Map<String, Object> mapData = new HashMap<>();
                mapData.put("phone", phone);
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
                // Asking again brings a fresh image through resultVerify without closing the
                // dialog.
                presenter.sendVerify();
            }
        };
        codeDialog.setBackCancelable(false);

        codeDialog.setcancelable(true);
        codeDialog.show();
    }


    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String code) {
        this.verifyCode = code;
    }

    @Override
    public String phone() {
        return phone;
    }

    @Override
    public String getVerify() {
        return null;
    }

    @Override
    public void resultVerify(String verifyImage) {
        //加载数据
        codeDialog.setIvCode(BitmapUtil.stringtoBitmap(this, verifyImage));
    }

    @Override
    public void resultSendCode(boolean success) {
        // On false the screen is left as it was.
        if (success == true) {
            //获取到验证码
            btnGetCode.startCount(60);
            showToast("验证码已发送，注意查收！");
        }
    }

    @Override
    public void showError(String errorMsg) {
        showToast("验证码已失败！");
    }
}
