package com.ss.android.ugc.live.moment.mine.ui

import com.ss.android.ugc.core.model.circle.Circle

/**
 * Implemented by the hosting activity. The favorite holder calls it with type 1 when a circle is
 * picked.
 */
interface MomentMineChooseListener {
    fun onChooseCircle(circle: Circle, type: Int)
}
