/*
 * Hosts the discovery navigation screen as a single-fragment activity: it supplies a
 * NavDiscoveryFragment as its content and wraps several lifecycle callbacks in APM trace markers.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.view;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;

public class DiscoveryActivity extends SingleFragmentActivity {

    @Override
    protected SupportAsyncInflate createFragmentInstance() {
        // The returned fragment also implements SupportAsyncInflate, which matches the return type
        // this factory method requires.
        return new NavDiscoveryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end markers bracket super.onCreate, so the recorded span covers only the
        // base activity's creation work.
        ActivityAgent.onTrace("com.ss.android.ugc.live.feed.discovery.navigation.view.DiscoveryActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.android.ugc.live.feed.discovery.navigation.view.DiscoveryActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.feed.discovery.navigation.view.DiscoveryActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.feed.discovery.navigation.view.DiscoveryActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus changes record only the entry marker; no matching end marker follows super.
        ActivityAgent.onTrace("com.ss.android.ugc.live.feed.discovery.navigation.view.DiscoveryActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
