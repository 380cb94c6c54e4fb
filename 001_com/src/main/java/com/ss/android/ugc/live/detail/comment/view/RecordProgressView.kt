/*
 * A circular recording-progress overlay: a RelativeLayout that inflates a layout with a time
 * label, a cancel label and an info container, then draws a coloured arc over those children for
 * elapsed time as a share of a limit, plus white ticks. updateTime sets the label and the progress
 * fraction and then invalidates. draw paints the arc only after onWindowFocusChanged has built the
 * bounding rect, and only while the cancel panel is hidden. mRecordTimeLimit must be set before
 * updateTime so the fraction is meaningful.
 */
package com.ss.android.ugc.live.detail.comment.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import java.text.SimpleDateFormat
import java.util.TimeZone

class RecordProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Denominator of the progress fraction in updateTime; the controller copies its cached limit
     * in here.
     */
    var mRecordTimeLimit : Long = -1
    /**
     * Formats elapsed milliseconds as a duration, e.g. 65000 gives "1:05", once initView has set
     * the zone to GMT.
     */
    private val timeFormat : SimpleDateFormat = SimpleDateFormat("m:ss")
    private lateinit var cancelTv : TextView
    private lateinit var timeTv : TextView
    private lateinit var recordInfoContainer : ViewGroup
    /**
     * Share of a full circle covered by the arc; 0.25 gives a 90 degree sweep.
     */
    private var progress : Float = 0f
    private var cancelPanelVisible = false

    /**
     * Stays null until the window first gains focus, and until then draw paints no arc.
     */
    private var progressRect : RectF? = null
    private val progressPaint: Paint = Paint()
    private val tickPaint: Paint = Paint()

    init{
        initView(context)
    }

    fun reset() {
        // Only the label is reset; progress keeps its old value until the next updateTime.
        timeTv.text = "0:00"
    }

    override fun draw(canvas: Canvas) {
        // The arc is drawn after super.draw so it lies on top of the inflated children.
        super.draw(canvas)
        progressRect?.apply {
            if(!cancelPanelVisible) {
                // A start angle of -90 puts the arc's origin at twelve o'clock, sweeping
                // clockwise; progress 0.5 gives 180 degrees and ticks at 0, 45, 90, 135 and 180.
                val angle = 360 * progress
                canvas.drawArc(this, -90f, angle, false, progressPaint)
                drawProgressTicks(canvas, angle)
            }
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // The rect is rebuilt from the current size only when focus is gained, so later size
        // changes show up at the next focus gain.
        if (hasWindowFocus) {
            // Inset by half the stroke so the arc stays inside the view bounds
            progressRect = RectF(STROKE / 2, STROKE / 2, width - STROKE / 2, height - STROKE / 2)
        }
    }

    fun showCancelPannel(show : Boolean) {
        cancelTv.visibility = if(show) View.VISIBLE else View.GONE
        recordInfoContainer.visibility = if (show) View.GONE else View.VISIBLE
        // While true, draw skips both arc and ticks.
        cancelPanelVisible = show
    }

    fun updateTime(millis: Long) {
        timeTv.text = timeFormat.format(millis)
        // For example, 15000 ms against a 60000 ms limit gives 0.25.
        progress = millis*1.0f/mRecordTimeLimit
        invalidate()
    }

    private fun initView(context : Context) {
        RelativeLayout.inflate(context, R.layout.bq2, this)
        cancelTv = findViewById(R.id.ed9)
        timeTv = findViewById(R.id.gnk)
        recordInfoContainer = findViewById(R.id.b7z)

        // A ViewGroup skips its own drawing by default; without this the overridden draw would not
        // paint the arc.
        setWillNotDraw(false)
        progressPaint.apply {
            strokeWidth = STROKE
            color = context.resources.getColor(R.color.agr)
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

        tickPaint.apply {
            strokeWidth = STROKE
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        timeFormat.apply {
            // GMT keeps the local zone offset out of the formatted duration.
            timeZone = TimeZone.getTimeZone("GMT+0:00")
        }
    }

    // Draws a short tick mark every 45 degrees along the covered part of the arc
    private fun drawProgressTicks(canvas: Canvas, degree: Float) {
        var deg = 0
        var currentDeg  = 0
        // The bound is inclusive, so even a zero sweep draws one tick at the top.
        while(currentDeg <= degree) {
            // Each tick is a 2 degree white arc laid over the progress stroke.
            canvas.drawArc(progressRect!!, deg - 90f, 2f, false, tickPaint)
            deg += 45
            currentDeg += 45
        }

    }

    companion object {
        val STROKE: Float = ResourceUtils.dp2Px(4f).toFloat()
    }
}
