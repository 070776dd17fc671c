/*
 * Runs phone-number registration and then signs the new user in. Tapping the get-code button
 * checks the phone, fetches a verification image into a CodeDialog, and after the user confirms,
 * asks the presenter to send the SMS code; success starts a 60-second countdown on the button.
 * Tapping register checks that all three fields are filled and calls presenter.register, whose
 * reply leads to presenter.login, then presenter.loadUser, and finally resultData. resultData
 * stores the account locally and in UserInfoManager, announces a RefreshEvent and closes the
 * screen. The presenter reads the form back through the IRegisterView getters.
 */
package com.brivatia.cn.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.MainActivity;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.UserLoginInfo;
import com.brivatia.cn.presenter.RegisterPresenter;
import com.brivatia.cn.view.IRegisterView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.CodeDialog;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.ApiConstants;
import com.qh.scrblibrary.util.BitmapUtil;
import com.qh.scrblibrary.util.CountDownTimerView;
import com.qh.scrblibrary.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class RegisterActivity extends BaseActivity<RegisterPresenter, IRegisterView> implements IRegisterView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    CountDownTimerView btnGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Created anew on every showCodeDialog call; resultVerify draws the fetched verification image
     * into this instance, so it expects the dialog to exist.
     */
    private CodeDialog codeDialog;
    /**
     * Text the user typed into the code dialog; the presenter reads it back through getVerify when
     * it requests the SMS code.
     */
    private String verifyCode;
    /**
     * Read once in onCreate and checked only at the end of resultData to choose between opening
     * MainActivity and returning RESULT_OK to the caller.
     */
    private boolean isOutLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        isOutLogin = UserInfoManager.getInstance().getIsOut();
        initView();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initView() {
        //状态栏
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();

        // Back goes explicitly to LoginActivity and finishes this screen, rather than relying on
        // the back stack.
        btnBack.setOnClickListener(v -> {
            gotoActivity(LoginActivity.class);
            finish();
        });


        // Span offsets are character indexes into this exact text: 《用户协议》 occupies 7 to 12, so the
        // end is 13, and 《隐私政策》 occupies 14 to 19, so the end is 20. Any edit to the sentence
        // requires recomputing all four ranges.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("点击注册即同意《用户协议》和《隐私政策》");
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                gotoActivity(AgreementActivity.class);
            }
        }, 7, 13, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                gotoActivity(PrivacyActivity.class);
            }
        }, 14, 20, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Separate span objects are needed because one span instance can only be attached to one
        // range at a time.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#333333"));
        stringBuilder.setSpan(foregroundColorSpan1, 7, 13, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(foregroundColorSpan2, 14, 20, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(stringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // neither agreement link would open.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick({R.id.btn_get_code, R.id.btn_register})
    protected void setOnClick(View v){
        switch (v.getId()){
            case R.id.btn_get_code:
                // The phone is checked before the dialog opens, so an empty or malformed number
                // never reaches the verification request.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!StringUtil.isMobile(etPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                } else {
                    showCodeDialog();
                }
                break;

            case R.id.btn_register:
                // Only emptiness is checked here; the phone format is validated only on the
                // get-code path.
                if (checkData()) {
                    presenter.register();  //注册
                }
                break;

        }
    }

    /**
     * Checks run in field order and stop at the first empty one, so only one toast is shown per
     * tap.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入账号");
            return false;
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            showToast("请输入验证码");
            return false;
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString();
    }

    @Override
    public String getVerify() {
        return getVerifyCode();
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        map.put("password", etPassword.getText().toString());
        map.put("type", 1);
        map.put("project", ApiConstants.PROJECT);
        return map;
    }

    @Override
    public void register(UserInfo userInfo) {
        // A null result means registration gave no user, so no toast is shown and the login step
        // is skipped.
        if (userInfo != null) {
            showToast("注册成功");
            presenter.login();
        }
    }

    @Override
    public void resultSendCode(boolean success) {
        if (success) {
            // The countdown starts only on a successful send, so a failed request leaves the
            // button immediately usable again.
            btnGetCode.startCount(60);
            showToast("验证码已发送，请注意查收！");
        }
    }

    @Override
    public void resultVerify(String verifyImage) {
        codeDialog.setIvCode(BitmapUtil.stringtoBitmap(RegisterActivity.this, verifyImage));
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
    public void loginResult(UserInfo userInfo) {
        if (userInfo != null) {
            // Login returns only a partial user; its id is used to load the full profile, which
            // arrives in resultData.
            presenter.loadUser(userInfo.getId());
        }
    }


    /**
     * sendVerify is called before the dialog is built; confirming stores the typed code and then
     * calls presenter.getCode, while the change action fetches a new image into the same dialog.
     */
    private void showCodeDialog() {
        presenter.sendVerify();//发送验证码
        codeDialog = new CodeDialog(RegisterActivity.this) {
            @Override
            public void onClickConfirm(View v, String code) {
                codeDialog.dismiss();
                setVerifyCode(code);
                presenter.getCode();//获取验证码
            }

            @Override
            public void onClickCancel(View v) {
                codeDialog.dismiss();
            }


            @Override
            public void onClickChange(View v) {
                presenter.sendVerify();//发送验证码
            }
        };
        codeDialog.setBackCancelable(false);
        codeDialog.setcancelable(true);
        codeDialog.show();
    }

    @Override
    public void resultData(UserInfo userInfo) {
        // Deduplicates locally saved logins by uuid. Example: if stored rows hold uuid U with
        // password P1 and the new user has U with P2, that row is deleted and a new row is saved;
        // if a row with U and P2 already exists, save becomes false and no row is added.
        List<UserLoginInfo> list = LitePal.order("id desc").find(UserLoginInfo.class);
        boolean save = true;
        if (list != null && list.size() > 0) {
            for (UserLoginInfo loginInfo : list) {
                if (loginInfo.getUuid().equals(userInfo.getUuid()) && loginInfo.getPassword().equals(userInfo.getPassword())) {
                    save = false;
                } else if (loginInfo.getUuid().equals(userInfo.getUuid()) && !loginInfo.getPassword().equals(userInfo.getPassword())) {
                    LitePal.delete(UserLoginInfo.class, loginInfo.getId());
                }
            }
        }

        if (save) { //保存
            saveInfo(userInfo);
        }


        // The session is stored and the RefreshEvent is posted before navigation, so the screens
        // that resume next can read the logged-in user.
        UserInfoManager.getInstance().saveUserInfo(userInfo);
        EventBus.getDefault().post(new RefreshEvent(true));
        if (isOutLogin) {
            gotoActivity(MainActivity.class);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }


    /**
     * Copies only head, nickname, password, phone and uuid into the local row; every other
     * UserInfo field is not stored.
     */
    private void saveInfo(UserInfo userInfo) {
        UserLoginInfo userLoginInfo = new UserLoginInfo();
        userLoginInfo.setHead(userInfo.getHead());
        userLoginInfo.setNickName(userInfo.getNickName());
        userLoginInfo.setPassword(userInfo.getPassword());
        userLoginInfo.setPhone(userInfo.getPhone());
        userLoginInfo.setUuid(userInfo.getUuid());
        userLoginInfo.save();
    }


    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
