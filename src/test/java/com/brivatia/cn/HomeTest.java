/*
 * Starts MainActivity against the test server and inspects the Home fragment's market, info, exam
 * and news lists. In the news list the first five items share one nested row. startHome waits
 * until every list has its expected count and the news bodies are filled, and rv looks views up
 * through the Home fragment, so each test calls startHome before anything else. Clicks are run
 * with and without a user saved in UserInfoManager: logged out gives a prompt dialog with no
 * navigation and no footprint, while logged in opens a detail screen, which assertOpened checks
 * against the item passed and the newest saved MyFootInfo.
 */
package com.brivatia.cn;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.activity.DetailActivity;
import com.brivatia.cn.activity.InfoDetailActivity;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.entity.TestRate;
import com.brivatia.cn.fragment.HomeFragment;
import com.bumptech.glide.Glide;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.brivatia.cn.TestSupport.nextStarted;
import static com.brivatia.cn.TestSupport.row;
import static com.brivatia.cn.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home's market, exam, info and news rows (head group of five), and its login-guarded item clicks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The first ten news titles of the stand-in site, in listing order. */
    private static final String[] NEWS = {"黄金企业开展安全生产大检查", "黄金期货持仓持续增加", "冶炼技术改造助力节能降耗",
            "海外矿业合作稳步推进", "国际金价震荡走高", "黄金矿山智能化建设提速", "央行连续增持黄金储备",
            "金矿勘查取得新突破", "黄金首饰消费回暖", "上海黄金交易所成交量创新高"};

    /**
     * Set by startHome; rv reads the fragments from it, so rv cannot be used before startHome.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test starts a fresh server before any screen is built, since every test here waits
        // on rows loaded over the network.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Closes the activities started during the test, then tears down Glide's singleton so the
        // next test gets a fresh image loader.
        TestSupport.destroyStarted();
        Glide.tearDown();
    }

    @Test
    public void homeFillsMarketExamInfoAndGroupedNews() {
        // A saved progress record for exam 2. It is what sets the second exam row apart: that row
        // shows 2/3 with progress 33, while the first row shows 1/3.
        TestRate rate = new TestRate();
        rate.setExamId(2);
        rate.setLastPosition(1);
        rate.save();
        startHome();

        RecyclerView hq = rv(R.id.rv_hq);
        assertEquals(3, hq.getAdapter().getItemCount());
        assertEquals("黄金首饰消费回暖", text(row(hq, 0), R.id.tv_title));
        RecyclerView info = rv(R.id.rv_info);
        assertEquals(3, info.getAdapter().getItemCount());
        assertEquals("国际金价震荡走高", text(row(info, 0), R.id.tv_title));
        assertEquals("中国黄金 · 2024-06-24", text(row(info, 2), R.id.tv_time));

        RecyclerView exams = rv(R.id.rv_test);
        assertEquals(2, exams.getAdapter().getItemCount());
        assertEquals("1/3题", text(row(exams, 0), R.id.tv_num));
        assertEquals("2/3题", text(row(exams, 1), R.id.tv_num));
        assertEquals(33, ((ProgressBar) row(exams, 1).findViewById(R.id.prb)).getProgress());

        // Row 0 is the head group of the first five news, then one row for each later item.
        RecyclerView news = rv(R.id.rv_news);
        // One head row plus five single rows, which covers the ten titles in NEWS.
        assertEquals(6, news.getAdapter().getItemCount());
        RecyclerView head = row(news, 0).findViewById(R.id.rv_news_item);
        assertEquals(5, head.getAdapter().getItemCount());
        // Checks head item i against NEWS[i] and single row i + 1 against NEWS[i + 5], so one loop
        // covers all ten titles. For example, i = 0 reads NEWS[0] in the head group and NEWS[5] in
        // row 1.
        for (int i = 0; i < 5; i++) {
            assertEquals(NEWS[i], text(row(head, i), R.id.tv_title));
            assertEquals(NEWS[i + 5], text(row(news, i + 1), R.id.tv_title));
        }
        // Row 1 holds the sixth item; its time line, a body that begins with that same time, and a
        // visible image are all checked.
        View single = row(news, 1);
        assertEquals("2024-06-16", text(single, R.id.tv_time));
        assertTrue(text(single, R.id.tv_content).startsWith("2024-06-16讯，"));
        assertEquals(View.VISIBLE, single.findViewById(R.id.iv_info).getVisibility());
    }

    @Test
    public void homeItemClickWhileLoggedOutOnlyPromptsLogin() {
        startHome();

        // Row 1 of the info list, clicked while no user is saved.
        row(rv(R.id.rv_info), 1).performClick();
        TestSupport.idleUntil(() -> true);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您还未登录，请先登录",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No activity was started and the footprint table is still empty, so the prompt stopped
        // the click before either one happened.
        assertNull(nextStarted());
        assertTrue(LitePal.order("id desc").find(MyFootInfo.class).isEmpty());
    }

    @Test
    public void homeItemClickWhileLoggedInOpensDetailAndSavesFootprint() {
        // A saved user turns the same kind of clicks into navigation; the nickname is not
        // asserted.
        UserInfo user = new UserInfo();
        user.setId(1);
        user.setNickName("测试");
        UserInfoManager.getInstance().saveUserInfo(user);
        startHome();
        RecyclerView news = rv(R.id.rv_news);

        // An item inside the head group, a single news row, then an info row.
        row(row(news, 0).findViewById(R.id.rv_news_item), 2).performClick();
        // Head item 2 is NEWS[2]; single news row 3 is NEWS[7], since each single row r from 1 up
        // holds NEWS[r + 4].
        assertOpened(DetailActivity.class, NEWS[2], "新闻");
        row(news, 3).performClick();
        assertOpened(DetailActivity.class, NEWS[7], "新闻");
        row(rv(R.id.rv_info), 1).performClick();
        assertOpened(InfoDetailActivity.class, "黄金矿山智能化建设提速", "资讯");
        // One footprint is saved per click, and there were three clicks.
        assertEquals(3, LitePal.order("id desc").find(MyFootInfo.class).size());
    }

    /**
     * Reads the next started intent and checks its target and the item passed under the url extra,
     * then checks that the newest footprint, ordered by descending id, has the same title and the
     * given type.
     */
    private void assertOpened(Class<?> cls, String title, String type) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        Object item = next.getSerializableExtra("url");
        // Any extra that is not a NewsInfo is cast to InfoBean, so an extra of a third type ends
        // the test with a ClassCastException.
        assertEquals(title, item instanceof NewsInfo ? ((NewsInfo) item).getTitle() : ((InfoBean) item).getTitle());
        List<MyFootInfo> feet = LitePal.order("id desc").find(MyFootInfo.class);
        assertEquals(title, feet.get(0).getTitle());
        assertEquals(type, feet.get(0).getType());
    }

    /** Starts the main screen and waits until Home shows all its rows, news bodies included. */
    private void startHome() {
        main = TestSupport.start(MainActivity.class);
        // Waits on the three counts and on the body text of the last single row and the last head
        // item. Counts alone could pass before the bodies are filled, and the body assertions
        // would then race the loading.
        assertTrue(TestSupport.idleUntil(() -> rv(R.id.rv_hq).getAdapter().getItemCount() == 3
                && rv(R.id.rv_info).getAdapter().getItemCount() == 3
                && rv(R.id.rv_news).getAdapter().getItemCount() == 6
                && loaded(row(rv(R.id.rv_news), 5))
                && loaded(row(row(rv(R.id.rv_news), 0).findViewById(R.id.rv_news_item), 4))));
    }

    private static boolean loaded(View row) {
        // row can give null for a row that is not yet laid out, and that counts as not loaded
        // instead of failing.
        return row != null && text(row, R.id.tv_content).length() > 0;
    }

    private RecyclerView rv(int id) {
        // Searches the fragments currently added to the activity for Home; if none is Home, the
        // AssertionError below is raised.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no Home");
    }
}
