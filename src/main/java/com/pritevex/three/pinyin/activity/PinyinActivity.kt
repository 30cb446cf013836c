/*
 * Shows a grid of pinyin items for one category, chosen by the title passed in through Launcher,
 * and plays each item's audio clips from assets in sequence when the item is tapped. A tap resets
 * currentIndex, refills pinyins from the item's comma-separated field and calls playAudio. The
 * completion listener then moves currentIndex forward and calls playAudio again until the list is
 * used up, then clears the highlight. Only one MediaPlayer exists at a time: it is released before
 * each clip and in onPause.
 */
package com.pritevex.three.pinyin.activity

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.pritevex.three.pinyin.R
import com.pritevex.three.pinyin.ViewIds
import com.pritevex.three.pinyin.adapter.PinyinAdapter
import com.pritevex.three.pinyin.ads.AdBaseActivity
import com.pritevex.three.pinyin.entity.PinyinModel
import com.pritevex.three.pinyin.helper.PinyinData
import org.jetbrains.anko.startActivity
import java.util.ArrayList

class PinyinActivity : AdBaseActivity() {

    companion object {
        /**
         * launch puts the title under "paramsTitle", the key that initData reads.
         */
        val launcher = Launcher()
    }

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Index into pinyins of the clip now playing; reset to 0 on every tap.
     */
    private var currentIndex = 0

    private var adapter: PinyinAdapter? = null

    /**
     * Clip names for the tapped item. For example, a field "x,y" gives two names, played in that
     * order.
     */
    private val pinyins = ArrayList<String>()

    override fun getLayoutId(): Int = R.layout.activity_pinyin

    override fun initData() {
        // May be null; getDataByTitle then falls to its else branch.
        val title = intent.getStringExtra("paramsTitle")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle(title)
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        adapter = PinyinAdapter(getDataByTitle(title)).also {
            it.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    currentIndex = 0
                    pinyins.clear()
                    val phonetic = adapter!!.getItem(position)
                    pinyins.addAll(phonetic.pinyins.split(","))
                    playAudio(position)
                }
            })
        }
        findViewById<RecyclerView>(ViewIds.recyclerPinyin).apply {
            layoutManager = GridLayoutManager(this@PinyinActivity, 4)
            adapter = this@PinyinActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        showAds(findViewById(ViewIds.adContainer))
    }

    private fun getDataByTitle(title: String?): ArrayList<PinyinModel> {
        // Titles must match exactly, including the full-width space in the first one; any other
        // title, null included, gets getInitials.
        return when (title) {
            "韵　母" -> PinyinData.getFinals()
            "整体认读" -> PinyinData.getWholeSyllables()
            else -> PinyinData.getInitials()
        }
    }

    // 依次播放当前拼音的各段音频
    private fun playAudio(index: Int) {
        try {
            releasePlayer()
            mediaPlayer = MediaPlayer()
            // Builds an asset path under pinyin/ with an upper-case MP3 extension, so a name x
            // opens pinyin/x.MP3.
            val fileName = "pinyin/${pinyins[currentIndex]}.MP3"
            println("play: $fileName")
            // use closes the asset descriptor after setDataSource; the offset and length pick the
            // clip out of the packaged asset.
            assets.openFd(fileName).use { afd ->
                mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.declaredLength)
            }
            mediaPlayer?.setOnPreparedListener {
                // index is the adapter position, kept for every clip of the item, so the same cell
                // stays highlighted through the whole sequence.
                adapter?.setSelectedPosition(index)
            }
            mediaPlayer?.setOnCompletionListener {
                // For two names, the first clip ends and 1 < 2 plays the second; after it ends, 2
                // is not < 2, so -1 clears the highlight.
                currentIndex++
                if (currentIndex < pinyins.size) {
                    playAudio(index)
                } else {
                    adapter?.setSelectedPosition(-1)
                }
            }
            mediaPlayer?.isLooping = false
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: Exception) {
            // Any failure, such as a missing asset, is only printed, and no further clips of that
            // item play.
            e.printStackTrace()
        }
    }

    // 释放并停止 MediaPlayer
    private fun releasePlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        // Setting the field to null lets the next playAudio and onPause see that no player is
        // left.
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // Releasing here stops sound on leaving and ends any completion chain, since the player is
        // gone.
        releasePlayer()
    }

    class Launcher {
        fun launch(context: Context?, title: String) {
            context?.startActivity<PinyinActivity>("paramsTitle" to title)
        }
    }
}
