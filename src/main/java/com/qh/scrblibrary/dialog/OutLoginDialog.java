/*
 * Confirmation dialog built the same way as the image-code dialog. The constructor inflates the
 * layout and finds both buttons, and onCreate, run on the first show, installs the view, applies
 * the cancel flags, sizes the window to full width and content height, and sends each button tap
 * to its abstract handler with the tapped view.
 */
package com.qh.scrblibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivatia.cn.R;

/**
 * Centered logout confirmation dialog. Neither button dismisses it; subclasses do.
 */
public abstract class OutLoginDialog extends Dialog {

    private View view;//布局view
    private TextView tv_confirm;//确认按钮
    private TextView tv_cancel;//取消按钮
    /**
     * Both default to false and are read only in onCreate, so change them before the first show or
     * they have no effect.
     */
    private boolean isCancelable = false;//是否允许手动返回
    private boolean isBackCancelable = false;//是否允许点击外部取消

    public OutLoginDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        view = LayoutInflater.from(context).inflate(R.layout.out_login_dialog, null);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancel = view.findViewById(R.id.tv_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes are written back with setAttributes; editing lp alone would not
        // resize the window.
        win.setAttributes(lp);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirm(v);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel(v);
            }
        });
    }

    /**
     * 确认按钮点击事件
     */
    public abstract void onClickConfirm(View view);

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
