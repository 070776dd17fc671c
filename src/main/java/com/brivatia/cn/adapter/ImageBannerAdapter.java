/*
 * Feeds drawable resource ids to a banner. Each page is an ImageView inflated from banner_item,
 * with corners rounded to radius 20 where the platform allows. Glide then loads the Integer id as
 * a resource image into the view.
 */
package com.brivatia.cn.adapter;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivatia.cn.R;
import com.brivatia.cn.viewholder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<Integer, ImageHolder> {

    public ImageBannerAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_item);
        //设置图片圆角角度
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Integer data, int position, int size) {
        // Tying the request to the item view scopes Glide's loading to that view rather than to an
        // Activity.
        Glide.with(holder.itemView).load(data).into(holder.imageView);
    }
}
