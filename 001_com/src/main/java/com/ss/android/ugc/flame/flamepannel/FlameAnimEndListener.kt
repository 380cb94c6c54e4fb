/*
 * When the flame-gain animation ends, this hides the gain label layout and sets the R.id.eww count
 * to flameBefore plus flameTodayGet, read from the struct at that moment.
 * SendFlamePannelWidiget.initAnimate folds the gain into flameBefore just after starting, so the
 * sum equals the final total.
 */
package com.ss.android.ugc.flame.flamepannel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.flame.FlameInfoStruct
import com.ss.android.ugc.core.utils.DisplayCountUtils

class FlameAnimEndListener(private val layout: LinearLayout, private val view: View, private val strut: FlameInfoStruct):AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        view.findViewById<TextView>(R.id.eww).text = DisplayCountUtils.getDisplayCount(strut.flameBefore + strut.flameTodayGet)
    }
}
