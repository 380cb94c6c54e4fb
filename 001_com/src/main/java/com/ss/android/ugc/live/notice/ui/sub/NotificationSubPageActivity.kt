/*
 * Hosts NotificationSubPageFragment in a single-fragment activity and titles it from an intent
 * extra. It also wraps onCreate and onResume in begin and end ActivityAgent trace calls.
 */
package com.ss.android.ugc.live.notice.ui.sub

import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class NotificationSubPageActivity : SingleFragmentActivity() {
    override fun createFragmentInstance(): SupportAsyncInflate = NotificationSubPageFragment()

    /**
     * A missing intent, missing extras or missing title extra all fall back to an empty title.
     */
    override fun getTitleForFragment(): String = intent?.extras?.getString("com.ss.android.ugc.live.intent.extra_title") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The true call before the superclass call and the false call after it bracket the work
        // traced for this method.
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.sub.NotificationSubPageActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.sub.NotificationSubPageActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.sub.NotificationSubPageActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.sub.NotificationSubPageActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.notice.ui.sub.NotificationSubPageActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
