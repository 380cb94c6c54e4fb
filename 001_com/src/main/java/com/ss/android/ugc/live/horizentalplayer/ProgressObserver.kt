/*
 * Keeps the time labels and seek bar in step with VideoDurationInfo updates: the current and total
 * times are formatted into two TextViews, and the bar is set to the current time as a percentage
 * of the duration.
 */
package com.ss.android.ugc.live.horizentalplayer

import android.arch.lifecycle.Observer
import android.support.v7.widget.AppCompatSeekBar
import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.live.horizentalplayer.viewmodels.VideoPlayStateVideoModel

class ProgressObserver(private val view: View) : Observer<VideoPlayStateVideoModel.VideoDurationInfo?> {
    override fun onChanged(t: VideoPlayStateVideoModel.VideoDurationInfo?) {
        t?.let {
            view.findViewById<TextView>(R.id.gil).text = TimeFormatUtils2.formatVideoDuration(it.current.toInt())
            view.findViewById<TextView>(R.id.esd).text = TimeFormatUtils2.formatVideoDuration(it.duration.toInt())
            // For example, 15000 of 60000 gives 25; a null update is skipped entirely.
            view.findViewById<AppCompatSeekBar>(R.id.b_b).progress = (it.current * 1.0f / it.duration * HorizentalPlayerFragment.HUNDRED).toInt()
        }
    }
}
