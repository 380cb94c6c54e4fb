/*
 * Hosts a GroupInfoFragment in the SingleFragmentActivity shell. It wraps onCreate and onResume in
 * paired ActivityAgent.onTrace calls, true before and false after the super call, so the parent's
 * work in each is measured.
 */
package com.ss.android.group.info

import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class GroupInfoActivity : SingleFragmentActivity() {
    /**
     * The result must be a SupportAsyncInflate, so GroupInfoFragment has to meet that type for
     * this to compile.
     */
    public override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate? {
        return createGroupInfoFragment()
    }

    protected fun createGroupInfoFragment(): GroupInfoFragment {
        return GroupInfoFragment()
    }

    override fun onCreate(bundle: Bundle?) {
        // The end call must stay after super.onCreate, or the span would miss the parent's work.
        ActivityAgent.onTrace("com.ss.android.group.info.GroupInfoActivity", "onCreate", true)
        super.onCreate(bundle)
        ActivityAgent.onTrace("com.ss.android.group.info.GroupInfoActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.group.info.GroupInfoActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.group.info.GroupInfoActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.group.info.GroupInfoActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
