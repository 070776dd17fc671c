/*
 * Robolectric tests that drive the search screen against a server started through TestSupport
 * before each test. Each test types a keyword, presses search, and checks both the adapter's data
 * list and the rows the RecyclerView lays out. Results arrive asynchronously, so each check waits
 * with TestSupport.idleUntil before it reads them.
 */
package com.brivatia.cn;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.activity.DetailActivity;
import com.brivatia.cn.activity.InfoDetailActivity;
import com.brivatia.cn.activity.SearchActivity;
import com.brivatia.cn.adapter.SearchAdapter;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.NewsInfo;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search filters the loaded info and news titles, says when nothing matches, clears, and opens the right detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity search;
    private EditText keyword;
    /**
     * Taken once in setUp and read after every search, so these checks rely on the adapter
     * refilling this same list object.
     */
    private List<Object> results;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        keyword = search.findViewById(R.id.et_search);
        results = ((SearchAdapter) ((RecyclerView) search.findViewById(R.id.rv_talk)).getAdapter()).getData();
    }

    @Test
    public void searchFiltersTitlesAndOpensTheRightDetail() {
        // A stored user counts as logged in (isLogin checks for one), so the row clicks below run
        // in a logged-in state.
        UserInfo user = new UserInfo();
        user.setId(1);
        UserInfoManager.getInstance().saveUserInfo(user);
        keyword.setText("黄金期货");
        // Searches again until both sections have loaded: one info and one news title match.
        assertTrue(TestSupport.idleUntil(() -> {
            search.findViewById(R.id.btn_search).performClick();
            return results.size() == 2;
        }));
        RecyclerView rv = search.findViewById(R.id.rv_talk);
        // Rows exist only after a layout pass; until then findViewHolderForAdapterPosition returns
        // null for position 1.
        assertTrue(TestSupport.idleUntil(() -> rv.findViewHolderForAdapterPosition(1) != null));

        // Both matching rows carry the same title, and the test does not fix whether the info or
        // the news row comes first, so it branches on each row's type label.
        for (int i = 0; i < 2; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("黄金期货持仓持续增加", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            String type = ((TextView) row.findViewById(R.id.tv_type)).getText().toString();
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration checks only
            // the activity its own row started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (type.equals("资讯")) {
                assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(next.getSerializableExtra("url") instanceof InfoBean);
            } else {
                // Any row not labelled 资讯 must be a news row labelled 媒体报道, which opens
                // DetailActivity with a NewsInfo.
                assertEquals("媒体报道", type);
                assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(next.getSerializableExtra("url") instanceof NewsInfo);
            }
        }
    }

    @Test
    public void searchWithoutMatchSaysNothingFoundAndClearEmptiesTheField() {
        View clear = search.findViewById(R.id.btn_delete);
        // The clear button stays hidden while the field is empty and appears as soon as text is
        // typed.
        assertEquals(View.GONE, clear.getVisibility());
        keyword.setText("白银");
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertTrue(TestSupport.idleUntil(() -> {
            search.findViewById(R.id.btn_search).performClick();
            // "白银" matches exactly one loaded title once both sections have loaded.
            return results.size() == 1;
        }));

        // A new search replaces the earlier results.
        TestSupport.idleUntil(() -> true);
        keyword.setText("白银期权");
        search.findViewById(R.id.btn_search).performClick();
        TestSupport.idleUntil(() -> true);
        assertTrue(results.isEmpty());
        assertEquals("未搜索到相关信息", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = search.findViewById(R.id.rv_talk);
        // With no matches the data list is empty, yet the RecyclerView still lays out an
        // empty-state row at position 0.
        TextView empty = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_empty);
        assertEquals("未搜索到相关信息！", empty.getText().toString());

        // Clearing empties the field and hides the button again.
        clear.performClick();
        assertEquals("", keyword.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // Lets ButterKnife's click debouncer re-enable clicks before the next test.
        TestSupport.idleUntil(() -> true);
    }
}
