/*
 * Ranked hot info list: each hot_info_item row shows title and content plus a rank badge TextView
 * chosen by layout position. The first three ranks use their own badge images with no text. From
 * the fourth rank on, a shared badge shows the 1-based rank number.
 */
package com.brivatia.cn.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.InfoBean;

import java.util.List;

public class HotInfoAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public HotInfoAdapter(List<InfoBean> data) {
        super(R.layout.hot_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        TextView topTV = helper.getView(R.id.iv_top);
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_title,item.getTitle());
        if (helper.getLayoutPosition() == 0){
            // The text is cleared for the top three so a recycled view does not keep a rank number
            // from a lower row.
            topTV.setText("");
            topTV.setBackgroundResource(R.mipmap.ic_top1);
        }else if (helper.getLayoutPosition() == 1){
            topTV.setText("");
            topTV.setBackgroundResource(R.mipmap.ic_top2);
        }else if (helper.getLayoutPosition() == 2){
            topTV.setText("");
            topTV.setBackgroundResource(R.mipmap.ic_top3);
        }else {
            // Layout position 5 shows the text "6" on the ic_top4 badge.
            topTV.setText(""+(helper.getLayoutPosition()+1));
            topTV.setBackgroundResource(R.mipmap.ic_top4);
        }
    }
}
