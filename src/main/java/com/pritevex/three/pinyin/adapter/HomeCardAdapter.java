/*
 * Binds DataModel items into item_home_2 cards. Every card loads the same fixed remote image URL,
 * with ic_empty as the placeholder, rather than an image from the model, so only the text differs
 * from card to card.
 */
package com.pritevex.three.pinyin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.entity.DataModel;

import java.util.List;

public class HomeCardAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public HomeCardAdapter(List<DataModel> data) {
        super(R.layout.item_home_2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel dataModel) {
        Glide.with(getContext())
                .load("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fdingyue.ws.126.net%2F2020%2F0318%2Ffa27d1f0j00q7drdc000tc000hs00ckm.jpg&refer=http%3A%2F%2Fdingyue.ws.126.net&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1650769223&t=b1868bc688bedb23e107520daea75d16")
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, dataModel.getTitle());
        // getName() and getChaodai() are joined with no separator. A null from either getter
        // becomes the text "null" through string concatenation.
        holder.setText(R.id.name, dataModel.getName()+dataModel.getChaodai());
    }
}
