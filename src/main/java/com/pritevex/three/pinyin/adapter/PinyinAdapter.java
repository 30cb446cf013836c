/*
 * Shows pinyin items as icons in item_pinyin rows, with iv_item2 shown only on the row whose
 * position equals selectedPosition. The constructor starts at -1, so no row is marked until one is
 * chosen.
 */
package com.pritevex.three.pinyin.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.entity.PinyinModel;

import java.util.List;

public class PinyinAdapter extends BaseSelectAdapter<PinyinModel, BaseViewHolder> {
    public PinyinAdapter(List<PinyinModel> data) {
        super(R.layout.item_pinyin, data);

        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, PinyinModel item) {
        holder.setImageResource(R.id.iv_item1, item.getIcon());
        holder.setGone(R.id.iv_item2, getItemPosition(item) != selectedPosition);
    }
}
