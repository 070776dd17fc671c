/*
 * Binds each InfoBean to a row showing its title and, under it, the publish time behind a fixed
 * 中国黄金 source label joined with a middle dot. No click targets are registered here, so row clicks
 * have to be handled through the base adapter's item click listener.
 */
package com.brivatia.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.InfoBean;

import java.util.List;

/**
 * Info rows drawn with info_h_item, the same layout that InfoTwoHolder is bound to.
 */
public class DetailInfoAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public DetailInfoAdapter(List<InfoBean> data) {
        super(R.layout.info_h_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, "中国黄金 · " + item.getPublishTime());
    }
}
