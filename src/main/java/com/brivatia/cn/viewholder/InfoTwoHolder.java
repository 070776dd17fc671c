package com.brivatia.cn.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.cn.R;
import com.brivatia.cn.entity.InfoBean;

/**
 * Info row drawn with info_h_item, bound like DetailInfoAdapter: title and source-prefixed
 * publish time. item is the clickable row.
 */
public class InfoTwoHolder extends RecyclerView.ViewHolder {
    public View item;
    private TextView tvTitle;
    private TextView tvTime;

    public InfoTwoHolder(View itemView) {
        super(itemView);
        item = itemView;
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
    }

    public void bind(InfoBean infoBean) {
        tvTitle.setText(infoBean.getTitle());
        tvTime.setText("中国黄金 · " + infoBean.getPublishTime());
    }
}
