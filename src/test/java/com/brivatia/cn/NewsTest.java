/*
 * Tests the news list on MainActivity's news tab and in NewsActivity, plus the row binding of
 * NewsAdapter and NewsRvAdapter. The tab test saves a user with only an id into UserInfoManager,
 * then checks page one's first row. It loads more and refreshes back to page one. Clicking a row
 * must start DetailActivity with the NewsInfo under the "url" extra and save one MyFootInfo of
 * type "新闻". The paging test shows that load more stops adding rows after the third page. The
 * binding test reuses one view holder across three items.
 */
package com.brivatia.cn;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.activity.DetailActivity;
import com.brivatia.cn.activity.NewsActivity;
import com.brivatia.cn.adapter.NewsAdapter;
import com.brivatia.cn.adapter.NewsRvAdapter;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.fragment.NewsFragment;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import java.util.Arrays;
import java.util.List;

import static com.brivatia.cn.TestSupport.fragment;
import static com.brivatia.cn.TestSupport.nextStarted;
import static com.brivatia.cn.TestSupport.row;
import static com.brivatia.cn.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news list (body preview, thumbnail, paging up to the last page, refresh back to page 1) and its detail click with footprint. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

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
    @Config(qualifiers = "w800dp-h1280dp") // a tablet, whose screen page 1 fills
    public void newsTabShowsPreviewsAndOpensDetailWithFootprint() throws Exception {
        // A local user with only an id, saved with no server login, so the screen runs as logged
        // in.
        UserInfo user = new UserInfo();
        user.setId(1);
        UserInfoManager.getInstance().saveUserInfo(user);
        MainActivity main = TestSupport.start(MainActivity.class);
        main.findViewById(R.id.rb_news).performClick();
        // Waits for the fragment to be added before reading its view, since fragment(...) returns
        // nothing until then.
        TestSupport.idleUntil(() -> fragment(main, NewsFragment.class) != null);
        RecyclerView rv = fragment(main, NewsFragment.class).getView().findViewById(R.id.rv_news);

        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 10
                && text(row(rv, 0), R.id.tv_content).length() > 0));
        assertEquals("黄金企业开展安全生产大检查", text(row(rv, 0), R.id.tv_title));
        assertEquals("2024-06-26", text(row(rv, 0), R.id.tv_time));
        assertTrue(text(row(rv, 0), R.id.tv_content).startsWith("2024-06-26讯，受美元指数回落影响"));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_info).getVisibility());

        // Load more, then pull to refresh from the top, goes back to page 1's rows.
        RefreshLayout refresh = fragment(main, NewsFragment.class).getView().findViewById(R.id.refresh);
        refresh.autoLoadMore();
        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 20
                && refresh.getState() == RefreshState.None));
        List<NewsInfo> data = ((NewsAdapter) rv.getAdapter()).getData();
        rv.scrollToPosition(0);
        // Waits until page one's ten items are back and each has a non-empty detail, which is the
        // data the rebound rows need.
        TestSupport.refreshInOneFrame(refresh, () -> data.size() == 10
                && data.stream().allMatch(info -> info.getDetailInfo() != null && !info.getDetailInfo().isEmpty()));
        assertTrue(TestSupport.idleUntil(() -> refresh.getState() == RefreshState.None
                && text(row(rv, 0), R.id.tv_content).length() > 0));
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("黄金企业开展安全生产大检查", text(row(rv, 0), R.id.tv_title));

        // Row 1 rather than 0, so the expected title differs from the first row's and shows that
        // the clicked item was the one passed on.
        row(rv, 1).performClick();
        Intent next = nextStarted();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("黄金期货持仓持续增加", ((NewsInfo) next.getSerializableExtra("url")).getTitle());
        // Ordered newest first; a single row in total proves that only this click wrote a
        // footprint.
        List<MyFootInfo> feet = LitePal.order("id desc").find(MyFootInfo.class);
        assertEquals(1, feet.size());
        assertEquals("黄金期货持仓持续增加", feet.get(0).getTitle());
        assertEquals("新闻", feet.get(0).getType());
    }

    @Test
    public void newsPagingPastTheLastPageAddsNothing() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView rv = news.findViewById(R.id.rv_news);
        RefreshLayout refresh = news.findViewById(R.id.refresh);
        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 10
                && refresh.getState() == RefreshState.None));

        // The site has three pages of ten.
        for (int expected : new int[]{20, 30, 30}) {
            refresh.autoLoadMore();
            // Checked before idling, because if load more had not started, the wait below would
            // pass at once with the old count.
            assertTrue(refresh.getState() != RefreshState.None);
            assertTrue(TestSupport.idleUntil(() -> refresh.getState() == RefreshState.None));
            assertEquals(expected, rv.getAdapter().getItemCount());
        }
        // Row 0 is unchanged, which shows that appending kept page one at the top.
        assertEquals("黄金企业开展安全生产大检查", text(row(rv, 0), R.id.tv_title));
    }

    @Test
    public void recycledNewsRowsShowOnlyTheirOwnBodyAndThumbnail() {
        // Three bodies cover three cases: one with an image tag, one with text only and one null,
        // for the thumbnail, plain-text and empty cases.
        List<NewsInfo> items = Arrays.asList(news("<p>带图的正文</p><p><img src=\"/upload/1306-4743/1.png\"></p>"),
                news("<p>无图的正文</p>"), news(null));
        // The news list's rows and Home's news rows bind alike; one row view is bound to each item in turn.
        for (BaseQuickAdapter<NewsInfo, BaseViewHolder> adapter
                : Arrays.<BaseQuickAdapter<NewsInfo, BaseViewHolder>>asList(new NewsAdapter(items), new NewsRvAdapter(items))) {
            String name = adapter.getClass().getSimpleName();
            BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            // Binding items 0, 1 and 2 into the same holder in turn mimics recycling, so each bind
            // must reset the thumbnail's visibility and body text left by the item before.
            adapter.bindViewHolder(holder, 0);
            assertEquals(name, View.VISIBLE, holder.getView(R.id.iv_info).getVisibility());
            assertTrue(name, text(holder.itemView, R.id.tv_content).contains("带图的正文"));
            adapter.bindViewHolder(holder, 1);
            assertEquals(name, View.GONE, holder.getView(R.id.iv_info).getVisibility());
            // trim, because text converted from HTML paragraphs can carry trailing newlines.
            assertEquals(name, "无图的正文", text(holder.itemView, R.id.tv_content).trim());
            adapter.bindViewHolder(holder, 2);
            assertEquals(name, View.GONE, holder.getView(R.id.iv_info).getVisibility());
            // A null body must show an empty string, not the previous item's text.
            assertEquals(name, "", text(holder.itemView, R.id.tv_content));
        }
    }

    /**
     * Every item gets the same title and date, so only the body differs between binds.
     */
    private static NewsInfo news(String detail) {
        NewsInfo news = new NewsInfo();
        news.setTitle("黄金企业开展安全生产大检查");
        news.setPublishTime("2024-06-26");
        news.setDetailInfo(detail);
        return news;
    }
}
