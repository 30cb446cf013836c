/*
 * Shows media items with a checkbox each and records the user's picks in selectedItems. The
 * adapter registers itself as its own item-click listener, so picks change in onItemClick or
 * through the list that getSelectedItems hands out. convert draws an audio icon for flag 1 and a
 * Glide thumbnail otherwise, and it shows a duration label unless flag is 0.
 */
package com.pritevex.three.pinyin.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {

    private final int maxSelectCount;
    /**
     * contains and remove depend on MediaModel's equals, and the ArrayList keeps picks in the
     * order they were made.
     */
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();
    private SelectionLimitListener limitListener;

    public MediaPickerAdapter(List<MediaModel> list, int maxSelectCount) {
        super(R.layout.item_picker_media, list);
        setOnItemClickListener(this);
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        QMUIRadiusImageView2 imageView = holder.getView(R.id.qiv2_item);
        if (item.getFlag() == 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.icon_audio);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext())
                    .load(item.getPath())
                    .into(imageView);
        }
        CheckBox checkBox = holder.getView(R.id.cb_item);
        checkBox.clearFocus();
        // The tick is recomputed from selectedItems on every bind, because a recycled view would
        // otherwise keep the previous row's state.
        checkBox.setChecked(selectedItems.contains(item));
        TextView tvItem = holder.getView(R.id.tv_item);
        // This test differs from the one above: an item whose flag is neither 0 nor 1 gets a
        // thumbnail and also a duration label.
        if (item.getFlag() == 0) {
            tvItem.setVisibility(View.GONE);
        } else {
            tvItem.setVisibility(View.VISIBLE);
            tvItem.setText(item.getDuration());
        }
    }

    /**
     * This returns the field itself, so a caller that edits it skips the limit checks and the row
     * refreshes.
     */
    public ArrayList<MediaModel> getSelectedItems() {
        return selectedItems;
    }

    public interface SelectionLimitListener {
        void onLimitReached();
    }

    public void setLimitListener(SelectionLimitListener listener) {
        this.limitListener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel item = getItem(position);
        // A click on a picked item always unpicks it, whatever the limit.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            if (maxSelectCount == 1) {
                // Single selection: the new item replaces the previous one
                if (selectedItems.size() == maxSelectCount) {
                    MediaModel lastItem = selectedItems.get(0);
                    // The old row's position is looked up before the list is cleared so that row
                    // can be redrawn without its tick.
                    int lastPosition = getItemPosition(lastItem);
                    selectedItems.clear();
                    notifyItemChanged(lastPosition);
                }
            } else {
                // For example, with a limit of 3 and three items picked, a fourth click calls
                // onLimitReached and returns before anything is added or refreshed.
                if (selectedItems.size() == maxSelectCount) {
                    if (limitListener != null) {
                        limitListener.onLimitReached();
                    }
                    return;
                }
            }
            selectedItems.add(item);

        }
        notifyItemChanged(position);
    }
}
