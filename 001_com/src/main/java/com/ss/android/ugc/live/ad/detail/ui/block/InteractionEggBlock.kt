/*
 * Shows an ad's interaction "egg" image over a detail video and then docks it as a small image
 * near the avatar. When the view is created, the ad's egg model is checked and event subscriptions
 * are set up; each play start runs setUI, which loads the image with Fresco. On load, adjustImage
 * sizes and places the egg, and showInteractionEgg grows it into the screen center. When that
 * animation ends, a shade and tips fade in and a timer starts; when the timer fires,
 * startNearLeftAnim moves the egg along a Bezier curve to the avatar while shrinking it. Pause,
 * resume, play-end, guide-shade and fragment-visibility events share the boolean flags and the -1
 * timing fields to pause, resume or reset this sequence.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.ad.DrawInteractionEggModel
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper
import com.ss.android.ugc.live.detail.ui.block.PendantBlock
import com.ss.android.ugc.live.feed.ad.AdHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Handles clicks itself: the egg (auv) and the docked image (b2f) both register this block as
 * their listener.
 */
class InteractionEggBlock : PendantBlock(), View.OnClickListener {
    /**
     * Event keys that other blocks post or observe through this block's data bus.
     */
    companion object {
        const val AVATAR_DATA = "AVATAR_DATA"
        const val GUIDE_SHAGE_SHOW = "GUIDE_SHAGE_SHOW"
        const val GUIDE_SHAGE_HIDE = "GUIDE_SHAGE_HIDE"
        const val EGG_DOWNLOAD_APP = "EGG_DOWNLOAD_APP"
        /**
         * Animation timings, in milliseconds.
         */
        val ALPHA_TIME_400 = 400L
        val ALPHA_TIME_320 = 320L
        val DURATION_TIME_2000 = 2000L
        val DURATION_TIME_600 = 600L
        val VALUE_1000 = 1000
        /**
         * ALPHA_024 is the final alpha of the shade view al3, so the shade never becomes fully
         * opaque.
         */
        val ALPHA_024 = 0.24f
        val ALPHA_1 = 1.0f
        /**
         * Sizes in dp, turned into pixels by dip2Px before use.
         */
        val DP_8 = 8f
        val DP_12 = 12f
        val DP_40 = 40f
        val DP_72 = 72f
        val DP_200 = 200f
    }

    /**
     * Set only in doOnViewCreated, and only when the ad carries an egg model with at least one
     * image URL.
     */
    var mEggModel: DrawInteractionEggModel? = null
    /**
     * These animators are rebuilt or restarted on each replay; clearAnim strips their listeners
     * and cancels them all.
     */
    var mShowAnimatorSet: AnimatorSet = AnimatorSet()
    var mNearLeftAnimatorSet: AnimatorSet = AnimatorSet()
    var mAlphaShowAnim: AnimatorSet = AnimatorSet()
    var mAlphaHideAnim: AnimatorSet = AnimatorSet()
    var mBesierAnim: ValueAnimator = ValueAnimator()
    var mWidthAnim: ValueAnimator = ValueAnimator()
    var mHeightAnim: ValueAnimator = ValueAnimator()
    var mSizeWidthAnim: ValueAnimator = ValueAnimator()
    var mSizeHeightAnim: ValueAnimator = ValueAnimator()
    /**
     * Layout margins of the egg view from adjustImage; the translation animations measure
     * distances from this position.
     */
    private var mLeftMargin: Int = 0
    private var mTopMargin: Int = 0
    /**
     * Image size in pixels, capped at 200dp by adjustImage.
     */
    private var mImageWidth: Int = 0
    private var mImageHeight: Int = 0
    /**
     * Timer that waits for the egg's show duration in the center before the docking animation
     * starts.
     */
    var mNearLeftSubscriber: Disposable? = null
    @JvmField
    var mAvatarWidth = 0
    @JvmField
    var mAvatarX = 0
    @JvmField
    var mAvatarY = 0
    /**
     * How far the avatar's top moved between the last two AVATAR_DATA updates.
     */
    @JvmField
    var mDistanceGap = 0
    /**
     * True only while the egg rests in the center; a tap on the egg counts only then.
     */
    @JvmField
    var mEggShowInCenter = false
    @JvmField
    var mGuideShadeShow = false
    /**
     * After the first successful load, replays reuse the stored size and skip Fresco.
     */
    @JvmField
    var mImageLoadSuccess = false
    /**
     * This class only sets it to true, so after each reset the docked image is made visible again.
     */
    @JvmField
    var mNearLeftAnimComplete = false
    @JvmField
    var mPause = false
    @JvmField
    var mStartNearLeftAnim = false
    /**
     * One-shot flags for the "othershow" reports; they are re-armed when the fragment becomes
     * primary again.
     */
    @JvmField
    var mFirstShowCenter: Boolean = true
    @JvmField
    var mFirstShowLeft: Boolean = true
    /**
     * -1 means the docking timer has not started (mStartNearLeftDelayTime) or no remaining delay
     * was saved at pause (mNeedDelayTime).
     */
    @JvmField
    var mStartNearLeftDelayTime = -1L
    @JvmField
    var mNeedDelayTime = -1L

