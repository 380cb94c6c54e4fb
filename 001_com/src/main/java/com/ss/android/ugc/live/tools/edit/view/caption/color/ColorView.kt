/*
 * Custom view that draws a round colour swatch as a white circle with a smaller coloured disk on
 * top. When selected, it grows by 20% while a check mark is drawn stroke by stroke. init sets the
 * paints and starts a 300 ms animator whose 0→1 value drives both the scale and the drawn share of
 * the check path. onSizeChanged builds that path and measures its length, which onDraw reads.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.color

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.CaptionColor

class ColorView @JvmOverloads constructor(context: Context,
                                          attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    var mModel : CaptionColor? = null

    private val fillPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val whitePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 22dp in pixels; both circles are drawn from half of this value.
     */
    private val radius = UIUtils.dip2Px(context, 22F)
    @JvmField
    var scale = 1f

    var isSelect: Boolean = false

    private val checkPath = Path()
    private val segmentPath = Path()
    private val pathMeasure = PathMeasure()
    private var pathLength = 0f
    var mAnimatorValue = 0f

    /**
     * Normal check-mark colour; it is swapped out when the fill is this same colour.
     */
    private var defaultColor = ContextCompat.getColor(context, R.color.ba)


    init {
        fillPaint.style = Paint.Style.FILL
        whitePaint.color = Color.WHITE
        whitePaint.style = Paint.Style.FILL
        strokePaint.color = defaultColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 5f
    }

    fun init(model: CaptionColor) {
        mModel = model
        fillPaint.color = ContextCompat.getColor(context, model.color)
        // If the fill matches the default stroke colour, the check uses R.color.bi instead so it
        // stays visible.
        if (fillPaint.color == defaultColor) strokePaint.color = ContextCompat.getColor(context, R.color.bi) else strokePaint.color = defaultColor
        if (isSelect) {
            var animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener (object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    mAnimatorValue = animator.animatedValue as Float
                    // Scale follows the animation, e.g. value 0.5 gives 1.1 and the end value
                    // gives 1.2.
                    scale = 1 + mAnimatorValue * 0.2f
                    invalidate()
                }

            })
            animator.duration = 300L
            animator.start()
        } else {
            // mAnimatorValue is left as is, but onDraw reads it only while selected.
            scale = 1f
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas)  {
        super.onDraw(canvas)
        // The white circle sits behind the fill. With radius 66px at scale 1, the circles are 33
        // and 27, leaving a 6px white ring that scales with the swatch.
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radius / 2 * scale, whitePaint)
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), (radius / 2 - 6) * scale, fillPaint)
        if (isSelect) {
            segmentPath.reset()
            // Gives the emptied path one operation so the segment shows on hardware-accelerated
            // canvases on older releases.
            segmentPath.lineTo(0f, 0f)
            val startLength = 0f
            // Draws a growing prefix of the check, e.g. length 40 at value 0.25 draws the first
            // 10px; the check itself is not scaled.
            val stopLength = pathLength * mAnimatorValue
            pathMeasure.getSegment(startLength, stopLength, segmentPath, true)
            canvas.drawPath(segmentPath, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Three points in view coordinates, using integer division: a quarter of the width just
        // below centre, down near the lower middle, then up to three quarters of the width just
        // above centre.
        checkPath.moveTo((width / 4).toFloat(), (height / 2 + 2).toFloat())
        checkPath.lineTo((width / 2 + 3).toFloat(), (height / 4 * 3 - 3).toFloat())
        checkPath.lineTo((width / 4 * 3).toFloat(), (height / 2 - 5).toFloat())
        pathMeasure.setPath(checkPath, false)
        pathLength = pathMeasure.length
    }

}
