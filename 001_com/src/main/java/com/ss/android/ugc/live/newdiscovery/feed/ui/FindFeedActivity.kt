/*
 * Shows a FindFeedTabFragment as the only fragment of a SingleFragmentActivity.
 */
package com.ss.android.ugc.live.newdiscovery.feed.ui

import com.ss.android.ugc.core.ui.SingleFragmentActivity

class FindFeedActivity: SingleFragmentActivity(){
    override fun createFragmentInstance(): SupportAsyncInflate {
        return FindFeedTabFragment()
    }
}
