/*
 * Drives the Info tab inside MainActivity, and HotInfoActivity, against the test server. Before
 * asserting, each step waits for a list count and for the refresh layout to be back in its None
 * state. Paging is started with autoLoadMore. One test points the HTTP proxy port at a port with
 * no listener for a single load, then checks that the next load brings the page that failed. The
 * last test binds InfoHotAdapter directly to check that a recycled holder loses its badge image.
 * assertOpened and assertBadge hold the checks on the started intent, the newest footprint and the
 * rank badges that the tests share.
 */
package com.brivatia.cn;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.activity.HotInfoActivity;
import com.brivatia.cn.activity.InfoDetailActivity;
import com.brivatia.cn.adapter.HotInfoAdapter;
import com.brivatia.cn.adapter.InfoHotAdapter;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.fragment.InfoFragment;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static com.brivatia.cn.TestSupport.fragment;
import static com.brivatia.cn.TestSupport.nextStarted;
import static com.brivatia.cn.TestSupport.row;
import static com.brivatia.cn.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Info tab (hot items, recommended list, paging, detail click with footprint) and the hot ranking list (paging, refresh back to page 1). */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.destroyStarted();
        Glide.tearDown();
    }

    @Test
    public void infoTabShowsHotAndRecommendedPagesAndOpensDetail() {
        UserInfo user = new UserInfo();
        user.setId(1);
        // A saved user with an id, so the item clicks below open the detail screen instead of a
        // login prompt.
        UserInfoManager.getInstance().saveUserInfo(user);
        MainActivity main = TestSupport.start(MainActivity.class);
        // Switches to the Info tab; the fragment is looked up only after the wait sees it
        // attached.
        main.findViewById(R.id.rb_info).performClick();
        TestSupport.idleUntil(() -> fragment(main, InfoFragment.class) != null);
        View page = fragment(main, InfoFragment.class).getView();
        RecyclerView hot = page.findViewById(R.id.rv_hot);
        RecyclerView recommend = page.findViewById(R.id.rv_recommend);
        RefreshLayout refresh = page.findViewById(R.id.refresh);

        // Eight recommended rows after the first load, and the layout back in None, so the
        // autoLoadMore below starts from an idle layout.
        assertTrue(TestSupport.idleUntil(() -> recommend.getAdapter().getItemCount() == 8
                && refresh.getState() == RefreshState.None));
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("国际金价震荡走高", text(row(hot, 0), R.id.tv_title));
        assertEquals("中国黄金 · 2024-06-26", text(row(hot, 1), R.id.tv_time));
        assertEquals("央行连续增持黄金储备", text(row(recommend, 0), R.id.tv_title));

        // Later pages only extend the recommended list.
        refresh.autoLoadMore();
        // The next page adds ten rows, 8 + 10 = 18, while the hot list keeps its two rows.
        assertTrue(TestSupport.idleUntil(() -> recommend.getAdapter().getItemCount() == 18));
        assertEquals(2, hot.getAdapter().getItemCount());

        // Hot row 1 and recommended row 0 each open InfoDetailActivity and save one footprint,
        // which makes two in all.
        row(hot, 1).performClick();
        assertOpened("黄金矿山智能化建设提速");
        row(recommend, 0).performClick();
        assertOpened("央行连续增持黄金储备");
        assertEquals(2, LitePal.order("id desc").find(MyFootInfo.class).size());
    }

    @Test
    public void infoTabAsksForTheSamePageAfterAFailedLoadMore() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class);
        main.findViewById(R.id.rb_info).performClick();
        TestSupport.idleUntil(() -> fragment(main, InfoFragment.class) != null);
        View page = fragment(main, InfoFragment.class).getView();
        RecyclerView recommend = page.findViewById(R.id.rv_recommend);
        RefreshLayout refresh = page.findViewById(R.id.refresh);
        assertTrue(TestSupport.idleUntil(() -> recommend.getAdapter().getItemCount() == 8
                && refresh.getState() == RefreshState.None));

        // The network is down for one load more: nothing listens on the proxy's port.
        int closed;
        // Binding port 0 takes a free port from the system, and closing the socket at once leaves
        // a port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // From here HTTP goes to the closed port, so this one load more fails with a connection
        // error.
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            refresh.autoLoadMore();
            // Waiting for None confirms that the failed load has finished and the layout can load
            // again.
            assertTrue(TestSupport.idleUntil(() -> refresh.getState() == RefreshState.None));
        } finally {
            // Restored in finally, so the next load and later tests reach the server even when the
            // wait above fails.
            System.setProperty("http.proxyPort", String.valueOf(TestSupport.PORT));
        }
        refresh.autoLoadMore();
        // Row 8 is the first row of this second attempt and must carry the title that starts the
        // next page; a page skipped because of the failure would show another title there.
        assertTrue(TestSupport.idleUntil(() -> recommend.getAdapter().getItemCount() == 18
                && refresh.getState() == RefreshState.None));
        assertEquals("冶炼技术改造助力节能降耗", text(row(recommend, 8), R.id.tv_title));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp") // a tablet, whose screen page 1 fills
    public void hotRankingPagesWithRankBadges() throws Exception {
        // Built on its own, outside MainActivity.
        HotInfoActivity hot = Robolectric.buildActivity(HotInfoActivity.class).setup().get();
        RecyclerView rv = hot.findViewById(R.id.rv_info);
        RefreshLayout refresh = hot.findViewById(R.id.refresh);

        // Ten rows of page 1, with row 0's body already filled, because the body assertion below
        // reads it.
        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 10
                && text(row(rv, 0), R.id.tv_content).length() > 0 && refresh.getState() == RefreshState.None));
        assertEquals("热榜资讯", ((TextView) hot.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("国际金价震荡走高", text(row(rv, 0), R.id.tv_title));
        assertTrue(text(row(rv, 0), R.id.tv_content).startsWith("2024-06-28讯，受美元指数回落影响"));
        // Rows 0 to 2 show a medal background with empty text. From row 3 on, the text is position
        // + 1 over one shared background, so row 3 shows 4.
        assertBadge(rv, 0, "", R.mipmap.ic_top1);
        assertBadge(rv, 2, "", R.mipmap.ic_top3);
        assertBadge(rv, 3, "4", R.mipmap.ic_top4);

        // The second page takes the list from 10 to 20 rows.
        refresh.autoLoadMore();
        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 20
                && refresh.getState() == RefreshState.None));
        // Row 10 is off screen until it is scrolled to, so row gives null for it before this.
        rv.scrollToPosition(10);
        assertTrue(TestSupport.idleUntil(() -> row(rv, 10) != null));
        assertEquals("冶炼技术改造助力节能降耗", text(row(rv, 10), R.id.tv_title));
        // The numbering keeps going across pages: position 10 shows 11 on the shared background.
        assertBadge(rv, 10, "11", R.mipmap.ic_top4);

        // Pull to refresh from the top goes back to page 1's rows.
        List<InfoBean> data = ((HotInfoAdapter) rv.getAdapter()).getData();
        rv.scrollToPosition(0);
        // Passes refreshInOneFrame a condition that holds once the data is back to ten rows and
        // every row has non-empty content.
        TestSupport.refreshInOneFrame(refresh, () -> data.size() == 10
                && data.stream().allMatch(info -> info.getContent() != null && !info.getContent().isEmpty()));
        assertTrue(TestSupport.idleUntil(() -> refresh.getState() == RefreshState.None
                && text(row(rv, 0), R.id.tv_content).length() > 0));
        // The refresh replaces the rows instead of appending to them: twenty rows become ten.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("国际金价震荡走高", text(row(rv, 0), R.id.tv_title));
        assertTrue(text(row(rv, 0), R.id.tv_content).startsWith("2024-06-28讯，受美元指数回落影响"));
    }

    @Test
    public void infoTabHotRowsBelowTheSecondShowNoBadge() {
        // Three beans, so that position 2, past the two badged rows, can be bound.
        List<InfoBean> hot = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            InfoBean bean = new InfoBean();
            bean.setTitle("国际金价震荡走高" + i);
            bean.setPublishTime("2024-06-28");
            hot.add(bean);
        }
        InfoHotAdapter adapter = new InfoHotAdapter(hot);
        // The first row's view, recycled for the third row.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ImageView top = holder.getView(R.id.iv_top);
        // Binding position 0 puts the top-1 image on the ImageView that both binds share.
        adapter.bindViewHolder(holder, 0);
        assertEquals(R.mipmap.ic_top1, shadowOf(top.getDrawable()).getCreatedFromResId());
        adapter.bindViewHolder(holder, 2);
        // Rebinding the same holder at position 2 must clear the image; a badge left over from row
        // 0 fails here.
        assertNull(top.getDrawable());
    }

    private static void assertBadge(RecyclerView rv, int position, String rank, int background) {
        // In the ranking rows this view is read as a TextView: its text is the rank number and its
        // background is the medal.
        TextView badge = row(rv, position).findViewById(R.id.iv_top);
        assertEquals(rank, badge.getText().toString());
        assertEquals(background, shadowOf(badge.getBackground()).getCreatedFromResId());
    }

    private static void assertOpened(String title) {
        Intent next = nextStarted();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read under InfoDetailActivity.URL here, where HomeTest uses the literal
        // key.
        assertEquals(title, ((InfoBean) next.getSerializableExtra(InfoDetailActivity.URL)).getTitle());
        List<MyFootInfo> feet = LitePal.order("id desc").find(MyFootInfo.class);
        assertEquals(title, feet.get(0).getTitle());
        assertEquals("资讯", feet.get(0).getType());
    }
}
