/*
 * Home news list holding mixed items in a List<Object>. Position 0 must be a List<NewsInfo>, shown
 * by NewsRvHolder as a nested list from news_rv_item. Every later position must be a single
 * NewsInfo, shown by NewsTwoHolder from news_h_item. Clicks come back through OnClickViewListener
 * with a type code: 0 carries the nested child index, and 1 carries the row position twice.
 */
package com.brivatia.cn.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.R;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.viewholder.NewsRvHolder;
import com.brivatia.cn.viewholder.NewsTwoHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;

    /**
     * The element type depends on position: index 0 is cast to List<NewsInfo> and the rest to
     * NewsInfo, so a mismatched item throws ClassCastException when bound.
     */
    private List<Object> list = new ArrayList<>();
    private OnClickViewListener listener;

    public HomeNewsAdapter(List<Object> dataList) {
        this.list = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE) {
            return new NewsRvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_rv_item, parent, false));
        } else if (viewType == TYPE_TWO) {
            return new NewsTwoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_h_item, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof NewsRvHolder) {
            NewsRvHolder holder1 = (NewsRvHolder) holder;
            holder1.bind((List<NewsInfo>) list.get(position));
            // The nested adapter's item click listener is set again on every bind. Tapping the
            // third nested entry calls listener(0, 0, 2).
            holder1.newsRvAdapter.setOnItemClickListener((adapter, view, childPosition) -> {
                if (listener != null) {
                    listener.listener(0, position, childPosition);
                }
            });
        } else if (holder instanceof NewsTwoHolder) {
            NewsTwoHolder holder2 = (NewsTwoHolder) holder;
            holder2.bind((NewsInfo) list.get(position));
            holder2.item.setOnClickListener(view -> {
                if (listener != null) {
                    // Single rows repeat their position as the child index: tapping row 4 calls
                    // listener(1, 4, 4).
                    listener.listener(1, position, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setListener(OnClickViewListener listener) {
        this.listener = listener;
    }

    public interface OnClickViewListener {
        void listener(int type, int parentPosition, int childPosition);
    }

    /**
     * Only position 0 holds the nested list, matching the casts in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ONE;
        } else {
            return TYPE_TWO;
        }
    }
}
