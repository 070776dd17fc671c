/*
 * Collects feedback text and, when send is pressed, checks that it is not empty, shows a progress
 * dialog, then after a one-second delay dismisses it, shows a thank-you toast and finishes the
 * activity. In the shown code the text itself is never read beyond the emptiness check.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.btn_send)
    Button btnSend;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        tvHeaderTitle.setText("反馈中心");
        btnSend.setOnClickListener(view -> {
            if (checkData()){
                showProgressDialog();
                // Handler() with no argument uses the calling thread's looper, here the main
                // thread, so the delayed Runnable may touch dialogs and finish the activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast("提交成功，感谢你的宝贵意见！");
                        finish();
                    }
                },1000);
                //模拟发送到服务器
            }
        });
    }
    /**
     * Returns false and prompts when the message field has no characters; text made only of spaces
     * passes, since TextUtils.isEmpty checks length alone.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etMsg.getText().toString())){
            showToast("请输入反馈内容");
            return false;
        }
        return true;
    }
}
