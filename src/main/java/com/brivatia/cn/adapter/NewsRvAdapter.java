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

/**
 * Same binding as NewsAdapter, without the publish time and with a different item layout.
 */
public class NewsRvAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {
    public NewsRvAdapter(List<NewsInfo> data) {
        super(R.layout.news_rv_item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView iv_info = helper.getView(R.id.iv_info);
        TextView tv_content = helper.getView(R.id.tv_content);
        // Refilled during fromHtml below, once per img tag in the detail HTML. It stays empty when
        // the detail is empty or null, and the recycled row's text is then cleared.
        List<String> image = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getDetailInfo())) {
            tv_content.setText(Html.fromHtml(item.getDetailInfo(), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // Turns a site-relative src into a full URL; the inline image is suppressed by
                    // returning null.
                    source = "http://www.news-portal.example" + source;
                    image.add(source);
                    return null;
                }
            }, null));
        } else {
            tv_content.setText("");
        }
        // When no image is found, iv_info is hidden so a recycled row shows no earlier thumbnail.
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
