/*
 * Drives a one-time voice-comment guide popup and a capped pulse animation on the audio icon.
 * startReadComment schedules the guide on a Timer after 4 s. The TimerTask posts to the
 * main-looper handler, and showAudioCommentGuide then sets the shown flag and schedules dismissal
 * 5 s later on the same timer. cancel stops the timer and clears pending handler work. The
 * persisted flag, also set by onClickVoiceComment, keeps the guide from appearing again.
 */
package com.ss.android.ugc.live.detail.comment.vm

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.setting2.PreferenceKeys
import java.util.Timer
import java.util.TimerTask

class AudioCommentGuideViewModel : RxViewModel(){
    var popupWindow: PopupWindow? = null
    var handler: Handler = Handler(Looper.getMainLooper())
    private var animRunnable: Runnable? = null
    /**
     * Shared by the show and auto-hide tasks; cancel nulls it because a cancelled Timer cannot
     * schedule again, so the next startReadComment creates a fresh one.
     */
    private var timer: Timer? = null

    fun dismiss() {
        popupWindow?.apply { dismiss() }
    }

    fun cancel() {
        timer?.apply { cancel() }
        timer = null
        handler?.apply { removeCallbacksAndMessages(null) }
    }

    fun onClickVoiceComment() {
        if (CommentUtils.canSendVoiceComment()) {
            PreferenceKeys.HAS_SHOW_AUDIO_COMMENT_GUIDE.value = true
            popupWindow?.apply {
                dismiss()
            }
        }
    }

    fun checkShowVoiceIconAnim(audioIcon: LottieAnimationView?) {
        audioIcon?.apply {
            var time = PreferenceKeys.SHOW_AUDIO_COMMENT_ANIM_TIME.value
            // The play count is persisted, so the animation plays at most five times overall; a
            // stored 4 plays once more and stores 5.
            if(time < 5 && drawable is LottieDrawable) {
                // The runnable is built once, capturing this icon and counter; later calls only
                // reschedule it.
                if(animRunnable == null) {
                    animRunnable = object : Runnable {
                        override fun run() {
                            playAnimation()
                            time += 1
                            PreferenceKeys.SHOW_AUDIO_COMMENT_ANIM_TIME.value = time
                        }
                    }
                } else {
                    // Removing the pending post debounces repeated calls, so it plays once, 1 s
                    // after the last call.
                    handler.removeCallbacks(animRunnable)
                }
                handler.postDelayed(animRunnable, 1000)
            }
        }
    }

    fun startReadComment(context: Context, view: View) {
        if (!CommentUtils.canSendVoiceComment()) {
            return
        }
        if(PreferenceKeys.HAS_SHOW_AUDIO_COMMENT_GUIDE.value!!) {
            return
        }

        if(timer == null) {
            timer = Timer()
        }
        timer?.apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread, so popup work is posted to the
                    // main looper.
                    handler.post {
                        showAudioCommentGuide(context, view)
                    }
                }
            }, 4000)
        }
    }

    fun showAudioCommentGuide(context: Context, anchorView: View) {

        // Rechecked because the flag may have been set during the 4 s delay.
        if(PreferenceKeys.HAS_SHOW_AUDIO_COMMENT_GUIDE.value!!) {
            return
        }
        popupWindow?.apply {
            dismiss()
        }
        val view = CommentInflaterProvider.createInflater(context).inflate(R.layout.bq1, null);
        // The last argument makes the popup non-focusable, so it does not take input from the
        // screen below.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow?.apply {
            setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.awy)))
            animationStyle = R.style.d8t
            // Shifts the popup 120 dp left and 105 dp up from its default spot below the anchor.
            showAsDropDown(anchorView, - ResourceUtils.dp2Px(120f).toInt(),  - ResourceUtils.dp2Px(105f).toInt())
        }
        PreferenceKeys.HAS_SHOW_AUDIO_COMMENT_GUIDE.value = true
        // Hide the guide again after a while
        timer?.apply {
            // Dismissal is skipped if timer is null, e.g. when called without startReadComment or
            // after cancel.
            schedule(object : TimerTask() {
                override fun run() {
                    handler.post {
                        popupWindow?.apply {
                            dismiss()
                        }
                    }
                }
            }, 5000)
        }


    }
}
