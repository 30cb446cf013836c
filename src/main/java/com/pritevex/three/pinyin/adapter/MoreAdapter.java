/*
 * Binds DataModel items into item_more rows. Glide loads getImg() into the img view, with ic_empty
 * as the placeholder, and the title view shows getName(), so the row is labelled by name rather
 * than by title.
 */
package com.pritevex.three.pinyin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.entity.DataModel;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public MoreAdapter(List<DataModel> data){
        super(R.layout.item_more, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel dataModel) {
        Glide.with(getContext())
                .load(dataModel.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, dataModel.getName());
    }
}
