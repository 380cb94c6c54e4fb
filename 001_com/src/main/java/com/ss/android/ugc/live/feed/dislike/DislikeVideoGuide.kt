/*
 * Shows a one-time dislike hint for tabs whose repository entry has dislike above 0, persisting
 * the shown flag in the live_user preferences.
 */
package com.ss.android.ugc.live.feed.dislike

import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.live.main.tab.data.TabRepository

class DislikeVideoGuide(tabRepository: TabRepository, id: Long) : DislikeGuide {
    companion object {
        private const val LEFT_GUIDE_DISPLAY_DELAY = 10
    }

    /**
     * A missing tab counts as dislike 0, so the guide stays off.
     */
    private var hasDislikeTab = (tabRepository.getTabById(id)?.dislike ?: 0) > 0
    private var hasShownGuide = SharedPrefHelper.from(ResUtil.getContext(), "live_user")
            .getBoolean("HAVE_SHOW_DISLIKE_GUIDE", false)

    override fun enable() = hasDislikeTab && !hasShownGuide

    override fun onAction(id: Long) {
    }

    override fun consumeScroll(length: Int): String {
        if (!enable()) return ""
        // The comparison is strict: length 11 shows the hint, while 10 returns an empty string and
        // keeps waiting.
        if (length > LEFT_GUIDE_DISPLAY_DELAY) {
            SharedPrefHelper.from(ResUtil.getContext(), "live_user")
                    .putEnd("HAVE_SHOW_DISLIKE_GUIDE", true)
            hasShownGuide = true
            return ResUtil.getString(R.string.j78)
        }
        return ""
    }
}
