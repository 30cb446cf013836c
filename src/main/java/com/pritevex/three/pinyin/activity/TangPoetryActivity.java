/*
 * Shows one Tang poem passed as the Parcelable extra "TangPoetryModel" and plays its audio.
 * initData sets the poetry typeface and text on the title, author and content views, points the
 * MediaPlayer at the poem's audio and prepares it asynchronously. onPrepared hides the progress
 * bar, shows the play icon and starts playback. The click handler and onDestroy check the prepared
 * flag before touching playback. The play icon is visible while audio plays and hidden once it is
 * paused, finished or the screen pauses.
 */
package com.pritevex.three.pinyin.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pritevex.three.pinyin.App;
import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.ViewIds;
import com.pritevex.three.pinyin.ads.AdBaseActivity;
import com.pritevex.three.pinyin.entity.TangPoetryModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TangPoetryActivity extends AdBaseActivity {
    /**
     * One player per activity, created with it and released in onDestroy; after release it must
     * not be used again.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    // Set once the audio is prepared; start and stop are invalid before that.
    private boolean prepared;
    /**
     * Raw map from view id to the View found for it, created on first use by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Static accessor returning the given activity's player, so code outside the instance can
     * reach the private field.
     */
    public static final MediaPlayer getMediaPlayer(TangPoetryActivity activity) {
        return activity.mediaPlayer;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tang_poetry;
    }

    @Override
    protected void initData() {
        // Every step sits in one try so that a checked exception from setDataSource reaches the
        // caller through rethrow unchanged.
        try {
            // Only the first findCachedView call for an id runs findViewById; the repeated lookups
            // below for the same ids are map reads.
            QMUITopBarLayout topBarLayout = (QMUITopBarLayout) this.findCachedView(ViewIds.topBar);
            topBarLayout.setTitle("唐诗");
            topBarLayout = (QMUITopBarLayout) this.findCachedView(ViewIds.topBar);
            topBarLayout.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TangPoetryActivity.this.finish();
                }
            });
            TangPoetryModel poetryModel = this.getIntent().getParcelableExtra("TangPoetryModel");
            // Without a poem the screen finishes and nothing else is set up; the player stays
            // idle, so onDestroy skips stop and only resets and releases it.
            if (poetryModel == null) {
                this.finish();
            } else {
                TextView textView = (TextView) this.findCachedView(ViewIds.tvTitle);
                // This Kotlin check throws a NullPointerException naming the expression when a
                // lookup returns null, so a layout without the id fails here rather than later.
                Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
                App app = App.getContext();
                Intrinsics.checkNotNullExpressionValue(app, "App.getContext()");
                textView.setTypeface(app.getPoetryTypeface());
                textView = (TextView) this.findCachedView(ViewIds.tvAuthor);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_author");
                app = App.getContext();
                Intrinsics.checkNotNullExpressionValue(app, "App.getContext()");
                textView.setTypeface(app.getPoetryTypeface());
                textView = (TextView) this.findCachedView(ViewIds.tvContent);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_content");
                app = App.getContext();
                Intrinsics.checkNotNullExpressionValue(app, "App.getContext()");
                textView.setTypeface(app.getPoetryTypeface());
                textView = (TextView) this.findCachedView(ViewIds.tvTitle);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
                textView.setText(poetryModel.getTitle());
                textView = (TextView) this.findCachedView(ViewIds.tvAuthor);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_author");
                textView.setText(poetryModel.getAuthor());
                textView = (TextView) this.findCachedView(ViewIds.tvContent);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_content");
                textView.setText(poetryModel.getContent());
                // Moves the player from idle to initialized with the poem's audio string, which
                // prepareAsync below requires.
                this.mediaPlayer.setDataSource(poetryModel.getAudio());
                this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public final void onPrepared(MediaPlayer player) {
                        ProgressBar progressBar = (ProgressBar) TangPoetryActivity.this.findCachedView(ViewIds.pbLoadPoetry);
                        Intrinsics.checkNotNullExpressionValue(progressBar, "pb_load_poetry");
                        // Once the audio is ready the spinner hides, the play icon shows, and
                        // playback starts without a tap.
                        progressBar.setVisibility(View.GONE);
                        ImageView playIcon = (ImageView) TangPoetryActivity.this.findCachedView(ViewIds.ivPlay);
                        Intrinsics.checkNotNullExpressionValue(playIcon, "iv_play");
                        playIcon.setVisibility(View.VISIBLE);
                        TangPoetryActivity.this.prepared = true;
                        mediaPlayer.start();
                    }
                });
                // At the end of the audio the position goes back to 0 and the icon hides, so the
                // next tap restarts the poem from its start; prepared stays true.
                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public final void onCompletion(MediaPlayer player) {
                        mediaPlayer.seekTo(0);
                        ImageView playIcon = (ImageView) TangPoetryActivity.this.findCachedView(ViewIds.ivPlay);
                        Intrinsics.checkNotNullExpressionValue(playIcon, "iv_play");
                        playIcon.setVisibility(View.GONE);
                    }
                });
                // Returns at once; onPrepared above fires when the audio is ready, and until then
                // prepared stays false and taps are ignored.
                this.mediaPlayer.prepareAsync();
                LinearLayout playLayout = (LinearLayout) this.findCachedView(ViewIds.playLayout);
                playLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ImageView playIcon;
                        // Before the audio is prepared a tap does nothing; onPrepared starts it.
                        if (!TangPoetryActivity.this.prepared) {
                            return;
                        }
                        // Toggle: a tap while playing hides the icon and pauses; a tap while
                        // paused or finished shows the icon and resumes.
                        if (mediaPlayer.isPlaying()) {
                            playIcon = (ImageView) TangPoetryActivity.this.findCachedView(ViewIds.ivPlay);
                            Intrinsics.checkNotNullExpressionValue(playIcon, "iv_play");
                            playIcon.setVisibility(View.GONE);
                            mediaPlayer.pause();
                        } else {
                            playIcon = (ImageView) TangPoetryActivity.this.findCachedView(ViewIds.ivPlay);
                            Intrinsics.checkNotNullExpressionValue(playIcon, "iv_play");
                            playIcon.setVisibility(View.VISIBLE);
                            mediaPlayer.start();
                        }
                    }
                });
                FrameLayout banner = (FrameLayout) this.findCachedView(ViewIds.bannerView);
                this.showAds(banner);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the view for id, calling findViewById only on a miss. A null result is stored too,
     * but get then returns null again, so an absent id is looked up on every call. Example: the
     * first call for ViewIds.tvTitle runs findViewById and stores the view; later calls read the
     * map.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // The int key is boxed to Integer for both get and put, so entries match by value.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onDestroy() {
        // Stops a prepared player (stop is invalid while idle or preparing), then resets and
        // releases it before the activity is torn down.
        if (this.prepared) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio paused here is not resumed when the screen returns; the user taps the play area
        // again, and the hidden icon matches the paused state.
        if (this.mediaPlayer.isPlaying()) {
            ImageView playIcon = (ImageView) this.findCachedView(ViewIds.ivPlay);
            Intrinsics.checkNotNullExpressionValue(playIcon, "iv_play");
            playIcon.setVisibility(View.GONE);
            this.mediaPlayer.pause();
        }
    }

    // Rethrows checked exceptions (e.g. from setDataSource) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // declared RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
