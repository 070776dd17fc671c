package com.brivatia.cn;

import android.content.Intent;

import com.brivatia.cn.activity.SplashActivity;
import com.qh.scrblibrary.common.UrlInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher asks for the base-URL config, keeps it and opens the main screen (also on failure). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String OLD = "http://old-config.example/";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        UrlInfoManager.getInstance().setBaseUrl(OLD);
    }

    @After
    public void tearDown() {
        UrlInfoManager.getInstance().setBaseUrl(null);
    }

    @Test
    public void splashKeepsConfigAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(TestSupport.idleUntil(splash::isFinishing));
        assertEquals("http://203.0.113.10:8080/", UrlInfoManager.getInstance().getBaseUrl());
        assertMainStarted();
    }

    @Test
    public void splashOpensMainWhenConfigRequestFails() throws Exception {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            // Sends the config request to a port where nothing answers.
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(TestSupport.idleUntil(splash::isFinishing));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(OLD, UrlInfoManager.getInstance().getBaseUrl());
        assertMainStarted();
    }

    private static void assertMainStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
