package com.qh.scrblibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /**
     * Decodes a Base64 image (the server's image code) into a bitmap.
     */
    public static Bitmap stringtoBitmap(Context context, String string) {
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
