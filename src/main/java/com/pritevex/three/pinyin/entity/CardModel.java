/*
 * Supplies the banner image lists, which are the thumbnails of the first four entries of two video
 * lists.
 */
package com.pritevex.three.pinyin.entity;

import java.util.ArrayList;
import java.util.List;

/** Banner image URLs, taken from the video thumbnails. */
public class CardModel {

    public static List<String> getRecommend() {
        return images(VideoModel.getVideos());
    }

    public static List<String> getNewest() {
        return images(VideoModel.getVideos2());
    }

    private static List<String> images(List<VideoModel> videos) {
        List<String> list = new ArrayList<>();
        // Always takes four items, so a video list shorter than four makes get throw.
        for (int i = 0; i < 4; i++) {
            list.add(videos.get(i).img);
        }
        return list;
    }
}
