/*
 * Covers saved items kept locally through LitePal. Collected info and news items (CollectInfo,
 * CollectNews) appear in two fragment tabs of MyCollectActivity, and browsing footprints
 * (MyFootInfo) appear in MyFootActivity. Rows are seeded with save() before the screen is built,
 * and the tests expect rows saved later to be listed first. Tapping a row must start
 * InfoDetailActivity or DetailActivity with the item as a serializable extra under URL. Cancel and
 * clear delete the rows, and the list then shows a single empty-state row.
 */
package com.brivatia.cn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.activity.DetailActivity;
import com.brivatia.cn.activity.InfoDetailActivity;
import com.brivatia.cn.activity.MyCollectActivity;
import com.brivatia.cn.activity.MyFootActivity;
import com.brivatia.cn.entity.CollectInfo;
import com.brivatia.cn.entity.CollectNews;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.fragment.CollectInfoFragment;
import com.brivatia.cn.fragment.CollectNewsFragment;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.brivatia.cn.TestSupport.fragment;
import static com.brivatia.cn.TestSupport.row;
import static com.brivatia.cn.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My collection, my footprints, and the collect/cancel rule across the info and news details and my collection. */
@RunWith(RobolectricTestRunner.class)
public class SavedItemsTest {

    /**
     * Detail URLs are built from this base and compared as strings in the checks.
     */
    static final String SITE = "http://www.chinagoldgroup.com";

    @After
    public void tearDown() {
        // Lists and details may load images through Glide, whose process-wide instance is reset
        // here.
        Glide.tearDown();
    }

    @Test
    public void collectionTabsNewestFirstOpenAndCancel() {
        // Both items share the same time, so their order can come only from the save order. The
        // second one saved must be listed first.
        collectInfo("旧资讯", SITE + "/s/1303-4734-2.html");
        collectInfo("新资讯", SITE + "/s/1303-4734-3.html");
        CollectNews news = new CollectNews();
        news.setTitle("收藏的新闻");
        news.setDetailUrl(SITE + "/s/1306-4743-4.html");
        news.setTime("2024-06-20");
        news.save();
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();

        // The info tab is shown first, so its fragment view is ready right after setup.
        RecyclerView rvInfo = fragment(activity, CollectInfoFragment.class).getView().findViewById(R.id.rv_info);
        assertTrue(TestSupport.idleUntil(() -> row(rvInfo, 1) != null));
        assertEquals(2, rvInfo.getAdapter().getItemCount());
        assertEquals("新资讯", text(row(rvInfo, 0), R.id.tv_title));
        assertEquals("旧资讯", text(row(rvInfo, 1), R.id.tv_title));
        row(rvInfo, 0).findViewById(R.id.item).performClick();
        // Tapping the top row must open the item saved last.
        InfoBean opened = (InfoBean) nextStarted(InfoDetailActivity.class).getSerializableExtra(InfoDetailActivity.URL);
        assertEquals(SITE + "/s/1303-4734-3.html", opened.getDetailUrl());
        // Cancelling deletes the row from the database synchronously, as checked right after. Only
        // the list refresh is waited for.
        row(rvInfo, 0).findViewById(R.id.tv_cancel).performClick();
        List<CollectInfo> left = LitePal.order("id desc").find(CollectInfo.class);
        assertEquals(1, left.size());
        assertEquals("旧资讯", left.get(0).getTitle());
        // The outcome of this wait is not asserted; the two assertions below check the refreshed
        // list.
        TestSupport.idleUntil(() -> "旧资讯".equals(text(row(rvInfo, 0), R.id.tv_title)));
        assertEquals(1, rvInfo.getAdapter().getItemCount());
        assertEquals("旧资讯", text(row(rvInfo, 0), R.id.tv_title));

        // Switching tabs must add the news fragment and only hide the info fragment, not remove
        // it.
        activity.findViewById(R.id.rb_news).performClick();
        TestSupport.idleUntil(() -> fragment(activity, CollectNewsFragment.class) != null);
        Fragment newsTab = fragment(activity, CollectNewsFragment.class);
        assertTrue(fragment(activity, CollectInfoFragment.class).isHidden());
        RecyclerView rvNews = newsTab.getView().findViewById(R.id.rv_news);
        assertTrue(TestSupport.idleUntil(() -> row(rvNews, 0) != null));
        assertEquals("收藏的新闻", text(row(rvNews, 0), R.id.tv_title));
        row(rvNews, 0).findViewById(R.id.item).performClick();
        NewsInfo newsOpened = (NewsInfo) nextStarted(DetailActivity.class).getSerializableExtra(DetailActivity.URL);
        assertEquals(SITE + "/s/1306-4743-4.html", newsOpened.getDetailUrl());
        row(rvNews, 0).findViewById(R.id.tv_cancel).performClick();
        assertTrue(LitePal.order("id desc").find(CollectNews.class).isEmpty());
        // After the last item is removed, the list must show a single row that holds the
        // empty-state text.
        TestSupport.idleUntil(() -> row(rvNews, 0) != null
                && row(rvNews, 0).findViewById(R.id.tv_empty) != null);
        assertEquals("暂无收藏！", text(row(rvNews, 0), R.id.tv_empty));
    }

