/*
 * Shows the browsing history saved in the local LitePal database, newest first, and opens a tapped
 * record in the matching detail screen. onCreate binds the views, then initView builds the adapter
 * and listeners, then initData reloads the shared list from the database. The one list object
 * backs the adapter and is refilled in place on every reload, so click positions always index the
 * rows currently on screen. The header button deletes every record, tells other EventBus
 * subscribers to refresh, and reloads.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.adapter.FootAdapter;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.util.RefreshFootEvent;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Uses BaseActivity without type arguments because the screen has no presenter.
 */
public class MyFootActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_foot)
    RecyclerView rvFoot;

    /**
     * Cleared and refilled by initData rather than replaced, so the reference handed to
     * FootAdapter stays the list the click handler reads.
     */
    private List<MyFootInfo> list = new ArrayList<>();
    private FootAdapter footAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Returning null is how this screen declares that it needs no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot);
        ButterKnife.bind(this);

        // initView must run first: it creates footAdapter, which initData notifies; the reverse
        // order would throw NullPointerException.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();

        btnBack.setOnClickListener(view -> onBackPressed());
        tvHeaderTitle.setText("我的浏览");
        btnHeaderRight.setText("清空");

        footAdapter = new FootAdapter(list);
        rvFoot.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvFoot.setAdapter(footAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无浏览记录！");
        footAdapter.setEmptyView(emptyView);

        footAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the types "新闻" and "资讯" map to a detail screen; a tap on any other type does
            // nothing.
            if (list.get(position).getType().equals("新闻")) {
                toDetail(list.get(position), 0);
            } else if (list.get(position).getType().equals("资讯")) {
                toDetail(list.get(position), 1);
            }
        });

        // Deletes every row, posts a refresh event for other subscribers, then reloads so this
        // list shows the empty view.
        btnHeaderRight.setOnClickListener(view -> {
            LitePal.deleteAll(MyFootInfo.class);
            EventBus.getDefault().post(new RefreshFootEvent(true));
            initData();
        });
    }

    private void initData() {
        list.clear();
        // Descending id puts the most recently saved record first, since LitePal assigns
        // increasing ids on save.
        list.addAll(LitePal.order("id desc").find(MyFootInfo.class));
        footAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds a NewsInfo (flag 0) or InfoBean (flag 1) from only the stored title and URL,
     * because each detail screen reads its own type under its URL key; any other flag opens
     * nothing.
     */
    private void toDetail(MyFootInfo info, int flag) {
        if (flag == 0) {
            NewsInfo newsInfo = new NewsInfo();
            newsInfo.setTitle(info.getTitle());
            newsInfo.setDetailUrl(info.getDetailUrl());

            Bundle bundle = new Bundle();
            bundle.putSerializable(DetailActivity.URL, newsInfo);
            gotoActivity(DetailActivity.class, bundle);
        } else if (flag == 1) {
            InfoBean infoBean = new InfoBean();
            infoBean.setTitle(info.getTitle());
            infoBean.setDetailUrl(info.getDetailUrl());

            Bundle bundle = new Bundle();
            bundle.putSerializable(InfoDetailActivity.URL, infoBean);
            gotoActivity(InfoDetailActivity.class, bundle);
        }
    }
}
