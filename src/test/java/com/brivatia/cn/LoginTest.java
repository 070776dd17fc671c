/*
 * Drives the login screen under Robolectric against the test server started in setUp: typeAndLogin
 * fills the phone and password and clicks login, and the tests wait with TestSupport.idleUntil for
 * the outcome. A successful login is checked by what it leaves behind: the user held by
 * UserInfoManager, one UserLoginInfo row in the LitePal database, one RefreshEvent on the default
 * EventBus and a RESULT_OK result. A failed login is checked by the server's toast and by the
 * absence of all of these. The Events subscriber is registered in setUp and unregistered in
 * tearDown, so it sees only events posted during the running test.
 */
package com.brivatia.cn;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brivatia.cn.activity.LoginActivity;
import com.brivatia.cn.activity.ModifyPsdActivity;
import com.brivatia.cn.activity.RegisterActivity;
import com.brivatia.cn.entity.UserLoginInfo;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login: stored user and saved login, refresh event, server error, links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Collects the RefreshEvents posted while a test runs. */
    public static class Events {
        /**
         * JUnit builds a new LoginTest for every test method, and with it a new Events and an
         * empty list.
         */
        public final List<RefreshEvent> received = new ArrayList<>();

        /**
         * EventBus finds this method through the annotation, and register in setUp throws if the
         * class has no such method.
         */
        @Subscribe
        public void on(RefreshEvent event) {
            received.add(event);
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Paired with unregister in tearDown because the default EventBus outlives each test, and
        // registering the same object a second time throws.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Runs ButterKnife's pending re-enable of clicks before the looper is reset.
        TestSupport.idleUntil(() -> true);
        EventBus.getDefault().unregister(events);
    }

    /**
     * setup() runs the activity through create, start and resume; the click returns before the
     * network reply, so callers must idle the looper to see the result.
     */
    private static LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void loginStoresUserAndSavedLogin() throws Exception {
        String phone = TestSupport.newPhone();
        UserInfo registered = TestSupport.registerUser(phone, "pw1234");

        LoginActivity activity = typeAndLogin(phone, "pw1234");
        // A successful login finishes the activity, so isFinishing marks the point where the
        // request has come back.
        assertTrue(TestSupport.idleUntil(activity::isFinishing));

        UserInfo stored = UserInfoManager.getInstance().getUserInfo();
        assertEquals(registered.getUuid(), stored.getUuid());
        assertEquals(registered.getNickName(), stored.getNickName());
        // Ordered newest first so index 0 is the latest row, and a size of 1 shows this login
        // wrote exactly one row.
        List<UserLoginInfo> saved = LitePal.order("id desc").find(UserLoginInfo.class);
        assertEquals(1, saved.size());
        assertEquals(phone, saved.get(0).getPhone());
        assertEquals("pw1234", saved.get(0).getPassword());
        assertEquals(registered.getUuid(), saved.get(0).getUuid());
        assertEquals(1, events.received.size());
        assertTrue(events.received.get(0).isRefresh());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Logging in again with the same password keeps the one saved login.
        assertTrue(TestSupport.idleUntil(typeAndLogin(phone, "pw1234")::isFinishing));
        assertEquals(1, LitePal.order("id desc").find(UserLoginInfo.class).size());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        String phone = TestSupport.newPhone();
        TestSupport.registerUser(phone, "right1");

        LoginActivity activity = typeAndLogin(phone, "wrong1");
        // This is the server's error text for a wrong password; waiting for the toast, not for
        // isFinishing, is how this test knows the request ended.
        assertTrue(TestSupport.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!activity.isFinishing());
        assertNull(UserInfoManager.getInstance().getUserInfo());
        assertTrue(LitePal.order("id desc").find(UserLoginInfo.class).isEmpty());
        assertTrue(events.received.isEmpty());
    }

    @Test
    public void linksOpenForgotPasswordAndRegister() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_forget).performClick();
        Intent forgot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModifyPsdActivity.class.getName(), forgot.getComponent().getClassName());

        // Lets the first click settle so the second click is not dropped while clicks are being
        // re-enabled.
        TestSupport.idleUntil(() -> true);
        activity.findViewById(R.id.tv_register).performClick();
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // Opening register also finishes the login screen.
        assertTrue(activity.isFinishing());
    }
}