    @Test
    public void collectionRecreatedKeepsOneFragmentPerTab() {
        ActivityController<MyCollectActivity> controller = Robolectric.buildActivity(MyCollectActivity.class).setup();
        controller.get().findViewById(R.id.rb_news).performClick();
        // After recreation the fragment manager restores both tabs. The counts below require that
        // the activity does not add a second copy of either.
        controller.recreate();
        int info = 0;
        int news = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            info += f instanceof CollectInfoFragment ? 1 : 0;
            news += f instanceof CollectNewsFragment ? 1 : 0;
        }
        assertEquals(1, info);
        assertEquals(1, news);
    }

    @Test
    public void footprintsNewestFirstOpenByTypeAndClear() {
        // The type string decides which detail screen a footprint opens. Saving news first puts
        // the info item on top.
        foot("看过的新闻", SITE + "/s/1306-4743-2.html", "新闻");
        foot("看过的资讯", SITE + "/s/1303-4734-5.html", "资讯");
        MyFootActivity activity = Robolectric.buildActivity(MyFootActivity.class).setup().get();
        RecyclerView rvFoot = activity.findViewById(R.id.rv_foot);
        assertTrue(TestSupport.idleUntil(() -> row(rvFoot, 1) != null));
        assertEquals("看过的资讯", text(row(rvFoot, 0), R.id.tv_title));
        assertEquals("资讯", text(row(rvFoot, 0), R.id.tv_type));
        assertEquals("看过的新闻", text(row(rvFoot, 1), R.id.tv_title));

        // The top row has the info type and must open InfoDetailActivity. The next row has the
        // news type and must open DetailActivity.
        row(rvFoot, 0).performClick();
        InfoBean info = (InfoBean) nextStarted(InfoDetailActivity.class).getSerializableExtra(InfoDetailActivity.URL);
        assertEquals(SITE + "/s/1303-4734-5.html", info.getDetailUrl());
        row(rvFoot, 1).performClick();
        NewsInfo news = (NewsInfo) nextStarted(DetailActivity.class).getSerializableExtra(DetailActivity.URL);
        assertEquals("看过的新闻", news.getTitle());

        TextView clear = activity.findViewById(R.id.btn_header_right);
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals("清空", clear.getText().toString());
        // Clearing must delete every footprint row synchronously. The list then falls back to its
        // empty-state row.
        clear.performClick();
        assertTrue(LitePal.order("id desc").find(MyFootInfo.class).isEmpty());
        TestSupport.idleUntil(() -> row(rvFoot, 0) != null
                && row(rvFoot, 0).findViewById(R.id.tv_empty) != null);
        assertEquals("暂无浏览记录！", text(row(rvFoot, 0), R.id.tv_empty));
    }

    @Test
    public void collectOnceThenCancelInCollectionFreesTheItem() throws Exception {
        // This is the only test in this class that starts the server. It does so before the detail
        // screen is built.
        TestSupport.startServer();
        NewsInfo item = new NewsInfo();
        item.setTitle("黄金首饰消费回暖");
        item.setDetailUrl(SITE + "/s/1306-4743-5.html");
        item.setPublishTime("2024-06-20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra(DetailActivity.URL, item);
        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Two taps still leave exactly one row. A second tap on the same item neither adds a
        // duplicate nor removes the first.
        detail.findViewById(R.id.ll_collect).performClick();
        detail.findViewById(R.id.ll_collect).performClick();
        assertEquals(1, LitePal.order("id desc").find(CollectNews.class).size());

        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        collect.findViewById(R.id.rb_news).performClick();
        TestSupport.idleUntil(() -> fragment(collect, CollectNewsFragment.class) != null);
        RecyclerView rvNews = fragment(collect, CollectNewsFragment.class).getView().findViewById(R.id.rv_news);
        assertTrue(TestSupport.idleUntil(() -> row(rvNews, 0) != null));
        assertEquals("黄金首饰消费回暖", text(row(rvNews, 0), R.id.tv_title));
        row(rvNews, 0).findViewById(R.id.tv_cancel).performClick();
        // Cancelling in the collection deletes the item's only row.
        assertTrue(LitePal.order("id desc").find(CollectNews.class).isEmpty());

        // A new detail screen for the same item reads the database again. It must show the
        // uncollected label, and a tap must collect the item again with one row.
        Activity reopened = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView label = reopened.findViewById(R.id.tv_collect);
        assertEquals("收藏", label.getText().toString());
        reopened.findViewById(R.id.ll_collect).performClick();
        assertEquals("已收藏", label.getText().toString());
        assertEquals(1, LitePal.order("id desc").find(CollectNews.class).size());
    }

    /**
     * Every seeded row gets the same time, so any order the tests check cannot come from this
     * field.
     */
    private static void collectInfo(String title, String url) {
        CollectInfo info = new CollectInfo();
        info.setTitle(title);
        info.setDetailUrl(url);
        info.setTime("2024-06-21");
        info.save();
    }

    /**
     * No time is set on footprints, so their list order in the tests follows only the save order.
     */
    private static void foot(String title, String url, String type) {
        MyFootInfo foot = new MyFootInfo();
        foot.setTitle(title);
        foot.setDetailUrl(url);
        foot.setType(type);
        foot.save();
    }

    /**
     * Reads the next recorded start and fails unless it targets the expected activity class.
     */
    private static Intent nextStarted(Class<?> expected) {
        Intent intent = TestSupport.nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
