/*
 * Bottom-anchored, full-width dialog that shows a correct answer and its HTML explanation. The
 * layout is inflated in the constructor, so setAnswer and setAnswerInfo can fill it before show.
 * The two cancel flags are only read in onCreate, so their setters must run before the dialog is
 * first created.
 */
package com.brivatia.cn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivatia.cn.R;

public abstract class AnswerDialog extends Dialog {

    private View view;//布局view
    private TextView tv_answer;//正确答案
    private TextView tv_answer_info;//答案解析
    private boolean isCancelable = false;//是否允许手动返回
    private boolean isBackCancelable = false;//是否允许点击外部取消

    public AnswerDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.answer_dialog, null);
        tv_answer = view.findViewById(R.id.tv_answer);
        tv_answer_info = view.findViewById(R.id.tv_answer_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // Back-key and outside-touch cancelling both default to off, so unless the setters ran
        // first the dialog stays open until it is dismissed programmatically.
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    /**
     * 设置正确答案
     */
    public void setAnswer(String answer, int type) {
        // Type 1 shows the answer as given, and type 4 maps "1" to 正确 (correct) and "0" to 错误
        // (wrong). Any other type or value leaves the earlier text in place, and a null answer
        // with type 4 throws NullPointerException.
        if (type == 1) {
            tv_answer.setText(answer);
        } else if (type == 4) {
            if (answer.equals("1")) {
                tv_answer.setText("正确");
            } else if (answer.equals("0")) {
                tv_answer.setText("错误");
            }
        }
    }

    /**
     * 设置答案解析
     */
    public void setAnswerInfo(String info) {
        tv_answer_info.setText(Html.fromHtml(info));
    }

    /**
     * 确定按钮点击事件
     */
    public abstract void onClickConfirm(View view);

    /**
     * 设置是否允许返回关闭弹窗
     */
    public void setcancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    /**
     * 设置是否允许点击外部关闭弹窗
     */
    public void setBackCancelable(boolean backCancelable) {
        isBackCancelable = backCancelable;
    }
}
