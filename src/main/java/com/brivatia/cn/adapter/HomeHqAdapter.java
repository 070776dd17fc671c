/*
 * Binds MarketInfo entries to home_hq_item rows that show only the title; the entry's other fields
 * are not used here.
 */
package com.brivatia.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.MarketInfo;

import java.util.List;

public class HomeHqAdapter extends BaseQuickAdapter<MarketInfo, BaseViewHolder> {

    public HomeHqAdapter(List<MarketInfo> data) {
        super(R.layout.home_hq_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketInfo item) {
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
