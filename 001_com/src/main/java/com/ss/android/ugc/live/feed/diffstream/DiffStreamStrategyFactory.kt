/*
 * Maps a feed data key to one of four strategy instances, which are built once per factory and
 * shared across calls.
 */
package com.ss.android.ugc.live.feed.diffstream

import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.live.main.tab.data.TabRepository

class DiffStreamStrategyFactory(tabRepository: TabRepository) {

    private val videoStrategy: DiffStreamStrategy = VideoDiffStreamStrategy(tabRepository)
    private val cityStrategy: DiffStreamStrategy = CityDiffStreamStrategy(tabRepository)
    private val drawStrategy: DiffStreamStrategy = DrawDiffStreamStrategy(tabRepository)
    private val defaultStrategy: DiffStreamStrategy = NoopDiffStreamStrategy()

    fun getDiffStreamStrategy(dataKey: FeedDataKey?): DiffStreamStrategy {
        // The absolute id decides, so -6 also yields city. A null key becomes 0 and, like any id
        // other than 5, 6 or 12, gets the no-op strategy.
        return when (Math.abs(dataKey?.id ?: 0L)) {
            6L -> cityStrategy
            5L -> videoStrategy
            12L -> drawStrategy
            else -> defaultStrategy
        }
    }
}
