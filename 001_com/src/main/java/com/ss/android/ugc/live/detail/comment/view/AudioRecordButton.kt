/*
 * Push-to-talk button for voice comments. handleOnLongClick marks recording and asks
 * AudioRecordViewModel to start. The view model's state stream then drives the UI: state 1 shows
 * the recording dialog and starts the countdown, 2 passes the RecordInfo back for finishing, and 3
 * and 5 show and dismiss a loading dialog. Dragging up by more than cancelDistance pixels enters
 * cancel mode and dragging back down leaves it; lifting or cancelling the touch stops the timer
 * and finishes. State events are ignored unless isActive is true.
 */
package com.ss.android.ugc.live.detail.comment.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.audio.RecordInfo
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.detail.comment.vm.AudioRecordViewModel
import com.ss.android.ugc.live.setting.SettingKeys
import io.reactivex.functions.Consumer

class AudioRecordButton : FrameLayout {
    /**
     * Measured in pixels, because it is compared with MotionEvent y values.
     */
    private var cancelDistance = 100
    /**
     * 0 means there is no reference point yet; it is reset on up or cancel.
     */
    private var lastTouchY = 0
    private var recording: Boolean = false
    private var timeLimit: Long = 0
    var dialogManager: RecordingDialogController? = null
    /**
     * Also set by setActive and handleOnLongClick.
     */
    @JvmField
    var isActive: Boolean = false

    private var viewModel: AudioRecordViewModel? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initDialogManager()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel?.detach()
    }

    fun handleOnLongClick() {
        recording = true
        isActive = true
        startTimer()
    }

    fun finishRecord() {
        recording = false
        dialogManager?.dismiss()
        viewModel?.stop()
        setText(R.string.audio_record_idle)
    }

    var mTimer: CountDownTimer? = null

    private fun startTimer() {
        // The timer is built once, with the timeLimit current at that time, and then reused; it
        // ticks every 100 ms.
        if (mTimer == null) {
            mTimer = object : CountDownTimer(timeLimit, 100) {
                override fun onFinish() {
                    dialogManager?.dismiss()
                    finishRecord()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Shows elapsed time: with a 15000 ms limit and 9800 ms left, the dialog gets
                    // 5200.
                    dialogManager?.updateTime(timeLimit - millisUntilFinished)
                }
            }
        }
        // Any earlier run is cancelled here; the timer is restarted only when the view model
        // reports state 1.
        mTimer?.cancel()
        // 开始录音
        viewModel?.startRecord(context)
    }

    private fun initDialogManager() {
        dialogManager = RecordingDialogController()
        // The second entry of the setting is in seconds, so a value of 30 gives 30000 ms; with
        // fewer than two entries the limit is 15 s.
        timeLimit = if (SettingKeys.AUDIO_COMMENT_TIME_LIMIT.value.size > 1) {
            SettingKeys.AUDIO_COMMENT_TIME_LIMIT.value[1] * 1000L
        } else {
            // 默认15秒
            15000L
        }
        dialogManager?.setRecordTimeLimit(timeLimit)
    }

    fun setActive(isActive: Boolean) {
        this.isActive = isActive
    }

    private fun updateCancelState(shouldCancel: Boolean) {
        dialogManager?.showOrHideCancelPanel(shouldCancel)
        // The dialog and the view model are told the same cancel flag.
        viewModel?.shouldCancel(shouldCancel)

        if (shouldCancel) {
            setText(R.string.audio_record_cancel)
        } else {
            setText(R.string.audio_record_recording)
        }
    }

    fun setText(text: Int) {
        // The label is updated only when the first child is a TextView; otherwise nothing happens.
        if (childCount > 0 && getChildAt(0) is TextView) {
            (getChildAt(0) as TextView).text = ResUtil.getString(text)
        }
    }

    fun setViewModel(viewModel: AudioRecordViewModel?) {
        this.viewModel = viewModel
        viewModel?.init(timeLimit, context)
        // Stream errors are swallowed by IgnoreErrorConsumer.
        viewModel?.observeStateChange()?.subscribe(Consumer<Pair<Int, Any>?> {
            if (isActive) {
                when (it?.first) {
                    1 -> {
                        dialogManager?.showRecordingDialog(context)
                        mTimer?.start()
                        setText(R.string.audio_record_recording)
                    }
                    // The payload becomes null if it is not a RecordInfo.
                    2 -> viewModel?.onRecordFinish(context, it?.second as? RecordInfo)
                    3 -> DialogManager.show(ActivityUtils.getActivity(context), R.string.audio_record_loading)
                    5 -> DialogManager.dismiss(ActivityUtils.getActivity(context))
                }

            }
        }, IgnoreErrorConsumer)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y.toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> lastTouchY = y
            MotionEvent.ACTION_MOVE -> {
                if (!recording) {
                    return super.onTouchEvent(event)
                }
                // After a reset, the first move takes the current y as its reference.
                if (lastTouchY == 0) {
                    lastTouchY = y
                }
                // Y shrinks upward. For example, with a reference of 500, moving to 390 turns
                // cancel on and the reference becomes 390; leaving cancel mode then takes a move
                // below 490.
                if (y - lastTouchY < -cancelDistance) {
                    updateCancelState(true)
                    lastTouchY = y
                } else if (y - lastTouchY > cancelDistance) {
                    updateCancelState(false)
                    lastTouchY = y
                }
            }
            // finishRecord runs even when no recording is in progress, which stops the view model
            // and resets the label.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastTouchY = 0
                mTimer?.cancel()
                finishRecord()
            }
        }
        // Every event is also passed on to the default FrameLayout handling.
        return super.onTouchEvent(event)
    }


}
