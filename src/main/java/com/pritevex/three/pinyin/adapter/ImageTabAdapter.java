/*
 * Shows a list of drawable resource ids in item_tab rows, setting each row's img view directly
 * from its id, with no remote loading or placeholder involved.
 */
package com.pritevex.three.pinyin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;

import java.util.List;

public class ImageTabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ImageTabAdapter(List<Integer> data){
        super(R.layout.item_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer img) {
        holder.setImageResource(R.id.img,img);
    }
}
