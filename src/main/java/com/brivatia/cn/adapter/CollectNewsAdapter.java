/*
 * Binds CollectNews entries to the same collect_info_item layout used for collected info, showing
 * time and title. Row and cancel view are child click targets, so one child-click handler
 * separates open from cancel by view id.
 */
package com.brivatia.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.CollectNews;

import java.util.List;

public class CollectNewsAdapter extends BaseQuickAdapter<CollectNews, BaseViewHolder> {

    public CollectNewsAdapter(List<CollectNews> data) {
        super(R.layout.collect_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectNews item) {
        helper.addOnClickListener(R.id.item).addOnClickListener(R.id.tv_cancel);
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
