/*
 * Gathers layout view ids under one holder so code can refer to them by a field name; every field
 * simply copies the matching R.id value, and some field names differ from the id names they copy.
 */
package com.pritevex.three.pinyin;

public final class ViewIds {
    public static final int adContainer = R.id.ad_container;
    public static final int bannerView = R.id.bannerView;
    public static final int btnConvert = R.id.btn_convert;
    public static final int btnCopy = R.id.btn_copy;
    public static final int emptyView = R.id.empty_view;
    public static final int etHan = R.id.et_han;
    public static final int etPinyin = R.id.et_pinyin;
    public static final int feedbackButton = R.id.feedback;
    public static final int fl_ad = R.id.fl_ad;
    public static final int ib_next = R.id.ib_next;
    public static final int ib_play = R.id.ib_play;
    public static final int ib_previous = R.id.ib_previous;
    public static final int ivPlay = R.id.iv_play;
    public static final int pbLoadPoetry = R.id.pb_load_poetry;
    public static final int pb_video = R.id.pb_video;
    public static final int pickAudios = R.id.pick_audios;
    public static final int pickImages = R.id.pick_images;
    public static final int pickOneImage = R.id.pick_one_image;
    public static final int pickVideos = R.id.pick_videos;
    public static final int playLayout = R.id.play_layout;
    /**
     * Named privacyButton but holds the id layoutPrivacy, just as feedbackButton holds feedback.
     */
    public static final int privacyButton = R.id.layoutPrivacy;
    public static final int qfl_video = R.id.qfl_video;
    public static final int recyclerPickerMedia = R.id.recycler_picker_media;
    public static final int recyclerPinyin = R.id.recycler_pinyin;
    public static final int recyclerSpelling = R.id.recycler_spelling;
    public static final int sb_video = R.id.sb_video;
    /**
     * topBar and topbar copy two separate ids that differ only in case, so the field a screen uses
     * must match the id in its own layout.
     */
    public static final int topBar = R.id.topBar;
    public static final int topbar = R.id.topbar;
    public static final int tvAuthor = R.id.tv_author;
    public static final int tvContent = R.id.tv_content;
    public static final int tvTitle = R.id.tv_title;
    public static final int tv_time1 = R.id.tv_time1;
    public static final int tv_time2 = R.id.tv_time2;
    public static final int video_view = R.id.video_view;
    public static final int webView = R.id.webView;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds
     * constants.
     */
    private ViewIds() {
    }
}
