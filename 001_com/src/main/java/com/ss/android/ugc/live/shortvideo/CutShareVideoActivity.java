/*
 * Short-lived activity that passes its launch extras to the short video client's video-share
 * entrance request and then closes itself. On success it only finishes. When entry fails or a
 * check fails, it first starts MainActivity with clear-top and single-top flags so an existing
 * main screen is brought forward, then finishes. The ActivityAgent calls mark the start and end of
 * lifecycle methods for tracing under the class name.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

public class CutShareVideoActivity extends BaseActivity {
    public CutShareVideoActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole intent extras bundle is forwarded unchanged to the request, and apply(this)
        // starts it with this activity as its host.
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.CutShareVideoActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hbx);
        ((ShortVideoGraph)GraphProvider.graph()).shortVideoClient().requestEnterVideoShareActivity().setExtras(this.getIntent().getExtras()).setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
            @Override
            public void onEnterSuccess() {
                // Success does no navigation of its own; this screen is just removed.
                CutShareVideoActivity.this.finish();
            }

            @Override
            public void onEnterFailed() {
                // Falls back to MainActivity before finishing, so a failed entrance never leaves
                // this activity on screen.
                Intent intent = new Intent(CutShareVideoActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                intent.addFlags(603979776);
                CutShareVideoActivity.this.startActivity(intent);
                CutShareVideoActivity.this.finish();
            }

            @Override
            public void onCheckFailed(int failureCode) {
                // Handled exactly like onEnterFailed with the same flag value; failureCode is not
                // read, so every check failure behaves alike.
                Intent intent = new Intent(CutShareVideoActivity.this, MainActivity.class);
                intent.addFlags(603979776);
                CutShareVideoActivity.this.startActivity(intent);
                CutShareVideoActivity.this.finish();
            }
        }).apply(this);
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.CutShareVideoActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.CutShareVideoActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.CutShareVideoActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.CutShareVideoActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
