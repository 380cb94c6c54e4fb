package com.ss.android.ugc.live.moment.mine.vm

/**
 * Section title in the favorite list. Two titles are the same item when their text is equal.
 */
data class MomentMineTitleItem(val title: String) : MomentMineItem() {
}
