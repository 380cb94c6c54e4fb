/*
 * Hosts a PoiTabFragment in a SingleFragmentActivity, makes the status bar translucent, and wraps
 * onCreate and onResume in ActivityAgent start and end trace calls.
 */
package com.ss.android.ugc.live.detail.poi

import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2

class PoiDetailActivity : SingleFragmentActivity() {
    /**
     * The base class calls this to get the hosted fragment, and each call builds a new
     * PoiTabFragment.
     */
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return PoiTabFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // FLAG_TRANSLUCENT_STATUS needs API 19, so older devices skip it; both status bar changes
        // run before super.onCreate so they are set before the base activity's own setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        StatusBarUtils2.translateStatusBar(window, false)
        super.onCreate(savedInstanceState, persistentState)
    }

    public override fun onCreate(bundle: Bundle?) {
        // The true call marks the start and the false call marks the end, so work that should be
        // timed must stay between them.
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.PoiDetailActivity", "onCreate", true)
        super.onCreate(bundle)
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.PoiDetailActivity", "onCreate", false)
    }

    public override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.PoiDetailActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.PoiDetailActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.PoiDetailActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
