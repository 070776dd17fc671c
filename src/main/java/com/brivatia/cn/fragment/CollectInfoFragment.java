/*
 * Shows the saved CollectInfo records from the LitePal table, largest id first, in a vertical list
 * that falls back to an empty-state view. lazyLoadShow reloads the list each time the page is
 * shown. Tapping a row's item view opens InfoDetailActivity with an InfoBean built from the saved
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
import com.brivatia.cn.activity.InfoDetailActivity;
import com.brivatia.cn.adapter.CollectInfoAdapter;
import com.brivatia.cn.entity.CollectInfo;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.util.RefreshCollectEvent;
import com.qh.scrblibrary.base.BaseFragment;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 收藏资讯
 */

public class CollectInfoFragment extends BaseFragment {

    @BindView(R.id.rv_info)
    RecyclerView rvInfo;

    private CollectInfoAdapter infoAdapter;
    /**
     * The adapter keeps this same list object, so initData refills it in place instead of
     * assigning a new list.
     */
    private List<CollectInfo> list=new ArrayList<>();

    @Override
    protected void initView() {
        rvInfo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        infoAdapter=new CollectInfoAdapter(list);
        rvInfo.setAdapter(infoAdapter);
        // Inflated without a parent; the adapter shows it whenever the list has no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无收藏！");
        infoAdapter.setEmptyView(emptyView);

        infoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item) {
                toDetail(list.get(position));
            } else if(view.getId()==R.id.tv_cancel){//取消收藏
                // Deletes by the record's database id, then initData rereads the whole table so
                // list positions match the adapter again.
                LitePal.delete(CollectInfo.class,list.get(position).getId());
                // Lets other EventBus subscribers know that the saved set changed.
                EventBus.getDefault().post(new RefreshCollectEvent(true));
                initData();
            }
        });
    }

    /**
     * Copies only title, detail URL and time into the InfoBean; every other field keeps its
     * default.
     */
    private void toDetail(CollectInfo info) {
        InfoBean infoBean = new InfoBean();
        infoBean.setTitle(info.getTitle());
        infoBean.setDetailUrl(info.getDetailUrl());
        infoBean.setPublishTime(info.getTime());
        Bundle bundle = new Bundle();
        bundle.putSerializable(InfoDetailActivity.URL, infoBean);
        gotoActivity(InfoDetailActivity.class, bundle);
    }

    private void initData(){
        list.clear();
        // Sorting by id descending puts the rows with the largest ids at the top.
        List<CollectInfo> collectInfoList = LitePal.order("id desc").find(CollectInfo.class);
        list.addAll(collectInfoList);
        infoAdapter.notifyDataSetChanged();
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
        return R.layout.fragment_collect_info;
    }
}
