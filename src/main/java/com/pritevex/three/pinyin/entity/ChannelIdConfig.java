package com.pritevex.three.pinyin.entity;

import com.pritevex.three.pinyin.App;
import com.pritevex.three.pinyin.R;

import i.m;
import i.r.z;

import java.util.HashMap;

/**
 * Looks up R.string.channel among the keys of values; getValue returns null when the string is not
 * a key, so callers must handle null.
 */
public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE;

    private static final HashMap<String, Integer> values;

    static {
        INSTANCE = new ChannelIdConfig();
        values = z.e(m.a("huawei", 8), m.a("vivo", 9), m.a("xiaomi", 11), m.a("oppo", 12), m.a("tecent", 13), m.a("wandoujia", 14), m.a("three", 15), m.a("baidu", 16), m.a("meizu", 17));
    }

    private ChannelIdConfig() {
    }

    public static final Integer getValue() {
        return (Integer) values.get(App.getInstance().getString(R.string.channel));
    }
}
