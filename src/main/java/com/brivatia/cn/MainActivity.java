/*
 * Hosts the app's four tab pages behind a bottom RadioGroup. The fragments array is filled lazily,
 * one slot per tab index. showFragment is the single path that changes what is visible: it hides
 * every fragment created so far, then adds or shows the chosen one in one transaction. Both the
 * first Home display in initView and every tab change from onCheckedChanged go through it.
 */
package com.brivatia.cn;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.fragment.HomeFragment;
import com.brivatia.cn.fragment.InfoFragment;
import com.brivatia.cn.fragment.MineFragment;
import com.brivatia.cn.fragment.NewsFragment;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

/**
 * Main screen: four tabs switched by the bottom RadioGroup. Each fragment is added to fl_main
 * once, then only shown or hidden, so its lazyLoadShow runs whenever it is shown.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab indices double as slots in fragments; newFragment maps any index it does not name to
     * Home.
     */
    private static final int FRAGMENT_HOME = 0;
    private static final int FRAGMENT_NEWS = 1;
    private static final int FRAGMENT_INFO = 2;
    private static final int FRAGMENT_MINE = 3;

    /**
     * Slot i is null until tab i is first shown, and the fragment is then kept for the activity's
     * life.
     */
    private final Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initView() {
        // The tab pages pad their own toolbars (ImmersionBar.setTitleBar).
        ImmersionBar.with(this).init();
        RadioGroup rgMain = findViewById(R.id.rg_main);
        // rb_home is checked in the layout, so Home is shown at start.
        rgMain.setOnCheckedChangeListener(this);
        showFragment(FRAGMENT_HOME);
    }

    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The chosen fragment is hidden here too when it already exists, and the later show in the
        // same transaction leaves it visible.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Example: the first tap on News with Home open hides Home and adds a new NewsFragment to
        // fl_main; a later tap back on Home hides both and shows Home.
        if (fragments[position] == null) {
            fragments[position] = newFragment(position);
            transaction.add(R.id.fl_main, fragments[position]);
        } else {
            transaction.show(fragments[position]);
        }
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
    }

    private Fragment newFragment(int position) {
        switch (position) {
            case FRAGMENT_NEWS:
                return new NewsFragment();
            case FRAGMENT_INFO:
                return new InfoFragment();
            case FRAGMENT_MINE:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id changes nothing.
        if (checkedId == R.id.rb_home) {
            showFragment(FRAGMENT_HOME);
        } else if (checkedId == R.id.rb_news) {
            showFragment(FRAGMENT_NEWS);
        } else if (checkedId == R.id.rb_info) {
            showFragment(FRAGMENT_INFO);
        } else if (checkedId == R.id.rb_mine) {
            showFragment(FRAGMENT_MINE);
        }
    }
}
