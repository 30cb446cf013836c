/*
 * Lists spelling entries and, on a tap, opens SpellingChildActivity with the entry split on spaces
 * into its parts; ads are shown under the list.
 */
package com.pritevex.three.pinyin.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.pritevex.three.pinyin.R
import com.pritevex.three.pinyin.ViewIds
import com.pritevex.three.pinyin.adapter.SpellingAdapter
import com.pritevex.three.pinyin.ads.AdBaseActivity

class SpellingActivity : AdBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_spelling

    override fun initData() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).apply {
            setTitle("拼读")
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        // No list is passed here, and the click listener captures this local adapter to read the
        // tapped item.
        val adapter = SpellingAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val params = arrayListOf<String>()
                val pinyin = adapter.getItem(position)
                // An item "b a" gives params [b, a]; because the split is on single spaces, a
                // double space would add an empty string.
                params.addAll(pinyin.split(" "))
                SpellingChildActivity.start(this@SpellingActivity, params)
            }
        })
        findViewById<RecyclerView>(ViewIds.recyclerSpelling).apply {
            layoutManager = LinearLayoutManager(this@SpellingActivity)
            this.adapter = adapter
        }
        // Ads are requested after the list is set up, with the view from the adContainer id.
        showAds(findViewById(ViewIds.adContainer))
    }
}