    override fun getLayoutResource(): Int {
        return R.layout.bn5
    }

    override fun getPendantType(): Int {
        return 5
    }

    override fun getBlockTag(): String {
        return "InteractionEggBlock"
    }

    /**
     * Horizontal screen center in pixels, e.g. 540 for a 1080-wide display.
     */
    private fun getCenterX(): Float {
        return (getScreenWidth() / 2).toFloat()
    }

    override fun getBlockType(): BlockType {
        return BlockType.DefaultBlockType2
    }

    /**
     * mImageWidth / 2 is integer division, so a 301px image gives 150 and a left edge at 540 - 150
     * = 390.
     */
    private fun getLeftTopX(): Float {
        return getCenterX() - mImageWidth / 2
    }

    private fun getLeftTopY(): Float {
        return getCenterY() - mImageHeight / 2
    }

    private fun getEggBottomY(): Float {
        return getCenterY() + mImageHeight / 2
    }

    /**
     * A tap on the egg reaches onShadeBgClick only while the egg is resting in the center; taps
     * during the grow or dock animations do nothing.
     */
    override fun onClick(view: View) {
        if (view == mView.findViewById<SimpleDraweeView>(R.id.b2f)) {
            onNearLeftImageClick()
        } else if (view == mView.findViewById<SimpleDraweeView>(R.id.auv) && mEggShowInCenter) {
            onShadeBgClick()
        }
    }



    /**
     * Stops the pending timer before the animators so a late tick cannot restart an animation on a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposedSubscriber()
        clearAnim()
    }

    /**
     * positionX is a fraction of the screen width, e.g. 0.9 on a 1080px screen gives 972; with no
     * model this returns 0.
     */
    private fun getEggPositionX(): Int {
        return if (mEggModel == null) 0 else (mEggModel!!.positionX * getScreenWidth()).toInt()
    }

    private fun getEggPositionY(): Int {
        return if (mEggModel == null) 0 else (mEggModel!!.positionY * getScreenHeight()).toInt()
    }

    /**
     * Puts the center 40dp above the true middle of the screen.
     */
    private fun getCenterY(): Float {
        return getScreenHeight() / 2 - dip2Px(mContext, DP_40)
    }

    /**
     * Safe to call repeatedly; it only disposes a live subscription.
     */
    fun disposedSubscriber() {
        mNearLeftSubscriber?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * endDuration is in seconds, e.g. 0.5 gives 500ms; zero or negative falls back to 600ms, and a
     * missing model gives 0.
     */
    fun getEndDuration(): Long {
        return if (mEggModel == null) 0 else {
            var endDuration = (mEggModel!!.endDuration * VALUE_1000).toLong()
            if (endDuration <= 0) endDuration = DURATION_TIME_600
            endDuration
        }
    }

    /**
     * Grows the egg's layout height from 1px, the size resetEggPosition and adjustImage leave it
     * at, up to the clamped image height.
     */
    fun getHeightAnim(): ValueAnimator {
        val animator = ValueAnimator.ofInt(1, mImageHeight)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.getAnimatedValue() as Int
            var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
            eggImage.layoutParams.height = value
            eggImage.requestLayout()
        }
        return animator
    }

