/*
 * Hosts the circle feed filter screen as a single-fragment activity: the base class asks for a
 * title and a fragment, and the fragment is built from the "circle_id" long extra of the launching
 * intent. The onCreate and onResume overrides wrap the base call in ActivityAgent trace markers.
 */
package com.ss.android.ugc.live.community.filter.ui

import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResUtil

class CircleFeedFilterActivity : SingleFragmentActivity() {
    override fun getTitleForFragment(): String = ResUtil.getString(R.string.clh)

    /**
     * A missing intent or a missing extra both give circle id 0, so the fragment always receives a
     * value.
     */
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate =
        CircleFeedFilterFragment.newInst(
            intent?.getLongExtra(
                "circle_id",
                0L
            ) ?: 0L
        )

    /**
     * The true and false trace calls mark the start and end of the base onCreate, so super must
     * stay between them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace(
            "com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterActivity",
            "onWindowFocusChanged",
            true
        )
        super.onWindowFocusChanged(hasFocus)
    }

    companion object
}
