/*
 * Binds MyFootInfo entries to foot_item rows showing the title and the type string; no child click
 * targets are registered.
 */
package com.brivatia.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.MyFootInfo;

import java.util.List;

public class FootAdapter extends BaseQuickAdapter<MyFootInfo, BaseViewHolder> {

    public FootAdapter(List<MyFootInfo> data) {
        super(R.layout.foot_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFootInfo item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_type,item.getType());
    }
}
