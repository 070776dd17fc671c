/*
 * Shows the user's collected items in two tabs, info and news, switching between two fragments
 * inside one frame. The radio group drives the switching through onCheckedChanged, which calls
 * showFragment with one of two tab constants. showFragment hides every fragment it already holds,
 * then either adds the chosen one under its tag on first use or shows it, all in one transaction.
 * The two fragment fields are the shared state: null means not yet created.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.fragment.CollectInfoFragment;
import com.brivatia.cn.fragment.CollectNewsFragment;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

public class MyCollectActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.rb_info)
    RadioButton rbInfo;
    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.rg_btn)
    RadioGroup rgBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fl_info)
    FrameLayout flInfo;

    private CollectInfoFragment collectInfoFragment;
    private CollectNewsFragment collectNewsFragment;

    /**
     * Tab numbers used only inside this class; any other value makes showFragment only hide.
     */
    private static final int FRAGMENT_INFO = 1;
    private static final int FRAGMENT_NEWS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        // After a recreate the fragment manager has restored the tabs: take them up again by tag,
        // so showFragment does not add a second copy on top.
        collectInfoFragment = (CollectInfoFragment) getSupportFragmentManager().findFragmentByTag("info");
        collectNewsFragment = (CollectNewsFragment) getSupportFragmentManager().findFragmentByTag("news");
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener((v) -> {
            onBackPressed();
        });

        // The listener is set before the default tab is checked. If checking rbInfo changes the
        // group's state, onCheckedChanged adds the info fragment first, and the following
        // showFragment call then finds the field set and only hides and shows it.
        rgBtn.setOnCheckedChangeListener(this);
        showDefaultShow();
    }

    private void showDefaultShow(){
        rbInfo.setChecked(true);
        showFragment(FRAGMENT_INFO);
    }
    /**
     * 根据tab进行Fragment切换
     *
     * @param position
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Hiding everything first leaves only the selected tab visible in the shared frame.
        hideFragment(transaction);

        switch (position) {
            case FRAGMENT_INFO:
                if (collectInfoFragment == null) {
                    collectInfoFragment = new CollectInfoFragment();
                    transaction.add(R.id.fl_info, collectInfoFragment, "info");
                } else {
                    transaction.show(collectInfoFragment);
                }
                break;
            case FRAGMENT_NEWS:
                if (collectNewsFragment == null) {
                    collectNewsFragment = new CollectNewsFragment();
                    transaction.add(R.id.fl_info, collectNewsFragment, "news");
                } else {
                    transaction.show(collectNewsFragment);
                }
                break;
        }
        // commit runs the change later on the main thread, while the fields are set at once, so
        // repeated calls never add a fragment twice.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (collectInfoFragment != null) {
            transaction.hide(collectInfoFragment);
        }
        if (collectNewsFragment != null) {
            transaction.hide(collectNewsFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_info) {
            showFragment(FRAGMENT_INFO);
        } else if (checkedId == R.id.rb_news) {
            showFragment(FRAGMENT_NEWS);
        }
    }
}
