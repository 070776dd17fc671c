/*
 * A view contract from which UpdateUserPresenter reads its request, user id and image path, and
 * which receives the matching result of each of those requests.
 */
package com.brivatia.cn.view;

import com.qh.scrblibrary.base.IBaseView;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;

public interface IUpdateUserView extends IBaseView {
    RequestUserInfo getRequest();
    void isUpOk(Boolean isOk);
    long userId();
    void showUserInfo(UserInfo info);

    String getImagePath();
    void resultImageUrl(String imgUrl);
}
