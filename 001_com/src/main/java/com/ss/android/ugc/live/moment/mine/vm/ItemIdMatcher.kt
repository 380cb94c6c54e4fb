/*
 * Matches only a favorite row whose circle id equals the target id, so that a row can be found by
 * id.
 */
package com.ss.android.ugc.live.moment.mine.vm

import com.ss.android.ugc.core.cache.ItemMatcher

internal class ItemIdMatcher(private val targetId: Long) : ItemMatcher<MomentMineItem> {
    override fun test(item: MomentMineItem): Boolean {
        return item  is MomentMineFavoriteItem &&
                (item as MomentMineFavoriteItem).data.id== targetId
    }
}