    /**
     * How long the egg stays in the center before docking, e.g. 3 gives 3000ms; zero or negative
     * falls back to 2000ms.
     */
    fun getShowDuration(): Long {
        return if (mEggModel == null) 0 else {
            var showDuration = (mEggModel!!.showDuration * VALUE_1000).toLong()
            if (showDuration <= 0) showDuration = DURATION_TIME_2000
            showDuration
        }
    }

    fun getStartDuration(): Long {
        return if (mEggModel == null) 0 else {
            var startDuration = (mEggModel!!.startDuration * VALUE_1000).toLong()
            if (startDuration <= 0) startDuration = DURATION_TIME_600
            startDuration
        }
    }

    fun getWidthAnim(): ValueAnimator {
        val animator = ValueAnimator.ofInt(1, mImageWidth)
        animator.addUpdateListener { valueAnimator ->
            val width = valueAnimator.getAnimatedValue() as Int
            var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
            eggImage.layoutParams.width = width
            eggImage.requestLayout()
        }
        return animator
    }

    /**
     * Uses the default display's full width in pixels; the layout math assumes the egg's parent
     * starts at the screen's left edge.
     */
    private fun getScreenWidth(): Int {
        val wm = mContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        return display.width
    }

    private fun getScreenHeight(): Int {
        val wm = mContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        return display.height
    }

    /**
     * Turns the egg from the model's angle back to upright while it grows.
     */
    fun getEggRotationAnim(): ObjectAnimator {
        return ObjectAnimator.ofFloat(mView.findViewById<SimpleDraweeView>(R.id.auv), "rotation", mEggModel!!.angle.toFloat(), 0f)
    }

    /**
     * Moves the egg from its margin position so its left edge lands on the centered left edge,
     * e.g. 390 - 780 = -390.
     */
    fun getEggTransXAnim(): ObjectAnimator {
        return ObjectAnimator.ofFloat(mView.findViewById<SimpleDraweeView>(R.id.auv), "translationX", 0f, getLeftTopX() - mLeftMargin)
    }

    fun getEggTransYAnim(): ObjectAnimator {
        return ObjectAnimator.ofFloat(mView.findViewById<SimpleDraweeView>(R.id.auv), "translationY", 0f, getLeftTopY() - mTopMargin)
    }

    /**
     * Shrinks the egg to 72dp while it docks, e.g. from 600px to 216px at density 3.
     */
    fun getSizeHeightAnim(): ValueAnimator {
        val animator = ValueAnimator.ofInt(mImageHeight, dip2Px(mContext, DP_72).toInt())
        animator.addUpdateListener { valueAnimator ->
            val height = valueAnimator.getAnimatedValue() as Int
            var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
            eggImage.layoutParams.height = height
            eggImage.requestLayout()
        }
        return animator
    }

    fun getSizeWidthAnim(): ValueAnimator {
        val animator = ValueAnimator.ofInt(mImageWidth, dip2Px(mContext, DP_72).toInt())
        animator.addUpdateListener { valueAnimator ->
            val width = valueAnimator.getAnimatedValue() as Int
            var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
            eggImage.layoutParams.width = width
            eggImage.requestLayout()
        }
        return animator
    }

