/*
 * Shows drawable resource ids in item_tab_2 rows, setting each row's img view directly from its
 * id, with no remote loading or placeholder.
 */
package com.pritevex.three.pinyin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;

import java.util.List;

public class TabImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public TabImageAdapter(List<Integer> data){
        super(R.layout.item_tab_2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer img) {
        holder.setImageResource(R.id.img,img);
    }
}
