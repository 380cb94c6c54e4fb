/*
 * Hosts GroupChatFragment as its single fragment and brackets its lifecycle callbacks with
 * ActivityAgent trace markers.
 */
package com.ss.android.ugc.live.flame.group

import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class GroupSpaceActivity : SingleFragmentActivity() {
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return GroupChatFragment()
    }

    override fun onResume() {
        // Each callback sends a start marker (true) before the super call and an end marker
        // (false) after it.
        ActivityAgent.onTrace("com.ss.android.ugc.live.flame.group.GroupSpaceActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.flame.group.GroupSpaceActivity", "onResume", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.flame.group.GroupSpaceActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.ss.android.ugc.live.flame.group.GroupSpaceActivity", "onCreate", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.flame.group.GroupSpaceActivity", "onWindowFocusChanged", true)
        // For focus changes only the start marker is sent, and nothing follows the super call.
        super.onWindowFocusChanged(hasFocus)
    }
}
