/*
 * Tests the Mine tab of MainActivity for a logged-out and a logged-in user. openMine starts the
 * main screen, switches to Mine and keeps the fragment's root view in the mine field, which text
 * and click then read and press, so tests call openMine before either. A logged-in user is
 * registered on the test server and saved into UserInfoManager before the screen opens. Footprint
 * and collection rows are saved with LitePal so the counts on the buttons can be checked. Activity
 * starts are read through TestSupport.nextStarted, and dialogs and toasts through Robolectric's
 * shadows.
 */
package com.brivatia.cn;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivatia.cn.activity.LoginActivity;
import com.brivatia.cn.activity.MyCollectActivity;
import com.brivatia.cn.activity.MyFootActivity;
import com.brivatia.cn.entity.CollectInfo;
import com.brivatia.cn.entity.CollectNews;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.fragment.MineFragment;
import com.bumptech.glide.Glide;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.OutLoginDialog;
import com.qh.scrblibrary.entity.RefreshEvent;
import com.qh.scrblibrary.entity.UserInfo;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brivatia.cn.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab logged out and logged in, refresh event, guarded entries, logout dialog. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Stays null until openMine runs, so text and click would throw if called first.
     */
    private View mine;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.destroyStarted();
        Glide.tearDown();
    }

    /** Starts the main screen and switches to the Mine tab. */
    private void openMine() {
        MainActivity main = TestSupport.start(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        TestSupport.idleUntil(() -> true);
        // Walks every fragment in the manager and keeps the root view of the last MineFragment
        // found.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        // isShown is true only if this view and every ancestor are visible, which confirms that
        // the tab switch took effect.
        assertTrue(mine.isShown());
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        mine.findViewById(id).performClick();
        // Idles after each click so that dialogs, toasts and started activities are in place
        // before the caller checks them.
        TestSupport.idleUntil(() -> true);
    }

    private static UserInfo loggedInUser() throws Exception {
        UserInfo user = TestSupport.registerUser(TestSupport.newPhone(), "mine11");
        // Saving the user before openMine makes Mine show it without logging in through the UI.
        UserInfoManager.getInstance().saveUserInfo(user);
        return user;
    }

    @Test
    public void loggedOutShowsPlaceholdersAndGuardsLoginOnlyEntries() {
        openMine();
        assertEquals("点击登录", text(R.id.tv_name));
        assertEquals("登录/注册", text(R.id.tv_signature));
        assertEquals("0条", text(R.id.btn_collect));
        assertEquals("0条", text(R.id.btn_foot));

        click(R.id.btn_collect);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("您还未登录，请先登录",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // A null result means no activity was started, so the login prompt stopped the click.
        assertNull(nextStarted());

        // Logging out while logged out only shows a toast.
        click(R.id.tv_out);
        assertEquals("当前未登录", ShadowToast.getTextOfLatestToast());

        click(R.id.tv_name);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsUserAndCountsAndRefreshes() throws Exception {
        UserInfo user = loggedInUser();
        for (String title : new String[]{"a", "b"}) {
            MyFootInfo foot = new MyFootInfo();
            foot.setTitle(title);
            foot.save();
        }
        // One CollectInfo and one CollectNews give a collect count of 2, so the button counts both
        // tables.
        CollectInfo info = new CollectInfo();
        info.setTitle("c");
        info.save();
        CollectNews news = new CollectNews();
        news.setTitle("d");
        news.save();

        openMine();
        assertTrue(TestSupport.idleUntil(() -> user.getNickName().equals(text(R.id.tv_name))));
        assertEquals(user.getSignature(), text(R.id.tv_signature));
        assertEquals("2条", text(R.id.btn_foot));
        assertEquals("2条", text(R.id.btn_collect));

        // The server's user changes; a RefreshEvent reloads it.
        TestSupport.request(TestSupport.API + "user/personal/updateUser", "PUT",
                "{\"id\":" + user.getId() + ",\"nickName\":\"新名字\",\"signature\":\"\"}");
        // A third collection row saved before the event; the count reaches 3 only if the refresh
        // also counts again.
        new CollectNews().save();
        // On this event Mine reloads the user from the server.
        EventBus.getDefault().post(new RefreshEvent(true));
        assertTrue(TestSupport.idleUntil(() -> "新名字".equals(text(R.id.tv_name))));
        // An empty signature from the server shows this placeholder.
        assertEquals("一句话介绍自己吧...", text(R.id.tv_signature));
        assertEquals("3条", text(R.id.btn_collect));
        // The reloaded user is also written back to UserInfoManager.
        assertEquals("新名字", UserInfoManager.getInstance().getUserInfo().getNickName());

        click(R.id.btn_foot);
        assertEquals(MyFootActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.btn_collect);
        assertEquals(MyCollectActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutDialogClearsUserAndOpensLogin() throws Exception {
        UserInfo user = loggedInUser();
        openMine();
        assertTrue(TestSupport.idleUntil(() -> user.getNickName().equals(text(R.id.tv_name))));

        click(R.id.tv_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OutLoginDialog);
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertFalse(dialog.isShowing());
        assertNull(UserInfoManager.getInstance().getUserInfo());
        assertTrue(UserInfoManager.getInstance().getIsOut());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the activities already in the
        // task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
