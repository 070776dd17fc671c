/*
 * Shows a mixed list of NewsInfo and InfoBean items in foot_item rows, each with its title and a
 * type label.
 */
package com.brivatia.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.NewsInfo;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public SearchAdapter(List<Object> data) {
        super(R.layout.foot_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The label is 媒体报道 (media reports) for NewsInfo and 资讯 (news) for InfoBean; any other
        // item leaves both text views unchanged.
        if (item instanceof NewsInfo) {
            helper.setText(R.id.tv_title, ((NewsInfo) item).getTitle());
            helper.setText(R.id.tv_type, "媒体报道");
        } else if (item instanceof InfoBean) {
            helper.setText(R.id.tv_title, ((InfoBean) item).getTitle());
            helper.setText(R.id.tv_type, "资讯");
        }
    }
}
