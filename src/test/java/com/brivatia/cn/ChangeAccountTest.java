/*
 * Robolectric test of the account-switch screen. The test registers fresh accounts, saves them as
 * stored logins and marks one as the current user. It then drives the screen's list and buttons
 * and checks stored state, toasts, started screens and the EventBus events collected in events.
 */
package com.brivatia.cn;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.activity.ChangeAccountActivity;
import com.brivatia.cn.activity.LoginActivity;
import com.brivatia.cn.entity.UserLoginInfo;
import com.bumptech.glide.Glide;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.brivatia.cn.TestSupport.row;
import static com.brivatia.cn.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change account: saved logins with status, switch with stored credentials, add account. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountTest {

    /**
     * LoginTest's collector, registered before and unregistered after each test, so received holds
     * only this test's events.
     */
    private final LoginTest.Events events = new LoginTest.Events();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        TestSupport.idleUntil(() -> true);
        EventBus.getDefault().unregister(events);
        Glide.tearDown();
    }

    /**
     * Registers a new phone number and writes the matching login row, including the password the
     * screen switches with.
     */
    private static UserInfo savedLogin(String password) throws Exception {
        UserInfo user = TestSupport.registerUser(TestSupport.newPhone(), password);
        UserLoginInfo row = new UserLoginInfo();
        row.setPhone(user.getPhone());
        row.setPassword(password);
        row.setUuid(user.getUuid());
        row.setNickName(user.getNickName());
        row.setHead(user.getHead());
        row.save();
        return user;
    }

    @Test
    public void listsSavedLoginsAndSwitchesToAnother() throws Exception {
        UserInfo current = savedLogin("acc111");
        UserInfo other = savedLogin("acc222");
        UserInfoManager.getInstance().saveUserInfo(current);
        // Set true so the add-account step can be seen to reset it.
        UserInfoManager.getInstance().saveIsOut(true);

        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_user);
        // Rows load asynchronously; both must be laid out before row() can read them.
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The other account comes first with the switch label; the current one is second and
        // marked in use.
        assertEquals(other.getPhone(), text(row(list, 0), R.id.tv_phone));
        assertEquals("切换此号", text(row(list, 0), R.id.tv_status));
        assertEquals(current.getNickName(), text(row(list, 1), R.id.tv_name));
        assertEquals("正在使用", text(row(list, 1), R.id.tv_status));

        activity.findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), add.intent.getComponent().getClassName());
        // Tapping add clears the logged-out flag before starting the login screen for a result.
        assertFalse(UserInfoManager.getInstance().getIsOut());

        row(list, 1).performClick();
        // Tapping the account already in use only shows a toast; the screen stays open.
        assertEquals("当前正在使用此账号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        row(list, 0).performClick();
        // Switching completes asynchronously: the screen finishes, the other account becomes the
        // stored user and exactly one event is posted.
        assertTrue(TestSupport.idleUntil(activity::isFinishing));
        assertEquals(other.getUuid(), UserInfoManager.getInstance().getUserInfo().getUuid());
        assertEquals(1, events.received.size());
    }
}
