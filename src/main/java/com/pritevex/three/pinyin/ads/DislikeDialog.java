/*
 * Custom dislike dialog for a banner ad: it lists every selectable reason from the ad's
 * DislikeInfo in one flat list and reports the chosen reason to a FilterWordSelectListener. The
 * constructor flattens nested reasons once, the adapter reads that list, and onCreate wires the
 * list view so a tap dismisses the dialog before the listener runs.
 */
package com.pritevex.three.pinyin.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.pritevex.three.pinyin.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    final DislikeInfo dislikeInfo;
    final PersonalizationPrompt personalizationPrompt;
    final List<FilterWord> flatFilterWords;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Flattened once here; the adapter reads this list for both count and items.
        this.flatFilterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Depth-first: a word with second-level options is replaced by its own flattened options, so
     * [A, B{B1, B2}, C] becomes [A, B1, B2, C]. A null list gives an empty one, and parent words
     * never appear themselves.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> list = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord word : filterWords) {
                if (word.hasSecondOptions()) {
                    list.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    list.add(word);
                }
            }
        }
        return list;
    }


    /**
     * Optional; when null, a tap only dismisses the dialog.
     */
    private FilterWordSelectListener filterListener;

    public void setFilterListener(FilterWordSelectListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface FilterWordSelectListener {
        void onFilterSelected(FilterWord filterWord);
    }

    /**
     * dialog消失的监听，目前不做处理
     */
    public void setDislikeListener(DislikeDismissListener dislikeListener) {

    }

    public interface DislikeDismissListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // The same id onCreate looks up, returned to the base class as the dislike list view.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        // 绑定adapter
        FilterWordAdapter adapter = new FilterWordAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the callback, so the listener runs with the dialog already
                // closing.
                DislikeDialog.this.dismiss();
                if (DislikeDialog.this.filterListener != null) {
                    FilterWord word = null;
                    try {
                        // If the item cannot be cast to FilterWord, the error is swallowed and the
                        // listener receives null.
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    DislikeDialog.this.filterListener.onFilterSelected(word);
                }
            }
        });
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return flatFilterWords == null ? 0 : flatFilterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return flatFilterWords == null ? null : flatFilterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the list is final and not modified in this class.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 一个FilterWord独享一个item
            FilterWord filterWord = (FilterWord) getItem(position);
            // A new TextView per row, ignoring convertView; padding is 40 pixels on each side.
            TextView itemLayout = new TextView(getContext());
            itemLayout.setPadding(40, 40, 40, 40);
            itemLayout.setTextColor(Color.BLACK);
            itemLayout.setGravity(Gravity.CENTER);
            itemLayout.setText(filterWord.getName());
            return itemLayout;
        }
    }
}
