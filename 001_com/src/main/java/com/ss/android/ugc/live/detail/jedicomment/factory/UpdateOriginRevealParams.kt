/*
 * Pairs an originId with a deleteId, both Long, as one request value.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

data class UpdateOriginRevealParams(
    val originId: Long,
    val deleteId: Long
) {
}
