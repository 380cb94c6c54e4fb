/*
 * Hosts one MyCommentFragment and wraps the onCreate, onResume and onWindowFocusChanged callbacks
 * in ActivityAgent.onTrace calls. Each call passes the class and method name, with true marking
 * entry and false marking exit.
 */
package com.ss.android.ugc.live.detail.mycomment.ui

import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class MyCommentActivity : SingleFragmentActivity() {
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return MyCommentFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The true and false calls sit on either side of super.onCreate, so the traced span covers
        // only the superclass work.
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.mycomment.ui.MyCommentActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.mycomment.ui.MyCommentActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.mycomment.ui.MyCommentActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.mycomment.ui.MyCommentActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.mycomment.ui.MyCommentActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
