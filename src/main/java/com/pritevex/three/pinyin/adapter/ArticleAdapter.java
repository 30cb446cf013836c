/*
 * Binds ArticleModel items into item_tab2 rows. Each row loads the model's img field into the img
 * view through Glide, showing ic_empty until the load finishes. It then fills the title and title2
 * text views straight from the model's title and title2 fields, with no formatting.
 */
package com.pritevex.three.pinyin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.entity.ArticleModel;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public ArticleAdapter(List<ArticleModel> data){
        super(R.layout.item_tab2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel dataModel) {
        Glide.with(getContext())
                .load(dataModel.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));

        holder.setText(R.id.title, dataModel.title);
        holder.setText(R.id.title2, dataModel.title2);
    }
}
