/*
 * Binds NewsInfo items into news_h_item rows of a BaseQuickAdapter list. The title and publish
 * time go in as plain text, the detail HTML as styled text, and the first image found in that HTML
 * as a rounded thumbnail. The image URL is gathered while the HTML is parsed, so parsing must
 * finish before the thumbnail step decides whether to show it.
 */
package com.brivatia.cn.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.NewsInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {
    public NewsAdapter(List<NewsInfo> data) {
        super(R.layout.news_h_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getPublishTime());
        TextView tv_content = helper.getView(R.id.tv_content);
        // The ImageGetter below fills this list synchronously during fromHtml, one entry per img
        // tag, so it is complete by the size check after parsing.
        List<String> image = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getDetailInfo())) {
            tv_content.setText(Html.fromHtml(item.getDetailInfo(), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    source = "http://www.news-portal.example" + source;
                    image.add(source);
                    return null;
                }
            }, null));
        } else {
            // Rows are recycled, so an empty detail clears an earlier item's text.
            tv_content.setText("");
        }
        ImageView iv_info = helper.getView(R.id.iv_info);
        if (image.size() > 0) {
            iv_info.setVisibility(View.VISIBLE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            Glide.with(mContext)
                    .load(image.get(0))
                    .apply(options)
                    .into(iv_info);
        } else {
            iv_info.setVisibility(View.GONE);
        }
    }
}
