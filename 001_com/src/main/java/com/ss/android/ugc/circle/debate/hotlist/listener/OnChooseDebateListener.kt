/*
 * Callback receiving the picked debate, possibly null, plus an integer choice type.
 */
package com.ss.android.ugc.circle.debate.hotlist.listener

import com.ss.android.ugc.core.model.circle.CircleDebate

interface OnChooseDebateListener {
    fun onChooseDebate(debate: CircleDebate?, type: Int)
}
