/*
 * Sets the view to VISIBLE when block returns true, else GONE; a null receiver skips the block.
 */
package com.ss.android.ugc.live.follow.recommend.adapter

import android.view.View

fun View?.visibleOrGone(block: () -> Boolean) {
    this?.visibility = if (block()) View.VISIBLE else View.GONE
}
