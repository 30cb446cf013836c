/*
 * Shows strings in item_spelling_child rows and reveals the iv_item mark only on the row at
 * selectedPosition. The constructor starts at -1, so nothing is marked until setSelectedPosition
 * picks a row.
 */
package com.pritevex.three.pinyin.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;

import java.util.List;

public class SpellingChildAdapter extends BaseSelectAdapter<String, BaseViewHolder> {

    public SpellingChildAdapter(List<String> data) {
        super(R.layout.item_spelling_child, data);

        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.qfftv_item, item);
        holder.setGone(R.id.iv_item, getItemPosition(item) != selectedPosition);
    }
}
