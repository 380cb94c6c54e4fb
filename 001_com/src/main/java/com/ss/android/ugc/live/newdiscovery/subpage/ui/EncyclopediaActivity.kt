/*
 * Activity that hosts BaikeFragment as its single fragment for the encyclopedia subpage.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.ui

import com.ss.android.ugc.core.ui.SingleFragmentActivity

class EncyclopediaActivity : SingleFragmentActivity() {
    override fun createFragmentInstance(): SupportAsyncInflate? {
        return BaikeFragment()
    }
}
