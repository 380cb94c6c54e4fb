/*
 * Shows a seek bar with elapsed and total time text for the current detail video, keeps it in step
 * with the shared player, and lets the user drag to seek. onBlockReady registers progress and
 * seek-completion listeners, which onDestroyView removes again. It also subscribes to block data
 * keys that set up the view on demand and toggle the seek bar's alpha and the time layout. Player
 * progress reaches setDuration and setProgress unless vm.isSeeking is set; the touch and tracking
 * callbacks set that flag, and onStopTrackingTouch either seeks and logs an event or puts the
 * thumb back at the player position.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.arch.lifecycle.Observer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.ValueGetter
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.invisible
import com.ss.android.ugc.live.detail.click.PlayerUtils
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel
import com.ss.android.ugc.live.feed.ad.AdHelper

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class DetailProgressBlock : ReusableViewBlock(), SeekBar.OnSeekBarChangeListener, ListenableMediaPlayer.PlayProgressListener, ListenableMediaPlayer.SeekCompletionListener {
    @Inject lateinit var playerManager: ListenableMediaPlayer
    lateinit var vm: DetailAndProfileViewModel
    // Only active while this block is set up, visible and showing the media being played
    val enable: ValueGetter<Boolean> = object : ValueGetter<Boolean> {
        override fun get(): Boolean {
            return initialized && PlayerUtils.isPlayCurrentMedia(playerManager, getData(IPlayable::class.java)) && getBoolean("FRAGMENT_USE_VISIBLE_HINT")
        }
    }
    /**
     * Passes progress to onPlayProgress only while enable returns true; this same instance is
     * added in onBlockReady and removed in onDestroyView.
     */
    private val progressListener: ListenableMediaPlayer.PlayProgressListener = ListenableMediaPlayer.PlayProgressListener.GuardedPlayProgressListener(enable, this)
    override fun enableReuseView(): Boolean = true

    override fun getLayoutResource() = R.layout.bxe
    override fun getBlockTag(): String = "DetailProgressBlock"
    override fun getBlockType(): BlockType = initBlock()
    protected fun initBlock() = BlockType.LightBlockTypeDefault
    /**
     * Removes the listeners added in onBlockReady so the shared player stops calling into a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerManager.removeOnSeekCompletionListener(this)
        playerManager.removeOnPlayProgressListener(progressListener)
    }

    /**
     * Returns false for native or custom ads, for promotion ads whose ad disables the progress
     * bar, and when the media or its video model is missing. Otherwise it returns true only if the
     * duration is at least MediaProgressBlock.MIN_DURATION_TO_DRAG, compared as a Double.
     */
    fun checkShowProgress(): Boolean {
        val feedItem = getData(FeedItem::class.java)
        if (AdHelper.isNativeAd(feedItem) || AdHelper.isCustomAd(feedItem)) {
            return false
        }
        if (AdHelper.isPromotionAd(feedItem)) {
            val ad = AdHelper.fromFeed(feedItem)
            if (ad != null && ad.isDisableProgressBar) {
                return false
            }
        }

        val media = getData(Media::class.java)
        return media?.videoModel?.let {
            it.duration >= MediaProgressBlock.MIN_DURATION_TO_DRAG.value.toDouble()
        } ?: false
    }

    override fun doOnViewCreated() {
        // vm is assigned before the early return because the touch and tracking callbacks write
        // vm.isSeeking.
        vm = getViewModelActivity(DetailAndProfileViewModel::class.java)
        // Ineligible items hide the whole block and get no listeners.
        if (!checkShowProgress()) {
            mView?.visibility = View.GONE
            return
        }
        mView.findViewById<SeekBar>(R.id.g26).setOnSeekBarChangeListener(this)
        // On ACTION_DOWN, isFromTranslate records whether the bar was hidden (alpha 0). Returning
        // false lets the SeekBar still handle the event.
        mView.findViewById<SeekBar>(R.id.g26).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isFromTranslate = v.alpha == 0f
                vm.isSeeking = true
                hasUp = false
                requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                vm.isSeeking = false
                hasUp = true
                requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        getViewModelActivity(DetailAdaptFullScreenViewModel::class.java).adaptRes.observe(lifeCyclerOwner, Observer {
            // A null value counts as 0, so only a positive value switches to the adapt layout.
            val adapt = (it ?: 0) > 0
            initAdaptFullScreenView(adapt)
        })
    }

    /**
     * Because views are reused, this hides the bar and time layout and detaches both listeners
     * before the view is bound to the next item.
     */
    override fun resetView() {
        super.resetView()
        if (initialized) {
            mView?.visibility = View.VISIBLE
            mView.findViewById<SeekBar>(R.id.g26).setAlpha(0f)
            mView.findViewById<LinearLayout>(R.id.f9m)?.visibility = View.GONE
            mView.findViewById<View>(R.id.acz).invisible()
            mView.findViewById<SeekBar>(R.id.g26).setOnSeekBarChangeListener(null)
            mView.findViewById<SeekBar>(R.id.g26).setOnTouchListener(null)
        }
    }

    override fun onBlockReady() {
        playerManager.addOnPlayProgressListener(progressListener)
        playerManager.addOnSeekCompletionListener(this)

        // Items that fail checkShowProgress never trigger setup here. With DELAY_PROGRESS_BLOCK
        // false, any emission sets up the block; with it true, only a true value does. Hiding
        // touches the view only if it is already set up.
        autoDispose(getObservable("BLOCK_PROGRESS_VISIBLE", Boolean::class.java).filter { checkShowProgress() }.exec {
            val isVisible = it
            if (isVisible || !ProgressBlockSettings.DELAY_PROGRESS_BLOCK.value) {
                initializeBlock()
            }
            if (isVisible) {
                mView.findViewById<SeekBar>(R.id.g26).setAlpha(1f)
            } else if (initialized) {
                mView.findViewById<SeekBar>(R.id.g26).setAlpha(0f)
            }
        })

        // Follows the same setup and hide rules as above, applied to the time layout instead of
        // the seek bar's alpha.
        autoDispose(getObservable("BLOCK_PROGRESS_TIME_VISIBLE", Boolean::class.java).filter { checkShowProgress() }.exec {
            val isVisible = it
            if (isVisible || !ProgressBlockSettings.DELAY_PROGRESS_BLOCK.value) {
                initializeBlock()
            }
            if (isVisible) {
                mView.findViewById<LinearLayout>(R.id.f9m)?.visibility = View.VISIBLE
            } else if (initialized) {
                mView.findViewById<LinearLayout>(R.id.f9m)?.visibility = View.GONE
            }
        })

        // Forwards each DETAIL_TAB_TO_PAUSE value on the main thread to BLOCK_PROGRESS_VISIBLE, so
        // it drives the seek bar handling above.
        autoDispose(getObservable("DETAIL_TAB_TO_PAUSE", Boolean::class.java).observeOn(AndroidSchedulers.mainThread()).exec {
            putData("BLOCK_PROGRESS_VISIBLE", it)
        })

        autoDispose(playerManager.totalPlayTime().exec {
            if (enable.get()) {
            }
        })
    }

    fun requestDisallowInterceptTouchEvent(disallow: Boolean) {
        mView.parent.requestDisallowInterceptTouchEvent(disallow)
    }

    private fun seekTo(time: Int) {
        // The time is read before seeking so the logged "time" is the jump: seeking from 5000 to
        // 12000 logs 7000, and a backward seek logs a negative value. video_id is added only when
        // a Media is present.
        val curTime = playerManager.curPlayTime
        playerManager.seekToPlay(time)
        V3Utils.newEvent().put("time",time - curTime)
                .putIfNotNull(getData(Media::class.java) ,"video_id", MediaIdFunction)
                .submit("progress_bar_click")
    }

    /**
     * The success flag is ignored. When enabled, a paused player gets signal 1, and the container
     * that onStartTrackingTouch hid is shown again.
     */
    override fun onSeekCompletion(success: Boolean) {
        if (enable.get()) {
            if (!playerManager.isPlaying) {
                putData("DETAIL_PAUSE_OR_PLAY_SIGNAL", 1)
            }
            putData("BLOCK_CONTAINER_VISIBLE", true)
        }
    }

    private fun setDuration(duration: Int) {
        // The max and total-time text are updated only when the duration changes, not on every
        // progress tick.
        if (mView.findViewById<SeekBar>(R.id.g26).max != duration) {
            mView.findViewById<SeekBar>(R.id.g26).max = duration
            mView.findViewById<TextView>(R.id.h56).text = TimeFormatUtils2.formatVideoDuration(duration)
        }
    }

    /**
     * Adapt mode collapses view agv to height 0, clears the root's bottom margin and shows acz.
     * Otherwise agv is 36dp tall, the margin is 12dp and acz is invisible. The margin is set only
     * when the root has MarginLayoutParams.
     */
    fun initAdaptFullScreenView(adapt: Boolean) {
        val params = mView.findViewById<View>(R.id.agv).layoutParams
        if (adapt) {
            params.height = 0
        } else {
            params.height = UIUtils.dip2Px(ResourceUtils.getContext(), 36f).toInt()
        }
        mView.findViewById<View>(R.id.agv).layoutParams = params

        val mvParams = mView.layoutParams
        if (mvParams is ViewGroup.MarginLayoutParams) {
            if (adapt) {
                mvParams.bottomMargin = 0
            } else {
                mvParams.bottomMargin = UIUtils.dip2Px(ResourceUtils.getContext(), 12f).toInt()
            }
        }

        mView.findViewById<View>(R.id.acz).visibility = if (adapt) View.VISIBLE else View.INVISIBLE
    }

    //是否用户正在拖动
    var doSeek = false

    /**
     * Set on ACTION_DOWN and read in onStartTrackingTouch together with hasUp, which is set on up
     * or cancel.
     */
    var isFromTranslate = true
    var hasUp = false

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        vm.isSeeking = true
        requestDisallowInterceptTouchEvent(true)
        // False only when the touch began on a hidden bar and an up or cancel already arrived; a
        // touch on a visible bar always gives true.
        doSeek = !isFromTranslate || !hasUp
        if (doSeek) {
            putData("BLOCK_CONTAINER_VISIBLE", false)
            mView.findViewById<SeekBar>(R.id.g26).setAlpha(1f)
        }
    }

    /**
     * Either seeks to the thumb position or puts the thumb back at the player's current time and
     * shows the bar.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        vm.isSeeking = false
        requestDisallowInterceptTouchEvent(false)
        if (doSeek) {
            seekTo(seekBar?.progress ?: 0)
        } else {
            setProgress(playerManager.curPlayTime.toInt(), true)
            mView.findViewById<SeekBar>(R.id.g26).setAlpha(1f)
        }
    }


    /**
     * When setThumb is false, only the elapsed text changes, so during a drag the label follows
     * the finger.
     */
    private fun setProgress(progress: Int, setThumb: Boolean) {
        if (setThumb) {
            mView.findViewById<SeekBar>(R.id.g26).progress = progress
        }
        mView.findViewById<TextView>(R.id.elp).text = TimeFormatUtils2.formatVideoDuration(progress)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Runs for user drags and code changes alike, updating only the text.
        setProgress(progress, false)
    }

    override fun onPlayProgress(playable: IPlayable?, current: Long, duration: Long) {
        // Player updates are skipped while seeking so they don't pull the thumb away from the
        // user's drag.
        if (!vm.isSeeking) {
            setDuration(duration.toInt())
            setProgress(current.toInt(), true)
        }
    }
}
