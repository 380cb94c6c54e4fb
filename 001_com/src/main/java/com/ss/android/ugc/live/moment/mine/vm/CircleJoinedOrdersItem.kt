/*
 * A list row that carries a title; the circle adapter treats any two as equal in content.
 */
package com.ss.android.ugc.live.moment.mine.vm

data class CircleJoinedOrdersItem(val title: String):MomentMineItem() {
}
