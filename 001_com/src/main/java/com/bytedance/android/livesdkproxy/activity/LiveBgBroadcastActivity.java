/*
 * Hosts a background-broadcast fragment from the live service and keeps the screen on while it
 * runs. A gift-play controller manager is tied to this activity's hash code for the activity's
 * lifetime. onCreate initializes the manager first and only then requests the fragment, and it
 * finishes the activity if either is missing. finish and back presses are forwarded to the
 * fragment, and destroy releases the manager. Saved fragment state is discarded both when saving
 * and when restoring, so the system never restores the fragment.
 */
package com.bytedance.android.livesdkproxy.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.broadcast.IHSLiveBroadcast;
import com.ss.android.ugc.core.depend.live.gift.IHSLiveGiftPlayControllerManager;
import com.ss.android.ugc.core.di.GraphProvider;

public class LiveBgBroadcastActivity extends LiveBaseActivity {
    private IHSLiveGiftPlayControllerManager giftPlayManager;
    private IHSLiveBroadcast.ILiveBgBroadcastFragment broadcastFragment;

    @Override
    public void finish() {
        // finish() may run from onCreate before the fragment was created
        if (this.broadcastFragment != null) {
            this.broadcastFragment.finish();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // A true return means the fragment consumed the press; only a false return lets the
        // activity handle back normally.
        if (!this.broadcastFragment.onBackPressed()) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.giftPlayManager != null) {
            // Releases under the same hashCode key that was passed to initialize in onCreate, so
            // the manager can match the two calls.
            this.giftPlayManager.release(this.hashCode());
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Overwrites the fragment state that super just saved with null. Together with the
            // removal in onCreate, this ensures no fragment is restored.
            outState.putParcelable("android:support:fragments", null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBgBroadcastActivity", "onCreate", true);
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hc9);
        if (this.getWindow() != null) {
            // 128 is FLAG_KEEP_SCREEN_ON.
            this.getWindow().addFlags(128);
        }

        Bundle arguments = new Bundle();
        if (this.getIntent() != null) {
            // getExtras returns null when the intent carries no extras. In that case the fragment
            // factory receives null, not the empty bundle created above.
            arguments = this.getIntent().getExtras();
        }

        this.giftPlayManager = GraphProvider.combinationGraph().provideIHSLiveService().getLiveGiftPlayControllerManager();
        if (this.giftPlayManager != null) {
            // The manager is initialized before the fragment is created, so it is ready when the
            // fragment starts using it.
            this.giftPlayManager.initialize(this.hashCode(), this);
            this.broadcastFragment = GraphProvider.combinationGraph().provideIHSLiveService().createLiveBgBroadcastFragment(arguments);
            // Both the wrapper and the fragment inside it must be non-null; either one missing
            // ends the activity.
            if (this.broadcastFragment != null && this.broadcastFragment.getFragment() != null) {
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.ez1, this.broadcastFragment.getFragment());
                transaction.commit();
            } else {
                this.finish();
            }
            ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBgBroadcastActivity", "onCreate", false);
        } else {
            this.finish();
            ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBgBroadcastActivity", "onCreate", false);
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBgBroadcastActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBgBroadcastActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.LiveBgBroadcastActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
