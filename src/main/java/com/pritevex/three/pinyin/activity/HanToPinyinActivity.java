/*
 * Converts Chinese text typed in one field to pinyin with tone marks in another field, and copies
 * that pinyin to the clipboard. Views are looked up by ViewIds ids through findCachedView, which
 * remembers each view after its first lookup. onBtnClick tells the convert and copy buttons apart
 * by comparing the clicked view with the cached ones.
 */
package com.pritevex.three.pinyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.App;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ViewIds;
import com.pritevex.three.pinyin.ads.AdBaseActivity;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.HashMap;
import java.util.Objects;

public final class HanToPinyinActivity extends AdBaseActivity {
    /**
     * Holds the last text that was converted, so pressing convert again on unchanged input does
     * nothing.
     */
    private String lastHanText = "";
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_han_to_pinyin;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).setTitle("汉字转拼音");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HanToPinyinActivity.this.finish();
            }
        });
        this.showAds((FrameLayout) findCachedView(ViewIds.bannerView));
    }

    /**
     * Checks the cache first and falls back to findViewById, storing the result. A null result is
     * stored too, but it reads as a miss and is looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        View view;
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    public final void onBtnClick(View v) throws PinyinException {
        if (Objects.equals(v, this.findCachedView(ViewIds.btnConvert))) {
            QMUIKeyboardHelper.hideKeyboard((EditText) this.findCachedView(ViewIds.etHan));
            EditText etHan = (EditText) this.findCachedView(ViewIds.etHan);
            String hanText = etHan.getText().toString();
            if (hanText.length() == 0) {
                showInfoTip(this.findCachedView(ViewIds.topBar), "请输入或者粘贴中文！");
                return;
            }

            // Unchanged input is not converted again, and the pinyin field keeps whatever it
            // already shows.
            if (Objects.equals(hanText, this.lastHanText)) {
                return;
            }

            System.out.println("change");
            this.lastHanText = hanText;
            // Syllables get tone marks and are joined with commas; for example, 中国 becomes
            // zhōng,guó. Any PinyinException from the library passes to the caller, since
            // onBtnClick declares it.
            String pinyin = PinyinHelper.convertToPinyinString(hanText, ",", PinyinFormat.WITH_TONE_MARK);
            ((EditText) this.findCachedView(ViewIds.etPinyin)).setText(pinyin);
        } else if (Objects.equals(v, this.findCachedView(ViewIds.btnCopy))) {
            QMUIKeyboardHelper.hideKeyboard((EditText) this.findCachedView(ViewIds.etPinyin));
            EditText etPinyin = (EditText) this.findCachedView(ViewIds.etPinyin);
            String pinyinText = etPinyin.getText().toString();
            if (pinyinText.length() == 0) {
                showInfoTip(this.findCachedView(ViewIds.topBar), "没有可复制内容！");
                return;
            }

            // Goes through the application's clipboard helper, so the pinyin becomes the primary
            // clip.
            App.getContext().copyToClipboard(pinyinText);
            showInfoTip(this.findCachedView(ViewIds.topBar), "复制成功~");
        }

    }

}
