package com.brivatia.cn;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivatia.cn.activity.AboutWeActivity;
import com.brivatia.cn.activity.LoginActivity;
import com.brivatia.cn.activity.MyFootActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.entity.Result;
import com.qh.scrblibrary.util.StringUtil;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J16 rules: BaseObserver's result handling, StringUtil.isMobile, the login guard. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @After
    public void tearDown() {
        TestSupport.idleUntil(() -> true);
    }

    @Test
    public void baseObserverPassesDataAndReportsFailures() {
        List<String> seen = new ArrayList<>();
        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            protected void getData(String data) {
                seen.add("data " + data);
            }

            @Override
            public void error(String msg) {
                seen.add("error " + msg);
            }
        };
        Type type = new TypeToken<Result<String>>() { }.getType();
        Result<String> ok = new Gson().fromJson("{\"code\":200,\"msg\":\"成功\",\"data\":\"x\"}", type);
        Result<String> failed = new Gson().fromJson("{\"code\":500,\"msg\":\"密码错误\",\"data\":null}", type);
        Observable.just(ok, failed).subscribe(observer);
        Observable.<Result<String>>error(new ConnectException("Failed to connect")).subscribe(observer);
        assertEquals(Arrays.asList("data x", "error 密码错误", "error Failed to connect"), seen);
    }

    @Test
    public void isMobileWantsElevenDigitsStartingWithOne() {
        assertTrue(StringUtil.isMobile("13812345678"));
        assertFalse(StringUtil.isMobile("1381234567"));
        assertFalse(StringUtil.isMobile("138123456789"));
        assertFalse(StringUtil.isMobile("23812345678"));
        assertFalse(StringUtil.isMobile("1381234567a"));
    }

    @Test
    public void loginOnlyScreensAskLoggedOutUsersToLogIn() {
        AboutWeActivity activity = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        UserInfoManager.getInstance().saveIsOut(true);

        activity.gotoActivity(MyFootActivity.class, true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("您还未登录，请先登录",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> true);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(UserInfoManager.getInstance().getIsOut());

        UserInfoManager.getInstance().savaUserInfo(new UserInfo());
        activity.gotoActivity(MyFootActivity.class, true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyFootActivity.class.getName(), opened.getComponent().getClassName());
    }
}
