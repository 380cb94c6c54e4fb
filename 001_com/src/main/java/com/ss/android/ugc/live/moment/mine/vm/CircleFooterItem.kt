/*
 * A list row that carries only a footer title, compared by that title.
 */
package com.ss.android.ugc.live.moment.mine.vm

data class CircleFooterItem(val title: String) : MomentMineItem() {

}
