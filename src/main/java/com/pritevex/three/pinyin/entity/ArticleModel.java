/*
 * Describes five pinyin lessons, each with two titles, a thumbnail taken from the video at the
 * same index and an HTML asset path; getData1 gives the first three lessons and getData3 gives all
 * five.
 */
package com.pritevex.three.pinyin.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleModel implements Serializable {

    public String title;
    public String title2;
    public String img;
    /** An asset path, read by PinyinData.readFile. */
    public String filePath;

    public ArticleModel(String title, String title2, String img, String filePath) {
        this.title = title;
        this.title2 = title2;
        this.img = img;
        this.filePath = filePath;
    }

    public static List<ArticleModel> getData1() {
        // subList is a view of the fresh list from getAll, so copying it gives the caller a
        // standalone three-item list.
        return new ArrayList<>(getAll().subList(0, 3));
    }

    public static List<ArticleModel> getData3() {
        return getAll();
    }

    private static List<ArticleModel> getAll() {
        String[][] items = {
                {"认识声母", "声母是音节开头的辅音"},
                {"认识韵母", "单韵母、复韵母和鼻韵母"},
                {"整体认读音节", "不用拼读，一眼认出"},
                {"拼读有方法", "前音轻短后音重"},
                {"四声歌", "一声平，二声扬"}};
        List<VideoModel> videos = VideoModel.getVideos1();
        List<ArticleModel> list = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            // getVideos1 must hold at least five entries, or get(i) throws; index 1 gives the path
            // "article/2.html".
            list.add(new ArticleModel(items[i][0], items[i][1], videos.get(i).img, "article/" + (i + 1) + ".html"));
        }
        return list;
    }
}
