/*
 * Binds DataModel items into the same item_tab2 layout that ArticleAdapter uses, so both lists
 * share one row look. Glide loads getImg() with ic_empty as the placeholder, title shows
 * getTitle() and title2 shows getYiwen().
 */
package com.pritevex.three.pinyin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.entity.DataModel;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public QuestionAdapter(List<DataModel> data){
        super(R.layout.item_tab2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel dataModel) {
        Glide.with(getContext())
                .load(dataModel.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));

        holder.setText(R.id.title, dataModel.getTitle());
        holder.setText(R.id.title2, dataModel.getYiwen());
    }
}
