/*
 * Hot info rows on info_hot_item showing the title and a publish time behind the 中国黄金 label, with
 * a badge ImageView picked by layout position.
 */
package com.brivatia.cn.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.InfoBean;

import java.util.List;

/**
 * Hot info rows with a source-prefixed time. Only the first two rows show a top badge image.
 */
public class InfoHotAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public InfoHotAdapter(List<InfoBean> data) {
        super(R.layout.info_hot_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, "中国黄金 · "+ item.getPublishTime());
        ImageView topIV = helper.getView(R.id.iv_top);
        if (helper.getLayoutPosition() == 0) {
            topIV.setImageResource(R.mipmap.ic_top1);
        } else if (helper.getLayoutPosition() == 1) {
            topIV.setImageResource(R.mipmap.ic_top2);
        } else {
            // Views are recycled, so without clearing, a row at position 5 reusing the view from
            // position 0 would still show ic_top1.
            topIV.setImageDrawable(null);
        }
    }
}
