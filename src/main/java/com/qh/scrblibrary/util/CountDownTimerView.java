/*
 * Each startCount call creates and starts its own CountDownTimer, which rewrites the label once a
 * second.
 */
package com.qh.scrblibrary.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Get-code button: startCount disables it and counts the seconds down, then restores it.
 */
public class CountDownTimerView extends AppCompatButton {

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCount(int seconds) {
        // Saved first so onFinish can put back the label from before the count.
        final CharSequence text = getText();
        setEnabled(false);
        // 1000L makes the product a long, so a large seconds value cannot overflow int.
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,400 ms left gives (59400 + 999) / 1000 = 60, so the label starts
                // at the full count.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(text);
                setEnabled(true);
            }
        }.start();
    }
}
