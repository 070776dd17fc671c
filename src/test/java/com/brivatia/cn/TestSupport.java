package com.brivatia.cn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.Result;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the stand-in server of stubs/ once per test JVM, runs the main looper, and holds shared lookups. */
public final class TestSupport {
    public static final int PORT = Integer.getInteger("stub.port", 18089);
    public static final String BUILD_DIR = System.getProperty("build.dir", "target");

    public static final String API = "http://203.0.113.10:8080/";
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L * 10);
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private TestSupport() {
    }

    public static synchronized void startServer() throws Exception {
        if (listening()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "stubs/server/StubServer.java", String.valueOf(PORT))
                .redirectErrorStream(true)
                .redirectOutput(new File(BUILD_DIR, "stub-server.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 300 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IllegalStateException("stand-in server did not start, see target/stub-server.log");
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper, with short real pauses for background loads, until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Pulls to refresh, then holds the main looper from the start of the load until loaded holds,
     * so that the page and its rows' updates reach the list in one frame, as on a busy device.
     */
    public static void refreshInOneFrame(RefreshLayout refresh, BooleanSupplier loaded) throws InterruptedException {
        refresh.autoRefresh();
        for (int i = 0; i < 500 && refresh.getState() != RefreshState.Refreshing; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        for (int i = 0; i < 200 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    /** The SMS code the stand-in gateway last "sent" to the phone. */
    public static String smsCode(String phone) throws IOException {
        try (InputStream in = new URL("http://stub.local/sms?phone=" + phone).openStream()) {
            return new String(in.readAllBytes(), "UTF-8").trim();
        }
    }

    /** A mobile number no earlier test or run has used. */
    public static String newPhone() {
        return "1" + String.format("%010d", PHONES.incrementAndGet() % 10_000_000_000L);
    }

    /** Registers an account on the stand-in's API (image code, SMS code, register) and returns it. */
    public static UserInfo registerUser(String phone, String password) throws IOException {
        request(API + "system/sendVerify", "GET", null);
        String image = request("http://stub.local/verify", "GET", null);
        request(API + "system/sendCode", "POST", "phone=" + phone + "&type=1&project=BTC&code=" + image);
        String json = request(API + "system/register", "POST", "phone=" + phone + "&password=" + password
                + "&code=" + smsCode(phone) + "&type=1&project=BTC");
        Result<UserInfo> result = new Gson().fromJson(json, new TypeToken<Result<UserInfo>>() { }.getType());
        return result.getData();
    }

    /** Plain HTTP through the stand-in (a form body for POST, JSON for PUT); answers the body. */
    public static String request(String url, String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", method.equals("PUT")
                    ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8").trim();
        }
    }

    /** The item view at the adapter position, or null while it is not laid out. */
    public static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the TextView with the id inside the view; "" while the view or the TextView is missing. */
    public static String text(View view, int id) {
        TextView tv = view == null ? null : view.findViewById(id);
        return tv == null ? "" : tv.getText().toString();
    }

    /** The first fragment of the class in the activity that has its view, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity; destroyStarted ends it, so that its EventBus subscribers leave with the test. */
    public static <T extends Activity> T start(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Destroys the activities that start began, after the main looper has run what is due. */
    public static void destroyStarted() {
        idleUntil(() -> true);
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }
}
