/*
 * Activity whose only content is a SquareDanceFragment, which SingleFragmentActivity gets from
 * createFragmentInstance.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.ui

import com.ss.android.ugc.core.ui.SingleFragmentActivity

class SquareDanceActivity : SingleFragmentActivity() {
    override fun createFragmentInstance(): SupportAsyncInflate? {
        return SquareDanceFragment()
    }
}
