/*
 * Supplies SelectLocationFragment as the fragment that the single-fragment base activity hosts.
 */
package com.ss.android.ugc.live.profile.location

import com.ss.android.ugc.core.ui.SingleFragmentActivity

class SelectLocationActivity : SingleFragmentActivity() {

    override fun createFragmentInstance(): SupportAsyncInflate {
        return SelectLocationFragment()
    }
}
