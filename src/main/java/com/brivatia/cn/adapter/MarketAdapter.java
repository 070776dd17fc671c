/*
 * Binds MarketInfo entries to market_item rows showing title, content and publish time exactly as
 * stored, with no child click targets registered.
 */
package com.brivatia.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.MarketInfo;

import java.util.List;

public class MarketAdapter extends BaseQuickAdapter<MarketInfo, BaseViewHolder> {

    public MarketAdapter(List<MarketInfo> data) {
        super(R.layout.market_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getPublishTime());
    }
}
