/*
 * Home info list with two row kinds. Position 0 is built as InfoOneHolder from info_text_item, and
 * every later position as InfoTwoHolder from info_h_item. Both holders bind an InfoBean and report
 * clicks on their item view through one OnClickViewListener, passing the list position. The
 * constructor keeps the caller's list itself, so changes to that list show after a notify call.
 */
package com.brivatia.cn.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.R;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.viewholder.InfoOneHolder;
import com.brivatia.cn.viewholder.InfoTwoHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;

    /**
     * The initial empty list is replaced in the constructor; a null argument makes getItemCount
     * report 0 rows.
     */
    private List<InfoBean> list = new ArrayList<>();
    private OnClickViewListener listener;

    public HomeInfoAdapter(List<InfoBean> dataList){
        this.list = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE) {
            return new InfoOneHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_text_item, parent, false));
        } else if (viewType == TYPE_TWO) {
            return new InfoTwoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_h_item, parent, false));
        } else {
            // getItemViewType only returns TYPE_ONE or TYPE_TWO, so this branch is reached only if
            // a new type is added there without a holder here.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof InfoOneHolder) {
            InfoOneHolder holder1 = (InfoOneHolder) holder;
            holder1.bind(list.get(position));
            // The listener field is read at click time, so setListener may be called after rows
            // are bound. The position is captured when the row is bound, so it goes stale if items
            // move without a rebind.
            holder1.item.setOnClickListener(view -> {
                if (listener != null) {
                    listener.listener(position);
                }
            });
        } else if (holder instanceof InfoTwoHolder) {
            InfoTwoHolder holder2 = (InfoTwoHolder) holder;
            holder2.bind(list.get(position));
            holder2.item.setOnClickListener(view -> {
                if (listener != null) {
                    listener.listener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setListener(OnClickViewListener listener){
        this.listener = listener;
    }

    public interface OnClickViewListener{
        void listener(int position);
    }

    /**
     * Only position 0 is the text layout: five items give one info_text_item row and four
     * info_h_item rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return TYPE_ONE;
        }else {
            return TYPE_TWO;
        }
    }
}
