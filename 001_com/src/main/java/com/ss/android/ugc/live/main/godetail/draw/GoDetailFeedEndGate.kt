/*
 * Contract for deciding whether reaching the end of the feed should open the detail view.
 */
package com.ss.android.ugc.live.main.godetail.draw

interface GoDetailFeedEndGate {
    fun goDetailOnFeedEnd(): Boolean
}
