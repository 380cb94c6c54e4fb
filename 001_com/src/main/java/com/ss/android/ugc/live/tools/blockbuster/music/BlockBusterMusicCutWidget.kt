/*
 * Lets the user pick where a music track starts. Each choice is previewed through a VEEditor, and
 * only the confirmed choice is written to the shared WorkModel. onCreate binds the views, reads
 * "work_model" and "veeditor" from the dataCenter and then observes those keys plus "changeAudio",
 * so onChanged keeps both fields current and re-applies audio. showContent calls init to load the
 * start time, duration and waveform image into MusicCutLayout, then slides the panel in or out.
 * Preview and confirm both run applyMusicTrack to rebuild the editor's audio track, then seek to 0
 * and play; confirm also writes false to "showMusicCutWidget".
 */
package com.ss.android.ugc.live.tools.blockbuster.music

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.arch.lifecycle.Observer
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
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
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener

class BlockBusterMusicCutWidget : Widget(), Observer<KVData> {

    override fun getLayoutId(): Int {
        return R.layout.bnh
    }

    private var containerLayout: RelativeLayout? = null
    private var panelLayout: LinearLayout? = null
    private var confirmButton: TextView? = null
    var mMusicCutLayout: MusicCutLayout? = null

    private var workModel: WorkModel? = null
    var mVEEditor: VEEditor? = null
    /**
     * Start offset chosen by dragging, in the same units as workModel.musicStart. It changes on
     * every drag but reaches workModel only in onConfirm.
     */
    var mStartTime = 0
    internal var logService: ILogService = EnvUtils.graph().getLogService()
    internal var progressDialogHelper: ProgressDialogHelper = EnvUtils.graph().getProgressDialogHelper()
    private val frescoHelper: IFrescoHelper = EnvUtils.graph().getFrescoHelper()

    companion object {
        var ALPHA = 0.32f
        // Length of the panel slide animation in milliseconds.
        var DURATION = 400L
    }

    private fun initView() {
        // The lambda reads mStartTime when clicked, so it confirms the latest dragged value.
        confirmButton!!.setOnClickListener { onConfirm(mStartTime) }

        mMusicCutLayout!!.setCutTouchListener(object : MusicCutLayout.OnMusicCutTouchListener {
            override fun onUpdateStartTime(startTime: Int) {
                // Previews the new start without committing it to workModel.
                mStartTime = startTime
                //预览音乐
                onChooseMusicStart(startTime)
            }
        })
    }

