/*
 * Wraps a nested vertical list inside one row of the home news list. The holder and newsRvAdapter
 * share one list, which bind refills in place before notifying the adapter.
 */
package com.brivatia.cn.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.R;
import com.brivatia.cn.adapter.NewsRvAdapter;
import com.brivatia.cn.entity.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The head group of the home news list (news_rv_item): a nested list drawn by newsRvAdapter.
 */
public class NewsRvHolder extends RecyclerView.ViewHolder {
    public NewsRvAdapter newsRvAdapter;
    /**
     * Handed to the adapter, so it must be changed in place, never reassigned.
     */
    private List<NewsInfo> list = new ArrayList<>();

    public NewsRvHolder(View itemView) {
        super(itemView);
        RecyclerView rvNews = itemView.findViewById(R.id.rv_news_item);
        rvNews.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the outer list drives scrolling.
        rvNews.setNestedScrollingEnabled(false);
        newsRvAdapter = new NewsRvAdapter(list);
        rvNews.setAdapter(newsRvAdapter);
    }

    public void bind(List<NewsInfo> newsInfos) {
        list.clear();
        list.addAll(newsInfos);
        newsRvAdapter.notifyDataSetChanged();
    }
}
