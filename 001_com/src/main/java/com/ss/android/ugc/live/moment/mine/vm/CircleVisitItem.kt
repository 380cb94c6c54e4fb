/*
 * A row with the same shape as the manage row, a list of circles, but given its own view type.
 */
package com.ss.android.ugc.live.moment.mine.vm

import com.ss.android.ugc.core.model.circle.Circle

data class CircleVisitItem(val data : List<Circle>):MomentMineItem() {
}
