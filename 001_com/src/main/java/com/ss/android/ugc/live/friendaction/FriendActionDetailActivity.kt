/*
 * Hosts the friend-action detail screen: on create it inflates its layout and puts a
 * FriendActionDetailFragment in the container, and it returns a cancelled result when the user
 * leaves with the back key. ActivityAgent.onTrace calls mark the start and end of onCreate and
 * onResume.
 */
package com.ss.android.ugc.live.friendaction

import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity

class FriendActionDetailActivity : InjectableActivity() {

  override fun onBackPressed() {
    // The result is set before super, because the base back handling can finish the activity, and
    // a result set after finishing does not reach the caller.
    setResult(RESULT_CANCELED)
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.friendaction.FriendActionDetailActivity", "onCreate", true)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.hoi)
    // replace swaps out whatever the container holds, so a fragment restored after recreation is
    // replaced by a fresh one.
    supportFragmentManager.beginTransaction().replace(R.id.g_s, FriendActionDetailFragment()).commit()
    ActivityAgent.onTrace("com.ss.android.ugc.live.friendaction.FriendActionDetailActivity", "onCreate", false)
  }

  override fun onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.live.friendaction.FriendActionDetailActivity", "onResume", true)
    super.onResume()
    ActivityAgent.onTrace("com.ss.android.ugc.live.friendaction.FriendActionDetailActivity", "onResume", false)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.friendaction.FriendActionDetailActivity", "onWindowFocusChanged", true)
    super.onWindowFocusChanged(hasFocus);
  }
}
