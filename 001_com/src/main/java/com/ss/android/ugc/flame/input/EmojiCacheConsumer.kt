/*
 * Stores the combined-emoji list from each emoji response into the shared EmojiCache, so later
 * lookups by big-emoji uri can find it.
 */
package com.ss.android.ugc.flame.input

import com.bytedance.common.utility.Lists
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.flame.input.cache.EmojiCache
import com.ss.android.ugc.flame.input.emoji.EmojiData
import io.reactivex.functions.Consumer

object EmojiCacheConsumer : Consumer<Response<EmojiData>> {
    override fun accept(t: Response<EmojiData>) {
        // An empty list is skipped, so the cache keeps the entries it already had.
        if (!Lists.isEmpty(t.data.combineEmoji)) {
            EmojiCache.instance().cacheEmojiData(t.data.combineEmoji)
        }
    }

}
