/*
 * Lets the user pick where the background music starts and applies that offset to the VEEditor
 * preview. onCreate reads the WorkModel and VEEditor from dataCenter and subscribes to later
 * changes of "work_model", "veeditor" and "updateMusic". Dragging in MusicCutLayout changes
 * mStartTime and re-applies the music only as a preview, while confirming also writes the offset
 * into workModel and puts "showMusicCutWidget" false. applyMusicStart takes the work's own music
 * when musicPath is set, otherwise the memoryModel's music, and stores the resulting params in
 * workModel.
 */
package com.ss.android.ugc.live.tools.flowmemory.music

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper
import com.ss.android.ugc.live.shortvideo.widget.MusicCutLayout
import com.ss.android.ugc.live.tools.edit.PreviewScaler
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel
import com.ss.android.ugc.live.tools.utils.VEEditorUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener

/**
 * desc： 配乐音轨选择view
 */
class FlowMemoryMusicCutWidget : Widget(), Observer<KVData> {

    private var rootLayout: RelativeLayout? = null
    private var slideLayout: LinearLayout? = null
    private var confirmView: TextView? = null
    private var workModel: WorkModel? = null
    private var musicViewModel: MusicMainViewModel? = null
    var mMusicCutLayout: MusicCutLayout? = null
    /**
     * Holds the offset still being chosen; workModel.musicStart changes only in onConfirm.
     */
    var mStartTime = 0
    var mVEEditor: VEEditor? = null
    internal var logService: ILogService?
    internal var progressDialogHelper: ProgressDialogHelper?
    private val frescoHelper: IFrescoHelper

    override fun getLayoutId(): Int {
        return R.layout.bnh
    }

    /**
     * Services are looked up once at construction; frescoHelper is a non-null val, so it must be
     * assigned here.
     */
    init {
        logService = EnvUtils.graph().logService
        progressDialogHelper = EnvUtils.graph().progressDialogHelper
        frescoHelper = EnvUtils.graph().frescoHelper
    }

