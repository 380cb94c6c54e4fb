/*
 * Shows a single NewKaraokeMusicFragment, which the SingleFragmentActivity base class gets by
 * calling createFragmentInstance. The lifecycle overrides report to the ActivityAgent tracer by
 * class name and method name. onCreate and onResume mark entry with true before the superclass
 * call and exit with false after it.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity

import android.os.Bundle

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.NewKaraokeMusicFragment

class HostKaraokeActivity : SingleFragmentActivity() {

    protected override fun createFragmentInstance(): SupportAsyncInflate? {
        return NewKaraokeMusicFragment()
    }

    override fun onCreate(bundle: Bundle?) {
        // The traced name must match this class's fully qualified name, so it has to change if the
        // class is moved or renamed.
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.HostKaraokeActivity", "onCreate", true)
        super.onCreate(bundle)
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.HostKaraokeActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.HostKaraokeActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.HostKaraokeActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.HostKaraokeActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

}
