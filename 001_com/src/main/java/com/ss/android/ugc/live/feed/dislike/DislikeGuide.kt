/*
 * Contract for feed guides that turn scroll length into an optional hint.
 */
package com.ss.android.ugc.live.feed.dislike

interface DislikeGuide {
     fun enable(): Boolean
     fun consumeScroll(length: Int): String
     fun onAction(id: Long)
}
