/*
 * Builds ten numbered sample sentences as DataModel items whose content is the number, a 、 and the
 * sentence, and returns a new list on each call.
 */
package com.pritevex.three.pinyin.data;

import com.pritevex.three.pinyin.entity.DataModel;

import java.util.ArrayList;
import java.util.List;

/** Sample lines for the writing tab; the text after "、" is shown. */
public class NoteRepository {

    public static List<DataModel> getSamples() {
        String[] lines = {"今天天气真好，我和妈妈去公园散步。", "小鸟在树上唱歌。", "我学会了拼读声母。",
                "秋天到了，树叶变黄了。", "弟弟喜欢画大大的太阳。", "我每天早上七点起床。", "小猫在沙发上睡觉。",
                "下雨了，我撑着小花伞上学。", "奶奶给我讲了一个好听的故事。", "我和同学一起读拼音。"};
        List<DataModel> list = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            // Numbering starts at 1, so i = 0 gives "1、今天天气真好，我和妈妈去公园散步。".
            list.add(new DataModel().setContent((i + 1) + "、" + lines[i]));
        }
        return list;
    }
}
