/*
 * Hosts DanceCircleFragment as a single-fragment screen and wraps its lifecycle callbacks in APM
 * trace markers. The companion launcher starts the screen and puts the optional title in the
 * intent under "key_title".
 */
package com.ss.android.ugc.live.newdiscovery.circle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class DanceCircleActivity : SingleFragmentActivity() {

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return DanceCircleFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Start and end markers bracket super.onCreate, so the traced span covers the base class's
        // setup, including creating the fragment.
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.circle.DanceCircleActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.circle.DanceCircleActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.circle.DanceCircleActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.circle.DanceCircleActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Unlike onCreate and onResume, this callback emits only the start marker.
        ActivityAgent.onTrace("com.ss.android.ugc.live.newdiscovery.circle.DanceCircleActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {
        /**
         * title may be null, in which case a null value is stored under "key_title".
         */
        fun openActivity(context: Context, title: String?) {
            val intent = Intent(context, DanceCircleActivity::class.java)
            intent.putExtra("key_title", title)
            context.startActivity(intent)
        }
    }
}
