package com.brivatia.cn.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brivatia.cn.R;
import com.brivatia.cn.entity.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Single news row of the home list (news_h_item), bound as NewsAdapter binds it: title, publish
 * time, the detail HTML as text and the first image as thumbnail. item is the clickable row.
 */
public class NewsTwoHolder extends RecyclerView.ViewHolder {
    public View item;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;
    private ImageView ivInfo;

    public NewsTwoHolder(View itemView) {
        super(itemView);
        item = itemView;
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvContent = itemView.findViewById(R.id.tv_content);
        ivInfo = itemView.findViewById(R.id.iv_info);
    }

    public void bind(NewsInfo newsInfo) {
        tvTitle.setText(newsInfo.getTitle());
        tvTime.setText(newsInfo.getPublishTime());
        // fromHtml calls the ImageGetter while it parses, so the list is complete before the
        // size check below.
        List<String> image = new ArrayList<>();
        if (!TextUtils.isEmpty(newsInfo.getDetailInfo())) {
            tvContent.setText(Html.fromHtml(newsInfo.getDetailInfo(), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // Site-relative src joined to the portal host; no inline image is drawn.
                    source = "http://www.news-portal.example" + source;
                    image.add(source);
                    return null;
                }
            }, null));
        }
        if (image.size() > 0) {
            ivInfo.setVisibility(View.VISIBLE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            Glide.with(itemView.getContext())
                    .load(image.get(0))
                    .apply(options)
                    .into(ivInfo);
        } else {
            // Hidden again on a recycled row whose item has no image.
            ivInfo.setVisibility(View.GONE);
        }
    }
}
