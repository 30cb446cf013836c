/*
 * Binds each DataModel to an item_note card in a BaseQuickAdapter list: Glide loads the item's
 * image into the img view and the title goes into the title text.
 */
package com.pritevex.three.pinyin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.entity.DataModel;

import java.util.List;

/** Saved notes as cards: the picked image and the typed title. */
public class NoteAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public NoteAdapter(List<DataModel> data) {
        super(R.layout.item_note, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        // Runs for every bound row, recycled ones included, so both the image and the title are
        // set on each bind rather than once.
        Glide.with(getContext()).load(item.getImg()).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, item.getTitle());
    }
}
