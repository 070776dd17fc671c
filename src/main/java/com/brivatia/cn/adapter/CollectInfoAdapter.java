/*
 * Binds CollectInfo entries to collect_info_item rows showing time and title. The whole row and
 * its cancel view are registered as child click targets, so a BaseQuickAdapter child-click
 * listener can tell opening an entry from cancelling it by view id.
 */
package com.brivatia.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.CollectInfo;

import java.util.List;

public class CollectInfoAdapter extends BaseQuickAdapter<CollectInfo, BaseViewHolder> {

    public CollectInfoAdapter(List<CollectInfo> data) {
        super(R.layout.collect_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectInfo item) {
        helper.addOnClickListener(R.id.item).addOnClickListener(R.id.tv_cancel);
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