    fun init() {
        // Resets mStartTime from workModel, discarding any unconfirmed drag. Requires workModel to
        // be non-null.
        mStartTime = workModel!!.musicStart
        mMusicCutLayout!!.setStartTime(mStartTime)
        mMusicCutLayout!!.setMusicDuration(workModel!!.musicDuration)

        // Load the waveform image of the music track, if there is one
        if (!TextUtils.isEmpty(workModel!!.musicTrackUrl)) {
            frescoHelper.getImageBitmap(workModel!!.musicTrackUrl, context, object : OnImageReadyListener {
                override fun onImageLoadFail(e: Exception) {

                }

                override fun onImageLoadSuccess(bitmap: Bitmap) {
                    // Posts to the view so the bitmap is assigned from the view's message queue.
                    mMusicCutLayout!!.post { mMusicCutLayout!!.wavBitmap = bitmap }
                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()

        containerLayout = contentView.findViewById(R.id.em4) as RelativeLayout
        panelLayout = contentView.findViewById(R.id.ah7) as LinearLayout

        confirmButton = contentView.findViewById(R.id.ejc) as TextView
        mMusicCutLayout = contentView.findViewById(R.id.ftl) as MusicCutLayout

        // These may be null here, but the later methods dereference both with !!.
        workModel = dataCenter.get("work_model") as WorkModel?
        mVEEditor = dataCenter.get("veeditor") as VEEditor?

        dataCenter.observeForever("work_model", this)
        dataCenter.observeForever("veeditor", this)
        dataCenter.observeForever("changeAudio", this)
        // A clickable content view consumes touches instead of letting them pass to views behind
        // it.
        contentView.setClickable(true)
        initView()
    }

    fun showContent(isShow: Boolean) {
        if (isShow) {
            init()
        }
        animatePanel(isShow)
    }

    fun onChooseMusicStart(timeStart: Int) {
        applyMusicTrack(timeStart)
        // Seeking to 0 and playing only in onSeekDone restarts playback from the beginning with
        // the newly applied track.
        mVEEditor!!.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object :VEListener.m{
            override fun onSeekDone(ret: Int) {
                mVEEditor!!.play();
            }
        });
    }

    fun onConfirm(timeStart: Int) {
        //更新原先保存的起始时间
        workModel!!.musicStart = timeStart
        applyMusicTrack(timeStart)
        mVEEditor!!.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object :VEListener.m{
            override fun onSeekDone(ret: Int) {
                mVEEditor!!.play();
            }
        });

        dataCenter.put("showMusicCutWidget", false)
    }


    private fun animatePanel(isShow: Boolean) {
        // Made visible before animating so the slide is seen in both directions; on hide,
        // onAnimationEnd makes it INVISIBLE after the slide.
        contentView.visibility = View.VISIBLE
        // Offset of 216dp converted to pixels. Showing animates translationY from that offset to
        // 0, so the panel rises from below. Hiding animates 0 to the offset.
        val top = UIUtils.dip2Px(context, 216f).toInt()
        val from = if (isShow) top else 0
        val to = if (isShow) 0 else top
        val transAnimotor = ObjectAnimator.ofFloat(panelLayout, "translationY", from.toFloat(), to.toFloat())
        transAnimotor.duration = DURATION
        transAnimotor.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (isShow) {
                    contentView.visibility = View.VISIBLE
                } else {
                    contentView.visibility = View.INVISIBLE
                }
            }
        })
        transAnimotor.start()
    }

    override fun onChanged(kvData: KVData?) {
        // Drops updates that arrive once the view is no longer valid.
        if (!isViewValid) {
            return
        }
        if (TextUtils.isEmpty(kvData!!.key)) {
            return
        }
        when (kvData.key) {
            "veeditor" -> mVEEditor = kvData.data as VEEditor
            "work_model" -> {
                workModel = kvData.data as WorkModel
                init()
            }
            "changeAudio" -> {
                // Re-applies audio with the committed start, not the unconfirmed mStartTime.
                applyMusicTrack(workModel!!.musicStart)
            }
        }
    }

    private fun applyMusicTrack(timeStart: Int) {
        // Defaults to false when the key was never set.
        val isMvMusicUsed = dataCenter.get("is_mv_music_used", false)

        // With a music path there are two cases: keep the MV background track if the flag is set,
        // or otherwise replace it with the music file cut at timeStart. Without a music path, the
        // previous track is replaced by the MV music.
        if (!TextUtils.isEmpty(workModel!!.musicPath)) {
            if (isMvMusicUsed) {
                // Reuses the MV background track and sets its volume to musicVolume/100. For
                // example, 80 becomes 0.8f.
                workModel?.musicTrack = mVEEditor!!.mvBackgroundAudioTrackIndex
                mVEEditor?.let{editor->
                    editor.setVolume(editor.mvBackgroundAudioTrackIndex, 1, workModel!!.musicVolume * 1f / 100)
                }

                dataCenter.put("is_mv_music_used", true)
            } else {
                mVEEditor?.let{editor->
                    editor.deleteAudioTrack(editor.mvBackgroundAudioTrackIndex)
                    val musicPath = workModel!!.musicPath
                    val duration = workModel!!.musicDuration
                    val startTimePoint = 0
                    // Remaining length after the chosen start. For example, musicDuration 30000
                    // and timeStart 5000 give 25000.
                    val endTimePoint = workModel!!.musicDuration - timeStart
                    val audioTrackIndex = editor.addAudioTrack(musicPath, timeStart, duration, startTimePoint, endTimePoint, true, 0, workModel!!.musicDuration)

                    editor.setVolume(audioTrackIndex, 1, workModel!!.musicVolume * 1f / 100)
                    workModel?.musicTrack = audioTrackIndex
                }

                // With the flag false, the next apply takes this file branch again.
                dataCenter.put("is_mv_music_used", false)
            }
        } else {
            // 添加 MV 音乐
            if (workModel!!.musicTrack >= 0) {
                mVEEditor!!.deleteAudioTrack(workModel!!.musicTrack)
            }

            mVEEditor!!.let{editor->
                val musicPath = workModel!!.mvMusicInfo.musicPath
                val startTimePoint = 0
                // MV music spans the whole editor duration; timeStart is not used in this branch.
                val endTimePoint = editor.duration

                val audioTrackIndex = editor.addAudioTrack(musicPath, startTimePoint, endTimePoint, true)
                workModel!!.musicTrack = audioTrackIndex
            }


            // With the flag true, a later apply with a music path keeps the MV background track
            // instead of adding the file.
            dataCenter.put("is_mv_music_used", true)
        }
    }
}
