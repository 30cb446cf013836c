/*
 * Lists each string returned by PinyinData.getSpellingList() in its own item_spelling row. The
 * data is fetched inside the constructor, so callers pass nothing in and the list is fixed when
 * the adapter is built.
 */
package com.pritevex.three.pinyin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.helper.PinyinData;

public class SpellingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpellingAdapter() {
        super(R.layout.item_spelling, PinyinData.getSpellingList());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item, item);
    }
}
