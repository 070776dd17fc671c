/*
 * Shows the user's profile: name, signature, round avatar, and counts of saved footprints and
 * collections read from the LitePal tables, plus a menu of links to other screens. When the
 * fragment is shown to a logged-in user, the presenter loads the user, reading the id through
 * getUser, and returns it through showResult. setUI then caches the user and refreshes both
 * counts. EventBus events from other screens reload the user or recount the rows on the main
 * thread, and registration lasts from onCreateView to onDestroy. Logging out clears the stored
 * user and starts the login screen in a fresh task.
 */
package com.brivatia.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brivatia.cn.R;
import com.brivatia.cn.activity.AboutWeActivity;
import com.brivatia.cn.activity.AgreementActivity;
import com.brivatia.cn.activity.ChangeAccountActivity;
import com.brivatia.cn.activity.ContactActivity;
import com.brivatia.cn.activity.FeedBackActivity;
import com.brivatia.cn.activity.LoginActivity;
import com.brivatia.cn.activity.ModifyPsdActivity;
import com.brivatia.cn.activity.MyCollectActivity;
import com.brivatia.cn.activity.MyFootActivity;
import com.brivatia.cn.activity.PrivacyActivity;
import com.brivatia.cn.activity.UpdateUserActivity;
import com.brivatia.cn.entity.CollectInfo;
import com.brivatia.cn.entity.CollectNews;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.presenter.MinePresenter;
import com.brivatia.cn.util.RefreshCollectEvent;
import com.brivatia.cn.util.RefreshFootEvent;
import com.brivatia.cn.view.IMineView;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.OutLoginDialog;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MineFragment extends BaseFragment<MinePresenter, IMineView> implements IMineView {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.btn_edit)
    ImageButton btnEdit;
    @BindView(R.id.btn_collect)
    TextView btnCollect;
    @BindView(R.id.btn_foot)
    TextView btnFoot;

    /**
     * Kept in a field so the anonymous subclass's callbacks can dismiss it; showOutDialog replaces
     * it each time it runs.
     */
    private OutLoginDialog outLoginDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. Between the two, the @Subscribe methods below
        // receive refresh events; a recreated view finds the fragment registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter<IMineView>();
    }

    @Override
    protected void initView() {
        // A logged-out user sees placeholder text and zero counts; for a logged-in user the views
        // keep their text until setUI fills them.
        if (!isLogin()) {
            tvName.setText("点击登录");
            tvSignature.setText("登录/注册");
            btnCollect.setText("0条");
            btnFoot.setText("0条");
        }
    }

    @OnClick({R.id.tv_name, R.id.tv_out, R.id.tv_privacy, R.id.tv_help, R.id.tv_about, R.id.tv_change,
            R.id.btn_edit, R.id.tv_agreement, R.id.tv_modify, R.id.tv_contact, R.id.btn_collect, R.id.btn_foot})
    protected void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                if (!isLogin()) {
                    // Marks the user as not logged out before opening login and waits for its
                    // result with request code 102; the name does nothing once logged in.
                    UserInfoManager.getInstance().saveIsOut(false);
                    gotoActivityForResult(LoginActivity.class, 102);
                }
                break;
            case R.id.tv_out:
                // Logout asks for confirmation first; without a session it only shows a toast.
                if (isLogin()) showOutDialog();
                else showToast("当前未登录");
                break;
            case R.id.tv_help:
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.tv_about:
                gotoActivity(AboutWeActivity.class);
                break;
            case R.id.tv_change:
                gotoActivity(ChangeAccountActivity.class, true);
                break;
            case R.id.btn_edit:
                gotoActivity(UpdateUserActivity.class, true);
                break;
            case R.id.tv_agreement:
                gotoActivity(AgreementActivity.class);
                break;
            case R.id.tv_privacy:
                gotoActivity(PrivacyActivity.class);
                break;
            case R.id.tv_modify:
                gotoActivity(ModifyPsdActivity.class, true);
                break;
            case R.id.tv_contact:
                gotoActivity(ContactActivity.class);
                break;
            case R.id.btn_foot:
                gotoActivity(MyFootActivity.class, true);
                break;
            case R.id.btn_collect:
                gotoActivity(MyCollectActivity.class, true);
                break;
        }
    }

    private void showOutDialog() {
        // Confirm dismisses the dialog and then logs out; cancel only dismisses it.
        outLoginDialog = new OutLoginDialog(mActivity) {
            @Override
            public void onClickConfirm(View view) {
                outLoginDialog.dismiss();
                toLogin();
            }

            @Override
            public void onClickCancel(View view) {
                outLoginDialog.dismiss();
            }
        };
        outLoginDialog.setcancelable(true);
        outLoginDialog.setBackCancelable(true);
        outLoginDialog.show();
    }

    private void toLogin() {
        // The stored user is cleared before login starts. NEW_TASK with CLEAR_TASK removes the
        // current back stack, so Back cannot return to this profile.
        UserInfoManager.getInstance().saveIsOut(true);
        UserInfoManager.getInstance().clearUserInfo();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void lazyLoadShow() {
        // The request goes out only for a logged-in user; the answer comes back through showResult
        // or showError.
        if (isLogin()) presenter.loadUser();
    }

    /**
     * All three handlers run on the main thread because they update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(RefreshEvent event) {
        if (event.isRefresh()) presenter.loadUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReFootEvent(RefreshFootEvent event) {
        if (event.isRefresh()) loadFoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReCollectEvent(RefreshCollectEvent event) {
        if (event.isRefresh()) loadCollect();
    }

    private void setUI(UserInfo info) {
        // A null user is ignored: nothing is cached and the screen is left unchanged.
        if (info == null) return;
        // The fetched user is cached before the views are filled.
        UserInfoManager.getInstance().saveUserInfo(info);
        tvName.setText(info.getNickName());
        if (TextUtils.isEmpty(info.getSignature())) tvSignature.setText("一句话介绍自己吧...");
        else tvSignature.setText(info.getSignature());

        // With no head URL the avatar is left as it is. Otherwise ic_user shows while loading and
        // on failure, and the loaded image is cropped to a circle.
        if (!TextUtils.isEmpty(info.getHead())) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
            Glide.with(getContext()).load(info.getHead()).apply(options).into(ivAvatar);
        }

        loadFoot();
        loadCollect();
    }

    private void loadFoot() {
        // The count is the size of the full table read; the ordering does not change it.
        List<MyFootInfo> list = LitePal.order("id desc").find(MyFootInfo.class);
        btnFoot.setText(list.size() + "条");
    }

    private void loadCollect() {
        List<CollectInfo> infoList = LitePal.order("id desc").find(CollectInfo.class);
        List<CollectNews> newsList = LitePal.order("id desc").find(CollectNews.class);

        // Both collection tables are added together; for example, 3 info rows and 2 news rows show
        // "5条".
        btnCollect.setText((infoList.size() + newsList.size()) + "条");
    }

    @Override
    public long getUser() {
        // Gives the presenter the id from BaseFragment's getUserId through the view interface.
        return getUserId();
    }

    @Override
    public void showResult(UserInfo info) {
        setUI(info);
    }

    @Override
    public void showError(String s) {
        showToast(s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so no event reaches this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
