/*
 * Checks, test by test, the library pieces the screens rely on. BaseObserver routes a Result to
 * getData or error by its code and sends a stream failure to error. StringUtil.isMobile is tried
 * with one valid number and four near misses. The gotoActivity login guard is tried logged out and
 * then logged in. Finally, each list model is given two back-to-back loads of the same page, and
 * each load must hand over ten rows.
 */
package com.brivatia.cn;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivatia.cn.activity.AboutWeActivity;
import com.brivatia.cn.activity.LoginActivity;
import com.brivatia.cn.activity.MyFootActivity;
import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.model.DetailModel;
import com.brivatia.cn.model.InfoDetailModel;
import com.brivatia.cn.model.InfoModel;
import com.brivatia.cn.model.MarketModel;
import com.brivatia.cn.model.NewsModel;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account and list screens rest on: BaseObserver's result handling, StringUtil.isMobile, the login guard; the list models' loads. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @After
    public void tearDown() {
        // The condition holds at once, so only work already queued is run before the next test
        // starts.
        TestSupport.idleUntil(() -> true);
    }

    @Test
    public void baseObserverPassesDataAndReportsFailures() {
        List<String> seen = new ArrayList<>();
        // Records each callback as text, so the order and the content of all three calls are
        // checked in one assertion.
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
        // TypeToken keeps the generic Result<String> type for Gson, which a plain class literal
        // would lose.
        Type type = new TypeToken<Result<String>>() { }.getType();
        Result<String> ok = new Gson().fromJson("{\"code\":200,\"msg\":\"成功\",\"data\":\"x\"}", type);
        Result<String> failed = new Gson().fromJson("{\"code\":500,\"msg\":\"密码错误\",\"data\":null}", type);
        // Code 200 reaches getData with its data, and code 500 reaches error with the server's
        // msg; both items go to the same observer in order.
        Observable.just(ok, failed).subscribe(observer);
        // A stream that fails with a refused connection reaches error with the exception's
        // message.
        Observable.<Result<String>>error(new ConnectException("Failed to connect")).subscribe(observer);
        assertEquals(Arrays.asList("data x", "error 密码错误", "error Failed to connect"), seen);
    }

    @Test
    public void isMobileWantsElevenDigitsStartingWithOne() {
        assertTrue(StringUtil.isMobile("13812345678"));
        // Ten digits, twelve digits, a leading 2 and a trailing letter are each rejected.
        assertFalse(StringUtil.isMobile("1381234567"));
        assertFalse(StringUtil.isMobile("138123456789"));
        assertFalse(StringUtil.isMobile("23812345678"));
        assertFalse(StringUtil.isMobile("1381234567a"));
    }

    @Test
    public void loginOnlyScreensAskLoggedOutUsersToLogIn() {
        // Only provides a started activity on which gotoActivity can be called.
        AboutWeActivity activity = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        // Sets the out flag that the assertion below expects the prompt's positive button to
        // clear.
        UserInfoManager.getInstance().saveIsOut(true);

        // Passing true asks for the login guard; with no user saved, the call shows the prompt
        // instead of starting an activity.
        activity.gotoActivity(MyFootActivity.class, true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("您还未登录，请先登录",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Confirming the prompt must start LoginActivity and reset the out flag to false, as the
        // next lines assert.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> true);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(UserInfoManager.getInstance().getIsOut());

        // Once a user is saved, even an empty one, the same guarded call opens the screen
        // directly.
        UserInfoManager.getInstance().saveUserInfo(new UserInfo());
        activity.gotoActivity(MyFootActivity.class, true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyFootActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void listModelsGiveEachLoadItsOwnPage() throws Exception {
        TestSupport.startServer();
        InfoModel info = new InfoModel();
        InfoDetailModel infoDetail = new InfoDetailModel();
        MarketModel market = new MarketModel();
        NewsModel news = new NewsModel();
        DetailModel detail = new DetailModel();
        // LinkedHashMap keeps insertion order, so the models run in a fixed order and each failure
        // is reported under its map key.
        Map<String, BiConsumer<String, OnLoadListener>> models = new LinkedHashMap<>();
        models.put("InfoModel", (url, listener) -> info.loadData(url, listener));
        models.put("InfoDetailModel", (url, listener) -> infoDetail.loadData(url, listener));
        models.put("MarketModel", (url, listener) -> market.loadData(url, listener));
        models.put("NewsModel", (url, listener) -> news.loadData(url, listener));
        models.put("DetailModel", (url, listener) -> detail.loadData(url, listener));
        for (Map.Entry<String, BiConsumer<String, OnLoadListener>> model : models.entrySet()) {
            // A refresh right after the first load: each load hands over the page's ten rows.
            CountDownLatch done = new CountDownLatch(2);
            List<List<?>> results = new ArrayList<>();
            OnLoadListener listener = new OnLoadListener<List<?>>() {
                @Override
                public void onComplete(List<?> data) {
                    // Callbacks may arrive off the test thread, so the shared list is changed
                    // under its own lock.
                    synchronized (results) {
                        results.add(data);
                    }
                    done.countDown();
                }

                @Override
                public void onError(String msg) {
                    // An error counts down without adding a result, so a failed load shows up as a
                    // size below 2 instead of a timeout.
                    done.countDown();
                }
            };
            // The same page is requested twice in a row, without waiting for the first load to
            // finish.
            model.getValue().accept("http://www.chinagoldgroup.com/l/1303-4734-1.html", listener);
            model.getValue().accept("http://www.chinagoldgroup.com/l/1303-4734-1.html", listener);
            // The key is the message, which names the failing model; ten seconds bounds both loads
            // together.
            assertTrue(model.getKey(), done.await(10, TimeUnit.SECONDS));
            assertEquals(model.getKey(), 2, results.size());
            // Each result, in the order it arrived, must hold the page's ten rows.
            assertEquals(model.getKey(), 10, results.get(0).size());
            assertEquals(model.getKey(), 10, results.get(1).size());
        }
    }
}
