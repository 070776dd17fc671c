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
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.qh.scrblibrary.common.UserInfoManager;
import com.qh.scrblibrary.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J2: the four tabs of the main screen show one fragment each, and lazyLoadShow runs when a tab is shown. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void eachTabShowsItsFragmentAndLoadsOnFirstShow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> true);
        assertEquals(List.of(HomeFragment.class), shown(main));

        main.findViewById(R.id.rb_news).performClick();
        assertTrue(TestSupport.idleUntil(() -> count(main, NewsFragment.class, R.id.rv_news) == 10));
        assertEquals(List.of(NewsFragment.class), shown(main));

        main.findViewById(R.id.rb_info).performClick();
        assertTrue(TestSupport.idleUntil(() -> count(main, InfoFragment.class, R.id.rv_recommend) == 8));
        assertEquals(List.of(InfoFragment.class), shown(main));

        main.findViewById(R.id.rb_mine).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals(List.of(MineFragment.class), shown(main));
        assertEquals("点击登录", text(main, MineFragment.class, R.id.tv_name));

        main.findViewById(R.id.rb_home).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals(List.of(HomeFragment.class), shown(main));
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void mineReloadsTheUserEachTimeItIsShown() throws Exception {
        String phone = String.format("1%010d", System.nanoTime() % 10_000_000_000L);
        UserInfoManager.getInstance().savaUserInfo(register(phone));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.rb_mine).performClick();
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
        foot.save();

        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(TestSupport.idleUntil(() -> "1条".equals(text(main, MineFragment.class, R.id.btn_foot))));
    }

    private static List<Class<?>> shown(MainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown.add(fragment.getClass());
            }
        }
        return shown;
    }

    private static View view(MainActivity main, Class<? extends Fragment> cls, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    private static int count(MainActivity main, Class<? extends Fragment> cls, int id) {
        RecyclerView rv = (RecyclerView) view(main, cls, id);
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static String text(MainActivity main, Class<? extends Fragment> cls, int id) {
        TextView tv = (TextView) view(main, cls, id);
        return tv == null ? null : tv.getText().toString();
    }

    /** Registers an account on the stand-in account server as the register screen would. */
    private static UserInfo register(String phone) throws Exception {
        String api = "http://203.0.113.10:8080/system/";
        http(api + "sendVerify", null);
        String image = http("http://stub.local/verify", null);
        http(api + "sendCode", "phone=" + phone + "&type=1&project=BTC&code=" + image);
        String answer = http(api + "register", "phone=" + phone + "&password=pw123456&confirmPassword=pw123456"
                + "&type=1&project=BTC&code=" + TestSupport.smsCode(phone));
        return new Gson().fromJson(JsonParser.parseString(answer).getAsJsonObject().get("data"), UserInfo.class);
    }

    private static String http(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
