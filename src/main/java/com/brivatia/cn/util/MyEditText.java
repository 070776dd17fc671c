/*
 * An EditText that keeps the caret at the end of its text and swallows any touch-down that comes
 * less than 500 ms after the previous touch-down.
 */
package com.brivatia.cn.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection change, whether from touch or from code, is replaced by a caret placed
        // after the last character.
        setSelection(getText().length());
    }

    private long lastTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long current = System.currentTimeMillis();
            //判断相邻两次单击间隔小于500ms时，返回true
            if (current - lastTime < 500) {
                // The timestamp is updated even when the touch is swallowed. For example, downs at
                // 1000, 1300 and 1600 ms are 300 ms apart, so both the second and the third are
                // consumed.
                lastTime = current;
                return true;
            }
            lastTime = current;
        }
        return super.onTouchEvent(event);
    }
}
