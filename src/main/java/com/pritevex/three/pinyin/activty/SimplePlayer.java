/*
 * Plays a single video. The caller passes a title and a source string in the Intent extras "title"
 * and "rawId". playVideo puts the title on the top bar, sets up a NiceVideoPlayer with a
 * TxVideoPlayerController and starts playback at once. A back press leaves full screen before it
 * closes anything. onDestroy releases the player held by NiceVideoPlayerManager before the base
 * teardown runs.
 */
package com.pritevex.three.pinyin.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initData() {
        playVideo();
    }


    private void playVideo() {
        String title = getIntent().getStringExtra("title");
        // The value under "rawId" is handed to setUp as the media source.
        String url = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy, so the shared manager no longer holds this screen's
        // player when the activity goes away.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // In full screen, a back press only exits full screen. A second press then reaches the
        // base handling. The null check covers a call made before the views are bound.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    /**
     * The top-bar arrow calls finish directly and does not go through doOnBackPressed.
     */
    private void onBackClick(View view) {
        finish();
    }
}