    /**
     * Must run after onCreate has looked up the views, because the !! calls throw on null.
     */
    private fun initView() {
        confirmView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onConfirm(mStartTime)
            }
        })

        mMusicCutLayout!!.setCutTouchListener(object : MusicCutLayout.OnMusicCutTouchListener {
            override fun onUpdateStartTime(time: Int) {
                mStartTime = time
                onChooseMusicStart(mStartTime)
            }
        })
    }

    /**
     * Resets mStartTime from workModel, so an unconfirmed drag is discarded each time the panel is
     * shown or a new work model arrives.
     */
    fun init() {
        mStartTime = workModel!!.musicStart
        mMusicCutLayout!!.setStartTime(mStartTime)
        mMusicCutLayout!!.setMusicDuration(workModel!!.musicDuration)
        if (!TextUtils.isEmpty(workModel!!.musicTrackUrl)) {
            frescoHelper.getImageBitmap(workModel!!.musicTrackUrl, context, object : OnImageReadyListener {
                override fun onImageLoadSuccess(bitmap: Bitmap) {
                    // The bitmap callback may arrive off the UI thread, so post queues the update
                    // onto the view's message queue.
                    mMusicCutLayout!!.post {
                        mMusicCutLayout!!.setWavBitmap(bitmap)
                    }

                }

                override fun onImageLoadFail(exception: Exception?) {
                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()

        rootLayout = contentView.findViewById<RelativeLayout>(R.id.em4)
        slideLayout = contentView.findViewById<LinearLayout>(R.id.ah7)
        confirmView = contentView.findViewById<TextView>(R.id.ejc)
        mMusicCutLayout = contentView.findViewById<MusicCutLayout>(R.id.ftl)

        // Either value may still be absent here, and later !! uses throw if it has not arrived by
        // then.
        workModel = dataCenter.get("work_model") as WorkModel?
        mVEEditor = dataCenter.get("veeditor") as VEEditor?
        dataCenter.observeForever("work_model", this)
        dataCenter.observeForever("veeditor", this)
        dataCenter.observeForever("updateMusic", this)
        // A clickable root consumes touches, so taps on the panel do not reach views underneath.
        contentView.isClickable = true
        initView()
        // The cast throws unless the widget's context is a FragmentActivity.
        musicViewModel = ViewModelProviders.of(context as FragmentActivity).get(MusicMainViewModel::class.java)
    }

    fun showContent(show: Boolean) {
        if (show) {
            init()
        }

        animateVisibility(show)
    }

    /**
     * Preview only: it applies the new offset, then seeks to 0 and plays once the seek completes,
     * so playback restarts with the new music.
     */
    fun onChooseMusicStart(timeStart: Int) {

        applyMusicStart(timeStart)

        mVEEditor!!.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m {
            override fun onSeekDone(i: Int) {
                mVEEditor!!.play()
            }
        })
    }

    /**
     * Commits the offset before applying it, so a later "updateMusic" re-applies this value.
     */
    fun onConfirm(timeStart: Int) {
        workModel!!.musicStart = timeStart
        applyMusicStart(timeStart)

        mVEEditor!!.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m {
            override fun onSeekDone(i: Int) {
                mVEEditor!!.play()
            }
        })
        dataCenter.put("showMusicCutWidget", false)
    }

    /**
     * The panel slides by 120dp in either direction. For example, at density 2 that is 240px, so
     * showing runs translationY 240→0 and hiding runs 0→240 over 400ms.
     */
    private fun animateVisibility(show: Boolean) {
        // Set visible up front so that the slide-out animation can be seen. The final state is
        // applied only when the animation ends.
        contentView.visibility = View.VISIBLE
        val translateFrom = UIUtils.dip2Px(context, 120f).toInt()
        val startY = (if (show) translateFrom else 0).toFloat()
        val endY = (if (show) 0 else translateFrom).toFloat()
        val animator = ObjectAnimator.ofFloat(slideLayout as Any?, "translationY", startY, endY)
        animator.duration = 400L
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (show) {
                    contentView.visibility = View.VISIBLE
                } else {
                    contentView.visibility = View.INVISIBLE
                }
            }
        })
        animator.start()
    }

    override fun onChanged(kvData: KVData?) {
        // Updates that arrive after the view is no longer valid are dropped.
        if (!isViewValid) {
            return
        }
        if (TextUtils.isEmpty(kvData!!.key)) {
            return
        }

        when (kvData.key) {
            "work_model" -> {
                workModel = kvData.data!! as WorkModel
                init()
            }
            "veeditor" -> {
                mVEEditor = kvData.data!! as VEEditor
            }
            "updateMusic" -> applyMusicStart(workModel!!.musicStart)

            else -> {

            }
        }

    }

    /**
     * On an empty result, it shows a toast and returns early. In that case workModel.params, the
     * default-music flag and the preview scaling are all left unchanged.
     */
    private fun applyMusicStart(i: Int) {

        // The entry under this key must be present, or the non-null cast throws.
        val c = dataCenter.get("screeen_controller") as PreviewScaler
        if (!TextUtils.isEmpty(workModel!!.musicPath)) {
            val param = VEEditorUtils.setAlgorithmMusic(mVEEditor, VEEditorUtils.wrapAlgorithmPath(workModel), workModel?.musicPath, i, workModel!!.musicDuration)

            if (CollectionUtils.isEmpty(param)) {
                UIUtils.displayToast(context, R.string.iu5)
                return
            }
            workModel!!.params = param
            dataCenter.put("is_default_music_used", false)
        } else {
            // Used when the work has no music of its own. The !! on the next line throws if
            // memoryModel or its musicModel is missing.
            var musicModel = workModel?.memoryModel?.musicModel

            val param = VEEditorUtils.setAlgorithmMusic(mVEEditor, VEEditorUtils.wrapAlgorithmPath(musicModel), musicModel?.musicPath, i, musicModel!!.musicDuration)

            if (CollectionUtils.isEmpty(param)) {
                UIUtils.displayToast(context, R.string.iu5)
                return
            }
            workModel!!.params = param
            dataCenter.put("is_default_music_used", true)

        }

        // Runs only after params were applied successfully.
        c.scaleFlowMemory()
    }

    companion object
}
