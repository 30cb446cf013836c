/*
 * Shows title strings as tabs in item_spelling_child_title rows. The tab at selectedPosition gets
 * the bg_table_pin_item background and every other tab a transparent one. The constructor selects
 * index 0, so the first tab is highlighted from the start.
 */
package com.pritevex.three.pinyin.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;

import java.util.List;

public class SpellingChildTitleAdapter extends BaseSelectAdapter<String, BaseViewHolder> {

    public SpellingChildTitleAdapter(List<String> data) {
        super(R.layout.item_spelling_child_title, data);

        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView item_view = holder.getView(R.id.tv_item);
        item_view.setText(item);
        if (getItemPosition(item) == selectedPosition) {
            item_view.setBackgroundResource(R.drawable.bg_table_pin_item);
        } else {
            // A transparent background is set explicitly because a recycled view may still carry
            // the highlight.
            item_view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
