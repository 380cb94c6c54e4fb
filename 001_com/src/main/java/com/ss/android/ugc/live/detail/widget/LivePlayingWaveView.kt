/*
 * Draws three vertical bars that grow and shrink like an audio level meter, redrawing itself about
 * every 20 ms. Each bar is a line stored as {x, bottomY, x, topY}; on every draw, both y values
 * are recomputed from a sine of the elapsed time. The three bars share the same formulas and
 * differ only in x position and a phase offset of 0, π/2 and π.
 */
package com.ss.android.ugc.live.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

/**
 * 正在播放效果
 */
class LivePlayingWaveView @JvmOverloads constructor(context: Context, set: AttributeSet?, defStyleAttr: Int = 0) : View(context, set, defStyleAttr) {

    private val paint = Paint()
    private lateinit var wavePoints1: FloatArray
    private lateinit var wavePoints2: FloatArray
    private lateinit var wavePoints3: FloatArray
    private var lastDrawTime: Long = 0

    /**
     * Sizes are dp converted to pixels: amplitude about 2 dp, centerY about 11 dp, and topY about
     * 4 dp.
     */
    private val amplitude = dpToPx(context, waveHeight)
    private val centerY = dpToPx(context, centerYValue)
    private val topY = dpToPx(context, topYValue)
    private val startTime = System.currentTimeMillis()

    init {
        initPoints()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = dpToPx(context, 3f)
        paint.isAntiAlias = true
    }

    /**
     * The starting y values hold only until the first onDraw, which overwrites indices 1 and 3 of
     * every array.
     */
    private fun initPoints() {
        val x1 = dpToPx(context, x1Value)
        val x2 = dpToPx(context, x2Value)
        val x3 = dpToPx(context, x3Value)
        val startY1 = dpToPx(context, 9f)
        val bottomY1 = dpToPx(context, bottomY1Value)
        val startY3 = dpToPx(context, 13f)
        val bottomY2 = dpToPx(context, bottomY2Value)
        wavePoints1 = floatArrayOf(x1, startY1, x1, bottomY1)
        wavePoints2 = floatArrayOf(x2, centerY, x2, topY)
        wavePoints3 = floatArrayOf(x3, startY3, x3, bottomY2)
    }

    /**
     * With sin = 1, the top is about 2 dp and the bottom about 13 dp, giving a bar about 11 dp
     * long. With sin = -1, the top is about 6 dp and the bottom about 9 dp, giving about 3 dp.
     */
    private fun computeTopY(num: Double): Float {
        return (topY - sin(num) * amplitude).toFloat()
    }

    private fun computeBottomY(num: Double): Float {
        return (centerY + sin(num) * amplitude).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lastDrawTime = System.currentTimeMillis()
        // Phase advances one radian per 100 ms, so a full grow-and-shrink cycle takes about 628
        // ms.
        val num = (lastDrawTime - startTime) / 100.0
        drawWave(canvas, num, wavePoints1, paint)
        drawWave(canvas, num + Math.PI / 2, wavePoints2, paint)
        drawWave(canvas, num + Math.PI, wavePoints3, paint)
        // Schedules the next frame from inside onDraw, so the animation continues for as long as
        // the view keeps being drawn.
        postInvalidateDelayed(interval.toLong())
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 is the usual rounding offset, but the result stays a float, so every size is
        // about half a pixel larger than dp × density.
        return dp * scale + 0.5f
    }

    private fun drawWave(
            canvas: Canvas,
            timedf: Double,
            pointArray: FloatArray,
            paint: Paint
    ) {
        // Index 3 is the top end and index 1 is the bottom end; they move in opposite directions
        // by the same amount.
        pointArray[3] = computeTopY(timedf)
        pointArray[1] = computeBottomY(timedf)
        canvas.drawLines(pointArray, paint)
    }

    companion object {
        const val interval = 20
        const val waveHeight = 2f
        const val x1Value = 2f
        const val x2Value = 8f
        const val x3Value = 14f
        const val centerYValue = 11f
        const val topYValue = 4f
        const val bottomY1Value = 6f
        const val bottomY2Value = 2f


    }
}
