/*
 * Acts as a thin shell activity that hands its lifecycle and its activity results to a
 * LiveActivityProxy supplied by the live SDK. The activity finishes after it receives its first
 * activity result.
 */
package com.bytedance.android.livesdkproxy.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.android.livesdkapi.LiveActivityProxy;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.core.ui.BaseActivity;

public class LiveBillingProxyActivity extends BaseActivity {
    private ILiveService liveService;
    private LiveActivityProxy activityProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBillingProxyActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        this.liveService = TTLiveSDK.getLiveService();
        if (this.liveService != null) {
            // The proxy is requested with this activity and the integer kind 21.
            this.activityProxy = this.liveService.getActivityProxy(this, 21);
            // Registering the proxy as a lifecycle observer delivers this activity's lifecycle
            // events to it from this point on.
            this.getLifecycle().addObserver(this.activityProxy);
        }
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBillingProxyActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the live service was unavailable in onCreate, no proxy exists and the result is
        // dropped.
        if (this.activityProxy != null) {
            this.activityProxy.onActivityResult(requestCode, resultCode, data);
        }

        // Every result ends the activity, whatever its request code, its result code, or whether a
        // proxy exists.
        this.finish();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBillingProxyActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBillingProxyActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBillingProxyActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
