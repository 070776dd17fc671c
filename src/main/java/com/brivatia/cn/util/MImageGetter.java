/*
 * Supplies images for HTML rendered into a TextView, with Glide loading them in the background.
 * getDrawable returns an empty LevelListDrawable at once. When the bitmap arrives, it is added as
 * level 1, the drawable is sized to the bitmap and that level is selected. The TextView is then
 * invalidated and its text reassigned, so the image span is laid out again at the new size.
 */
package com.brivatia.cn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MImageGetter implements Html.ImageGetter {

    Context context;
    TextView container;

    public MImageGetter(Context context,TextView container){
        this.context = context;
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        // This drawable is returned before loading finishes and has no level yet, so the first
        // layout shows no picture until the callback fills it in.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context)
                .asBitmap()
                .load("http://www.newsportal.example"+source)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap!=null){
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            drawable.addLevel(1,1,bitmapDrawable);
                            drawable.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
                            drawable.setLevel(1);
                            container.invalidate();
                            container.setText(container.getText());
                        }
                    }
                });
       return drawable;
    }
}
