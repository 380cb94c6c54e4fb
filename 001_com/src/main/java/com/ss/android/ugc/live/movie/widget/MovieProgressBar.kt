/*
 * A horizontal bar that shows the current time, a seek bar and the total time. Values flow in two
 * ways. The player pushes time through setCurrentTimeByPlayer, which sets the label and converts
 * the time to a seek bar percentage. A user drag goes the other way: the last seen progress is
 * turned back into a time and passed to dragListener when the finger lifts.
 */
package com.ss.android.ugc.live.movie.widget

import android.content.Context
import android.support.v7.widget.AppCompatSeekBar
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.TimeFormatUtils2

class MovieProgressBar : LinearLayout
{
    lateinit var currentTimeView: TextView
    lateinit var totalTimeView: TextView

    lateinit var movieSeekBar: AppCompatSeekBar

    // Negative values are stored but leave the label unchanged. The initializer writes the field
    // directly, so the setter first runs only after setupViews has bound the views.
    var totalTime = 0
        set(value)
        {
            field = value
            if (value >= 0) {
                totalTimeView.text = TimeFormatUtils2.formatVideoDuration(value)
            }
        }

    var currentTime = 0
        set(value)
        {
            field = value
            if (value >= 0) {
                currentTimeView.text = TimeFormatUtils2.formatVideoDuration(value)
            }
        }

    constructor(context: Context) : super(context)
    {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)
    {
        setupViews()
    }

    // Every constructor calls this before anything else, so the lateinit views are bound before
    // any time setter touches them.
    private fun setupViews()
    {
        orientation = HORIZONTAL
        MovieLayoutInflaters.createInflater(context).inflate(
                R.layout.movie_progress_bar, this, true)

        currentTimeView = findViewById(R.id.current_play_time)
        totalTimeView = findViewById(R.id.total_play_time)

        movieSeekBar = findViewById(R.id.movie_seek_bar)
        movieSeekBar.setBackgroundColor(resources.getColor(android.R.color.transparent))
        movieSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
            {
                // Records every change, both user drags and progress set by
                // setCurrentTimeByPlayer, because fromUser is not checked.
                currentProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar)
            {
                dragListener?.onDragStart()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar)
            {
                // progress is a percentage of the total time
                currentTime = (totalTime / 100.0 * currentProgress).toInt()
                dragListener?.onDragUp(currentTime)
            }
        })
    }

    // Updates the label, then maps the time to a percentage, for example 30000 of 120000 gives
    // progress 25.
    fun setCurrentTimeByPlayer(currentPlayerTime: Int)
    {
        currentTime = currentPlayerTime

        // Guards against dividing by zero before the total time is known.
        if (totalTime == 0) {
            movieSeekBar.progress = 0
        } else {
            movieSeekBar.progress = (currentPlayerTime * 1.0 / totalTime * 100.0).toInt()
        }
    }

    interface DragListener
    {
        fun onDragStart()
        fun onDragUp(milliSecond: Int)
    }

    var dragListener: DragListener? = null

    // The last progress from the seek bar listener, read when a drag ends to work out the chosen
    // time.
    var currentProgress: Int = 0

    companion object
}
