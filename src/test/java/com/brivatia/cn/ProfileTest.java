/*
 * Checks the profile edit screen against the test server. setUp registers a user, saves it as the
 * current user in UserInfoManager, subscribes a LoginTest.Events listener on the default EventBus,
 * and then builds UpdateUserActivity. One test renames the user through EditNameDialog and checks
 * the screen, the stored user, the posted event and the server record. The other test feeds a
 * picked file back as an activity result and checks that the uploaded image URL is saved both
 * locally and on the server, and that it serves the same bytes.
 */
package com.brivatia.cn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatia.cn.activity.UpdateUserActivity;
import com.brivatia.cn.dialog.EditNameDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.Result;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile: shows the user, nickname through EditNameDialog, avatar upload. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit creates a new test object for each test method, so each test gets its own listener.
     */
    private final LoginTest.Events events = new LoginTest.Events();
    private UserInfo user;
    private UpdateUserActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        user = TestSupport.registerUser(TestSupport.newPhone(), "prof11");
        // The user must be saved before the activity is built, because the screen shows the stored
        // name and signature that the assertions compare.
        UserInfoManager.getInstance().saveUserInfo(user);
        // The listener is registered before the activity exists, so it can catch anything the
        // screen posts.
        EventBus.getDefault().register(events);
        activity = Robolectric.buildActivity(UpdateUserActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.idleUntil(() -> true);
        // EventBus.getDefault is shared by the whole process. Unregistering here stops this test's
        // listener from counting events in later tests.
        EventBus.getDefault().unregister(events);
        // Glide keeps a process-wide instance, and this resets it between tests.
        Glide.tearDown();
    }

    private static UserInfo serverUser(long id) throws Exception {
        // The server is asked directly, so what it stored is checked apart from the app's local
        // copy.
        String json = TestSupport.request(TestSupport.API + "user/personal/queryUser?userId=" + id, "POST", "");
        // The TypeToken keeps the generic argument, so Gson builds a Result whose data is a
        // UserInfo.
        Result<UserInfo> result = new Gson().fromJson(json, new TypeToken<Result<UserInfo>>() { }.getType());
        return result.getData();
    }

    @Test
    public void editNicknameSavesOnServerAndLocally() throws Exception {
        TextView name = activity.findViewById(R.id.tv_name);
        assertEquals(user.getNickName(), name.getText().toString());
        assertEquals(user.getSignature(), ((TextView) activity.findViewById(R.id.tv_signature)).getText().toString());

        activity.findViewById(R.id.rl_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EditNameDialog);
        assertEquals("修改昵称", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_info)).setText("小明");
        dialog.findViewById(R.id.tv_confirm).performClick();

        // The success toast is taken as the sign that the update round trip has finished. The
        // following checks depend on it.
        assertTrue(TestSupport.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("小明", name.getText().toString());
        assertEquals("小明", UserInfoManager.getInstance().getUserInfo().getNickName());
        // The edit must post exactly one event to the registered listener.
        assertEquals(1, events.received.size());
        UserInfo onServer = serverUser(user.getId());
        assertEquals("小明", onServer.getNickName());
        // The signature must be unchanged, which shows that renaming did not clear the other
        // profile fields.
        assertEquals(user.getSignature(), onServer.getSignature());
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        activity.findViewById(R.id.rl_avatar).performClick();
        // The avatar row starts a for-result activity. Its Intent is kept so the result can be
        // sent back to it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picked = new File(activity.getFilesDir(), "picked.jpg");
        // These exact bytes are written to the file and later compared with the downloaded image.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 0, (byte) 0x80, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), bytes);
        // This delivers the picked file's Uri to the activity as if the picker returned it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertTrue(TestSupport.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        String head = UserInfoManager.getInstance().getUserInfo().getHead();
        // The head value is used as the assertion message, so a failure shows the URL that was
        // actually saved.
        assertTrue(head, head.startsWith("http://image.picture-host.example/files/"));
        assertEquals(head, serverUser(user.getId()).getHead());
        // Uploading the avatar must leave the nickname unchanged on the server.
        assertEquals(user.getNickName(), serverUser(user.getId()).getNickName());
        // The saved URL must serve exactly the bytes that were picked.
        try (InputStream in = new URL(head).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
