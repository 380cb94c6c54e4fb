/*
 * Shows a one-time refresh hint only on tab id 5 outside i18n builds, once scrolling passes 20.
 * The shown flag lives under HAVE_SHOW_REFRESH_GUIDE in live_user preferences.
 */
package com.ss.android.ugc.live.feed.dislike

import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.utils.ResUtil

class RefreshDislikeGuide(id: Long) : DislikeGuide {

    companion object {
        private const val FOLLOW_TAB_ID = 5L
        private const val REFRESH_GUIDE_DISPLAY_DELAY = 20
    }

    private var isRefreshTab = id == FOLLOW_TAB_ID
    private var hasShownGuide = SharedPrefHelper.from(ResUtil.getContext(), "live_user")
            .getBoolean("HAVE_SHOW_REFRESH_GUIDE", false)

    override fun enable() = isRefreshTab && !hasShownGuide && !AppConfig2.IS_I18N

    override fun consumeScroll(length: Int): String {
        if (!enable()) return ""
        // With length 21 the flag is saved and the hint returned; later calls return empty because
        // enable() is then false.
        if (length > REFRESH_GUIDE_DISPLAY_DELAY) {
            SharedPrefHelper.from(ResUtil.getContext(), "live_user")
                    .putEnd("HAVE_SHOW_REFRESH_GUIDE", true)
            hasShownGuide = true
            return ResUtil.getString(R.string.d3p)
        }
        return ""
    }

    override fun onAction(id: Long) {
        // An action on tab 5 marks the guide shown without returning text, so the hint never
        // appears afterward.
        if (!hasShownGuide && id == FOLLOW_TAB_ID) {
            hasShownGuide = true
            SharedPrefHelper.from(ResUtil.getContext(), "live_user")
                    .putEnd("HAVE_SHOW_REFRESH_GUIDE", true)
        }
    }
}
