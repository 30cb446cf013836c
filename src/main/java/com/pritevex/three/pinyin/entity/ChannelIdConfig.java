/*
 * Resolves the app's channel string resource to an integer channel ID through a fixed table that
 * is built once when the class loads.
 */
package com.pritevex.three.pinyin.entity;

import com.pritevex.three.pinyin.App;
import com.pritevex.three.pinyin.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE;

    private static final HashMap<String, Integer> values;

    static {
        INSTANCE = new ChannelIdConfig();
        values = MapsKt.hashMapOf(TuplesKt.to("huawei", 8), TuplesKt.to("vivo", 9), TuplesKt.to("xiaomi", 11), TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13), TuplesKt.to("wandoujia", 14), TuplesKt.to("three", 15), TuplesKt.to("baidu", 16), TuplesKt.to("meizu", 17));
    }

    private ChannelIdConfig() {
    }

    /**
     * Looks up R.string.channel in the nine-entry table, so "three" yields 15 and any string not
     * in the table yields null.
     */
    public static final Integer getValue() {
        return values.get(App.getContext().getString(R.string.channel));
    }
}
