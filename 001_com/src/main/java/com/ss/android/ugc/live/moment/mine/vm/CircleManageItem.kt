/*
 * A list row that wraps a list of circles, compared by each circle's id and statuses.
 */
package com.ss.android.ugc.live.moment.mine.vm

import com.ss.android.ugc.core.model.circle.Circle

data class CircleManageItem(val data : List<Circle>):MomentMineItem() {
}
