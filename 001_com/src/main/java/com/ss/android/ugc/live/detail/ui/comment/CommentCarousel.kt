/*
 * Turns a static comment line into a carousel that slides through the media's comments.
 * registerTask follows the FRAGMENT_PRIMARY flag, calling start when it is true and stop when it
 * is false. start posts a delayed task, or runs it early when a play round ends. That task calls
 * prepare once, swaps the static view for the switcher, and posts the first signal. The signal
 * observer then shows the next comment and, with more than one comment, reposts the signal every
 * 5000 ms. Only one Runnable is pending at a time, and it is held in task so that stop can cancel
 * it.
 */
package com.ss.android.ugc.live.detail.ui.comment

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView

import com.bytedance.ies.uikit.util.RTLUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.image.ImageLoaderCallback
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.setting.SettingKeys2

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class CommentCarousel(val block: ReusableViewBlock,
                      val commentView: TextView,
                      comments: List<ItemComment>,
                      val commentSwitcher: TextSwitcher) {
    @Volatile
    var comments: List<ItemComment> = comments
    val context: Context = block.context
    /**
     * Index of the next comment to show. It wraps modulo the list size, and stop resets it to 0.
     */
    private var commentIndex = 0
    var task: Runnable? = null
    /**
     * Each true value moves the carousel one step. hasObservers() also serves as the marker that
     * prepare has already run.
     */
    val signal = MutableLiveData<Boolean>()
    /**
     * Time of the last FRAGMENT_PRIMARY change. Play-end events within 1000 ms of it do not cut
     * the start delay short.
     */
    var visibleChangeTime: Long = 0L
    var hasStart = false
    var startDisposable: Disposable? = null

    companion object CommentConfig {
        var COMMENT_TEXT_PADDING = ResourceUtils.dp2Px(12f)
        var COMMENT_TEXT_DRAWABLE_SIZE = ResourceUtils.dp2Px(23f)
        var COMMENT_TEXT_DRAWABLE_PADDING = ResourceUtils.dp2Px(8f)
    }

    /**
     * Cancels the pending task and the play-end subscription, then shows the static view again.
     * The signal observer stays attached, so a later start skips prepare.
     */
    fun stop() {
        startDisposable?.dispose()
        if (task != null) {
            block.handler.removeCallbacks(task)
        }
        hasStart = false
        task = null
        startDisposable = null
        commentIndex = 0
        commentView?.visibility = View.VISIBLE
        commentSwitcher?.visibility = View.INVISIBLE
    }

    /**
     * The caller owns the returned subscription. The result is null when the view is collapsed to
     * zero height, gone, has no comments, or has already been prepared.
     */
    fun registerTask(): Disposable? {
        if (commentView.layoutParams.height != 0 && commentView.visibility != View.GONE
                && comments.isNotEmpty() && !signal.hasObservers()) {
            return block.getObservable("FRAGMENT_PRIMARY", Boolean::class.java).subscribe {
                if (it) {
                    start()
                } else {
                    stop()
                }
                visibleChangeTime = System.currentTimeMillis()
            }
        } else {
            return null
        }

    }

    fun start() {
        if (commentView.layoutParams.height != 0 && commentView.visibility != View.GONE
                && comments.isNotEmpty() && !hasStart && startDisposable == null && task == null) {
            task = Runnable {
                // Once prepare has run, hasObservers() short-circuits it, so the observer and
                // animations are set up only once.
                if (!hasStart && (signal.hasObservers() || prepare())) {
                    hasStart = true
                    startDisposable?.dispose()
                    commentView?.visibility = View.INVISIBLE
                    commentSwitcher?.visibility = View.VISIBLE
                    startDisposable = null
                    // The first switcher view repeats the static text with a fixed icon, so the
                    // swap shows no visible change.
                    customMentionTextView(commentSwitcher.currentView as MentionTextView, true)
                    // The first comment is shown 500 ms later, which matches the animation
                    // duration.
                    task = Runnable { signal.postValue(true) }
                    block.handler.postDelayed(task, 500)
                    comments.forEach {
                        if (it.user?.avatarThumb != null) {
                            FrescoImages.preload(block.context, it.user.avatarThumb)
                        }
                    }
                }
            }
            // Example: if the setting is 3000, the task runs at 2500 ms and the first comment
            // slides in at 3000 ms.
            block.handler.postDelayed(task, SettingKeys2.VIGO_COMMENT_ANIM_DELAY_FOR_START.value - 500)
            // when a play round ends, start at once instead of waiting for the delay
            startDisposable = block.getObservableNotNull("event_each_play_end", Long::class.java)
                    .subscribe(Consumer<Long> {
                        if (!hasStart && System.currentTimeMillis() - visibleChangeTime >= 1000L) {
                            if (task != null)
                                // The task is removed before it runs directly, so it cannot also
                                // fire from the handler.
                                block.handler.removeCallbacks(task)
                            task?.run()
                        }
                    }, Throwable::printStackTrace)
        }
    }

    fun prepare(): Boolean {
        // The fragment is preferred as the lifecycle owner, with the activity as fallback. Without
        // either, prepare returns false and the task does nothing.
        val owner: LifecycleOwner = block.fragment?.run { this as LifecycleOwner } ?: block.activity ?: return false
        signal.observe(owner, Observer { signal ->
            if (signal == true) {
                customMentionTextView(commentSwitcher.nextView as MentionTextView, false)
                // A single comment is shown once and never repeated.
                if (comments.size > 1) {
                    block.handler.removeCallbacks(task)
                    task = Runnable {
                        // This lambda parameter shadows the field. Reposting the received value
                        // keeps the loop going.
                        signal?.apply {
                            this@CommentCarousel.signal.postValue(signal)
                        }
                    }
                    block.handler.postDelayed(task, 5000L)
                }
            }
        })
        commentSwitcher?.setOnClickListener(ViewClickListener { block.notifyData("DETAIL_COMMENT_LIST_SHOW") })
        commentSwitcher.setFactory { makeMentionTextView() }
        // The new view slides up from one height below, and the old one slides up to one height
        // above.
        val inAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
        inAnim.duration = 500
        commentSwitcher.inAnimation = inAnim
        val outAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)
        outAnim.duration = 500
        commentSwitcher.outAnimation = outAnim
        return true
    }

    fun makeMentionTextView(): MentionTextView {
        val mentionTextView = MentionTextView(context)
        // Matching the switcher's height lets CENTER_VERTICAL center the single line.
        mentionTextView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, commentSwitcher.layoutParams.height)
        mentionTextView.compoundDrawablePadding = COMMENT_TEXT_DRAWABLE_PADDING
        mentionTextView.gravity = Gravity.CENTER_VERTICAL
        mentionTextView.setPadding(COMMENT_TEXT_PADDING, 0, COMMENT_TEXT_PADDING, 0)
        // layoutDirection exists only from API 17, hence the version check.
        if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mentionTextView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        mentionTextView.isSingleLine = true
        mentionTextView.ellipsize = TextUtils.TruncateAt.END
        mentionTextView.textSize = 14f
        mentionTextView.setTextColor(ResourceUtils.getColor(R.color.ajk))
        return mentionTextView
    }

    fun customMentionTextView(b: MentionTextView, first: Boolean) {
        if (first) {
            b.text = commentView.text
            b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ck5, 0, 0, 0)
        } else {
            // Example: with 3 comments, the index goes 0, 1, 2, 0.
            val comment = comments[commentIndex]
            FrescoImages.loadBitmapSynchronized(comment.user?.avatarThumb, COMMENT_TEXT_DRAWABLE_SIZE, COMMENT_TEXT_DRAWABLE_SIZE, true, object : ImageLoadUtils.ImageBitmapCallback {
                // On failure, the view keeps whatever drawable it already had, since the switcher
                // reuses its two views.
                override fun onFailed(exception: Exception?) {}

                override fun onSuccess(bitmap: Bitmap?) {
                    if (bitmap != null)
                        b.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(context.resources, ImageLoaderCallback.makeRoundedBitmap(bitmap, COMMENT_TEXT_DRAWABLE_SIZE)), null, null, null)
                }
            })
            b.text = comment.text
            commentIndex = (commentIndex + 1) % comments.size
            // This runs the in and out animations set in prepare.
            commentSwitcher.showNext()
        }
    }
}
