/*
 * Centered, full-width dialog with a title, a text field with a hint, and confirm and cancel
 * buttons whose clicks go to two abstract handlers that a subclass provides. Views are inflated in
 * the constructor, so setTitles and setHint can run before show. The cancel flags are only applied
 * in onCreate and must be set before the dialog is first created.
 */
package com.brivatia.cn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatia.cn.R;

public abstract class EditNameDialog extends Dialog {

    private View view;//布局view
    private TextView tv_confirm;//确认按钮
    private TextView tv_cancel;//取消按钮
    private EditText et_info;//内容
    private TextView tv_title;//标题
    private boolean isCancelable = false;//是否允许手动返回
    private boolean isBackCancelable = false;//是否允许点击外部取消

    public EditNameDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.edit_dialog, null);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        et_info = view.findViewById(R.id.et_info);
        tv_title = view.findViewById(R.id.tv_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(isCancelable);
        // Both flags default to false, so by default neither the back key nor an outside touch
        // closes this dialog.
        setCanceledOnTouchOutside(isBackCancelable);
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // The entered text is read at click time and passed as a String, possibly empty; it is not
        // trimmed or checked here.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirm(v, et_info.getText().toString());
            }
        });
        // Neither listener dismisses the dialog itself, so it stays open unless a handler closes
        // it.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel(v);
            }
        });
    }

    /**
     * 设置标题
     */
    public void setTitles(String title) {
        tv_title.setText(title);
    }

    /**
     * 设置提示
     */
    public void setHint(String hint) {
        // The hint shows only while the field is empty.
        et_info.setHint(hint);
    }

    /**
     * 确认按钮点击事件
     */
    public abstract void onClickConfirm(View view, String text);

    /**
     * 取消按钮点击事件
     */
    public abstract void onClickCancel(View view);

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
