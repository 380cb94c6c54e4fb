/*
 * Hosts DiscoveryFragment2 as the single fragment of a SingleFragmentActivity and reports
 * lifecycle callbacks to the APM ActivityAgent.
 */
package com.ss.android.ugc.live.newdiscovery

import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class NewDiscoveryActivity : SingleFragmentActivity() {
    override fun onResume() {
        // onResume and onCreate each wrap their super call in trace calls, passing true before it
        // and false after it.
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.NewDiscoveryActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.NewDiscoveryActivity", "onResume", false)
    }

    override fun onCreate(bundle: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.NewDiscoveryActivity", "onCreate", true)
        super.onCreate(bundle)
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.NewDiscoveryActivity", "onCreate", false)
    }

    /**
     * The declared return type requires DiscoveryFragment2 to be a
     * SingleFragmentActivity.SupportAsyncInflate.
     */
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return DiscoveryFragment2()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.NewDiscoveryActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
