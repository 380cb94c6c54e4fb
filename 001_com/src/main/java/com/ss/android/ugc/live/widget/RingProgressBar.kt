/*
 * Draws a circular progress ring: a full circle in ringColor as the track, then an arc in
 * ringProgressColor whose length follows progress. Colors and width come from XML attributes in
 * init, and the same Paint and RectF are reused on every onDraw.
 */
package com.ss.android.ugc.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.live.R

class RingProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    var ringColor: Int by attr(this, -7829368)
    var ringProgressColor: Int by attr(this, -256)
    var ringWidth: Int by attr(this, 0, intNonnegativeGuarder)
    var progress: Int by attr(this, 0, IntCoerceGuarder(0, 100))
    private val paint: Paint
    private val progressRect: RectF

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar)
        ringColor = array.getColor(0, ringColor)
        ringProgressColor = array.getColor(1, ringProgressColor)
        // The width falls back to 10dp converted to pixels, and the float dimension is truncated
        // to whole pixels.
        ringWidth = array.getDimension(2, UIUtils.dip2Px(context, 10f)).toInt()
        array.recycle()

        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        progressRect = RectF()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val centerX = viewWidth / 2 + paddingLeft
        val centerY = viewHeight / 2 + paddingTop
        // Subtracting ringWidth keeps the stroke, which is centered on the radius, inside the
        // padded box. For example, a 100px box with a 10px ring gives a radius of 45, so the
        // stroke spans 40 to 50px from the center.
        val radius = (Math.min(viewWidth, viewHeight) - ringWidth) / 2

        paint.strokeWidth = ringWidth.toFloat()
        paint.color = ringColor
        canvas.drawCircle(centerX, centerY, radius, paint)

        progressRect.apply {
            left = centerX - radius
            right = centerX + radius
            top = centerY - radius
            bottom = centerY + radius
        }
        paint.color = ringProgressColor
        // progress is a percentage, drawn clockwise from the top
        val sweepAngle = 360 * progress / 100f
        // The sweep is computed as an Int product before the float division. For example, progress
        // 25 gives 9000 / 100f = 90f, a quarter arc starting at -90 degrees.
        canvas.drawArc(progressRect, -90f, sweepAngle, false, paint)
    }

    companion object {

    }
}
