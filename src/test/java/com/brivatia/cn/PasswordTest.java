/*
 * Drives the forgot-password flow in Robolectric against the test server started in setUp. It goes
 * through three screens: phone plus image code on ModifyPsdActivity, SMS code boxes on
 * ModifyPasswordInputCodeActivity, and the new password on PasswordSetActivity. Robolectric only
 * records the Intent each screen starts, so every next screen is built by hand from that Intent.
 * The first test ends by logging in through LoginModel with the new password and matching the uuid
 * from registration. The second checks that the code screen survives a stop and restart.
 */
package com.brivatia.cn;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatia.cn.activity.ModifyPasswordInputCodeActivity;
import com.brivatia.cn.activity.ModifyPsdActivity;
import com.brivatia.cn.activity.PasswordSetActivity;
import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.LoginModel;
import com.qh.scrblibrary.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.brivatia.cn.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgot password: phone and image code, SMS code entry, new password twice, reset. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        // Both tests run after this, and the first registers a user and reads codes over HTTP, so
        // the server has to be up before any activity is built.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The condition is already true, so this call is made only for the idling it does, not to
        // wait on anything.
        TestSupport.idleUntil(() -> true);
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() throws Exception {
        String phone = TestSupport.newPhone();
        // The account gets a known old password, so the reset below has something to change.
        UserInfo user = TestSupport.registerUser(phone, "old111");

        ModifyPsdActivity first = Robolectric.buildActivity(ModifyPsdActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_phone)).setText(phone);
        // The click opens the image-code dialog, and confirmImageCode types the server's current
        // code into it.
        first.findViewById(R.id.btn_get_code).performClick();
        RegisterTest.confirmImageCode(ShadowDialog.getLatestDialog());
        Intent[] toCode = new Intent[1];
        // The one-element array lets the lambda keep the Intent. Sending the code finishes
        // asynchronously, so nextStarted is polled until the move to the code screen has been
        // recorded.
        assertTrue(TestSupport.idleUntil(() -> (toCode[0] = nextStarted()) != null));
        assertEquals(ModifyPasswordInputCodeActivity.class.getName(), toCode[0].getComponent().getClassName());

        // The screen is built from the recorded Intent, so it gets the phone extra that the next
        // assertion expects to see on screen.
        ModifyPasswordInputCodeActivity second = Robolectric.buildActivity(ModifyPasswordInputCodeActivity.class,
                toCode[0]).setup().get();
        assertEquals(phone, ((TextView) second.findViewById(R.id.tv_phone)).getText().toString());
        // Right after arrival the resend button must be disabled, because a code has just been
        // sent.
        assertFalse(second.findViewById(R.id.btn_get_code).isEnabled());
        TextView next = second.findViewById(R.id.btn_next);
        ViewGroup boxes = second.findViewById(R.id.tv_code);
        String sms = TestSupport.smsCode(phone);
        // Each box takes one digit. Next must stay disabled before every box is filled, so for an
        // n-digit code it is checked n times while disabled and is enabled only after the last
        // box.
        for (int i = 0; i < sms.length(); i++) {
            assertFalse(next.isEnabled());
            ((EditText) boxes.getChildAt(i)).setText(sms.substring(i, i + 1));
        }
        assertTrue(next.isEnabled());
        next.performClick();
        // The move to the password screen is read at once with no waiting, which requires the
        // click to start it synchronously.
        Intent toSet = nextStarted();
        assertEquals(PasswordSetActivity.class.getName(), toSet.getComponent().getClassName());

        PasswordSetActivity third = Robolectric.buildActivity(PasswordSetActivity.class, toSet).setup().get();
        ((EditText) third.findViewById(R.id.et_password)).setText("new222");
        ((EditText) third.findViewById(R.id.et_confirm_password)).setText("new222");
        third.findViewById(R.id.btn_confirm).performClick();
        // Saving the new password is asynchronous. Finishing the screen marks its end, and the
        // toast is checked only after that.
        assertTrue(TestSupport.idleUntil(third::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The app's own login now succeeds with the new password.
        Map<String, Object> map = new HashMap<>();
        // These are the same login parameters that RegisterTest sends straight to the server.
        map.put("phone", phone);
        map.put("password", "new222");
        map.put("type", 1);
        map.put("project", "BTC");
        // The listener stores either a UserInfo or an error String here. If onError fired, the
        // cast below throws ClassCastException, so a failed login fails the test.
        AtomicReference<Object> answer = new AtomicReference<>();
        new LoginModel().load(map, new OnLoadListener<UserInfo>() {
            @Override
            public void onComplete(UserInfo data) {
                answer.set(data);
            }

            @Override
            public void onError(String message) {
                answer.set(message);
            }
        });
        assertTrue(TestSupport.idleUntil(() -> answer.get() != null));
        // The same uuid shows that the new password reached the account created above, not some
        // other account.
        assertEquals(user.getUuid(), ((UserInfo) answer.get()).getUuid());
    }

    @Test
    public void codeEntryOutlivesLeavingToReadTheText() {
        // The Intent is built by hand with only the PHONE extra, so this screen can be tested
        // without the earlier steps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordInputCodeActivity.class)
                .putExtra(ModifyPasswordInputCodeActivity.PHONE, TestSupport.newPhone());
        ActivityController<ModifyPasswordInputCodeActivity> code =
                Robolectric.buildActivity(ModifyPasswordInputCodeActivity.class, intent).setup();
        // Pausing and stopping stands for the user leaving the app to read the SMS. The screen
        // must not finish on its own.
        code.pause().stop();
        assertFalse(code.get().isFinishing());
        code.restart().start().resume();
        assertFalse(code.get().isFinishing());
        // isShown is true only if the code boxes and all their parents are visible and attached
        // after the restart.
        assertTrue(code.get().findViewById(R.id.tv_code).isShown());
    }
}
