/*
 * Tests registration against the test server. The get-code button opens a CodeDialog whose image
 * comes from the server, and the code behind the image is read back from the stub's verify
 * endpoint. Confirming the code sends an SMS code and starts a countdown on the button.
 * Registration then stores the user in UserInfoManager and one UserLoginInfo row through LitePal,
 * and the server accepts a login with the same password. confirmImageCode is also used by
 * PasswordTest.
 */
package com.brivatia.cn;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatia.cn.activity.RegisterActivity;
import com.brivatia.cn.entity.UserLoginInfo;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.dialog.CodeDialog;
import com.qh.scrblibrary.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register with the image-code dialog, SMS code and countdown, then login and store. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.idleUntil(() -> true);
    }

    /** Waits for the server's code image in the shown CodeDialog, types the code and confirms. */
    static void confirmImageCode(Dialog dialog) throws Exception {
        // The image loads asynchronously. The method waits until it has a real bitmap before
        // reading the code, so the code matches the image on screen.
        ImageView image = dialog.findViewById(R.id.iv_code);
        assertTrue(TestSupport.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != null));
        assertEquals(180, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Each request to the stub returns the image code the server currently expects.
        String code = TestSupport.request("http://stub.local/verify", "GET", null);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming a code must close the dialog at once. Sending the SMS happens later.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void registerWithImageAndSmsCodeThenLogsIn() throws Exception {
        String phone = TestSupport.newPhone();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        TextView getCode = activity.findViewById(R.id.btn_get_code);
        getCode.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CodeDialog);
        assertTrue(dialog.isShowing());
        confirmImageCode(dialog);

        // The button is disabled only after the SMS request is answered, so the test waits for
        // that.
        assertTrue(TestSupport.idleUntil(() -> !getCode.isEnabled()));
        // The countdown replaces the button label with digits followed by "s".
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        assertEquals("验证码已发送，请注意查收！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_code)).setText(TestSupport.smsCode(phone));
        ((EditText) activity.findViewById(R.id.et_password)).setText("reg123");
        activity.findViewById(R.id.btn_register).performClick();
        // Registration is asynchronous, and finishing the screen marks that it is done.
        assertTrue(TestSupport.idleUntil(activity::isFinishing));

        UserInfo stored = UserInfoManager.getInstance().getUserInfo();
        assertEquals(phone, stored.getPhone());
        List<UserLoginInfo> saved = LitePal.order("id desc").find(UserLoginInfo.class);
        // Exactly one saved login row, holding the uuid of the stored user and the password as it
        // was typed.
        assertEquals(1, saved.size());
        assertEquals(stored.getUuid(), saved.get(0).getUuid());
        assertEquals("reg123", saved.get(0).getPassword());
        // The account exists on the server with that password.
        String login = TestSupport.request(TestSupport.API + "system/login?phone=" + phone
                + "&password=reg123&type=1&project=BTC", "GET", null);
        // The whole response is the assertion message, so a refused login shows the server's
        // answer.
        assertTrue(login, login.startsWith("{\"code\":200"));
        assertTrue(login.contains(stored.getUuid()));
    }

    @Test
    public void oldImageCodeAfterChangeIsRefused() throws Exception {
        String phone = TestSupport.newPhone();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.btn_get_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.iv_code);
        // Waits only for some bitmap to appear, so the code read next matches the image before the
        // refresh.
        assertTrue(TestSupport.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable));
        String first = TestSupport.request("http://stub.local/verify", "GET", null);

        // Tapping the image asks the server for a new code.
        image.performClick();
        // The test waits until the stub reports a code different from the first one, which shows
        // the refresh reached the server.
        assertTrue(TestSupport.idleUntil(() -> !first.equals(verifyCode())));
        ((EditText) dialog.findViewById(R.id.et_code)).setText(first);
        // The stale code is confirmed after the refresh, so the server must refuse it.
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertTrue(TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the get-code button stays enabled, because no countdown started.
        assertTrue(activity.findViewById(R.id.btn_get_code).isEnabled());
    }

    /**
     * Wrapped because the lambda passed to idleUntil cannot throw IOException. A failed request
     * gives null instead.
     */
    private static String verifyCode() {
        try {
            return TestSupport.request("http://stub.local/verify", "GET", null);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
