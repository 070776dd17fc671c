/*
 * Robolectric tests of the two detail screens and of DetailModel. Each screen is started with its
 * item in the Intent. The test waits until the body and the related list have loaded, then checks
 * the rendered text, the related rows and what a collect tap writes to LitePal. The last test
 * calls DetailModel directly through load to see which paragraphs of a fetched page remain.
 */
package com.brivatia.cn;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.activity.DetailActivity;
import com.brivatia.cn.activity.InfoDetailActivity;
import com.brivatia.cn.adapter.NewsAdapter;
import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.CollectInfo;
import com.brivatia.cn.entity.CollectNews;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.model.DetailModel;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Info detail and news detail: body, related list, collect; DetailModel's external-link cut. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Host prefix of every detail address used below.
     */
    static final String SITE = "http://www.chinagoldgroup.com";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void infoDetailShowsBodyRelatedAndCollectsOnce() {
        InfoBean bean = new InfoBean();
        bean.setTitle("国际金价震荡走高");
        bean.setDetailUrl(SITE + "/s/1303-4734-1.html");
        bean.setPublishTime("2024-06-28");
        Application app = RuntimeEnvironment.getApplication();
        InfoDetailActivity activity = Robolectric.buildActivity(InfoDetailActivity.class,
                new Intent(app, InfoDetailActivity.class).putExtra(InfoDetailActivity.URL, bean)).setup().get();
        TextView tvInfo = activity.findViewById(R.id.tv_info);
        RecyclerView rvInfo = activity.findViewById(R.id.rv_info);
        // The body and the related list arrive separately, so the test waits for both: the body
        // text and five related items.
        assertTrue(TestSupport.idleUntil(() -> tvInfo.getText().toString().contains("受美元指数回落影响")
                && rvInfo.getAdapter().getItemCount() == 5));
        String body = tvInfo.getText().toString();
        assertTrue(body.contains("上海黄金交易所各品种成交活跃"));
        // The page's HTML is rendered, so tags do not appear as text.
        assertFalse(body.contains("<p>"));
        ImageSpan[] images = ((Spanned) tvInfo.getText()).getSpans(0, body.length(), ImageSpan.class);
        assertEquals(1, images.length);
        // The single image keeps its relative source path as written in the page.
        assertEquals("/upload/1303-4734/1.png", images[0].getSource());
        assertEquals("国际金价震荡走高", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The adapter count can reach 5 before any row is bound, so the test waits separately for
        // the first row's holder.
        TestSupport.idleUntil(() -> rvInfo.findViewHolderForAdapterPosition(0) != null);
        assertEquals("黄金矿山智能化建设提速", ((TextView) rvInfo.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_title)).getText().toString());

        TextView tvCollect = activity.findViewById(R.id.tv_collect);
        assertEquals("收藏", tvCollect.getText().toString());
        activity.findViewById(R.id.ll_collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Newest first, so row 0 is the one just written.
        List<CollectInfo> rows = LitePal.order("id desc").find(CollectInfo.class);
        assertEquals(1, rows.size());
        assertEquals(bean.getDetailUrl(), rows.get(0).getDetailUrl());
        // The stored time is the item's publish time.
        assertEquals("2024-06-28", rows.get(0).getTime());
        assertEquals("已收藏", tvCollect.getText().toString());
        // A collected item turns the label green and swaps the button to the collected icon.
        assertEquals(app.getColor(R.color.green), tvCollect.getCurrentTextColor());
        assertEquals(R.mipmap.ic_collect, shadowOf(((ImageButton) activity.findViewById(R.id.btn_collect))
                .getDrawable()).getCreatedFromResId());

        // The screen offers no cancel: a second tap only points to the collection.
        activity.findViewById(R.id.ll_collect).performClick();
        assertEquals("该信息已收藏，请到我的收藏中查看！", ShadowToast.getTextOfLatestToast());
        // Still one row: the second tap writes nothing.
        assertEquals(1, LitePal.order("id desc").find(CollectInfo.class).size());
    }

    @Test
    public void newsDetailDropsExternalLinkAndCollects() {
        NewsInfo news = new NewsInfo();
        news.setTitle("黄金企业开展安全生产大检查");
        news.setDetailUrl(SITE + "/s/1306-4743-1.html");
        news.setPublishTime("2024-06-26");
        Application app = RuntimeEnvironment.getApplication();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra(DetailActivity.URL, news)).setup().get();
        TextView tvInfo = activity.findViewById(R.id.tv_info);
        RecyclerView rvInfo = activity.findViewById(R.id.rv_info);
        // Cast so the test can read the adapter's data list directly instead of waiting on bound
        // rows.
        NewsAdapter adapter = (NewsAdapter) rvInfo.getAdapter();
        // The related rows' bodies are fetched one by one after the list arrives.
        assertTrue(TestSupport.idleUntil(() -> tvInfo.getText().length() > 0 && adapter.getData().size() == 5
                && adapter.getData().stream().allMatch(n -> n.getDetailInfo() != null)));
        String body = tvInfo.getText().toString();
        assertTrue(body.contains("受美元指数回落影响"));
        assertTrue(body.contains("上海黄金交易所各品种成交活跃"));
        assertTrue(body.contains("白银价格跟随黄金走强"));
        // The external-link paragraph is removed while the paragraphs around it stay.
        assertFalse(body.contains("原文链接"));
        assertEquals("黄金期货持仓持续增加", adapter.getData().get(0).getTitle());
        // Each related row holds its own fetched body, not just its title.
        assertTrue(adapter.getData().get(0).getDetailInfo().contains("多家矿山企业引入无人驾驶矿卡"));

        activity.findViewById(R.id.ll_collect).performClick();
        List<CollectNews> rows = LitePal.order("id desc").find(CollectNews.class);
        assertEquals(1, rows.size());
        assertEquals(news.getDetailUrl(), rows.get(0).getDetailUrl());
        // Collected news keeps the item's title as well as its address.
        assertEquals("黄金企业开展安全生产大检查", rows.get(0).getTitle());
        assertEquals("已收藏", ((TextView) activity.findViewById(R.id.tv_collect)).getText().toString());
    }

    @Test
    public void detailModelCutsOnlyTheExternalLinkParagraph() throws Exception {
        // Calls the model directly, so the result is the HTML text before rendering.
        String news = load(SITE + "/s/1306-4743-3.html");
        assertFalse(news.contains("原文链接"));
        assertFalse(news.contains("gold-news.example"));
        assertTrue(news.contains("央行黄金储备已连续多月增加"));
        // The image tag survives as raw HTML, which shows the model returns markup and only drops
        // the link paragraphs.
        assertTrue(news.contains("<img src=\"/upload/1306-4743/3.png\">"));
        assertTrue(news.contains("白银价格跟随黄金走强"));
        assertTrue(news.contains("黄金期货主力合约持仓量持续增加"));
        // Two link paragraphs both go, and the paragraph after them stays.
        String twoLinks = load(SITE + "/s/1306-4743-4.html");
        assertFalse(twoLinks.contains("原文链接") || twoLinks.contains("相关阅读"));
        assertTrue(twoLinks.contains("冶炼厂完成余热回收和自动化控制改造"));
        // A body without an external link passes whole; a missing page reports the load error.
        String info = load(SITE + "/s/1303-4734-3.html");
        assertTrue(info.contains("央行黄金储备已连续多月增加") && info.contains("黄金期货主力合约持仓量持续增加"));
        // A page that cannot be loaded reaches onError, and load prefixes its message with error:.
        assertEquals("error:加载失败", load(SITE + "/s/1306-4743-31.html"));
    }

    /**
     * Blocks the test thread until the model answers through either callback, failing the assert
     * after 10 seconds; the one-slot array lets the anonymous listener hand back its result.
     */
    private static String load(String url) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        String[] result = new String[1];
        new DetailModel().showNewsInfo(url, new OnLoadListener<String>() {
            @Override
            public void onComplete(String data) {
                result[0] = data;
                done.countDown();
            }

            @Override
            public void onError(String msg) {
                result[0] = "error:" + msg;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }
}
