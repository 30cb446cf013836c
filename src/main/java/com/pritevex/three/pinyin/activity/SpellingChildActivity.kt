/*
 * Shows a pinyin spelling screen: a horizontal row of titles taken from the intent, and a
 * four-column grid of syllables for the selected title that plays an MP3 from assets when tapped.
 * initData shows a blocking dialog and starts a background thread that picks a syllable table. The
 * result is posted back to the UI thread, the recycler views are built, and 500 ms later the
 * dialog is dismissed and the grid shown. One MediaPlayer field is shared by syllable taps, title
 * switches and onPause, and each of them releases it.
 */
package com.pritevex.three.pinyin.activity

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pritevex.three.pinyin.R
import com.pritevex.three.pinyin.adapter.SpellingChildAdapter
import com.pritevex.three.pinyin.adapter.SpellingChildTitleAdapter
import com.pritevex.three.pinyin.ads.AdBaseActivity
import com.pritevex.three.pinyin.helper.PinyinData
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

class SpellingChildActivity : AdBaseActivity() {
    private var spellingAdapter: SpellingChildAdapter? = null
    private lateinit var titleAdapter: SpellingChildTitleAdapter
    private var mediaPlayer: MediaPlayer? = null

    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("拼读")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
        val titles = intent.getStringArrayListExtra("paramsStrings")

        // A missing or empty list closes the screen, because titles[0] and data[0] are read later.
        if (titles == null || titles.isEmpty()) {
            finish()
            return
        }

        showNotCancelableDialog("加载中...")
        Thread(DataLoaderTask(this, titles)).start()

        showAds(findViewById(R.id.fl))
    }

    /**
     * The three nested runnables pass the activity and titles along the chain: background load,
     * then UI apply, then delayed reveal.
     */
    private class DataLoaderTask(val activity: SpellingChildActivity, val titles: ArrayList<String>) : Runnable {
        override fun run() {
            // Only the first title chooses the table. Title clicks later read data[i], so the
            // table needs at least as many lists as there are titles.
            val data = when (titles[0]) {
                "b" -> PinyinData.getB()
                "d" -> PinyinData.getD()
                "g" -> PinyinData.getG()
                "j" -> PinyinData.getJ()
                "z" -> PinyinData.getZ()
                "r" -> PinyinData.getR()
                else -> PinyinData.getOthers()
            }
            // Building adapters and views has to happen on the main thread.
            activity.runOnUiThread(ApplyDataTask(this, data))
        }

        private class ApplyDataTask(val loader: DataLoaderTask, val data: ArrayList<ArrayList<String>>) : Runnable {
            override fun run() {
                with(loader.activity) {
                    initRecyclerViews(loader.titles, data)
                    // The dialog stays up until this delayed task runs 500 ms after the adapters
                    // are attached.
                    findViewById<RecyclerView>(R.id.recycler_spelling_child).postDelayed(ShowRecyclerTask(this@ApplyDataTask), 500)
                }
            }

            private class ShowRecyclerTask(val applyTask: ApplyDataTask) : Runnable {
                override fun run() {
                    applyTask.loader.activity.dismissDialog()
                    applyTask.loader.activity.findViewById<RecyclerView>(R.id.recycler_spelling_child).visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initRecyclerViews(titles: ArrayList<String>, data: ArrayList<ArrayList<String>>) {
        titleAdapter = SpellingChildTitleAdapter(titles)
        titleAdapter.setOnItemClickListener { _, _, i ->
            if (titleAdapter.setSelectedPosition(i)) {
                releasePlayer()
                spellingAdapter?.setSelectedPosition(-1)
                spellingAdapter?.setList(data[i])
            }
        }
        findViewById<RecyclerView>(R.id.recycler_spelling_child_title).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_spelling_child_title).adapter = titleAdapter

        (findViewById<RecyclerView>(R.id.recycler_spelling_child_title).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        spellingAdapter = SpellingChildAdapter(data[0])
        spellingAdapter?.setOnItemClickListener { _, _, i ->
            try {
                releasePlayer()
                mediaPlayer = MediaPlayer()
                // The syllable comes from the currently selected title's list. For example, title
                // index 1 and cell 3 give "pinyin/" + data[1][3] + ".MP3".
                val fileName = "pinyin/${data[titleAdapter.selectedPosition][i]}.MP3"
                println("play: $fileName")
                // use closes the asset descriptor once setDataSource has returned.
                assets.openFd(fileName).use { descriptor ->
                    mediaPlayer?.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.declaredLength)
                }
                // The tapped cell is highlighted once the player is prepared, and the highlight is
                // cleared again on completion.
                mediaPlayer?.setOnPreparedListener {
                    spellingAdapter?.setSelectedPosition(i)
                }
                mediaPlayer?.setOnCompletionListener {
                    spellingAdapter?.setSelectedPosition(-1)
                }
                mediaPlayer?.isLooping = false
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            } catch (e: Exception) {
                // Any failure, such as a missing asset, is only printed, and the previous player
                // has already been released.
                e.printStackTrace()
            }
        }
        findViewById<RecyclerView>(R.id.recycler_spelling_child).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_spelling_child).adapter = spellingAdapter

        (findViewById<RecyclerView>(R.id.recycler_spelling_child).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Stop, reset, release, then null. Later ?. calls then do nothing, so repeated calls with no
     * player are harmless.
     */
    private fun releasePlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Sound stops whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    companion object Launcher {
        /**
         * A null context launches nothing. The titles travel under "paramsStrings", the key
         * initData reads.
         */
        fun start(context: Context?, titles: ArrayList<String>) {
            context?.startActivity<SpellingChildActivity>("paramsStrings" to titles)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_spelling_child
}
