/*
 * Lets the user pick images, videos or audio files from device storage and hands the chosen items
 * back to the caller. The intent extras "type", "max" and "min" set the kind of media and the
 * selection limits. Once storage permission is granted, MediaScanner fills the adapter and
 * updateEmptyView switches between the grid and the empty view. Confirming checks the selection
 * count against the limits and returns the selected items under "pickerMedia" with RESULT_OK. When
 * access is refused, the empty view offers a button to the permission screen, and
 * onPermissionReturned rescans if access is now held.
 */
package com.pritevex.three.pinyin.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.pritevex.three.pinyin.R
import com.pritevex.three.pinyin.ViewIds
import com.pritevex.three.pinyin.adapter.MediaPickerAdapter
import com.pritevex.three.pinyin.base.BaseActivity
import com.pritevex.three.pinyin.entity.MediaModel
import com.pritevex.three.pinyin.helper.MediaScanner
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.ArrayList

class PickerMediaActivity : BaseActivity() {

    /**
     * Media kind code from the "type" extra: 1 picks images, 2 picks videos and any other value
     * picks audio; it chooses the title, the unit word and the scan method.
     */
    private var mediaType = 1

    private lateinit var adapter: MediaPickerAdapter

    /**
     * Upper limit given to the adapter, which calls the limit listener when a selection would pass
     * it; defaults to 1 if the extra is absent.
     */
    private var maxCount = 1

    /**
     * Lower limit, checked only when confirming; defaults to 1.
     */
    private var minCount = 1

    /**
     * Set in initData before any tip or empty-view text reads it.
     */
    private lateinit var title: String

    override fun getLayoutId(): Int = R.layout.activity_picker_media

    override fun initData() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).apply {
            addLeftBackImageButton().setOnClickListener { finish() }
            // The confirm button runs confirmSelection, which may return a result or only show a
            // tip.
            addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener { confirmSelection() }
        }
        // Must be read before the title is chosen and before the permission callback picks a scan
        // method.
        mediaType = intent.getIntExtra("type", mediaType)
        title = when (mediaType) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("选择$title")
        // maxCount must be read before the adapter is built on the next lines, or the adapter
        // would get the default of 1.
        maxCount = intent.getIntExtra("max", maxCount)
        minCount = intent.getIntExtra("min", minCount)
        // Starts empty; the scan callbacks replace its list later.
        adapter = MediaPickerAdapter(arrayListOf(), maxCount)
        adapter.setLimitListener(object : MediaPickerAdapter.SelectionLimitListener {
            override fun onLimitReached() {
                // The image branch uses its own measure word, so with max 9 and type 1 the tip
                // names 9 of that unit.
                val unit = if (mediaType == 1) "张" else "个"
                showInfoTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "最多${maxCount}${unit}${title}")
            }
        })
        findViewById<RecyclerView>(ViewIds.recyclerPickerMedia).apply {
            layoutManager = GridLayoutManager(this@PickerMediaActivity, 4)
            adapter = this@PickerMediaActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        XXPermissions.with(this).apply {
            permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            request(object : OnPermissionCallback {
                override fun onGranted(granted: List<String>, all: Boolean) {
                    // A partial grant (all false) is treated like a denial, so no scan runs.
                    if (all) {
                        when(mediaType) {
                            1 -> loadImages()
                            2 -> loadVideos()
                            else -> loadAudios()
                        }
                    } else {
                        showPermissionDenied()
                    }
                }

                override fun onDenied(denied: List<String>, never: Boolean) {
                    showPermissionDenied()
                }
            })
        }
    }

    /**
     * When access is held on return, this shows a loading message and rescans the same media as
     * initData.
     */
    override fun onPermissionReturned() {
        super.onPermissionReturned()
        // There is no callback here, so the grant is checked directly; if it is still missing, the
        // denied view stays as it is.
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            findViewById<QMUIEmptyView>(ViewIds.emptyView).show(true, "正在加载...", null, null, null)
            when (mediaType) {
                1 -> loadImages()
                2 -> loadVideos()
                else -> loadAudios()
            }
        }
    }

    private fun updateEmptyView() {
        // The grid is shown only when the scan produced items; otherwise the empty view shows the
        // "none" text with the current title.
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(ViewIds.emptyView).hide()
            findViewById<RecyclerView>(ViewIds.recyclerPickerMedia).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(ViewIds.emptyView).show(false, "暂无$title", null, null, null)
        }
    }

    private fun loadAudios() {
        // Each load method differs only in the MediaScanner call; each replaces the whole adapter
        // list with the result and then refreshes the empty view.
        MediaScanner.scanAudio(this, object : MediaScanner.ResultCallback {
            override fun onResult(mediaItems: ArrayList<MediaModel>) {
                adapter.setList(mediaItems)
                updateEmptyView()
            }
        })
    }

    private fun loadImages() {
        MediaScanner.scanImages(this, object : MediaScanner.ResultCallback {
            override fun onResult(mediaItems: ArrayList<MediaModel>) {
                adapter.setList(mediaItems)
                updateEmptyView()
            }
        })
    }

    private fun loadVideos() {
        MediaScanner.scanVideos(this, object : MediaScanner.ResultCallback {
            override fun onResult(mediaItems: ArrayList<MediaModel>) {
                adapter.setList(mediaItems)
                updateEmptyView()
            }
        })
    }

    private fun confirmSelection() {
        // The checks run in order: nothing selected, then below the minimum, then return. With min
        // 3, two items give the minimum tip and three items finish with a result.
        if (adapter.getSelectedItems().isEmpty()) {
            showInfoTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "请选择$title")
        } else if (adapter.getSelectedItems().size < minCount) {
            val unit = if (mediaType == 1) "张" else "个"
            showInfoTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "最少${minCount}${unit}${title}")
        } else {
            val intent = Intent()
            // The selected items travel back under the "pickerMedia" key, which the caller must
            // read.
            intent.putExtra("pickerMedia", adapter.getSelectedItems())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun showPermissionDenied() {
        // Shown for both a partial grant and an outright denial; its button calls XXPermissions.startPermissionActivity for
        // storage access.
        findViewById<QMUIEmptyView>(ViewIds.emptyView).show(
            false,
            "未授予访问存储权限，无法访问本地$title！",
            "",
            "去授权"
        ) {
            XXPermissions.startPermissionActivity(
                this@PickerMediaActivity,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }
    }
}
