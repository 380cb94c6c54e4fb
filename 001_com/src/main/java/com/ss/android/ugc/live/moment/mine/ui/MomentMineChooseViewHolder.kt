/*
 * Makes the whole list row a click target that hands the hosting activity a blank circle, but only
 * when that activity implements MomentMineChooseListener.
 */
package com.ss.android.ugc.live.moment.mine.ui

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.live.community.analytics.ActivityUtils

class MomentMineChooseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val currentActivity: FragmentActivity = ActivityUtils.getActivity(itemView.context)

    init {
        itemView.setOnClickListener {
            // The click does nothing unless the activity resolved from the item's context
            // implements the listener.
            if (currentActivity is MomentMineChooseListener) {
                // Choose an empty placeholder circle
                val c = Circle()
                // The circle gets id -1 and an empty title, and is passed with 2 as the second
                // argument.
                c.id = -1
                c.title = ""
                (currentActivity as MomentMineChooseListener).onChooseCircle(c, 2)
            }
        }
    }
}
