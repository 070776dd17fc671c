/*
 * Binds saved login accounts to old_user_item rows. Each row shows nickname, phone and an avatar
 * that Glide loads and crops to a circle. A status label compares the row's uuid with the uuid of
 * the user currently held by UserInfoManager. That comparison is redone on every bind, so after
 * switching accounts the list has to be rebound for the labels to move.
 */
package com.brivatia.cn.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.UserLoginInfo;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<UserLoginInfo, BaseViewHolder> {

    public AccountAdapter(List<UserLoginInfo> data) {
        super(R.layout.old_user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLoginInfo item) {
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_phone, item.getPhone());
        String userIcon = item.getHead();
        // Without a head URL the default avatar is shown, so a recycled row keeps no other
        // account's picture.
        if (!TextUtils.isEmpty(userIcon)) {
            // Placeholder and error both use ic_user, so a slow or failed download shows the
            // default icon instead of an empty circle.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .error(R.mipmap.ic_user)
                    .placeholder(R.mipmap.ic_user);

            Glide.with(mContext).load(item.getHead())
                    .apply(requestOptions).into((ImageView) helper.getView(R.id.iv_avatar));
        } else {
            // Clearing cancels any pending Glide request on this recycled view, so a late image
            // cannot replace the default icon set on the next line.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_avatar));
            ((ImageView) helper.getView(R.id.iv_avatar)).setImageResource(R.mipmap.ic_user);
        }
        TextView statusTV = helper.getView(R.id.tv_status);
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // With no current user the status text and colour are left untouched, so a recycled row
        // keeps whatever label it showed before.
        if (userInfo != null) {
            // Equality is by uuid string: the matching account gets the green label and every
            // other account gets the gray label.
            if (item.getUuid().equals(userInfo.getUuid())) {
                statusTV.setText("正在使用");
                statusTV.setTextColor(mContext.getResources().getColor(R.color.green));
            } else {
                statusTV.setText("切换此号");
                statusTV.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
        }
    }

}
