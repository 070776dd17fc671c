package com.qh.scrblibrary.util;

import android.util.Log;

/**
 * Debug log tagged with the calling class's name; can be switched off as a whole.
 */
public class LogUtils {

    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void d(Class<?> cls, String msg) {
        if (enabled) {
            Log.d(cls.getSimpleName(), msg);
        }
    }
}
