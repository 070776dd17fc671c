/*
 * Lists locally stored accounts and switches to one of them. initView loads every UserLoginInfo
 * row from LitePal, newest id first, into the adapter. Tapping a row other than the signed-in user
 * logs in with that row's stored phone and password. A successful login saves the returned user,
 * posts a RefreshEvent(true) on EventBus and closes the screen. The add button opens LoginActivity
 * for a result.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.adapter.AccountAdapter;
import com.brivatia.cn.entity.UserLoginInfo;
import com.brivatia.cn.http.ApiManager;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.ApiConstants;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class ChangeAccountActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Backs the adapter directly; it is cleared and refilled in place so the adapter keeps the
     * same list instance.
     */
    private List<UserLoginInfo> list = new ArrayList<>();
    private AccountAdapter accountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_account);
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
        tvHeaderTitle.setText("切换账号");
        btnBack.setOnClickListener(view -> {
            onBackPressed();
        });
        tvAdd.setOnClickListener(view -> {
            // Marks the user as not logged out, then opens LoginActivity under request code 102.
            UserInfoManager.getInstance().saveIsOut(false);
            gotoActivityForResult(LoginActivity.class, 102);
        });
        // The current user is read once here and captured by the click listener, so it reflects
        // who was signed in when the screen opened.
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        list.clear();
        list.addAll(LitePal.order("id desc").find(UserLoginInfo.class));
        accountAdapter = new AccountAdapter(list);
        rvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvUser.setAdapter(accountAdapter);
        accountAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Accounts are matched by uuid, so tapping the active account shows a toast instead of
            // logging in again.
            if (!list.get(position).getUuid().equals(userInfo.getUuid())) {
                login(list.get(position));
            } else {
                showToast("当前正在使用此账号");
            }
        });
    }

    /**
     * Sends the saved credentials with type fixed at 1 plus the project constant.
     * RxSchedulers.compose applies the library's threading before BaseObserver delivers either
     * getData or error.
     */
    private void login(UserLoginInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", info.getPhone());
        map.put("password", info.getPassword());
        map.put("type", 1);
        map.put("project", ApiConstants.PROJECT);
        ApiManager.login(map).
                compose(RxSchedulers.compose()).
                subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void getData(UserInfo info) {
                        UserInfoManager.getInstance().saveUserInfo(info);
                        EventBus.getDefault().post(new RefreshEvent(true));
                        // finish runs only on success; on error the list stays open and the
                        // message is shown.
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                        showToast(msg);
                    }
                });
    }
}
