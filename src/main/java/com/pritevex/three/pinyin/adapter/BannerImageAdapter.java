/*
 * Supplies the pages of a banner widget from a list of image URL strings. onCreateHolder builds
 * each page as a bare ImageView that fills its parent, with no layout file. onBindView then loads
 * that page's URL into it through Glide, cropped and with rounded corners.
 */
package com.pritevex.three.pinyin.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pritevex.three.pinyin.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.ImageHolder> {

    public BannerImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Glide.with(View) scopes the request to the lifecycle of whatever hosts the page view, so
        // loads stop when that host is destroyed.
        Glide.with(holder.itemView)
                .load(data)
                .placeholder(R.mipmap.ic_empty)
                //可以很容易的实现圆角、圆形、圈形等各种图形
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(20)))
                .into(holder.imageView);


    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class ImageHolder extends RecyclerView.ViewHolder {
        /**
         * The page view is kept typed as ImageView so onBindView can pass it to Glide with no
         * lookup or cast.
         */
        ImageView imageView;

        public ImageHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
