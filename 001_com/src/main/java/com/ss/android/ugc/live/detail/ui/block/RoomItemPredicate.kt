/*
 * Passes only feed Items that are Room instances, so the live block can cast each emitted Item to
 * Room.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.live.live.model.Room

import io.reactivex.functions.Predicate

internal object RoomItemPredicate : Predicate<Item> {
    override fun test(item: Item): Boolean {
       return item is Room

    }

}
