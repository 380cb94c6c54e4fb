/*
 * Hosts a new GroupMemberFragment in the SingleFragmentActivity shell. It wraps onCreate and
 * onResume in ActivityAgent.onTrace calls, true before and false after the super call, so the
 * parent's work in each is timed.
 */
package com.ss.android.group.member

import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class GroupMemberActivity : SingleFragmentActivity() {
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate? {
        // A fresh fragment is built on each call; none is cached here.
        return GroupMemberFragment()
    }

    override fun onCreate(bundle: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.group.member.GroupMemberActivity", "onCreate", true)
        super.onCreate(bundle)
        ActivityAgent.onTrace("com.ss.android.group.member.GroupMemberActivity", "onCreate", false)
    }

    override fun onResume() {
        // The tag names this class and method, which keeps its trace apart from
        // GroupInfoActivity's.
        ActivityAgent.onTrace("com.ss.android.group.member.GroupMemberActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.group.member.GroupMemberActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.group.member.GroupMemberActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
