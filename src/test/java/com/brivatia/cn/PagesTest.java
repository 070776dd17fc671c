/*
 * Checks simple screens built directly with Robolectric and no server setup: the feedback form,
 * the about, contact, agreement and privacy pages, and PushService. Feedback is driven by clicks
 * and by advancing the main looper's clock. The info pages are checked by reading their text
 * views, and the service through the package manager and a ServiceController. The helpers at the
 * end read one TextView by id, or walk the whole decor view tree to join the text of every
 * TextView, for pages whose text has no single known id.
 */
package com.brivatia.cn;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatia.cn.activity.AboutWeActivity;
import com.brivatia.cn.activity.AgreementActivity;
import com.brivatia.cn.activity.ContactActivity;
import com.brivatia.cn.activity.FeedBackActivity;
import com.brivatia.cn.activity.PrivacyActivity;
import com.brivatia.cn.util.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, the about/contact/agreement/privacy pages, and the push service. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void feedbackRefusesEmptyThenThanksAndCloses() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // No dialog, or none showing, means the empty input was refused before any submission
        // started.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) activity.findViewById(R.id.et_msg)).setText("希望增加夜间模式");
        activity.findViewById(R.id.btn_send).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(activity.isFinishing());
        // Advances the looper clock by one second so the delayed completion runs; the progress
        // dialog must close and the activity must finish within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("提交成功，感谢你的宝贵意见！", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoPagesShowTheirTexts() {
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_header_title));
        about.findViewById(R.id.tv_check).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals("联系我们", text(contact, R.id.tv_header_title));
        assertTrue(allTexts(contact).contains("客服邮箱"));

        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        String terms = text(agreement, R.id.tv_info);
        assertEquals("用户协议", text(agreement, R.id.tv_header_title));
        assertTrue(terms.contains("金讯资讯用户协议"));
        assertTrue(terms.contains("一、服务内容"));
        // No "<" left means the HTML source was rendered rather than shown raw.
        assertFalse(terms.contains("<"));

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        String policy = text(privacy, R.id.tv_info);
        assertEquals("隐私政策", text(privacy, R.id.tv_header_title));
        assertTrue(policy.startsWith("金讯资讯隐私政策"));
        assertTrue(policy.contains("一、我们收集的信息"));
        assertFalse(policy.contains("<"));
    }

    @Test
    public void pushServiceIsDeclaredAndBinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getServiceInfo throws NameNotFoundException when the manifest declares no such service,
        // so this also checks the declaration.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), 0));
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, PushService.class), 0));
        // create then bind runs onCreate and onBind as a real client's bind would.
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class).create().bind();
        // A non-null binder from onBind means clients can connect.
        assertNotNull(controller.get().onBind(new Intent(app, PushService.class)));
        // unbind before destroy, matching the order a real service is torn down in.
        controller.unbind().destroy();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins every TextView's text with newlines, so callers can use contains without knowing view
     * ids.
     */
    private static String allTexts(Activity activity) {
        StringBuilder b = new StringBuilder();
        collect(activity.getWindow().getDecorView(), b);
        return b.toString();
    }

    /**
     * Depth-first, in child order: appends a TextView's text and a newline, then recurses into
     * each child of a ViewGroup.
     */
    private static void collect(android.view.View view, StringBuilder b) {
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), b);
            }
        }
    }
}
