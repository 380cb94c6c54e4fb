/*
 * Gatekeeper activity for the memory aggregation screen. It continues only when the user is logged
 * in and the ENABLE_FLOW_MEMORY setting equals 1; otherwise it finishes at once. When allowed, it
 * asks the short-video client for the aggregation screen and closes itself when entry succeeds or
 * fails. On a check failure, the result code chooses between going back to the main screen and
 * finishing.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

public class InvokeFlowMemoryMainActivity extends BaseActivity {

    private String enterFrom;
    private String hashTagId;

    private void enterFlowMemoryMainActivity() {
        ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient()
                .requestMemoryAggregationRequestActivity()
                .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
            @Override
            public void onEnterFailed() {
                InvokeFlowMemoryMainActivity.this.finish();
            }

            @Override
            public void onEnterSuccess() {
                InvokeFlowMemoryMainActivity.this.finish();
            }

            @Override
            public void onCheckFailed(int result) {
                // Result 2 brings the main activity forward with CLEAR_TOP and SINGLE_TOP, reusing
                // an existing instance and closing activities above it; result 1 finishes; other
                // codes leave this activity open.
                if (result == 2) {
                    Intent intent = new Intent(InvokeFlowMemoryMainActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    InvokeFlowMemoryMainActivity.this.startActivity(intent);
                } else if (result == 1) {
                    InvokeFlowMemoryMainActivity.this.finish();
                }
            }
        }).apply(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeFlowMemoryMainActivity", "onCreate", true);
        // Set before super.onCreate so the value is in place when the base class's onCreate runs.
        mActivityAnimType = 1;
        super.onCreate(bundle);
        // Both conditions are checked after super.onCreate. For example, a logged-in user with the
        // setting at 0 goes straight to finish, and no request is made.
        if (GraphProvider.combinationGraph().provideIUserCenter().isLogin()
                && CoreSettingKeys.ENABLE_FLOW_MEMORY.getValue() == 1) {
            setContentView(R.layout.hbx);
            enterFrom = getIntent().getStringExtra("enter_from");
            hashTagId = getIntent().getStringExtra("hashtagId");
            enterFlowMemoryMainActivity();
            // The closing trace call appears in both branches so that each path ends the onCreate
            // trace.
            ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeFlowMemoryMainActivity", "onCreate", false);
        } else {
            // Finishing inside onCreate closes the activity before any layout is set.
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeFlowMemoryMainActivity", "onCreate", false);
        }
    }


    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeFlowMemoryMainActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeFlowMemoryMainActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InvokeFlowMemoryMainActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
