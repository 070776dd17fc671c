/*
 * Checks tab switching on the main screen: each of the four radio buttons shows one fragment in
 * R.id.fl_main and hides the others, and a tab loads its lists or user data when shown. Each test
 * starts MainActivity through TestSupport.start and tears down with TestSupport.destroyStarted and
 * Glide.tearDown. The private helpers find a fragment by class through TestSupport.fragment and
 * read one view inside it, returning -1 or null while it is missing so that idleUntil predicates
 * can keep polling.
 */
package com.brivatia.cn;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.fragment.HomeFragment;
import com.brivatia.cn.fragment.InfoFragment;
import com.brivatia.cn.fragment.MineFragment;
import com.brivatia.cn.fragment.NewsFragment;
import com.bumptech.glide.Glide;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The four tabs of the main screen show one fragment each, and lazyLoadShow runs when a tab is shown. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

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
    public void eachTabShowsItsFragmentAndLoadsOnFirstShow() {
        MainActivity main = TestSupport.start(MainActivity.class);
        // Lets startup work finish before listing the visible fragments.
        TestSupport.idleUntil(() -> true);
        assertEquals(List.of(HomeFragment.class), shown(main));

        main.findViewById(R.id.rb_news).performClick();
        // Ten rows is page one of the news list; the info tab's recommend list is expected to hold
        // eight.
        assertTrue(TestSupport.idleUntil(() -> count(main, NewsFragment.class, R.id.rv_news) == 10));
        assertEquals(List.of(NewsFragment.class), shown(main));

        main.findViewById(R.id.rb_info).performClick();
        assertTrue(TestSupport.idleUntil(() -> count(main, InfoFragment.class, R.id.rv_recommend) == 8));
        assertEquals(List.of(InfoFragment.class), shown(main));

        main.findViewById(R.id.rb_mine).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals(List.of(MineFragment.class), shown(main));
        // Shows the logged-out placeholder, since this test saved no user.
        assertEquals("点击登录", text(main, MineFragment.class, R.id.tv_name));

        main.findViewById(R.id.rb_home).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals(List.of(HomeFragment.class), shown(main));
    }

    @Test
    public void mineReloadsTheUserEachTimeItIsShown() throws Exception {
        // Builds an 11-digit phone from "1" and the last ten decimal digits of nanoTime,
        // zero-padded; for example, nanoTime 123456789012345 leaves 6789012345, giving
        // 16789012345.
        String phone = String.format("1%010d", System.nanoTime() % 10_000_000_000L);
        UserInfoManager.getInstance().saveUserInfo(TestSupport.registerUser(phone, "pw123456"));
        MainActivity main = TestSupport.start(MainActivity.class);

        main.findViewById(R.id.rb_mine).performClick();
        // The expected nickname is a fixed prefix plus the phone's last four digits; for
        // 16789012345, substring(7) is "2345".
        String name = "用户" + phone.substring(7);
        assertTrue(TestSupport.idleUntil(() -> name.equals(text(main, MineFragment.class, R.id.tv_name))));
        assertEquals("0条", text(main, MineFragment.class, R.id.btn_foot));

        main.findViewById(R.id.rb_home).performClick();
        TestSupport.idleUntil(() -> true);
        // A footprint stored while Mine is hidden, with no refresh event.
        MyFootInfo foot = new MyFootInfo();
        foot.setTitle("t");
        foot.setDetailUrl("u");
        foot.setType("资讯");
        // Saved straight to the database while Mine is hidden, so only a fresh query on the next
        // show can move the count from 0 to 1.
        foot.save();

        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(TestSupport.idleUntil(() -> "1条".equals(text(main, MineFragment.class, R.id.btn_foot))));
    }

    @Test
    public void homeAndMineSurviveTheirViewsBeingRecreated() {
        MainActivity main = TestSupport.start(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        TestSupport.idleUntil(() -> true);
        for (Class<? extends Fragment> cls : List.of(HomeFragment.class, MineFragment.class)) {
            Fragment fragment = TestSupport.fragment(main, cls);
            // detach destroys the fragment's view and attach recreates it; commitNow applies each
            // step at once, so getView can be checked right after.
            main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            assertTrue(fragment.getView() != null);
        }
    }

    private static List<Class<?>> shown(MainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Keeps only the visible fragments in the tab container, so a correct switch yields a
            // one-element list.
            if (fragment.getId() == R.id.fl_main && !fragment.isHidden()) {
                shown.add(fragment.getClass());
            }
        }
        return shown;
    }

    private static View view(MainActivity main, Class<? extends Fragment> cls, int id) {
        Fragment fragment = TestSupport.fragment(main, cls);
        return fragment == null ? null : fragment.getView().findViewById(id);
    }

    private static int count(MainActivity main, Class<? extends Fragment> cls, int id) {
        RecyclerView rv = (RecyclerView) view(main, cls, id);
        // -1 means the view is not there yet and can never equal an expected count, so polling
        // keeps waiting.
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static String text(MainActivity main, Class<? extends Fragment> cls, int id) {
        TextView tv = (TextView) view(main, cls, id);
        return tv == null ? null : tv.getText().toString();
    }
}
