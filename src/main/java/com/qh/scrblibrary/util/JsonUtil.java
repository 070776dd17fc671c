package com.qh.scrblibrary.util;

import com.google.gson.Gson;

/**
 * Turns an object into its JSON text with Gson.
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
