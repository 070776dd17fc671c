/*
 * Lays out six single-digit numeric EditTexts side by side with equal width and watches each one.
 * Each box's watcher moves focus forward after a digit is entered and reports to the listener.
 * getEditContent joins the boxes' text, both for the completeness check and for callers.
 */
package com.brivatia.cn.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * SMS code entry: one box per digit, built in code. Typing a digit moves focus to the next box.
 * The listener hears inputComplete when every box is filled and invalidContent when a box is
 * emptied again.
 */
public class VerifyCodeView extends LinearLayout {

    /**
     * Number of boxes, and the content length that counts as complete.
     */
    private static final int COUNT = 6;
    private final EditText[] boxes = new EditText[COUNT];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each box holds at most one character, so a box's text is either empty or one digit.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // Copied to a final local for the anonymous watcher.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        // The last box keeps focus.
                        if (index < COUNT - 1) {
                            boxes[index + 1].requestFocus();
                        }
                        // Counts every box, not only the current one, so filling boxes out of
                        // order fires once no box is empty: six boxes with one digit each give
                        // length 6.
                        if (inputCompleteListener != null && getEditContent().length() == COUNT) {
                            inputCompleteListener.inputComplete();
                        }
                    } else if (inputCompleteListener != null) {
                        // Fired when any box is emptied; focus does not move back.
                        inputCompleteListener.invalidContent();
                    }
                }
            });
            boxes[i] = box;
            // Zero width with weight 1 splits the row evenly among the boxes.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * With no listener set, both callbacks are skipped.
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * The digits typed so far, in box order.
     */
    public String getEditContent() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
