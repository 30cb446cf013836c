/*
 * Plays the videos of one category in a VideoView, with a title menu to pick a video, previous,
 * play and next buttons, a seek bar, and a tap on the frame that switches between portrait and
 * landscape. initData loads the list, registers every listener in setupListeners, then calls
 * loadVideo. loadVideo sets the path and resets the seek bar. The prepared listener then sizes the
 * frame, seeks and starts, and ProgressHandler keeps the seek bar and time label in step. The seek
 * bar progress also serves as the saved playback position across pause and resume. The portrait
 * frame bounds are captured once and shared by fitVideoFrame and onConfigurationChanged.
 */
package com.pritevex.three.pinyin.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import com.pritevex.three.pinyin.App
import com.pritevex.three.pinyin.R
import com.pritevex.three.pinyin.ViewIds
import com.pritevex.three.pinyin.ads.AdBaseActivity
import com.pritevex.three.pinyin.entity.NurseryRhymeModel
import com.pritevex.three.pinyin.helper.MediaScanner
import com.pritevex.three.pinyin.helper.PinyinData
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * Overrides getLayoutId, initData and doOnBackPressed from AdBaseActivity, and fills the ad slot
 * through its showAds.
 */
class NurseryRhymeActivity : AdBaseActivity() {
    /**
     * True while the user drags the seek bar, so the polling handler does not pull the thumb back
     * from under the finger.
     */
    private var isSeeking = false

    /**
     * Filled in initData from PinyinData for the chosen category; lateinit, so any use before
     * initData throws.
     */
    private lateinit var videos: ArrayList<NurseryRhymeModel>

    /**
     * Built once in setupListeners with one row per video, so a row index is also an index into
     * videos.
     */
    private lateinit var menuDialog: MenuDialogBuilder

    /**
     * Index into videos; previous and next wrap it at both ends, keeping it within 0 to size - 1
     * for a non-empty list.
     */
    private var currentPlayPosition = 0

    private val progressHandler = ProgressHandler()

    /**
     * Last size computed by fitVideoFrame, reapplied when the screen returns to portrait; 500 is
     * used only if portrait returns before any fit.
     */
    private var videoLayoutWidth = 500

    private var videoLayoutHeight = 500

    // The frame's portrait size, which bounds every fit
    private var frameBoundsWidth = 0

    /**
     * A zero width means the bounds are not yet taken; keepFrameBounds tests only the width.
     */
    private var frameBoundsHeight = 0

    // Polls the player every 50 ms while it plays to keep the seek bar and elapsed time in sync
    private inner class ProgressHandler : Handler(Looper.getMainLooper()) {

        /**
         * Posts message 0 at once; handleMessage then reposts itself for as long as the video
         * plays.
         */
        fun scheduleTick() {
            sendEmptyMessage(0)
        }

        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // The chain ends once the video stops playing, so whatever restarts playback must call
            // scheduleTick again.
            if (findViewById<VideoView>(ViewIds.video_view).isPlaying) {
                if (!isSeeking) {
                    // The seek bar max is the duration in ms, so currentPosition maps straight
                    // onto progress.
                    findViewById<SeekBar>(ViewIds.sb_video).progress = findViewById<VideoView>(ViewIds.video_view).currentPosition
                    findViewById<TextView>(ViewIds.tv_time1).text = MediaScanner.formatDuration(findViewById<SeekBar>(ViewIds.sb_video).progress.toLong())
                }

                postDelayed(updateTask, 50)
            } else {
                // Reached on pause, onPause or completion; the icon goes back to play and polling
                // stops.
                findViewById<QMUIAlphaImageButton>(ViewIds.ib_play).setImageResource(R.mipmap.ic_video_play)
            }
        }

