/*
 * Decides once per instance whether to go to detail at the feed end: only the first call can
 * return true, and only for an I18N build with a new user.
 */
package com.ss.android.ugc.live.main.godetail.draw

import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.config.AppVersionProvider

class GoDetailFeedEndChecker (val hostApp: AppVersionProvider) : GoDetailFeedEndGate {

    private var pendingFeedEnd = true

    override fun goDetailOnFeedEnd(): Boolean {
        var result = false
        // 仅首次调用时判断
        if (pendingFeedEnd) {
            // The flag is cleared before the check, so every call after the first returns false
            // whatever the first result was.
            pendingFeedEnd = false
            if (AppConfig2.IS_I18N && hostApp.isNewUser()) {
                result = true
            }
        }
        return result
    }
}
