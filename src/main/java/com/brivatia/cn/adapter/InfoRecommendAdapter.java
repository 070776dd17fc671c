/*
 * Recommended info list with two row kinds. Positions 0 and 1 are built as InfoOneHolder from
 * info_text_item, and every later position as InfoTwoHolder from info_h_item. Both holders bind an
 * InfoBean and report taps on their item view through one OnClickViewListener with the list
 * position. The constructor keeps the caller's list itself, so later changes to it appear after a
 * notify call.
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

public class InfoRecommendAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;

    /**
     * The empty list set here is replaced by the constructor argument; a null argument gives an
     * item count of 0.
     */
    private List<InfoBean> list = new ArrayList<>();
    private OnClickViewListener listener;

    public InfoRecommendAdapter(List<InfoBean> dataList){
        this.list = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE) {
            return new InfoOneHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_text_item, parent, false));
        } else if (viewType == TYPE_TWO) {
            return new InfoTwoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_h_item, parent, false));
        } else {
            // Unreachable while getItemViewType returns only TYPE_ONE or TYPE_TWO; a new type
            // needs its own holder branch here.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof InfoOneHolder) {
            InfoOneHolder holder1 = (InfoOneHolder) holder;
            holder1.bind(list.get(position));
            // The listener is read when the tap happens, so setListener can come after binding.
            // The position is fixed at bind time and goes stale if items shift without a rebind.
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
     * The first two positions use the text layout: six items give two info_text_item rows and four
     * info_h_item rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 2){
            return TYPE_ONE;
        }else {
            return TYPE_TWO;
        }
    }
}
