/*
 * Runs the account-and-password login screen. A click on login runs checkData, then
 * presenter.login, and getMap and phone expose the typed values through ILoginView. When
 * showResult gets a user, its id goes to presenter.loadUser. resultData then keeps a local LitePal
 * record of the login, stores the user in UserInfoManager, posts a RefreshEvent and closes the
 * screen. isOutLogin, read once in onCreate, decides whether closing opens MainActivity or only
 * returns RESULT_OK to the caller.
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
import com.brivatia.cn.presenter.LoginPresenter;
import com.brivatia.cn.view.ILoginView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.ApiConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class LoginActivity extends BaseActivity<LoginPresenter, ILoginView> implements ILoginView {
    /**
     * 帐号
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * 密码
     */
    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * 忘记密码
     */
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * 登陆
     */
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * 返回
     */
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Set from UserInfoManager in onCreate, before initView. When true, a successful login opens
     * MainActivity instead of returning a result.
     */
    private boolean isOutLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initView, which dereferences btnBack and tvInfo.
        ButterKnife.bind(this);
        isOutLogin = UserInfoManager.getInstance().getIsOut();
        initView();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(view -> onBackPressed());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("点击登录即同意《用户协议》和《隐私政策》");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                gotoActivity(AgreementActivity.class);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                gotoActivity(PrivacyActivity.class);
            }
        };
        // The offsets are char indices into the 20-char text. 7..13 covers the first bracketed
        // title (chars 7–12) and opens AgreementActivity. 14..20 covers the second title (chars
        // 14–19) and opens PrivacyActivity. The character at 13 between them stays plain. Changing
        // the text means recounting these offsets.
        builder.setSpan(agreementSpan, 7, 13, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(privacySpan, 14, 20, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        // The colour spans reuse the same ranges, so only the two titles are drawn in this colour.
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        builder.setSpan(agreementColorSpan, 7, 13, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(privacyColorSpan, 14, 20, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        tvInfo.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * tv_register has no field and is bound only for this click. Going to registration finishes
     * the login screen, unlike the forgot-password path.
     */
    @OnClick({R.id.btn_login, R.id.tv_forget, R.id.tv_register})
    protected void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                gotoActivity(ModifyPsdActivity.class);
                break;
            case R.id.btn_login:
                if (checkData()) {
                    presenter.login();
                }
                break;
            case R.id.tv_register:
                gotoActivity(RegisterActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only checks that both fields are non-empty. The first empty one gets a toast and stops the
     * login request.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入账号");
            return false;
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            showToast("请输入密码");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        map.put("password", etPassword.getText().toString());
        // type is always 1 here. phone and password are the raw field text, with no trimming.
        map.put("type", 1);
        map.put("project", ApiConstants.PROJECT);
        return map;
    }

    @Override
    public String phone() {
        return etPhone.getText().toString();
    }

    @Override
    public void showDialogView() {
        showProgressDialog();
    }

    @Override
    public void dismissDialogView() {
        dismissDialog();
    }

    /**
     * Left empty, since this screen sends no verification code.
     */
    @Override
    public void resultSendCode(boolean result) {

    }

    @Override
    public void showResult(UserInfo result) {
        // A null user is ignored: no follow-up load happens and no error is shown from here.
        if (result != null) {
            presenter.loadUser(result.getId());
        }
    }

    @Override
    public void resultData(UserInfo result) {
        // Example with stored rows A (uuid u, password p) and B (uuid u, password q). If the
        // result is uuid u with password p, A clears isSave, B is deleted and nothing new is
        // saved. If the password is r, both rows are deleted and one new row is saved. Rows with
        // other uuids are left alone.
        boolean isSave = true;
        List<UserLoginInfo> list = LitePal.order("id desc").find(UserLoginInfo.class);
        if (list != null && list.size() > 0) {
            for (UserLoginInfo userInfo : list) {
                if (userInfo.getUuid().equals(result.getUuid())) {
                    if (userInfo.getPassword().equals(result.getPassword())) {
                        isSave = false;
                    } else {
                        LitePal.delete(UserLoginInfo.class, userInfo.getId());
                    }
                }
            }
        }
        if (isSave) {
            saveInfo(result);
        }
        // The user is stored and the refresh event posted before finishing, so listeners see the
        // new login state.
        UserInfoManager.getInstance().saveUserInfo(result);
        EventBus.getDefault().post(new RefreshEvent(true));
        if (isOutLogin) {
            gotoActivity(MainActivity.class);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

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
}
