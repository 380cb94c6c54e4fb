/*
 * Single-fragment activity that hosts GroupNameEditFragment, with lifecycle callbacks wrapped in
 * trace calls to the APM agent.
 */
package com.ss.android.group.edit

import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity

class EditGroupNameActivity : SingleFragmentActivity() {
  override fun createFragmentInstance(): SupportAsyncInflate = GroupNameEditFragment()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Each begin/end trace pair brackets the superclass call, so the measured span covers the base
    // activity's own work.
    ActivityAgent.onTrace("com.ss.android.group.edit.EditGroupNameActivity", "onCreate", true)
    super.onCreate(savedInstanceState)
    ActivityAgent.onTrace("com.ss.android.group.edit.EditGroupNameActivity", "onCreate", false)
  }

  override fun onResume() {
    ActivityAgent.onTrace("com.ss.android.group.edit.EditGroupNameActivity", "onResume", true)
    super.onResume()
    ActivityAgent.onTrace("com.ss.android.group.edit.EditGroupNameActivity", "onResume", false)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    ActivityAgent.onTrace("com.ss.android.group.edit.EditGroupNameActivity", "onWindowFocusChanged", true)
    super.onWindowFocusChanged(hasFocus)
  }
}
