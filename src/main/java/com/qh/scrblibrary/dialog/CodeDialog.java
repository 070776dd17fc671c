/*
 * Image-code dialog whose views are all found in the constructor, so the code image can be set
 * before or after the first show. onCreate, which the platform runs on that first show, installs
 * the view, applies the two cancel flags, stretches the window to full width at content height,
 * and wires three taps to the abstract handlers: confirm with the typed text, cancel, and an image
 * tap to ask for a new image. The subclass supplies each image through setIvCode.
 */
package com.qh.scrblibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatia.cn.R;

/**
 * Centered image-code dialog: shows the server's code image and passes the typed code on confirm.
 */
public abstract class CodeDialog extends Dialog {

    private View view;//布局view
    private ImageView iv_code;//图形验证码
    private EditText et_code;//输入的验证码
    private TextView tv_confirm;//确认按钮
    private TextView tv_cancel;//取消按钮
    /**
     * Both flags start false, so by default neither the back key nor a touch outside closes the
     * dialog. They are read only once, in onCreate, so setcancelable and setBackCancelable must be
     * called before the first show; later calls change nothing.
     */
    private boolean isCancelable = false;//是否允许手动返回
    private boolean isBackCancelable = false;//是否允许点击外部取消

    public CodeDialog(Context context) {
        super(context, R.style.DialogBackgroundNull);
        // Inflated in the constructor so setIvCode works whenever the image arrives.
        view = LayoutInflater.from(context).inflate(R.layout.code_dialog, null);
        iv_code = view.findViewById(R.id.iv_code);
        et_code = view.findViewById(R.id.et_code);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancel = view.findViewById(R.id.tv_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        // The window is sized after setContentView: full screen width, height taken from the
        // content, centred on screen.
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time and passed on as typed; an empty field gives an
                // empty string, and nothing is trimmed or checked here.
                onClickConfirm(v, et_code.getText().toString());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel(v);
            }
        });
        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChange(v);
            }
        });
    }

    /**
     * 设置图形验证码
     */
    public void setIvCode(Bitmap bitmap) {
        iv_code.setImageBitmap(bitmap);
    }

    /**
     * 确认按钮点击事件
     */
    public abstract void onClickConfirm(View view, String code);

    /**
     * 取消按钮点击事件
     */
    public abstract void onClickCancel(View view);

    /**
     * 点击图片换一张
     */
    public abstract void onClickChange(View view);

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
