/*
 * Shows a playable voice-comment bubble. bindData takes the first media item, sizes the bubble by
 * its duration, shows the rounded seconds, and sets the animation from the shared
 * AudioPlayViewModel's current state; a click toggles play or stop on that view model. While
 * attached, the view observes the view model's integer state and switches between a stopped
 * animation, a playing animation, a delayed loading indicator and an error toast, but only when
 * the view model's current audio equals this bubble's audio. The observer is registered in
 * onAttachedToWindow, so setViewModel has to run before attach. All of this happens only when
 * AppConfig2.IS_I18N is true; otherwise nothing is inflated and bindData just hides the view.
 */
package com.ss.android.ugc.live.detail.comment.view

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.media.MediaStruct
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard

class AudioBubbleBoxView : RelativeLayout {

    lateinit var loadingView: View
    lateinit var animIv: LottieAnimationView
    private lateinit var durationTv: TextView
    var audioInfo: MediaStruct? = null

    /**
     * Set by the attach and detach callbacks; stateObserver ignores every event while this is
     * false.
     */
    var isAttach: Boolean = false

    var audioPlayViewModel: AudioPlayViewModel? = null

    /**
     * Replaced on each bindData and sent as reply_id when playback starts.
     */
    var commentId: Long? = 0

    companion object {
        val HEIGHT = ResUtil.dp2Px(40f)
        val WIDTH = ResUtil.dp2Px(165f)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttach = false
        // Removing the observer stops a detached bubble from reacting to state changes.
        audioPlayViewModel?.observeStateChange()?.removeObserver(stateObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttach = true
        // The owner is the host activity cast to LifecycleOwner, so observation also ends when
        // that activity is destroyed.
        audioPlayViewModel?.observeStateChange()?.observe(ActivityUtils.getActivity(context) as LifecycleOwner, stateObserver)
    }

    @Suppress("DEPRECATION")
    fun showAnim() {
        // Cancelling a pending loading runnable keeps it from hiding the animation later.
        removeCallbacks(loadingRunnable)
        // Playback restarts from the first frame, while stopAnim parks the animation on its last
        // frame (progress 1) as the idle look.
        animIv.progress = 0f
        animIv.playAnimation()
        gone(loadingView)
        visible(animIv)
    }

    @Suppress("DEPRECATION")
    fun stopAnim() {
        removeCallbacks(loadingRunnable)
        animIv.progress = 1f
        animIv.cancelAnimation()
        gone(loadingView)
        visible(animIv)
    }

    @Suppress("DEPRECATION")
    private fun initView() {
        if (AppConfig2.IS_I18N) {
            inflate(context, R.layout.view_audio_bubble_box, this)
            setBackgroundResource(R.drawable.bg_audio_bubble_box)
            animIv = findViewById(com.ss.android.ugc.live.R.id.icon)
            durationTv = findViewById(R.id.time_tv)
            loadingView = findViewById(R.id.loading_view)

            onClick(this) { v ->
                if (!ClickGuard.isDoubleClick(v.id)) {
                    // Tapping the bubble whose audio is playing stops it; any other tap starts
                    // this bubble's audio and logs the play event.
                    if (audioPlayViewModel?.isPlayingCurrentAudio(audioInfo) == true) {
                        audioPlayViewModel?.stop()
                    } else {
                        audioPlayViewModel?.play(audioInfo)
                        V3Utils.newEvent().put("reply_id", commentId).submit("voice_comment_play")
                    }
                }
            }
        }
    }

    fun setViewModel(viewModel: AudioPlayViewModel?) {
        if (AppConfig2.IS_I18N) {
            this.audioPlayViewModel = viewModel
        }
    }

    private fun setWidth(duration: Float) {
        // Comparisons are strict: 12 s gives 165 dp, 7.5 s gives 110 dp, and exactly 5 s gives 53
        // dp.
        val w = when {
            duration > 10 -> 165
            duration > 5 -> 110
            else -> 53
        }
        // This needs layoutParams to be set already, so the view must have been given params by
        // its parent.
        layoutParams.width = ResUtil.dp2Px(w.toFloat())
    }

    @Suppress("DEPRECATION")
    fun bindData(commentId: Long?, info: MutableList<MediaStruct>?) {
        // Only the first item is used; a null or empty list hides the bubble.
        if (AppConfig2.IS_I18N && (info?.size ?: 0) >= 1) {
            audioInfo = info!![0]
            this.commentId = commentId
            if (audioInfo?.isValid() == true) {
                // When this is the view model's current audio, the bubble restores its look:
                // playing shows the animation, state 1 posts the loading runnable at once (without
                // the observer's 400 ms delay), and anything else shows the stopped frame.
                if (audioPlayViewModel?.isCurrentAudio(audioInfo) == true) {
                    if (audioPlayViewModel?.isPlaying() == true) {
                        showAnim()
                    } else {
                        // state 1: audio is loading
                        if (audioPlayViewModel?.observeStateChange()?.value == 1) {
                            removeCallbacks(loadingRunnable)
                            post(loadingRunnable)
                        } else {
                            stopAnim()
                        }
                    }
                } else {
                    stopAnim()
                }
                this.visibility = View.VISIBLE
                val data = audioInfo!!
                setWidth(data.duration)
                // The duration is rounded to whole seconds, so 4.6 is shown as 5.
                durationTv.text = String.format(ResUtil.getString(R.string.audio_duration), Math.round(data.duration))
            } else {
                this.visibility = View.GONE
            }
        } else {
            gone(this)
        }
    }

    /**
     * Swaps the animation for the loading view; showAnim and stopAnim undo this and cancel it.
     */
    var loadingRunnable = Runnable {
        visible(loadingView)
        gone(animIv)
    }

    private var stateObserver = Observer<Int> { integer ->
        if (!isAttach || audioPlayViewModel?.currentAudioInfo != audioInfo) {
            return@Observer
        }
        // 0 and 4 stop the animation, 2 plays it, 1 shows loading after a delay, and 3 stops it
        // and shows an error toast.
        when (integer) {
            0, 4 -> {
                stopAnim()
            }
            2 -> {
                showAnim()
            }
            1 -> {
                removeCallbacks(loadingRunnable)
                // 延迟一段时间之后在显示loading，避免视图闪烁
                postDelayed(loadingRunnable, 400)
            }
            3 -> {
                stopAnim()
                ToastUtils.centerToast(context, ResUtil.getString(R.string.audio_play_error))
            }
        }
    }
}
