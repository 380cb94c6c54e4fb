/*
 * Keeps every video-strategy setting and overrides only the stream URL, which it builds from the
 * path and query of tab 12's URL.
 */
package com.ss.android.ugc.live.feed.diffstream

import android.net.Uri
import com.ss.android.ugc.live.main.tab.data.TabRepository

class DrawDiffStreamStrategy(private val tabRepository: TabRepository) : VideoDiffStreamStrategy(tabRepository) {

    override fun diffStreamUrl(): String {
        val uri = Uri.parse(tabRepository.getTabById(12).url)
        return "${uri.path}?${uri.query}"
    }
}
