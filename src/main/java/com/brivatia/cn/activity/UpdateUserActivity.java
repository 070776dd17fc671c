/*
 * Edits the logged-in user's profile through UpdateUserPresenter. initView shows the stored user,
 * then asks the presenter to load a fresh one. A text edit goes from the dialog to update, which
 * parks the three values in fields and triggers presenter.updateInfo. getRequest later turns those
 * fields and userInfo's id into the request, and isUpOk applies them on success. An avatar change
 * first copies the picked image to the cache and starts an upload that reads getImagePath; the
 * returned URL then feeds the same update path.
 */
package com.brivatia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.dialog.EditNameDialog;
import com.brivatia.cn.presenter.UpdateUserPresenter;
import com.brivatia.cn.view.IUpdateUserView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Edit profile: shows the user and saves a new nickname, signature or avatar. Each save sends the
 * shown user with the one changed value; on success the stored user is updated and Mine refreshes.
 */
public class UpdateUserActivity extends BaseActivity<UpdateUserPresenter, IUpdateUserView> implements IUpdateUserView {

    /**
     * Ties pickImage's request to the check in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 101;

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvSignature;

    /**
     * Kept in a field so the anonymous subclass's callbacks can dismiss it; each tap builds a new
     * dialog.
     */
    private EditNameDialog editNameDialog;

    /**
     * The shown user, first the stored one, then the one loaded from the server.
     */
    private UserInfo userInfo;
    /**
     * Values sent by the pending update.
     */
    private String nickName;
    private String signature;
    private String head;
    /**
     * Local copy of the picked image, the upload's input.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);
        initView();
    }

    @Override
    protected UpdateUserPresenter createPresenter() {
        return new UpdateUserPresenter<IUpdateUserView>();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        ((TextView) findViewById(R.id.tv_header_title)).setText("编辑资料");
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvSignature = findViewById(R.id.tv_signature);
        findViewById(R.id.rl_avatar).setOnClickListener(view -> pickImage());
        findViewById(R.id.rl_name).setOnClickListener(view -> showEditDialog(true));
        findViewById(R.id.rl_signature).setOnClickListener(view -> showEditDialog(false));

        // Filled from the stored user right away; showUserInfo ignores null, so with no stored
        // user the views and userInfo stay empty.
        showUserInfo(UserInfoManager.getInstance().getUserInfo());
        presenter.loadUserInfo();
    }

    /**
     * isName picks which value the confirmed text replaces; the other two come from userInfo.
     * Example: with signature S and head h, renaming to A sends (A, S, h).
     */
    private void showEditDialog(boolean isName) {
        editNameDialog = new EditNameDialog(this) {
            @Override
            public void onClickConfirm(View view, String text) {
                editNameDialog.dismiss();
                if (isName) {
                    update(text, userInfo.getSignature(), userInfo.getHead());
                } else {
                    update(userInfo.getNickName(), text, userInfo.getHead());
                }
            }

            @Override
            public void onClickCancel(View view) {
                editNameDialog.dismiss();
            }
        };
        editNameDialog.setTitles(isName ? "修改昵称" : "修改签名");
        editNameDialog.setHint(isName ? "请输入昵称" : "一句话介绍自己吧...");
        editNameDialog.setcancelable(true);
        editNameDialog.setBackCancelable(true);
        editNameDialog.show();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result without a Uri.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A new name each time, so the new address is not answered from Glide's cache.
        File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            // Streams the content Uri in 8 KB chunks; try-with-resources closes both streams, also
            // on failure.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // On a read error no upload starts, and imagePath keeps its earlier value.
            showToast("图片读取失败");
            return;
        }
        imagePath = file.getAbsolutePath();
        presenter.uploadImage();
    }

    /**
     * The values stay in fields until the answer, so userInfo changes only on success; a second
     * save before the first answer overwrites them.
     */
    private void update(String nickName, String signature, String head) {
        this.nickName = nickName;
        this.signature = signature;
        this.head = head;
        presenter.updateInfo();
    }

    @Override
    public RequestUserInfo getRequest() {
        RequestUserInfo request = new RequestUserInfo();
        request.setId(userInfo.getId());
        request.setNickName(nickName);
        request.setSignature(signature);
        request.setHead(head);
        return request;
    }

    @Override
    public void isUpOk(Boolean isOk) {
        // Boolean.TRUE.equals counts a null answer as failure.
        if (Boolean.TRUE.equals(isOk)) {
            userInfo.setNickName(nickName);
            userInfo.setSignature(signature);
            userInfo.setHead(head);
            // Stored before the event is posted, so a subscriber that reads UserInfoManager sees
            // the new values.
            UserInfoManager.getInstance().saveUserInfo(userInfo);
            EventBus.getDefault().post(new RefreshEvent(true));
            showUserInfo(userInfo);
            showToast("修改成功");
        } else {
            showToast("修改失败");
        }
    }

    @Override
    public long userId() {
        // Taken from the stored user, not from the shown userInfo.
        return UserInfoManager.getInstance().getUserInfo().getId();
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // A null user leaves the previous user and views in place.
        if (info == null) return;
        userInfo = info;
        tvName.setText(info.getNickName());
        // An empty signature shows the layout's hint.
        tvSignature.setText(info.getSignature());
        // The ic_user image stands in while loading and when the head URL is null or fails to
        // load.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user);
        Glide.with(this).load(info.getHead()).apply(options).into(ivAvatar);
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public void resultImageUrl(String imgUrl) {
        // Only head changes; name and signature are resent as shown.
        update(userInfo.getNickName(), userInfo.getSignature(), imgUrl);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
