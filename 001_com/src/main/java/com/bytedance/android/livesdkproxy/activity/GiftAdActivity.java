/*
 * Shows a full-screen, portrait-only ad fragment obtained from the live service in the dependency
 * graph. onCreate builds a single container view in code and places the fragment in it, or
 * finishes at once if the service returns no fragment. Back presses go to the fragment when it
 * implements IBackPress.
 */
package com.bytedance.android.livesdkproxy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.bytedance.android.livesdkapi.view.IBackPress;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.base.SSActivity;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;

public class GiftAdActivity extends SSActivity {
    Fragment adFragment;

    @Override
    public void onBackPressed() {
        // When the fragment handles back, super is not called, so the activity closes only if the
        // fragment closes it. A null fragment fails the instanceof check and falls through to the
        // default behaviour.
        if (this.adFragment instanceof IBackPress) {
            ((IBackPress)this.adFragment).onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.GiftAdActivity", "onCreate", true);
        if (savedInstanceState != null) {
            // Removing the saved fragment state before super.onCreate stops the fragment manager
            // from restoring the old fragment, so recreation always starts with a newly created
            // one.
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);
        // Feature 1 is FEATURE_NO_TITLE and must be requested before setContentView. Flag 1024 is
        // FLAG_FULLSCREEN.
        this.requestWindowFeature(1);
        if (this.getWindow() != null) {
            this.getWindow().setFlags(1024, 1024);
        }

        // 1 is SCREEN_ORIENTATION_PORTRAIT; -1 on the next line is MATCH_PARENT for both width and
        // height.
        this.setRequestedOrientation(1);
        FrameLayout container = new FrameLayout(this);
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // The container is given this id so that the replace call below can find it.
        container.setId(R.id.f0j);
        this.setContentView(container);
        this.adFragment = GraphProvider.combinationGraph().provideIHSLiveService().createLiveGiftAdFragment();
        if (this.adFragment != null) {
            // commitAllowingStateLoss does not throw if state has already been saved, at the cost
            // of possibly losing this transaction.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.f0j, this.adFragment).commitAllowingStateLoss();
        } else {
            this.finish();
        }
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.GiftAdActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.GiftAdActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.GiftAdActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.bytedance.android.livesdkproxy.activity.GiftAdActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
