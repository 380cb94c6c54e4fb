/*
 * Keeps a seek bar and two time labels in step with a video editor's playback, and lets the user
 * scrub through it. onCreate takes the views, the editor and the work model from the shared data
 * center, subscribes to "work_model" changes, then starts a 45 ms polling timer and sets up the
 * bar. The timer writes the editor position into the bar, whose listener refreshes the
 * current-time label. A user drag seeks the editor, pauses playback through "is_play" and resumes
 * it once the final seek is done. onDestroy disposes the timer.
 */
package com.ss.android.ugc.live.tools.flowmemory

import android.arch.lifecycle.Observer
import android.support.v7.widget.AppCompatSeekBar
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class FlowMemorySeekBarWidget : Widget(), Observer<KVData> {

    override fun getLayoutId(): Int {
        return R.layout.bo0
    }

    private val logService: ILogService = EnvUtils.graph().logService
    private var timerDisposable: Disposable? = null
    lateinit var mVEEditor: VEEditor
    lateinit var mSeekBar: AppCompatSeekBar
    lateinit var mCurTime: TextView
    private lateinit var workModel: WorkModel
    /**
     * Last editor position read by the timer; it is written straight into the bar's progress, so
     * it shares the bar's range.
     */
    var curTimePosition: Int = 0
    private lateinit var totalTime: TextView

    /**
     * Called from onCreate only after every lateinit field has been assigned, because the timer
     * reads mVEEditor and mSeekBar.
     */
    fun initStatus() {
        startTimer()
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    /**
     * Can be called repeatedly or before any timer exists; a null or already disposed subscription
     * is left alone.
     */
    private fun cancelTimer() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
    }

    // Polls the editor's playback position to keep the seek bar in sync.
    private fun startTimer() {
        // Cancelling first stops a repeated call from leaving two polling subscriptions running.
        cancelTimer()
       // onBackpressureBuffer queues ticks when the main thread falls behind, so the stream does
       // not fail. Errors go to IgnoreErrorConsumer and are dropped.
       timerDisposable =  Flowable.interval(45, TimeUnit.MILLISECONDS)
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Long> {
                        curTimePosition = mVEEditor.curPosition
                        // Setting progress from code fires onProgressChanged with fromUser false,
                        // which updates the time label without seeking.
                        mSeekBar.progress = curTimePosition
            }, IgnoreErrorConsumer)
    }

    override fun onCreate() {
        super.onCreate()
        mCurTime = (contentView.findViewById<View>(R.id.elp) as TextView)
        totalTime = (contentView.findViewById<View>(R.id.gqr) as TextView)
        mSeekBar = contentView.findViewById<View>(R.id.gcd) as AppCompatSeekBar
        // Both objects must already be stored under these keys, because the casts to non-null
        // types fail on a missing value.
        mVEEditor = dataCenter.get("veeditor") as VEEditor
        workModel = dataCenter.get("work_model") as WorkModel

        // Not tied to a lifecycle, so onChanged checks isViewValid before touching views.
        dataCenter.observeForever("work_model", this)

        initStatus()
    }

    private fun setupViews() {
        mCurTime.text = VideoTimeFormatter.formatVideoDuration(0)
        totalTime.text =
            VideoTimeFormatter.formatVideoDuration(workModel.memoryModel.musicModel.musicDuration.toInt())
        // The bar runs from 0 to the music duration; for example, a duration of 15000 gives a max
        // of 15000.
        mSeekBar.max = workModel.memoryModel.musicModel.musicDuration.toInt()
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (isViewValid) {
                    mCurTime.text = VideoTimeFormatter.formatVideoDuration(progress)
                    if (fromUser) {
                        // Only drags by the user seek here, using the ongoing flag; the final seek
                        // uses LastSeek in onStopTrackingTouch.
                        mVEEditor.seek(progress, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (isViewValid) {
                    // Playback stays paused while the finger is down, and onSeekDone turns it back
                    // on.
                    dataCenter.put("is_play", false)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (isViewValid) {
                    mVEEditor.seek(
                        seekBar.progress,
                        VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
                        object : VEListener.m {
                            override fun onSeekDone(v: Int) {
                                dataCenter.put("is_play", true)
                            }
                        }
                    )
                }
            }


        })

    }

    override fun onChanged(t: KVData?) {
        if (!isViewValid) {
            return
        }

        if (!TextUtils.isEmpty(t!!.key)) {
            when (t.key) {
                "work_model" -> {
                    // The flag defaults to true when absent. True takes the duration from the
                    // memory model's music; false takes the work model's own musicDuration.
                    if (dataCenter.get<Any>(
                            "is_default_music_used",
                            true
                        ) as Boolean
                    ) {
                        totalTime.text = VideoTimeFormatter.formatVideoDuration(
                            workModel.memoryModel.musicModel.musicDuration.toInt()
                        )
                        mSeekBar.max = workModel.memoryModel.musicModel.musicDuration.toInt()
                    } else {
                        totalTime.text =
                            VideoTimeFormatter.formatVideoDuration(workModel.musicDuration.toInt())
                        mSeekBar.max = workModel.musicDuration.toInt()
                    }
                }

            }
        }
    }
}
