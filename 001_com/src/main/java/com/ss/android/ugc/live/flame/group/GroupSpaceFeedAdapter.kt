/*
 * Feed adapter for the group space that keeps BaseFeedAdapter's behaviour and changes only how
 * item types map to view types.
 */
package com.ss.android.ugc.live.flame.group

import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.feed.adapter.BaseFeedAdapter
import com.ss.android.ugc.live.feed.data.FeedDataManager
import dagger.Lazy
import javax.inject.Provider

class GroupSpaceFeedAdapter(factories: Map<Int, Provider<ViewHolderFactory>>,
                            preloadService: Lazy<IPreloadService>,
                            feedDataManager: FeedDataManager)
    : BaseFeedAdapter(factories, preloadService, feedDataManager) {
    // Types 0 and 3 get their own resource ids here; all others use the base mapping.
    override fun viewTypeFor(type: Int): Int {
        // For example, type 0 returns 2131689973, while type 1 falls through to the base adapter's
        // mapping.
        return when (type) {
            0 -> 2131689973
            3 -> 2131690091
            else -> {
                super.viewTypeFor(type)
            }
        }
    }
}
