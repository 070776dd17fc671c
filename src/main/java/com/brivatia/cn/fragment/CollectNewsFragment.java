/*
 * Shows the saved CollectNews records from the LitePal table, largest id first, in a vertical list
 * that falls back to an empty-state view. lazyLoadShow reloads the list each time the page is
 * shown. Tapping a row's item view opens DetailActivity with a NewsInfo built from the saved
 * fields. Tapping its cancel view deletes that record, posts a RefreshCollectEvent and reloads.
 */
package com.brivatia.cn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivatia.cn.R;
import com.brivatia.cn.activity.DetailActivity;
import com.brivatia.cn.adapter.CollectNewsAdapter;
import com.brivatia.cn.entity.CollectNews;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.util.RefreshCollectEvent;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 收藏新闻
 */

public class CollectNewsFragment extends BaseFragment {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    private CollectNewsAdapter newsAdapter;
    /**
     * The adapter keeps this same list object, so initData refills it in place instead of
     * assigning a new list.
     */
    private List<CollectNews> list=new ArrayList<>();

    @Override
    protected void initView() {
        rvNews.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        newsAdapter=new CollectNewsAdapter(list);
        rvNews.setAdapter(newsAdapter);
        // Inflated without a parent; the adapter shows it whenever the list has no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无收藏！");
        newsAdapter.setEmptyView(emptyView);

        newsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item) {
                toDetail(list.get(position));
            } else if(view.getId()==R.id.tv_cancel){//取消收藏
                // Deletes by the record's database id, then initData rereads the whole table so
                // list positions match the adapter again.
                LitePal.delete(CollectNews.class,list.get(position).getId());
                // Lets other EventBus subscribers know that the saved set changed.
                EventBus.getDefault().post(new RefreshCollectEvent(true));
                initData();
            }
        });
    }

    /**
     * Copies only title, detail URL and time into the NewsInfo; every other field keeps its
     * default.
     */
    private void toDetail(CollectNews collectNews) {
        NewsInfo newsInfo = new NewsInfo();
        newsInfo.setTitle(collectNews.getTitle());
        newsInfo.setDetailUrl(collectNews.getDetailUrl());
        newsInfo.setPublishTime(collectNews.getTime());
        Bundle bundle = new Bundle();
        bundle.putSerializable(DetailActivity.URL, newsInfo);
        gotoActivity(DetailActivity.class, bundle);
    }

    private void initData(){
        list.clear();
        // Sorting by id descending puts the rows with the largest ids at the top.
        List<CollectNews> collectNewsList = LitePal.order("id desc").find(CollectNews.class);
        list.addAll(collectNewsList);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyLoadShow() {
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the data comes straight from the local database.
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_collect_news;
    }
}
