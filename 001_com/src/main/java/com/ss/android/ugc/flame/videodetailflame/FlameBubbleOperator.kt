/*
 * Drives a draggable flame widget on the video detail screen: it inflates the widget, counts watch
 * time, and shows reward animations and pop-up bubbles. After onInit injects the view models and
 * onInflate builds the edge dragger, observeViewModels registers observers for the task, the ring
 * progress and the reward result, and starts a repeating timer. On each timer tick where counting
 * is allowed, time is added through the time-record view model. When that call reports success, a
 * reward is requested, and the result plays the gift animation followed by a bubble. The
 * stopCounting flag gates the timer and is toggled by lifecycle, visibility and the play events in
 * notifyEvent, while litePopUpWindow holds the pop-up shown last.
 */
package com.ss.android.ugc.flame.videodetailflame

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.operators.base.DataProvider
import com.ss.android.ugc.core.operators.base.ViewCellFragmentOperator
import com.ss.android.ugc.core.operators.base.ViewEventListener
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ViewVisibilityUtils
import com.ss.android.ugc.core.widget.LitePopUpWindow
import com.ss.android.ugc.flame.di.FlameScopeGraph
import com.ss.android.ugc.flame.base.di.FlameFragmentComponent
import com.ss.android.ugc.flame.util.FlamePushToast
import com.ss.android.ugc.flame.videodetailflame.drag.FlameEdgeDragger
import com.ss.android.ugc.flame.videodetailflame.drag.FlameTracker
import com.ss.android.ugc.flame.videodetailflame.drag.TypefaceUtils
import com.ss.android.ugc.flame.videodetailflame.task.FlameTimeRecord
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameTimeRecordViewModel
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameVideoGetViewModel
import com.ss.android.ugc.flameapi.model.BubbleStruct
import com.ss.android.ugc.flameapi.model.FlameLotteryStruct
import com.ss.android.ugc.flameapi.model.FlameProgressTask
import com.ss.android.ugc.flameapi.model.FlameTaskStruct
import com.ss.android.ugc.flameapi.util.FlameConstants

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Operator that owns the widget's views, timer and pop-ups for one fragment.
 */
class FlameBubbleOperator(frag: Fragment) : ViewCellFragmentOperator(frag) {

    /**
     * Root of the inflated widget layout; its context is used to show push and toast messages.
     */
    var contentView: View? = null
    var media: Media? = null
    /**
     * The pop-up shown last. Each new pop replaces this reference, and touches, taps and hiding
     * the fragment dismiss it.
     */
    var litePopUpWindow: LitePopUpWindow? = null
    /**
     * Current task; while null the timer gate never passes and a tap falls back to the stored
     * link.
     */
    var flameTaskStruct: FlameTaskStruct? = null
    /**
     * Created in onInflate. observeViewModels and the bubble methods dereference it, so none of
     * them may run before inflation.
     */
    private lateinit var  viewDrawHelper: FlameEdgeDragger
    /**
     * Makes observeViewModels register its observers and timer only once per operator.
     */
    var isInitFlameProgress = false
    /**
     * Timer gate, written from lifecycle, visibility and play-event callbacks and read on every
     * tick.
     */
    @Volatile
    var stopCounting = false
    val flameVideoMockHelper=FlameTracker()
    @Inject lateinit var userCenter:IUserCenter
    @Inject lateinit var flameTimeRecordViewModel: FlameTimeRecordViewModel
    @Inject lateinit var flameVideoGetViewModel: FlameVideoGetViewModel
    override fun onPause() {
        super.onPause()
        stopCounting = true
    }

    override fun onResume() {
        super.onResume()
        stopCounting = false
    }

    override fun clearReasource() {
        super.clearReasource()
        flameVideoGetViewModel.onCleared()
    }

