/*
 * Adds one selected index to a quick adapter. Subclasses compare positions against
 * selectedPosition in convert to mark the chosen row. setSelectedPosition moves the mark by
 * redrawing only the old row and the new row, and subclasses set the starting index in their
 * constructors.
 */
package com.pritevex.three.pinyin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSelectAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int selectedPosition;

    public BaseSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 获取选中的下标
     **/
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置选中的下标，并通知刷新
     **/
    public boolean setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return false;
        }

        // Only the upper bound is checked: with 5 items, 5 returns false while 4 is accepted.
        if (position > getItemCount() - 1) {
            return false;
        }

        int index = selectedPosition;
        this.selectedPosition = position;

        // Both rows are redrawn so the old mark clears and the new one appears, without rebinding
        // the whole list.
        notifyItemChanged(index);
        notifyItemChanged(selectedPosition);

        return true;
    }


}
