package com.ss.android.ugc.live.moment.mine.vm

import com.ss.android.ugc.core.model.circle.Circle

/**
 * One circle per row. markRead changes its updateCount in place.
 */
data class MomentMineFavoriteItem(val data: Circle) : MomentMineItem() {
}