    /**
     * Set on the first posted run, so the dragger's target position is reinitialised once even
     * though observeViewModels and every media change schedule it.
     */
    var hadInitPos= false
    private fun scheduleTargetPosInit(){
        if(media!=null){
        // Posting defers the call until the view has been laid out; with no media nothing is
        // scheduled.
        locateView?.post(object :Runnable{
            override fun run() {
                if(!hadInitPos){
                    hadInitPos=true
                    viewDrawHelper.reInitTargetPos()
                }
            }

        })}
    }
    override fun onInit() {
        FlameScopeGraph.getScopeGraph(FlameFragmentComponent::class.java).inject(this)
    }
    private fun observeViewModels(){
        if(!isInitFlameProgress) {
            isInitFlameProgress = true
            //register flame progress observer
            val f1=Observer<FlameTaskStruct> {
                        it?.let {
                            // Saves the task's link, or an empty string when it has none, so a
                            // later tap can still open it after the task is gone.
                            recordLastJumpUrlPro.value = it?.config?.linkUrl ?: ""
                            if (Lists.isEmpty(it?.taskList)) {
                                // Stopping the timer and dropping the task together makes the tick
                                // gate fail from then on; 1f fills the ring to 100.
                                stopCounting = true
                                setRingProgress(1f)
                                flameTaskStruct=null
                            } else {
                                flameTaskStruct=it
                                // Only the first list entry is used, and it must be a
                                // FlameProgressTask or the cast throws.
                                progressTask = it?.taskList!![0] as FlameProgressTask
                                media?.let {
                                    setViewVisibity(true)
                                }
                            }
                        }
                    }
            flameVideoGetViewModel.flameProgressTaskData.observe(fragment,f1)
            registerLiveData(flameVideoGetViewModel.flameProgressTaskData,f1)
            scheduleTargetPosInit()
            // The task is requested only after its observer is attached.
            flameVideoGetViewModel.getFlameProgressTask()

            //register time progress observer
            val g1= Observer<Float> {
                        it?.let { setRingProgress(it.toFloat()) }
                    }
            flameTimeRecordViewModel.timeViewProgress.observe(fragment,g1)
            registerLiveData(flameTimeRecordViewModel.timeViewProgress,g1)
            //register reward get observer
            var e1= Observer<FlameLotteryStruct> {
                        // Reward observer: it acts only while the fragment is visible to the user.
                        // It reports the finished task to the tracker with the recorded and target
                        // durations, then plays the gift animation.
                        if (it != null && fragmentUserVisible) {
                            flameVideoMockHelper.
                                    flameTaskEnd(
                                    media?.id, flameTimeRecordViewModel.flameTimeRecord.timeRecorder.get(),
                                            flameTimeRecordViewModel.flameTimeRecord.targetTimeDuration)
                            flameGiftGetResultAnimate(true, it)
                            val push = it.push
                            // A valid push takes precedence; the plain toast is shown only when
                            // there is no valid push and the toast text is non-empty.
                            if (push != null && push.isValid()) {
                                FlamePushToast.showFlamePush(contentView?.context, it.push)
                            } else if (!TextUtils.isEmpty(it.toast)) {
                                IESUIUtils.displayToast(contentView?.context, it.toast)
                            }
                        }

                    }
            flameVideoGetViewModel.flameGetResult.observe(fragment,e1)
            registerLiveData(flameVideoGetViewModel.flameGetResult,e1)

            //register timing observer
            val disposable = Observable.interval(FlameTimeRecord.TIME_RECORD_ADD_INTERVAL, TimeUnit
                    .MILLISECONDS)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Time is added only when counting is allowed, the fragment and widget are
                        // visible, the network is up and a task exists.
                        if (!stopCounting &&
                                fragmentUserVisible &&
                                ViewVisibilityUtils.isVisible(locateView) &&
                                NetworkUtils.isNetworkAvailable(activity) &&
                                flameTaskStruct!=null) {
                            if (null != media && media!!.isNativeAd()) {
                            } else {
                                // Native-ad media add no time. A true return triggers the reward
                                // request with the current task's id, token and the media id.
                                if (flameTimeRecordViewModel.addTimeAndReturn(media, FlameTimeRecord.TIME_RECORD_ADD_INTERVAL)) {
                                    progressTask?.let {
                                        flameVideoGetViewModel.getFlameResult(it?.taskId, it?.token, media?.id?.toString())
                                    }
                                }
                            }
                        }

                    }
            // Registering the subscription ties its disposal to the operator.
            register(disposable)
            // Any touch on the dragged view dismisses the pop-up; returning false leaves the touch
            // for the dragger to handle.
            viewDrawHelper.setProxyOnTouchListener(object :View.OnTouchListener{
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    litePopUpWindow?.dismiss()
                    return false
                }

            })
        }
    }
    /**
     * Converts a fraction to bar progress, for example 0.37f becomes 37, and 1f becomes 100.
     */
    fun setRingProgress(it:Float){
        val bar=locateView!!.findViewById<ProgressBar>(R.id.ant)
        bar.progress=(HUNDRED*it).toInt()
    }
    /**
     * Hiding the fragment stops counting and closes any pop-up; showing it resumes counting.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            stopCounting = false
        } else {
            stopCounting = true
            litePopUpWindow?.dismiss()
        }

    }
    /**
     * Edge state 0 shows the task bubble on the side the view sits on; any other state first shows
     * the earned-amount pop.
     */
    private fun showFlameBubble(lottery: FlameLotteryStruct) {
        if (viewDrawHelper.getViewEdgeState() == 0) {
            if (viewDrawHelper.isOnTheLeft) {
                showBubblePop(lottery.bubbleStuct, true)
            } else {
                showBubblePop(lottery.bubbleStuct, false)
            }
        } else {
            showEdgeViewBubble(lottery)
        }
    }

    /**
     * Inflation must precede observeViewModels, because it creates the dragger that the observers
     * and touch listener use.
     */
    override fun onInflate(locateView: FrameLayout) {
        contentView = VideoDetailLayoutInflaterProvider.createLayoutInflater(activity).
                inflate(R.layout.c6s, locateView, false)
        locateView.addView(contentView)
        viewDrawHelper=FlameEdgeDragger(locateView,
        locateView.findViewById<FrameLayout>(R.id.b35),
        locateView.findViewById<ImageView>(R.id.akg))
        observeViewModels()
    }
    /**
     * Pops the text in from scale and alpha 0 between 320 and 410 ms, then shrinks it away between
     * 2080 and 2170 ms; both sets start at once and rely on their delays.
     */
    private fun playTextScaleAnimation(view: TextView?) {
        view?.let {
            var animatorSet = AnimatorSet()
            var animator1 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
            var animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
            var animator3 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            animatorSet.playTogether(animator1, animator2, animator3)
            animatorSet.startDelay = 320
            animatorSet.duration = 90
            animatorSet.start()


            var animatorSet2 = AnimatorSet()
            var animator11 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
            var animator12 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
            var animator13 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            animatorSet2.playTogether(animator11, animator12, animator13)
            animatorSet2.startDelay = 2080
            animatorSet2.duration = 90
            animatorSet2.start()
        }
    }

    /**
     * Shows the earned amount in a pop window beside the edge view, then the task bubble once it is dismissed.
     */
    private fun showEdgeViewBubble(lottery: FlameLotteryStruct) {
        val view = VideoDetailLayoutInflaterProvider.createLayoutInflater(activity).inflate(R.layout.brl, null)
        TypefaceUtils.setTextViewTypeFace(view!!.findViewById<TextView>(R.id.apz), "flame_v2_number_typeface.ttf")
        view.findViewById<TextView>(R.id.apz).text = "+" + lottery.amount.toString()

        // Edge state 1 places the pop in position 3, any other state in position 2, centred on the
        // target.
        litePopUpWindow = LitePopUpWindow().setPositionRelateToTarget(
                if (viewDrawHelper.getViewEdgeState() == 1) 3 else 2)
                .setTargetAlignPosition(0.5f)
        // After 1500 ms, or a tap, the pop dismisses, and its dismiss listener then shows the task
        // bubble.
        litePopUpWindow!!.setShowDuration(1500)
        litePopUpWindow!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                litePopUpWindow?.dismiss()
            }
        })
        litePopUpWindow!!.animationStyle = R.style.d8h
        litePopUpWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                showBubblePop(lottery.bubbleStuct, viewDrawHelper.isOnTheLeft)
            }
        })
        litePopUpWindow!!.show(locateView,
                view)


    }


    /**
     * With z true, hides the idle icon, shows the gift frame and plays the lottie animation; its
     * end calls back with z false to restore the icon. With a lottery result it also sets the
     * amount text and shows a bubble.
     */
    fun flameGiftGetResultAnimate(z: Boolean, c: FlameLotteryStruct? = null) {
        if (z) {
            ViewVisibilityUtils.gone(locateView!!.findViewById<ImageView>(R.id.bbc))
            ViewVisibilityUtils.visible(locateView!!.findViewById<FrameLayout>(R.id.an5))
            playTextScaleAnimation(locateView!!.findViewById<TextView>(R.id.aq0))
            // A listener is added on every call, and each animation end it receives restores the
            // idle state.
            locateView!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.b5z).addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    flameGiftGetResultAnimate(false)
                }
            })
            locateView!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.b5z).playAnimation()

            // The text is set after the scale animation starts, which still works because the text
            // stays invisible for the first 320 ms.
            c?.let {
                TypefaceUtils.setTextViewTypeFace(locateView!!.findViewById<TextView>(R.id.aq0), "flame_v2_number_typeface.ttf")
                locateView!!.findViewById<TextView>(R.id.aq0).text = ResourceUtils.getString(R.string.cfj, DisplayCountUtils.getDisplayCount(c.amount))

                showFlameBubble(c)
            }
        } else {
            ViewVisibilityUtils.visible(locateView!!.findViewById<ImageView>(R.id.bbc))
            ViewVisibilityUtils.gone(locateView!!.findViewById<FrameLayout>(R.id.an5))
        }
    }




    /**
     * Routes widget events: media changes show or hide the widget, and play and numbered events
     * switch counting and feed the tracker.
     */
    override fun notifyEvent(what: Int, paylod: Any?) {
        if (what == FlameConstants.FlameEvent.NOTI_MEDIA_CONTENT_CHANGE) {
            // Any payload that is not a Media, including null, clears the media and hides the
            // widget.
            if (paylod is Media) {
                media = paylod
                setViewVisibity(true)
                scheduleTargetPosInit()
            } else {
                media = null
                setViewVisibity(false)
            }
        } else if (what == FlameConstants.FlameEvent.VIDEO_PLAY_EVENT) {
            if (paylod is Boolean) {
                // A true payload means playing, so counting resumes; false stops it.
                stopCounting = !paylod
            }

        } else if (what == 7) {
            if (paylod is Long) {
                stopCounting = false
                // Tracker calls are made only while a task exists, passing the payload and the
                // time recorded so far.
                if(flameTaskStruct!=null){
                flameVideoMockHelper.
                        videoStart(paylod,flameTimeRecordViewModel.flameTimeRecord.timeRecorder.get())
                    }

            }
        } else if (what == 6
               ) {
            if (paylod is Long &&
                    flameTaskStruct!=null) {
                val currentDuration = flameTimeRecordViewModel.flameTimeRecord.timeRecorder.get()
                flameVideoMockHelper.videoEnd(paylod, currentDuration,
                        flameTimeRecordViewModel.flameTimeRecord.targetTimeDuration)
            }

        }
    }





    /**
     * Shows the task bubble on the given side. With no bubble, or empty text, it instead dismisses
     * whatever pop is showing.
     */
    fun showBubblePop(bubbleStruct: BubbleStruct?, isOnTheLeft: Boolean) {
        if (bubbleStruct == null || TextUtils.isEmpty(bubbleStruct.text)) {
            litePopUpWindow?.dismiss()
        } else {
            val view: View
            if (isOnTheLeft) {
                view = VideoDetailLayoutInflaterProvider.createLayoutInflater(activity).inflate(R.layout.brf, null)
            } else {
                view = VideoDetailLayoutInflaterProvider.createLayoutInflater(activity).inflate(R.layout.brg, null)
            }
            view.findViewById<TextView>(R.id.aeh).text = bubbleStruct.text
            litePopUpWindow = LitePopUpWindow().setPositionRelateToTarget(if (isOnTheLeft) 3 else 2)
                    .setTargetAlignPosition(if (viewDrawHelper.getViewEdgeState() == 0) 0.18f else 0.1f)
            if (viewDrawHelper.getViewEdgeState() == 0) litePopUpWindow!!.setMarginToTarget(bubbleMarginPx)
            // Duration is in seconds and capped: 3 gives 3000 ms, 8 gives 8000 which is cut to
            // 5000; -1 sets no show duration.
            if (bubbleStruct.duration != -1L) litePopUpWindow!!.setShowDuration(Math.min(MAX_BUBBLE_CAN_SHOW_MILLSEC,
                            bubbleStruct.duration * 1000))
            litePopUpWindow!!.animationStyle = R.style.d8t
            litePopUpWindow!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    litePopUpWindow?.dismiss()
                }
            })
            litePopUpWindow!!.show(locateView, view)
        }
    }

    companion object {
        /**
         * Held in the companion, so every instance of the operator shares the same progress task.
         */
        var progressTask:FlameProgressTask?=null
        var HUNDRED=100
        /**
         * Upper limit, in milliseconds, for how long a task bubble stays up.
         */
        var MAX_BUBBLE_CAN_SHOW_MILLSEC=5000L
        private val bubbleMarginPx= ResourceUtils.dp2Px(7f)
        var ANIMATE_SCALE_FACATOR=1.25f
        private const val fallbackDelayMillis = 150L
        /**
         * Stored preference holding the last task link, used by taps when no task is present.
         */
        val recordLastJumpUrlPro = PreferenceItem<String>("flame_coin_detail_jump", "")
    }
    /**
     * Handles a tap: repeated taps are filtered out. When the dragger reports a jump, the current
     * task's link opens, or else the stored link if it is non-empty, and the pop-up is dismissed.
     */
    override fun onBindView(layout: FrameLayout?, dataProvider: DataProvider?, eventListener: ViewEventListener?) {
        // 623491 stands in for the id when no layout is given
        if (!DoubleClickUtils.isDoubleClick(layout?.id?:623491)) {
            if(viewDrawHelper.judgeJumpEventOrSpeadFold()) {
                if (flameTaskStruct != null) {
                    flameTaskStruct?.let {
                        com.ss.android.ugc.flame.util.SchemeOpener.openScheme(activity, it?.config?.linkUrl, "")
                    }
                } else if(!TextUtils.isEmpty(recordLastJumpUrlPro.value)){
                        com.ss.android.ugc.flame.util.SchemeOpener.openScheme(activity,recordLastJumpUrlPro.value,"")
                }
                litePopUpWindow?.dismiss()
            }
        }

    }


}
