/*
 * Draws a round progress indicator: a thin white ring with a white pie wedge that grows clockwise
 * from the top. updateProgress turns a 0–100 value into a sweep angle and asks for a redraw.
 * onDraw paints the ring first and then the wedge. onMeasure keeps the view square, or uses 200dp
 * when only a maximum is given.
 */
package com.ss.android.ugc.live.tools.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

class SectorProgressBar : View {

    private var progress = 0
    private var sweepAngle = 0F

    /**
     * Gap, in pixels, between the ring's stroke and the wedge.
     */
    private val inset = 1.5F
    private val backgroundColor =  Color.WHITE
    private val progressColor = Color.WHITE
    private val startAngle = -90F
    private val strokeWidth = 0.8F//1.6/2
    private val paint = Paint()
    private val arcBounds = RectF()

    fun updateProgress(progress: Int?) {
       // Accepts only non-null values from 0 to 100 that are at least 1 above the stored value, so
       // lower values are ignored. Example: 25 gives 25 * 360 / 100 = 90 degrees.
       if(progress != null && progress >= 0 && progress <= 100 && (progress - this.progress) >= 1) {
          sweepAngle = (progress * 360).toFloat()/ 100
          invalidate()
          this.progress = progress
       }
    }

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs,  0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){

    }
    override fun onDraw(canvas: Canvas?) {
        paint.isAntiAlias = true
        paint.color = backgroundColor
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        // Uses width for both centre coordinates and pulls the radius in by half the stroke so the
        // ring stays inside the view.
        canvas?.drawCircle(width.toFloat() / 2, width.toFloat() / 2, (width / 2 - strokeWidth / 2), paint)
        invalidate()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = progressColor
        // All four edges come from width alone, so the wedge stays circular only when the view is
        // square.
        arcBounds.left = inset + strokeWidth
        arcBounds.top = inset + strokeWidth
        arcBounds.right = width - inset - strokeWidth
        arcBounds.bottom = width - inset - strokeWidth
        // useCenter = true joins the arc to the centre, which draws a filled pie slice.
        canvas?.drawArc(arcBounds, startAngle, sweepAngle, true, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        MeasureSpec.getMode(heightMeasureSpec)

        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        when (widthMode) {
            // AT_MOST ignores the offered limit and uses a 200dp square.
            MeasureSpec.AT_MOST -> {
                with(resources.displayMetrics){
                    width = (200 * density).roundToInt()
                    height = (200 * density).roundToInt()
                }

            }
            // EXACTLY takes the smaller side for both dimensions; any other mode keeps the offered
            // sizes.
            MeasureSpec.EXACTLY -> {
                width = Math.min(width, height)
                height = width
            }
        }
        setMeasuredDimension(width, height)
    }

    companion object
}
