package com.brivatia.cn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server of stubs/ once per test JVM and lets the main looper run. */
public final class TestSupport {
    public static final int PORT = Integer.getInteger("stub.port", 18089);
    public static final String BUILD_DIR = System.getProperty("build.dir", "target");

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

    /** The SMS code the stand-in gateway last "sent" to the phone. */
    public static String smsCode(String phone) throws IOException {
        try (InputStream in = new URL("http://stub.local/sms?phone=" + phone).openStream()) {
            return new String(in.readAllBytes(), "UTF-8").trim();
        }
    }
}
