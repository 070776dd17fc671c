/*
 * Exercises the market list and detail screens against the test server. The list test waits on
 * three things together: the adapter's data, the refresh layout's state and the first bound row.
 * Body text may arrive after the rows, and asserting before all three settle would race. Load more
 * appends page two after page one, and pull to refresh through TestSupport.refreshInOneFrame
 * replaces both with page one again. The detail test passes a MarketInfo in the intent and checks
 * that the HTML body is shown as plain text.
 */
package com.brivatia.cn;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.activity.MarketActivity;
import com.brivatia.cn.activity.MarketDetailActivity;
import com.brivatia.cn.adapter.MarketAdapter;
import com.brivatia.cn.entity.MarketInfo;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.brivatia.cn.TestSupport.row;
import static com.brivatia.cn.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The market list (page 1, load more with body text per row, refresh back to page 1) and the market detail (title, HTML body). */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp") // a tablet, whose screen page 1 fills
    public void marketListsPageOneThenLoadsMore() throws Exception {
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        RecyclerView rv = market.findViewById(R.id.rv_market);
        // The test relies on this being the adapter's own list, which every later predicate reads
        // again as rows are appended and replaced.
        List<MarketInfo> data = ((MarketAdapter) rv.getAdapter()).getData();
        RefreshLayout refresh = market.findViewById(R.id.refresh);

        // State None means neither a refresh nor a load more is still running, so the counts
        // checked here are final.
        assertTrue(TestSupport.idleUntil(() -> data.size() == 10 && bodies(data)
                && refresh.getState() == RefreshState.None
                && text(row(rv, 0), R.id.tv_content).length() > 0));
        View first = row(rv, 0);
        assertEquals("黄金首饰消费回暖", text(first, R.id.tv_title));
        assertEquals("2024-06-27", text(first, R.id.tv_time));
        assertTrue(text(first, R.id.tv_content).startsWith("2024-06-27讯，受美元指数回落影响"));

        // Starts loading page two, as if the user had scrolled to the end.
        refresh.autoLoadMore();
        assertTrue(TestSupport.idleUntil(() -> data.size() == 20 && bodies(data)
                && refresh.getState() == RefreshState.None));
        assertEquals("黄金首饰消费回暖", data.get(0).getTitle());
        // Page one keeps indexes 0 to 9, and page two starts at index 10.
        assertEquals("央行连续增持黄金储备", data.get(10).getTitle());
        assertEquals("黄金首饰消费回暖：专家解读", data.get(12).getTitle());

        // Pull to refresh from the top goes back to page 1's rows.
        rv.scrollToPosition(0);
        // The predicate lets refreshInOneFrame wait for page one's data itself; the next check
        // then waits for the layout to settle and for row 0 to rebind.
        TestSupport.refreshInOneFrame(refresh, () -> data.size() == 10 && bodies(data));
        assertTrue(TestSupport.idleUntil(() -> refresh.getState() == RefreshState.None
                && text(row(rv, 0), R.id.tv_content).length() > 0));
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("黄金首饰消费回暖", text(row(rv, 0), R.id.tv_title));
    }

    @Test
    public void marketDetailShowsTitleAndHtmlBody() {
        MarketInfo item = new MarketInfo();
        item.setTitle("黄金首饰消费回暖");
        item.setDetailUrl("http://www.chinagoldgroup.com/s/1304-4736-1.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class)
                .putExtra(MarketDetailActivity.URL, item);
        MarketDetailActivity detail = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup().get();

        assertEquals("黄金首饰消费回暖", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        TextView body = detail.findViewById(R.id.tv_info);
        assertTrue(TestSupport.idleUntil(() -> body.getText().length() > 0));
        String text = body.getText().toString();
        assertTrue(text.startsWith("2024-06-27讯，受美元指数回落影响"));
        assertTrue(text.contains("上海黄金交易所各品种成交活跃"));
        assertFalse(text.contains("<p>"));
    }

    /**
     * Returns false on any missing or empty body and true for an empty list, so callers pair it
     * with a size check.
     */
    private static boolean bodies(List<MarketInfo> data) {
        for (MarketInfo info : data) {
            if (info.getContent() == null || info.getContent().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