    /**
     * Fades out the shade and the tips, then hides both with GONE when the animation ends or is
     * cancelled.
     */
    fun hideAlpha() {
        val bgAnim = getBgAnim(ALPHA_024, 0f)
        val tvAnim = getTvAnim(ALPHA_1, 0f)
        mAlphaHideAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                mView.findViewById<View>(R.id.al3).visibility = View.GONE
                mView.findViewById<TextView>(R.id.auw).visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {
                mView.findViewById<View>(R.id.al3).visibility = View.GONE
                mView.findViewById<TextView>(R.id.auw).visibility = View.GONE
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
        mAlphaHideAnim.playTogether(bgAnim, tvAnim)
        mAlphaHideAnim.start()
    }

    /**
     * The docked image is always clickable; reportFancy and gotoOtherPlace each check the ad
     * themselves.
     */
    fun onNearLeftImageClick() {
        var adExtraData = JSONObject()
        adExtraData.put("type", "hanging")
        reportFancy("click", adExtraData)
        gotoOtherPlace()
    }

    /**
     * Reports the click and navigates only when the current feed item is an ad.
     */
    fun onShadeBgClick() {
        var adExtraData = JSONObject()
        var ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (ad != null) {
            adExtraData.put("type", "egg")
            reportFancy("click", adExtraData)
            gotoOtherPlace()
        }
    }

    /**
     * Listeners are removed before cancel so the cancel callbacks do not run and change flags or
     * visibility during a reset.
     */
    fun clearAnim() {
        mAlphaShowAnim.removeAllListeners()
        mAlphaShowAnim.cancel()
        mAlphaHideAnim.removeAllListeners()
        mAlphaHideAnim.cancel()
        mShowAnimatorSet.removeAllListeners()
        mShowAnimatorSet.cancel()
        mNearLeftAnimatorSet.removeAllListeners()
        mNearLeftAnimatorSet.cancel()
        mBesierAnim.removeAllUpdateListeners()
        mBesierAnim.cancel()
        mSizeWidthAnim.removeAllUpdateListeners()
        mSizeWidthAnim.cancel()
        mSizeHeightAnim.removeAllUpdateListeners()
        mSizeHeightAnim.cancel()
        mWidthAnim.removeAllUpdateListeners()
        mWidthAnim.cancel()
        mHeightAnim.removeAllUpdateListeners()
        mHeightAnim.cancel()
    }

    /**
     * Clears both timing sentinels, stops the timer and all animations, then returns the egg to
     * its 1px hidden start and hides the shade, tips and docked image.
     */
    fun resetEggView() {
        mNeedDelayTime = -1L
        mStartNearLeftDelayTime = -1L
        disposedSubscriber()
        clearAnim()
        resetEggPosition()
        mView.findViewById<View>(R.id.al3).visibility = View.GONE
        mView.findViewById<TextView>(R.id.auw).visibility = View.GONE
        mView.findViewById<SimpleDraweeView>(R.id.b2f).visibility = View.GONE
        mEggShowInCenter = false
    }

    /**
     * Opens the ad's target by its type; types other than web, dial, app and form do nothing.
     */
    fun gotoOtherPlace() {
        var ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (ad != null) {
            if (TextUtils.equals("web", ad.type)) {
                val showHalfWeb = ad.isHalfWebView || ad.isLightWeb
                if ((showHalfWeb)) {
                    // Half-screen and light web ads are not opened here; a flag is posted for
                    // whatever observes event_show_half_webview.
                    this.putData("event_show_half_webview", true)
                } else {
                    val requestId = getString("request_id")
                    AdOpenHelper.handleWebItem(getContext(), ad, 6, requestId)
                }
            } else if (TextUtils.equals("dial", ad.type)) {
                AdOpenHelper.handleDialItem(getActivity(), ad, 6, "draw_ad")
            } else if (TextUtils.equals("app", ad.type)) {
                // App ads post the feed id and the tracking tags under EGG_DOWNLOAD_APP for
                // another observer to act on.
                var feedId = getData(FeedItem::class.java).item.id
                var extraMap = hashMapOf<String, String>()
                extraMap.put("tag", "draw_ad")
                extraMap.put("control", "draw_ad")
                putData(EGG_DOWNLOAD_APP, Pair(feedId, extraMap))
            } else if (TextUtils.equals("form", ad.type)) {
                AdOpenHelper.handleFormItem(getActivity(), getFragment().childFragmentManager, ad, 6, null)
            }
        }
    }

    /**
     * Restores the pre-grow state: 1px size at the stored margins, no translation and the model's
     * starting angle, so the next showInteractionEgg starts from the same place.
     */
    fun resetEggPosition() {
        var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
        val params = eggImage.layoutParams as ViewGroup.MarginLayoutParams
        params.width = 1
        params.height = 1
        params.leftMargin = mLeftMargin
        params.topMargin = mTopMargin
        eggImage.layoutParams = params

        eggImage.setTranslationX(0f)
        eggImage.setTranslationY(0f)
        eggImage.setRotation(mEggModel?.angle?.toFloat() ?: 0f)
        eggImage.visibility = View.GONE
    }

    /**
     * Hides the pendant when the first URL is missing or empty; otherwise starts the egg and gives
     * the docked image the same picture ahead of time.
     */
    fun setUI() {
        var imageInfo = mEggModel?.imageInfo
        var urls: List<String>? = imageInfo?.urls
        if ((urls == null || urls.size <= 0 || TextUtils.isEmpty(urls[0]))) {
            hidePendant()
        } else {
            var imageUrl = urls[0]!!
            loadImage(imageUrl)
            mView.findViewById<TextView>(R.id.auw).text = mEggModel?.tips
            var nearLeft = mView.findViewById<SimpleDraweeView>(R.id.b2f)
            nearLeft.setImageURI(Uri.parse(imageUrl))
            nearLeft.setOnClickListener(this)
        }
    }

    /**
     * Shows the shade and tips, then fades them to 0.24 and 1.
     */
    fun showAlpha() {
        mView.findViewById<View>(R.id.al3).visibility = View.VISIBLE
        var tips: TextView = mView.findViewById(R.id.auw)
        tips.visibility = View.VISIBLE
        var params = tips.layoutParams as ViewGroup.MarginLayoutParams
        // Places the tips 8dp below the centered egg's bottom edge.
        params.topMargin = (getEggBottomY() + dip2Px(mContext, DP_8)).toInt()
        tips.layoutParams = params
        val bgAnim: ObjectAnimator = getBgAnim(0f, ALPHA_024)
        val tvAnim: ObjectAnimator = getTvAnim(0f, ALPHA_1)
        mAlphaShowAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }

            override fun onAnimationCancel(p0: Animator) {
                mView.findViewById<View>(R.id.al3).visibility = View.GONE
                mView.findViewById<TextView>(R.id.auw).visibility = View.GONE
            }
        })
        mAlphaShowAnim.playTogether(bgAnim, tvAnim)
        mAlphaShowAnim.start()
    }

    /**
     * Does nothing without a model; otherwise grows, moves and turns the egg into the center after
     * the model's showTime delay.
     */
    fun showInteractionEgg() {
        if (mEggModel == null) {
            return
        }
        showPendant()
        var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
        eggImage.visibility = View.VISIBLE
        eggImage.setOnClickListener(this)
        // The old animators are cut loose and rebuilt because their ranges depend on the image
        // size and margins just set by adjustImage.
        mWidthAnim.removeAllUpdateListeners()
        mWidthAnim.cancel()
        mWidthAnim = getWidthAnim()
        mHeightAnim.removeAllUpdateListeners()
        mHeightAnim.cancel()
        mHeightAnim = getHeightAnim()
        val eggTransXAnim: ObjectAnimator = getEggTransXAnim()
        val eggTransYAnim: ObjectAnimator = getEggTransYAnim()
        val eggRotationAnim: ObjectAnimator = getEggRotationAnim()
        mShowAnimatorSet.removeAllListeners()
        mShowAnimatorSet.cancel()
        mShowAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {

            }

            // Once centered: report the first show, fade in the shade, and start the countdown to
            // docking.
            override fun onAnimationEnd(p0: Animator?) {
                mEggShowInCenter = true
                reportEggShow()
                showAlpha()
                startNearLeftAnim(getShowDuration())
            }

            override fun onAnimationCancel(p0: Animator) {
                disposedSubscriber()
            }

            override fun onAnimationStart(p0: Animator?) {
                mEggShowInCenter = false
            }
        })
        mShowAnimatorSet.playTogether(mWidthAnim, mHeightAnim, eggTransXAnim, eggTransYAnim, eggRotationAnim)
        mShowAnimatorSet.setDuration(getStartDuration())
        // showTime is in whole seconds, e.g. 2 delays the start by 2000ms.
        mShowAnimatorSet.setStartDelay(mEggModel!!.showTime.toLong() * VALUE_1000)
        mShowAnimatorSet.start()
    }

    /**
     * Notes when the countdown began so a pause can work out how much of the delay is left.
     */
    fun startNearLeftAnim(delayTime: Long) {
        mStartNearLeftAnim = false
        mStartNearLeftDelayTime = System.currentTimeMillis()
        disposedSubscriber()
        // The timer emits on the main thread because the callback changes views.
        mNearLeftSubscriber = Observable.timer(delayTime, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            override fun accept(t: Long) {
                startNearLeftAnim()
            }
        })
        register(mNearLeftSubscriber!!)
    }

    /**
     * Marks docking as started so pause and resume no longer touch the countdown.
     */
    fun startNearLeftAnim() {
        mStartNearLeftAnim = true
        mNeedDelayTime = -1L
        mBesierAnim.removeAllUpdateListeners()
        mBesierAnim.cancel()
        mBesierAnim = getBesierAnim()
        mSizeWidthAnim.removeAllUpdateListeners()
        mSizeWidthAnim.cancel()
        mSizeWidthAnim = getSizeWidthAnim()
        mSizeHeightAnim.removeAllUpdateListeners()
        mSizeHeightAnim.cancel()
        mSizeHeightAnim = getSizeHeightAnim()
        mNearLeftAnimatorSet.removeAllListeners()
        mNearLeftAnimatorSet.cancel()
        mNearLeftAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            // Swaps the moving egg for the static docked image, which getBesierAnim already put at
            // the curve's end.
            override fun onAnimationEnd(p0: Animator?) {
                mNearLeftAnimComplete = true
                var nearLeftImage = mView.findViewById<SimpleDraweeView>(R.id.b2f)
                nearLeftImage.visibility = View.VISIBLE
                var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
                eggImage.visibility = View.GONE
                reportNearLeft()
            }

            override fun onAnimationCancel(p0: Animator) {
                mEggShowInCenter = false
            }

            // The shade and tips fade out as the egg leaves the center.
            override fun onAnimationStart(p0: Animator?) {
                mEggShowInCenter = false
                hideAlpha()
            }
        })
        mNearLeftAnimatorSet.playTogether(mBesierAnim, mSizeWidthAnim, mSizeHeightAnim)
        mNearLeftAnimatorSet.setDuration(getEndDuration())
        mNearLeftAnimatorSet.start()
    }

    /**
     * Builds the docking path from the centered egg's top-left to a point 12dp above the avatar,
     * allowing for the egg's 72dp final height.
     */
    fun getBesierAnim(): ValueAnimator {
        val start = PointF(getLeftTopX(), getLeftTopY())
        val end = PointF(mAvatarX.toFloat(), mAvatarY.toFloat() - dip2Px(mContext, DP_72) - dip2Px(mContext, DP_12))
        // The control point sits a quarter of the way back from end toward start in x, and a
        // quarter from start toward end in y; e.g. start (100,500) and end (20,900) give c =
        // (40,600).
        val c = PointF((start.x - end.x) / 4 + end.x, (end.y - start.y) / 4 + start.y)
        val evaluator = BezierEvaluator(c)
        var nearLeftImage = mView.findViewById<SimpleDraweeView>(R.id.b2f)
        // Places the docked image at the final spot now, so it lines up with the egg when the swap
        // happens.
        nearLeftImage.setX(end.x)
        nearLeftImage.setY(end.y)
        val animator = ValueAnimator.ofObject(evaluator, start, end)
        animator.addUpdateListener({ valueAnimator ->
            val point = valueAnimator.getAnimatedValue() as PointF
            var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
            eggImage.setX(point.x)
            eggImage.setY(point.y)
        })
        return animator
    }

    // Quadratic Bezier curve from start to end, bent towards the control point.
    class BezierEvaluator(controllPoint: PointF) : TypeEvaluator<PointF> {
        /**
         * The point that pulls the curve away from the straight line between start and end.
         */
        private val controlPoint: PointF = controllPoint
        /**
         * At t = 0.5 with start (100,500), control (40,600) and end (20,900), x = 25 + 20 + 5 = 50
         * and y = 125 + 300 + 225 = 650.
         */
        override fun evaluate(t: Float, start: PointF, end: PointF): PointF {
            val x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * controlPoint.x + t * t * end.x
            val y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * controlPoint.y + t * t * end.y
            return PointF(x, y)
        }
    }

    /**
     * Without a usable egg model the pendant stays hidden and no subscriptions are set up.
     */
    override fun doOnViewCreated() {
        super<PendantBlock>.doOnViewCreated()
        var ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (ad == null || ad.eggModel == null
            || ad.eggModel.imageInfo == null
            || ad.eggModel.imageInfo.urls == null
            || ad.eggModel.imageInfo.urls.size <= 0) {
            hidePendant()
        } else {
            mEggModel = ad.eggModel
            delayShowPendantConfig()
            // Each successful play start runs setUI, which starts the load-and-show chain.
            register(getObservable("event_play_success", Long::class.java).subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    setUI()
                }
            }))
            // At the end of each play the egg replays from the start, unless the guide shade is up
            // or playback is paused.
            register(getObservable("event_each_play_end", Long::class.java).subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    if (mGuideShadeShow || mPause) {
                        return
                    }
                    resetEggView()
                    if (mNearLeftAnimComplete) {
                        mView.findViewById<SimpleDraweeView>(R.id.b2f).visibility = View.VISIBLE
                    }
                    setUI()
                }
            }))
            // While the guide shade shows, replays are held back; when it hides, the egg is reset
            // and replayed once.
            register(getObservable(GUIDE_SHAGE_SHOW).subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    mGuideShadeShow = true
                }
            }))
            register(getObservable(GUIDE_SHAGE_HIDE).subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    if (mGuideShadeShow) {
                        mGuideShadeShow = false
                        resetEggView()
                        if (mNearLeftAnimComplete) {
                            mView.findViewById<SimpleDraweeView>(R.id.b2f).visibility = View.VISIBLE
                        }
                        setUI()
                    }
                }
            }))
            // Resumes paused animators and restarts the countdown with whatever delay was left at
            // pause.
            register(getObservable("DETAIL_PLAYER_RESUME").subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    if (mPause) {
                        mPause = false
                        mShowAnimatorSet.resume()
                        mNearLeftAnimatorSet.resume()
                        // Restarts the countdown only if the egg is still centered and docking has
                        // not begun.
                        if (mNeedDelayTime >= 0 && mEggShowInCenter && !mStartNearLeftAnim) {
                            startNearLeftAnim(mNeedDelayTime)
                        }
                    }
                }
            }))
            // Repeated pauses are ignored, so the remaining delay is not subtracted twice.
            register(getObservable("DETAIL_PLAYER_PAUSE").subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    if (mPause) {
                        return
                    }
                    mPause = true
                    mShowAnimatorSet.pause()
                    mNearLeftAnimatorSet.pause()
                    // The countdown cannot be paused, so it is disposed and the remaining time
                    // saved instead: a 2000ms show paused after 1500ms leaves 500ms.
                    if (mEggShowInCenter && !mStartNearLeftAnim && mEggModel != null) {
                        disposedSubscriber()
                        if (mNeedDelayTime == -1L) {
                            mNeedDelayTime = getShowDuration()
                        }
                        if (mStartNearLeftDelayTime != -1L) {
                            mNeedDelayTime -= System.currentTimeMillis() - mStartNearLeftDelayTime
                        }
                    }
                }
            }))
            // Becoming primary re-arms the one-shot reports; losing primary resets the egg
            // entirely.
            register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java).subscribe(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    if (t) {
                        mFirstShowCenter = t
                        mFirstShowLeft = t
                        if (mNearLeftAnimComplete) {
                            mView.findViewById<SimpleDraweeView>(R.id.b2f).visibility = View.VISIBLE
                        }
                    } else {
                        resetEggView()
                    }
                }
            }))
            // The first update sees mAvatarY = 0, so the gap equals the avatar's top.
            register(getObservable(AVATAR_DATA, Rect::class.java).subscribe({ value ->
                if (value != null) {
                    mDistanceGap = value.top - mAvatarY
                    mAvatarX = value.left
                    mAvatarY = value.top
                    mAvatarWidth = value.right - value.left
                    // Once docked, both images move by the same gap so they follow the avatar.
                    if (mNearLeftAnimComplete) {
                        var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
                        eggImage.setTranslationY(eggImage.translationY + mDistanceGap)
                        var nearLeftImage = mView.findViewById<SimpleDraweeView>(R.id.b2f)
                        nearLeftImage.setTranslationY(nearLeftImage.translationY + mDistanceGap)
                    }
                }
            }))
        }
    }

    /**
     * Replays reuse the cached size, and adjustImage applied to already clamped values gives the
     * same result.
     */
    fun loadImage(url: String) {
        if (!mImageLoadSuccess) {
            startLoadImage(url)
        } else {
            adjustImage(mImageWidth, mImageHeight)
            showInteractionEgg()
        }
    }

    /**
     * Adds is_fancy = "1" to the extra data and sends the event only when the feed item is an ad.
     */
    fun reportFancy(label: String, adExtraData: JSONObject?) {
        var ad = AdHelper.fromFeed(getData(FeedItem::class.java))
        if (ad != null) {
            adExtraData?.put("is_fancy", "1")
            var adParams = ad.buildEventCommonParamsWithExtraData(6, 0, "fancy", adExtraData)
            AdEventReporter3.onEvent(mContext, "draw_ad", label, ad.id, 0, adParams)
        }
    }

    /**
     * Reports the centered egg only once until FRAGMENT_PRIMARY re-arms mFirstShowCenter.
     */
    fun reportEggShow() {
        if (mFirstShowCenter) {
            mFirstShowCenter = false
            var adExtraData = JSONObject()
            adExtraData.put("type", "egg")
            reportFancy("othershow", adExtraData)
        }
    }

    fun reportNearLeft() {
        if (mFirstShowLeft) {
            mFirstShowLeft = false
            var adExtraData = JSONObject()
            adExtraData.put("type", "hanging")
            reportFancy("othershow", adExtraData)
        }
    }

    /**
     * Loads into the egg view, reusing its current controller; the callbacks drive either the show
     * sequence or hiding.
     */
    fun startLoadImage(url: String) {
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(mView.findViewById<SimpleDraweeView>(R.id.auv).getController())
            .setControllerListener(object : ControllerListener<ImageInfo> {
                override fun onRelease(id: String?) {
                }

                override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
                }

                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                }

                override fun onSubmit(id: String?, callerContext: Any?) {
                }

                // A failed load reports othershow_fail and hides the pendant, so no egg appears.
                override fun onFailure(id: String?, throwable: Throwable?) {
                    mImageLoadSuccess = false
                    reportFancy("othershow_fail", JSONObject())
                    hidePendant()
                }

                // A null imageInfo leaves the egg unshown even though the load is marked
                // successful.
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    mImageLoadSuccess = true
                    imageInfo?.run {
                        adjustImage(imageInfo.width, imageInfo.height)
                        showInteractionEgg()
                    }
                }
            })
            .setUri(Uri.parse(url))
            .build()
        mView.findViewById<SimpleDraweeView>(R.id.auv).controller = controller
    }

    /**
     * Clamps each side to 200dp on its own, e.g. 800px becomes 600px at density 3, which can
     * change the aspect ratio.
     */
    fun adjustImage(imageWidth: Int, imageHeight: Int) {
        var imgWidth = imageWidth
        var imgHeight = imageHeight
        var eggImage = mView.findViewById<SimpleDraweeView>(R.id.auv)
        val params = eggImage.layoutParams as ViewGroup.MarginLayoutParams
        val dp200 = dip2Px(mContext, DP_200)
        mImageWidth = if (imgWidth > dp200) dp200.toInt() else imgWidth
        mImageHeight = if (imgHeight > dp200) dp200.toInt() else imgHeight
        params.width = 1
        params.height = 1
        mLeftMargin = getEggPositionX()
        // Keeps the image on screen: 1080 - 972 = 108 < 300, so the left margin becomes 780.
        if (getScreenWidth() - mLeftMargin < mImageWidth)
            mLeftMargin = getScreenWidth() - mImageWidth
        params.leftMargin = mLeftMargin
        mTopMargin = getEggPositionY()
        if (getScreenHeight() - mTopMargin < mImageHeight)
            mTopMargin = getScreenHeight() - mImageHeight
        params.topMargin = mTopMargin
        eggImage.layoutParams = params
        // The pendant stays hidden until showInteractionEgg calls showPendant right after this.
        hidePendant()
    }

    /**
     * Converts dp to pixels using the context's display density.
     */
    fun dip2Px(context: Context, dipValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.resources.displayMetrics)
    }

    /**
     * The shade fades over 400ms and the tips over 320ms, so the text finishes first.
     */
    fun getBgAnim(startAlpha: Float, endAlpha: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(mView.findViewById<View>(R.id.al3), "alpha", startAlpha, endAlpha).apply { duration = ALPHA_TIME_400 }
    }

    fun getTvAnim(startAlpha: Float, endAlpha: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(mView.findViewById<TextView>(R.id.auw), "alpha", startAlpha, endAlpha).apply { duration = ALPHA_TIME_320 }
    }
}
