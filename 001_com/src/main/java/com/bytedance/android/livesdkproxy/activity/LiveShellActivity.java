/*
 * Hosts one of several live SDK screens, chosen once in onCreate by the "intent_type" extra: 1 is
 * a browser fragment, 2 is an activity proxy, 3 is a fans club fragment and 4 is a common verify
 * fragment. If the live service is missing or the type is not one of these, the activity finishes
 * at once. Each fragment screen sets the same layout and adds its fragment into container
 * R.id.ez1. A back press goes first to the proxy, then to the browser fragment, and only then to
 * the default handling.
 */
package com.bytedance.android.livesdkproxy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bytedance.android.livesdkapi.LiveActivityProxy;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.android.livesdkapi.base.ILiveBrowserActivity;
import com.bytedance.android.livesdkapi.base.ILiveBrowserFragment;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;

public class LiveShellActivity extends LiveBaseActivity implements ILiveBrowserActivity {
    /**
     * Fetched from TTLiveSDK in onCreate; when it is null the activity finishes without showing
     * anything.
     */
    private ILiveService liveService;
    /**
     * Set only for intent type 2, so onBackPressed must allow for null.
     */
    private LiveActivityProxy activityProxy;
    /**
     * Set only for intent type 1 and returned through getBrowserFragment; null for every other
     * type.
     */
    private ILiveBrowserFragment browserFragment;
    /**
     * Holds only the fans club fragment; the other fragment paths keep theirs in locals.
     */
    private Fragment fragment;

    @Override
    public ILiveBrowserFragment getBrowserFragment() {
        return browserFragment;
    }

    private void initActivityProxy() {
        // Passes this activity and the fixed value 9; the proxy that comes back may be null, which
        // onBackPressed checks.
        activityProxy = liveService.getActivityProxy(this, 9);
    }

    @Override
    public void onBackPressed() {
        // The proxy consumes the press by returning true. Otherwise a browser fragment takes it,
        // and in that case super is not called, so closing the activity is left to the fragment.
        if (activityProxy == null || !activityProxy.onBackPressed()) {
            if (browserFragment != null) {
                browserFragment.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void showFansClubFragment() {
        // The layout must be set before the transaction because the container R.id.ez1 lives in
        // it.
        setContentView(R.layout.hc9);
        fragment = liveService.createFansClubAutoLightFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.ez1, fragment).commit();
    }

    private void showCommonVerifyFragment() {
        setContentView(R.layout.hc9);
        Bundle bundle = new Bundle();
        // Copying into a fresh Bundle means the fragment gets an empty bundle, never null, when
        // the intent has no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        Fragment fragment = liveService.createCommonVerifyFragment(this, bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.ez1, fragment).commit();
    }

    private void showLiveBrowserFragment(Bundle bundle) {
        setContentView(R.layout.hc9);
        browserFragment = liveService.createLiveBrowserFragment(bundle);
        // The same extras used to build the browser fragment are also set as its arguments; they
        // are non-null here because reading intent_type 1 needs extras.
        Fragment fragment = browserFragment.getFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.ez1, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveShellActivity", "onCreate", true);
        // Don't restore fragments from a previous instance
        if (savedInstanceState != null) {
            // This key must be removed before super.onCreate, where the support library restores
            // saved fragments; otherwise a restored fragment would sit under the new one added to
            // R.id.ez1.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        liveService = TTLiveSDK.getLiveService();
        if (liveService != null) {
            Intent intent = getIntent();
            // A missing extra reads as 0 and, like any unlisted value such as 5, falls through to
            // finish. Each handled case closes the trace itself and returns early so finish is
            // skipped.
            switch (intent.getIntExtra("intent_type", 0)) {
                case 1:
                    showLiveBrowserFragment(intent.getExtras());
                    ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveShellActivity", "onCreate",
                            false);
                    return;
                case 2:
                    initActivityProxy();
                    ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveShellActivity", "onCreate",
                            false);
                    return;
                case 3:
                    showFansClubFragment();
                    ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveShellActivity", "onCreate",
                            false);
                    return;
                case 4:
                    showCommonVerifyFragment();
                    ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveShellActivity", "onCreate",
                            false);
                    return;
            }
        }
        // Reached only when the live service is null or the intent type matched no case.
        finish();
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveShellActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveShellActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveShellActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveShellActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
