/*
 * Controls how a VEEditor preview is rotated, scaled and panned by pushing scale, rotation and
 * horizontal translation through setDisplayState. init wires the rotate button and the full-screen
 * toggle. rotate animates quarter turns, and goFullScreen zooms the video to the real display
 * height, then installs a drag handler that pans it inside clamped bounds. All methods share the
 * mScale, mRotation and mTranslationX fields and always send them together. originCutX tracks the
 * hidden left crop in video pixels, so initSurfaceViewParam has to supply surface sizes before
 * goFullScreen.
 */
package com.ss.android.ugc.live.tools.album.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil
import com.ss.android.vesdk.VEEditor

/**
 * Holds the views and editor passed in, but has no context until init() reads it from the rotate
 * button.
 */
class CutRotateManager(textSlideHint: TextView,
                       imgFullScreen: ImageView,
                       imgRotate: ImageView,
                       videoContainer: LinearLayout,
                       videoWidth: Int,
                       videoHeight: Int,
                       veEditor: VEEditor) {
    /**
     * Flipped only by the full-screen button's click listener.
     */
    var isFullScreen: Boolean = false
    private var mVideoWidth: Int = videoWidth
    private var mVideoHeight: Int = videoHeight
    private var mVEEditor: VEEditor = veEditor
    private var mTxtSlideHint: TextView = textSlideHint
    private var mImgFullScreen: ImageView = imgFullScreen
    private var mImgRotate: ImageView = imgRotate
    private lateinit var mContext: Context

    private var videoContainer: LinearLayout = videoContainer
    private var screenHeightPortrait: Int = 0
    private var screenHeightLandscape: Int = 0

    private var mStartX: Int = 0
    private var mEndX: Int = 0
    private var mStartTranslateX: Float = 0f

    private var mTranslationX: Int = 0

    private var mSurfaceViewWidth: Int = 0


    private var initHeight: Int = 0
    private var initWidth: Int = 0
    /**
     * The scale goOriginVideoSize returns to; it starts at 1 and is replaced by the final scale of
     * each rotation.
     */
    private var mOriginScaleX: Float = 1f
    private var mOriginScaleY: Float = 1f

    /**
     * Animated angle in degrees sent to the editor. After the step from 270 it holds 360 while
     * currentRotation wraps to 0.
     */
    private var mRotation: Float = 0f
    /**
     * Only ever 0, 90, 180 or 270; it advances when a rotation animation ends.
     */
    var currentRotation: Int = 0


    private var mScaleX: Float = mOriginScaleX
    private var mScaleY: Float = mOriginScaleY


    private var mSlideDistance: Int = 0
    var originCutX: Float = 0f//初次进入全屏裁剪边最大距离
    /**
     * Set in goFullScreen as twice originCutX, which is the overflow on both sides, in video
     * pixels.
     */
    var overScreenLength: Float = 0f//初次进入全屏左右两边溢出屏幕的距离

    private var mSurfaceViewHeight: Int = 0


    /**
     * True when the video is not quarter-turned. For the four legal rotations it is the opposite
     * of isRotate.
     */
    val isRotateTurn: Boolean
        get() = currentRotation == 0 || currentRotation == 180

    /**
     * Leaves full screen by restoring the stored scale and centring the pan, but keeps the current
     * mRotation.
     */
    fun goOriginVideoSize() {

        mScaleX = mOriginScaleX
        mScaleY = mOriginScaleY
        mTranslationX = 0
        mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0)

    }

    fun init() {
        mContext = mImgRotate.context
        mImgRotate.onClick {
            // Rotation runs only when the double-click guard lets the click through.
            if (!DoubleClickUtil.isDoubleClick(R.id.f97)) {
                rotate()
            }
        }

        // Screen width is read once here and reused by every later full-screen entry.
        var width = UIUtils.getScreenWidth(mContext)

        // Height*9 >= width*16-10 means the video is at least about 16:9 tall, with a small
        // tolerance. For 1080x1920, 17280 >= 17270, so full screen is disabled. For 1920x1080,
        // 9720 < 30710, so it stays enabled.
        if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
            mImgFullScreen.setEnabled(false)
            mImgFullScreen.setAlpha(0.32f)
        }
        mImgFullScreen.setImageResource(R.drawable.ct0)
        mImgFullScreen.setOnClickListener {
            // The icon is picked from the state before the flag flips below.
            mImgFullScreen.setImageResource(if (isFullScreen) R.drawable.ct0 else R.drawable.ct2)
            if (!isFullScreen) {
                val isCutHint = SharedPrefUtil.getVideoSlideHint(mContext)
                mTxtSlideHint.setVisibility(if (isCutHint) View.VISIBLE else View.GONE)
                // Rotation is blocked while full screen is active and turned back on when the user
                // exits.
                mImgRotate.setAlpha(0.32f)
                mImgRotate.setClickable(false)

                goFullScreen(width)
                isFullScreen = true
                // The hint flag is cleared after the first entry, so the slide hint appears only
                // while the stored flag is still true.
                SharedPrefUtil.setVideoSlideHint(mContext, false)
            } else {
                mImgRotate.setAlpha(1.0f)
                mImgRotate.setClickable(true)
                mTxtSlideHint.setVisibility(View.GONE)

                goOriginVideoSize()
                isFullScreen = false
            }
        }
    }

    /**
     * Needs init() to have set mContext. Both buttons must have margin layout params, or the casts
     * throw.
     */
    fun resetImageLocation() {
        val layoutParams1 = mImgFullScreen.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams1.bottomMargin = UIUtils.dip2Px(mContext, 122f).toInt()
        mImgFullScreen.setLayoutParams(layoutParams1)
        val layoutParams2 = mImgRotate.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams2.bottomMargin = UIUtils.dip2Px(mContext, 122f).toInt()
        mImgRotate.setLayoutParams(layoutParams2)
    }

    /**
     * Animates a 90-degree turn over 300 ms and blends the scale between 1 and width/height. For a
     * 1080x1920 video at 0 degrees, the scale goes from 1 to 0.5625. From 90 degrees it goes back
     * from 0.5625 to 1.
     */
    fun rotate() {
        val fromScale: Float
        val toScale: Float

        if (currentRotation % 180 == 0) {
            fromScale = 1f
            toScale = 1.0f * mVideoWidth / mVideoHeight
        } else {
            fromScale = 1.0f * mVideoWidth / mVideoHeight
            toScale = 1f
        }
        val scaleGap = toScale - fromScale

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val timeFactor = valueAnimator.getAnimatedFraction()
                // currentRotation stays unchanged until the animation ends, so every frame offsets
                // from the starting angle.
                val rotaDeg = currentRotation + 90 * timeFactor
                mRotation = rotaDeg
                mScaleX = fromScale + scaleGap * timeFactor
                mScaleY = fromScale + scaleGap * timeFactor
                mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0)

            }
        })


        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                currentRotation = currentRotation + 90
                // Wraps 360 back to 0 so the when-branches in changeFullScreenBtnStatus keep
                // matching.
                currentRotation = if (currentRotation >= 360) 0 else currentRotation

                //旋转后要根据视频是否aspect ratio大于16:9更新全屏按钮
                changeFullScreenBtnStatus()

                // The scale reached becomes the origin, so leaving full screen keeps the rotated
                // size.
                mOriginScaleX = mScaleX
                mOriginScaleY = mScaleY

            }

        })

        valueAnimator.setDuration(300)
        valueAnimator.start()
    }

    /**
     * At 90 and 270 degrees the tall-video test is inverted because the displayed orientation is
     * swapped. A 1080x1920 video is disabled at 0 degrees but enabled at 90.
     */
    fun changeFullScreenBtnStatus() {
        mImgFullScreen.setVisibility(View.VISIBLE)
        when (currentRotation) {
            0 ->
                //在0度初始情况下
                if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
                    //如果大于16:9，则应该禁用掉全屏按钮
                    mImgFullScreen.setEnabled(false)
                    mImgFullScreen.setAlpha(0.32f)
                } else {
                    mImgFullScreen.setEnabled(true)
                    mImgFullScreen.setAlpha(1.0f)
                }
            90 ->
                //在90度初始情况下
                if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
                    mImgFullScreen.setEnabled(true)
                    mImgFullScreen.setAlpha(1.0f)
                } else {
                    mImgFullScreen.setEnabled(false)
                    mImgFullScreen.setAlpha(0.32f)
                }
            180 ->
                //在180度初始情况下
                if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
                    //如果大于16:9，则应该禁用掉全屏按钮
                    mImgFullScreen.setEnabled(false)
                    mImgFullScreen.setAlpha(0.32f)
                } else {
                    mImgFullScreen.setEnabled(true)
                    mImgFullScreen.setAlpha(1.0f)
                }
            270 ->
                //在270度初始情况下
                if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
                    mImgFullScreen.setEnabled(true)
                    mImgFullScreen.setAlpha(1.0f)
                } else {
                    mImgFullScreen.setEnabled(false)
                    mImgFullScreen.setAlpha(0.32f)
                }
        }
    }


    /**
     * Re-applies the current scale, rotation and pan so a replacement editor shows the same view.
     */
    fun resetStatus(veEditor: VEEditor) {
        mVEEditor = veEditor
        mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0)

    }

    /**
     * Zooms only when the displayed video is landscape: a portrait source at 90 or 270 degrees, or
     * a landscape source at 0 or 180. Otherwise scale and originCutX keep their earlier values,
     * but the drag handler is still installed.
     */
    fun goFullScreen(screenWidth: Int) {
        if (mVideoHeight > mVideoWidth) {
            if (isRotate(currentRotation)) {
                initWidth = mVEEditor.getInitSize().width

                //获取屏幕真实高度
                screenHeightPortrait = ExtraUIUtil.getRealDisplayHeight(mContext)

                //此只为缩放比例
                mScaleX = 1.0f * screenHeightPortrait / initWidth
                mScaleY = 1.0f * screenHeightPortrait / initWidth
                mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0)
                val sizeCut = (mSurfaceViewHeight * mScaleY).toInt()
                // Turns the left overflow from screen pixels into video pixels. The (sizeCut -
                // screenWidth)/2 step is integer division.
                originCutX = ((sizeCut - screenWidth) / 2 - mTranslationX * 1.0f) * 1.0f * mVideoHeight / sizeCut
            }
        } else {
            if (isRotateTurn) {
                initHeight = mVEEditor.getInitSize().height

                //获取屏幕真实高度
                screenHeightLandscape = ExtraUIUtil.getRealDisplayHeight(mContext)

                //此只为缩放比例
                mScaleY = 1.0f * screenHeightLandscape / initHeight
                mScaleX = 1.0f * screenHeightLandscape / initHeight
                mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0)
                val sizeCut = (mSurfaceViewWidth * mScaleX).toInt()
                // Example: sizeCut 4000, screenWidth 1080, translation 0 gives 1460 * 1920 / 4000
                // = 700.8 video pixels cut on the left.
                originCutX = ((sizeCut - screenWidth) / 2 - mTranslationX * 1.0f) * 1.0f * mVideoWidth / sizeCut
            }
        }

        overScreenLength = (originCutX * 2).toFloat()

        // The handler consumes every event and stops the parent from intercepting, so the drag
        // isn't stolen mid-gesture.
        videoContainer.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            mTxtSlideHint.setVisibility(View.GONE)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mStartX = event.x.toInt()
                    // The pan at touch-down is the base; each move adds the total finger travel
                    // since then.
                    mStartTranslateX = mTranslationX.toFloat()
                }
                MotionEvent.ACTION_MOVE -> {
                    var shortSide: Int
                    var originSize: Int
                    mEndX = event.x.toInt()
                    mSlideDistance = (mEndX - mStartX)
                    //计算出总体平移量
                    val tempX = (mStartTranslateX + mSlideDistance)
                    originSize = (tempX).toInt()
                    // The zoomed video edge that lies along the screen width is the surface width
                    // when not quarter-turned and the surface height when turned.
                    if (isRotateTurn) {
                        shortSide = (mSurfaceViewWidth * mScaleX).toInt()
                    } else {
                        shortSide = (mSurfaceViewHeight * mScaleY).toInt()
                    }
                    // Half the overflow bounds the pan both ways. With shortSide 4000 and screen
                    // 1080, the limit is 1460, so a drag to 1600 clamps to 1460.
                    var sizeCut = (shortSide - screenWidth) / 2
                    if (Math.abs(originSize) > sizeCut) {
                        originSize = if (originSize > 0) sizeCut else -sizeCut
                    }
                    mTranslationX = originSize
                    mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0)
                }
                MotionEvent.ACTION_UP -> {
                    var shortSide: Int
                    var originSize: Int
                    if (isRotateTurn) {
                        shortSide = (mSurfaceViewWidth * mScaleX).toInt()
                    } else {
                        shortSide = (mSurfaceViewHeight * mScaleY).toInt()
                    }
                    // On release, originCutX is recomputed from the final pan. Translation 1460
                    // gives 0, meaning the left edge is fully shown. Translation -1460 gives 2920
                    // * 1920 / 4000 = 1401.6.
                    originSize = (shortSide - screenWidth) / 2
                    if (isRotateTurn) {
                        originCutX = ((originSize - mTranslationX * 1.0f) * 1.0f * mVideoWidth / shortSide).toFloat()
                    } else {
                        originCutX = ((originSize - mTranslationX * 1.0f) * 1.0f * mVideoHeight / shortSide).toFloat()
                    }
                }
                // A cancelled gesture keeps the pan already applied and updates originCutX the
                // same way as ACTION_UP.
                MotionEvent.ACTION_CANCEL -> {
                    var shortSide: Int
                    var originSize: Int
                    if (isRotateTurn) {
                        shortSide = (mSurfaceViewWidth * mScaleX).toInt()
                    } else {
                        shortSide = (mSurfaceViewHeight * mScaleY).toInt()
                    }
                    originSize = (shortSide - screenWidth) / 2
                    if (isRotateTurn) {
                        originCutX = ((originSize - mTranslationX * 1.0f) * 1.0f * mVideoWidth / shortSide)
                    } else {
                        originCutX = ((originSize - mTranslationX * 1.0f) * 1.0f * mVideoHeight / shortSide)
                    }
                }
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Takes height first, then width. Both stay 0 until this is called.
     */
    fun initSurfaceViewParam(height: Int, width: Int) {
        mSurfaceViewHeight = height
        mSurfaceViewWidth = width
    }

    companion object {
        @JvmStatic
        fun isRotate(rotation: Int): Boolean {
            return rotation == 90 || rotation == 270
        }
    }
}
