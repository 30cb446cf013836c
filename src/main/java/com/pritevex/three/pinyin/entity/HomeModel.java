/*
 * Holds the five poems offered as typing text; getDatas builds a fresh list in a fixed order on
 * every call, so callers may change it freely.
 */
package com.pritevex.three.pinyin.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeModel {

    /** The text to type. */
    public String title2;

    public HomeModel(String title2) {
        this.title2 = title2;
    }

    public static List<HomeModel> getDatas() {
        List<HomeModel> list = new ArrayList<>();
        list.add(new HomeModel("床前明月光，疑是地上霜。举头望明月，低头思故乡。"));
        list.add(new HomeModel("春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。"));
        list.add(new HomeModel("白日依山尽，黄河入海流。欲穷千里目，更上一层楼。"));
        list.add(new HomeModel("鹅鹅鹅，曲项向天歌。白毛浮绿水，红掌拨清波。"));
        list.add(new HomeModel("锄禾日当午，汗滴禾下土。谁知盘中餐，粒粒皆辛苦。"));
        return list;
    }
}
