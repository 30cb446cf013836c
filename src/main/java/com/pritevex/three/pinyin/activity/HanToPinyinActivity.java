package com.pritevex.three.pinyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.App;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ViewIds;
import com.pritevex.three.pinyin.ads.AdBaseActivity;

import e.a.a.a.c_2;
import e.a.a.a.d_2;
import e.a.a.a.e_2;
import e.d.a.p.g_2;

import java.util.HashMap;
import java.util.Objects;

public final class HanToPinyinActivity extends AdBaseActivity {
    /**
     * Starts empty. Empty input returns before the comparison, so the first non-empty conversion
     * always runs.
     */
    private String lastHanText = "";
    /**
     * Keyed by the boxed view id.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_han_to_pinyin;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).r("汉字转拼音");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).n().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HanToPinyinActivity.this.finish();
            }
        });
        this.showAds((FrameLayout) findCachedView(ViewIds.bannerView));
    }

    /**
     * A null from findViewById is stored, but get then returns null again, so a missing view is
     * looked up anew on each call.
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

    /**
     * Dispatches on the clicked view: convert or copy. Any other view does nothing.
     */
    public final void onBtnClick(View v) throws c_2 {
        String hanText;
        if (Objects.equals(v, this.findCachedView(ViewIds.btnConvert))) {
            g_2.a((EditText) this.findCachedView(ViewIds.etHan));
            EditText etHan = (EditText) this.findCachedView(ViewIds.etHan);
            hanText = etHan.getText().toString();
            boolean isEmpty;
            if (hanText.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            if (isEmpty) {
                showNormalTip((QMUITopBarLayout) this.findCachedView(ViewIds.topBar), "请输入或者粘贴中文！");
                return;
            }

            // If the text matches the last conversion, the pinyin field keeps whatever it shows
            // now, including user edits.
            if (Objects.equals(hanText, this.lastHanText)) {
                return;
            }

            System.out.println("change");
            this.lastHanText = hanText;
            // Syllables are joined with commas and carry tone marks.
            String pinyin = e_2.b(hanText, ",", d_2.WITH_TONE_MARK);
            ((EditText) this.findCachedView(ViewIds.etPinyin)).setText(pinyin);
        } else if (Objects.equals(v, this.findCachedView(ViewIds.btnCopy))) {
            g_2.a((EditText) this.findCachedView(ViewIds.etPinyin));
            EditText etPinyin = (EditText) this.findCachedView(ViewIds.etPinyin);
            hanText = etPinyin.getText().toString();
            boolean isPinyinEmpty;
            if (hanText.length() == 0) {
                isPinyinEmpty = true;
            } else {
                isPinyinEmpty = false;
            }

            if (isPinyinEmpty) {
                showNormalTip((QMUITopBarLayout) this.findCachedView(ViewIds.topBar), "没有可复制内容！");
                return;
            }

            // Copies the pinyin field as currently shown, which may differ from the last
            // conversion.
            App.getContext().copyToClipboard(hanText);
            showNormalTip((QMUITopBarLayout) this.findCachedView(ViewIds.topBar), "复制成功~");
        }

    }

}