        private val updateTask = Runnable { scheduleTick() }
    }

    /**
     * Builds one plain text menu row showing the model's title.
     */
    private class TitleItemFactory(private val model: NurseryRhymeModel) : QMUIDialog.MenuBaseDialogBuilder.ItemViewFactory {
        override fun createItemView(context: Context): QMUIDialogMenuItemView =
                QMUIDialogMenuItemView.TextItemView(context, model.title)
    }

    /**
     * Inner so the dialog can take the activity as its context.
     */
    inner class MenuDialogBuilder : QMUIDialog.MenuBaseDialogBuilder<MenuDialogBuilder>(this@NurseryRhymeActivity) {
        private fun addMenuItem(model: NurseryRhymeModel, listener: DialogInterface.OnClickListener) = apply {
            addItem(TitleItemFactory(model), listener)
        }

        /**
         * Adds rows in list order and returns the builder for chaining.
         */
        fun addVideoItems(items: ArrayList<NurseryRhymeModel>, listener: DialogInterface.OnClickListener) = apply {
            items.forEach {
                addMenuItem(it, listener)
            }
        }
    }

    /**
     * Indexes 0 to 5 map to fixed titles; any other index gives an empty title.
     */
    private fun getCategoryTitle(index: Int): String {
        return when (index) {
            0 -> "睡前音乐"
            1 -> "语言启蒙"
            2 -> "生活认知"
            3 -> "三字经"
            4 -> "安全教育"
            5 -> "轻松社交"
            else -> ""
        }
    }

    private fun setupListeners() {
        menuDialog = MenuDialogBuilder().addVideoItems(videos, DialogInterface.OnClickListener {
            dialog, which ->
            dialog.dismiss()
            // which is the row index, which equals the video's index because rows were added in
            // list order.
            currentPlayPosition = which

            loadVideo()
        })

        findViewById<TextView>(ViewIds.tvTitle).setOnClickListener {
            menuDialog.show()
        }

        // Toggles the requested orientation; the resulting configuration change resizes the frame
        // in onConfigurationChanged.
        findViewById<QMUIFrameLayout>(ViewIds.qfl_video).setOnClickListener {
            requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        findViewById<VideoView>(ViewIds.video_view).setOnPreparedListener {
            findViewById<ProgressBar>(ViewIds.pb_video).visibility = View.GONE
            findViewById<QMUIAlphaImageButton>(ViewIds.ib_play).setImageResource(R.mipmap.ic_video_pause)

            findViewById<SeekBar>(ViewIds.sb_video).max = it.duration
            findViewById<TextView>(ViewIds.tv_time2).text = MediaScanner.formatDuration(it.duration.toLong())

            // Runs on every prepare, so each video's aspect ratio resizes the frame.
            fitVideoFrame(it.videoWidth, it.videoHeight)

            // A newly loaded video starts from the beginning, as loadVideo reset the seek bar. One
            // prepared again on return to the screen keeps the seek bar position and waits for
            // play, as onPause and onResume leave it.
            val position = findViewById<SeekBar>(ViewIds.sb_video).progress
            findViewById<VideoView>(ViewIds.video_view).seekTo(position)
            if (position == 0) {
                findViewById<VideoView>(ViewIds.video_view).start()
            }

            progressHandler.scheduleTick()
        }

        // Advances through the next button's handler, so after the last video playback wraps to
        // the first.
        findViewById<VideoView>(ViewIds.video_view).setOnCompletionListener {
            findViewById<QMUIAlphaImageButton>(ViewIds.ib_next).performClick()
        }

        findViewById<SeekBar>(ViewIds.sb_video).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Fires for user drags and programmatic updates alike, so the elapsed label
                // follows both.
                findViewById<TextView>(ViewIds.tv_time1).text = MediaScanner.formatDuration(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                // Seeks only on release, not on each drag step.
                findViewById<VideoView>(ViewIds.video_view).seekTo(findViewById<SeekBar>(ViewIds.sb_video).progress)
            }
        })

        findViewById<QMUIAlphaImageButton>(ViewIds.ib_previous).setOnClickListener {
            // Wraps backwards: with 5 videos, 0 becomes -1, then 4.
            currentPlayPosition -= 1
            if (currentPlayPosition < 0) {
                currentPlayPosition = videos.size - 1
            }

            loadVideo()
        }

        findViewById<QMUIAlphaImageButton>(ViewIds.ib_play).setOnClickListener {
            if (findViewById<VideoView>(ViewIds.video_view).isPlaying) {
                findViewById<QMUIAlphaImageButton>(ViewIds.ib_play).setImageResource(R.mipmap.ic_video_play)
                findViewById<VideoView>(ViewIds.video_view).pause()
            } else {
                findViewById<QMUIAlphaImageButton>(ViewIds.ib_play).setImageResource(R.mipmap.ic_video_pause)
                // Resumes from the seek bar position, which holds where playback stopped or where
                // the user dragged.
                findViewById<VideoView>(ViewIds.video_view).seekTo(findViewById<SeekBar>(ViewIds.sb_video).progress)
                findViewById<VideoView>(ViewIds.video_view).start()
                // Restarts polling, since the chain ended when playback stopped.
                progressHandler.scheduleTick()
            }
        }

        findViewById<QMUIAlphaImageButton>(ViewIds.ib_next).setOnClickListener {
            currentPlayPosition += 1

            // Wraps forwards: with 5 videos, 4 becomes 5, then 0.
            if (currentPlayPosition == videos.size) {
                currentPlayPosition = 0
            }

            loadVideo()
        }
    }

    // Resizes the video frame to the video's aspect ratio within the frame's first portrait bounds
    private fun fitVideoFrame(videoWidth: Int, videoHeight: Int) {
        keepFrameBounds()
        // Example: bounds 1000x600 give a frame ratio of 1.667. A 1920x1080 video (ratio 1.778) is
        // wider, so the size becomes 1000 by 1000 / 1.778 = 562. A 640x480 video (1.333) becomes
        // 1.333 * 600 = 800 by 600.
        val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()
        val frameRatio = frameBoundsWidth.toFloat() / frameBoundsHeight.toFloat()

        if (videoRatio > frameRatio) {
            videoLayoutWidth = frameBoundsWidth
            videoLayoutHeight = (frameBoundsWidth / videoRatio).toInt()
        } else {
            videoLayoutWidth = (videoRatio * frameBoundsHeight.toFloat()).toInt()
            videoLayoutHeight = frameBoundsHeight
        }

        // In landscape the frame keeps the screen; portrait applies this size when it returns.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        val layoutParams = findViewById<QMUIFrameLayout>(ViewIds.qfl_video).layoutParams
        layoutParams.width = videoLayoutWidth
        layoutParams.height = videoLayoutHeight
        findViewById<QMUIFrameLayout>(ViewIds.qfl_video).layoutParams = layoutParams
    }

    // Takes the bounds once, at the first fit or before the first turn to landscape, so neither a
    // frame shrunk by a fit nor the landscape screen bounds a later fit
    private fun keepFrameBounds() {
        // If the frame is not yet laid out, its width reads 0 and the capture is retried on the
        // next call.
        if (frameBoundsWidth == 0) {
            frameBoundsWidth = findViewById<QMUIFrameLayout>(ViewIds.qfl_video).width
            frameBoundsHeight = findViewById<QMUIFrameLayout>(ViewIds.qfl_video).height
        }
    }

    /**
     * Shows the spinner until the prepared listener hides it.
     */
    private fun loadVideo() {
        findViewById<ProgressBar>(ViewIds.pb_video).visibility = View.VISIBLE

        if (findViewById<VideoView>(ViewIds.video_view).isPlaying) {
            findViewById<VideoView>(ViewIds.video_view).pause()
        }
        // An empty list throws here, because currentPlayPosition is at least 0.
        val video = videos[currentPlayPosition]
        findViewById<TextView>(ViewIds.tvTitle).text = video.title
        findViewById<VideoView>(ViewIds.video_view).setVideoPath(video.url)

        // Reset after setVideoPath; the prepared listener runs later and reads 0, so a new video
        // starts from the beginning.
        findViewById<SeekBar>(ViewIds.sb_video).progress = 0
    }

    override fun getLayoutId() = R.layout.activity_nursery_rhyme

    override fun initData() {
        // The category comes from the "position" extra and defaults to 0.
        var category = intent.getIntExtra("position", 0)
        videos = PinyinData.getVideos(category)

        findViewById<QMUITopBarLayout>(ViewIds.topbar).setTitle(getCategoryTitle(category)).let {
            // Size and typeface apply to the view that setTitle returns.
            it.setTextSize(QMUIDisplayHelper.dpToPx(24))
            it.setTypeface(App.getContext().getTitleTypeface())
        }

        findViewById<QMUITopBarLayout>(ViewIds.topbar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        findViewById<TextView>(ViewIds.tvTitle).typeface = App.getContext().getTitleTypeface()

        findViewById<QMUIFrameLayout>(ViewIds.qfl_video).run {
            radius = QMUIDisplayHelper.dpToPx(10)
            setBorderColor(Color.WHITE)
            setBorderWidth(QMUIDisplayHelper.dpToPx(10))
        }

        // Must come before loadVideo, so the prepared listener is registered when the first
        // prepare completes and menuDialog exists.
        setupListeners()

        loadVideo()

        showAds(findViewById(ViewIds.fl_ad))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The cast assumes the parent gives the frame margin layout params; any other kind throws.
        val layoutParams = findViewById<QMUIFrameLayout>(ViewIds.qfl_video).layoutParams as ViewGroup.MarginLayoutParams

        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                layoutParams.width = videoLayoutWidth
                layoutParams.height = videoLayoutHeight
                // Portrait restores the fitted size, 20dp side margins and a 190dp top margin.
                layoutParams.setMargins(QMUIDisplayHelper.dpToPx(20), QMUIDisplayHelper.dpToPx(190), QMUIDisplayHelper.dpToPx(20), 0)

                findViewById<QMUIFrameLayout>(ViewIds.qfl_video).layoutParams = layoutParams
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // Takes the bounds before the frame grows to the screen, in case no video has been
                // fitted yet.
                keepFrameBounds()

                layoutParams.width = QMUIDisplayHelper.getScreenWidth(this@NurseryRhymeActivity)
                layoutParams.height = QMUIDisplayHelper.getScreenHeight(this@NurseryRhymeActivity)
                layoutParams.setMargins(0, 0, 0, 0)

                findViewById<QMUIFrameLayout>(ViewIds.qfl_video).layoutParams = layoutParams
            }
        }
    }

    /**
     * Pausing freezes the seek bar at the current position, because polling stops once the video
     * is not playing.
     */
    override fun onPause() {
        super.onPause()

        if (findViewById<VideoView>(ViewIds.video_view).isPlaying) {
            findViewById<VideoView>(ViewIds.video_view).pause()
        }
    }

    override fun onResume() {
        super.onResume()

        if (!findViewById<VideoView>(ViewIds.video_view).isPlaying) {
            // Seeks back to the saved position without starting; the user resumes with the play
            // button.
            findViewById<VideoView>(ViewIds.video_view).seekTo(findViewById<SeekBar>(ViewIds.sb_video).progress)
        }
    }

    override fun doOnBackPressed() {
        // In landscape, back first returns to portrait instead of leaving the screen.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.doOnBackPressed()
        }
    }
}
