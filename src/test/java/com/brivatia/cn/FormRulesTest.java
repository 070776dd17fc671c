/*
 * Drives each account form under Robolectric by filling its fields with one bad value at a time,
 * clicking its button and reading the toast the screen shows. Every case goes through refused,
 * which also asserts that no dialog opened, so a check that lets the click go further fails even
 * when the toast text matches. Each test builds its screen into the activity field before it calls
 * refused.
 */
package com.brivatia.cn;

import android.app.Activity;
import android.widget.EditText;

import com.brivatia.cn.activity.LoginActivity;
import com.brivatia.cn.activity.ModifyPsdActivity;
import com.brivatia.cn.activity.PasswordSetActivity;
import com.brivatia.cn.activity.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Login, register and password forms: the empty-field, phone and mismatch checks refuse before any request. */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    /**
     * Screen under test, set at the start of each test; refused finds its fields and button in it.
     */
    private Activity activity;

    @After
    public void tearDown() {
        // The condition holds at once, so idleUntil only runs what is queued before its first
        // check. Work left over from the last click is drained before the next test.
        TestSupport.idleUntil(() -> true);
    }

    /** Fills the fields (in the order of the ids), clicks and answers the toast; no dialog may open. */
    private String refused(int button, int[] fields, String... values) {
        // Values are matched to field ids by index, so values needs at least fields.length
        // entries; any extra values are ignored.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        // Clears earlier toasts so that a message left by the previous case cannot satisfy this
        // case's assertion.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        TestSupport.idleUntil(() -> true);
        // A dialog means the click got past the form's checks, and this assertion fails the test.
        assertNull(ShadowDialog.getLatestDialog());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginNeedsAccountAndPassword() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] fields = {R.id.et_phone, R.id.et_password};
        // Each case leaves exactly one field empty or wrong, so the expected toast names that one
        // field.
        assertEquals("请输入账号", refused(R.id.btn_login, fields, "", "pw"));
        assertEquals("请输入密码", refused(R.id.btn_login, fields, "13800000000", ""));
    }

    @Test
    public void registerChecksPhoneCodeAndPassword() {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        int[] phone = {R.id.et_phone};
        assertEquals("请输入手机号", refused(R.id.btn_get_code, phone, ""));
        // Ten digits, one short of a mobile number, is not empty, so the format message shows
        // instead of the empty-field one.
        assertEquals("请输入正确的手机号", refused(R.id.btn_get_code, phone, "1380000000"));
        int[] fields = {R.id.et_phone, R.id.et_code, R.id.et_password};
        assertEquals("请输入账号", refused(R.id.btn_register, fields, "", "123456", "pw"));
        assertEquals("请输入验证码", refused(R.id.btn_register, fields, "13800000000", "", "pw"));
        assertEquals("请输入密码", refused(R.id.btn_register, fields, "13800000000", "123456", ""));
    }

    @Test
    public void forgotPasswordChecksPhone() {
        activity = Robolectric.buildActivity(ModifyPsdActivity.class).setup().get();
        int[] phone = {R.id.et_phone};
        assertEquals("请输入手机号", refused(R.id.btn_get_code, phone, ""));
        // Eleven digits that start with 2 pass the length but fail the format check on the first
        // digit.
        assertEquals("请输入正确的手机号", refused(R.id.btn_get_code, phone, "23800000000"));
    }

    @Test
    public void passwordSetNeedsTwoEqualPasswords() {
        activity = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
        int[] fields = {R.id.et_password, R.id.et_confirm_password};
        assertEquals("请输入密码", refused(R.id.btn_confirm, fields, "", "abc123"));
        assertEquals("请输入再次输入密码", refused(R.id.btn_confirm, fields, "abc123", ""));
        // Both fields are filled but differ in the last character, which reaches the mismatch
        // message.
        assertEquals("两次输入密码不一致，请重新输入", refused(R.id.btn_confirm, fields, "abc123", "abc124"));
    }
}
