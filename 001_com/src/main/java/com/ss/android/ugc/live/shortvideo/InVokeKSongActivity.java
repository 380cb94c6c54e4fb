/*
 * Trampoline activity that reads the entry source and hashtag id from its launch intent and asks
 * the short-video client to open the karaoke screen. It shows only a placeholder layout and closes
 * itself once entry succeeds or fails. On a check failure, the result code decides whether to go
 * back to the main screen or just finish.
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

public class InVokeKSongActivity extends BaseActivity {


    private String enterFrom;
    private String hashTagId;

    /**
     * Either field may be null when the intent lacks that extra; both are passed to the request
     * unchanged.
     */
    private void enterVideoRecordActivity() {
        ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestEnterKaraokActivity()
                .setSource(enterFrom).setHashTagId(hashTagId).setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
            @Override
            public void onEnterFailed() {
                InVokeKSongActivity.this.finish();
            }

            @Override
            public void onEnterSuccess() {
                InVokeKSongActivity.this.finish();
            }

            @Override
            public void onCheckFailed(int result) {
                // Result 2 brings the main activity forward with CLEAR_TOP and SINGLE_TOP, which
                // reuses an existing instance and closes activities stacked above it; result 1
                // just finishes; any other code takes no action.
                if (result == 2) {
                    Intent intent = new Intent(InVokeKSongActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    InVokeKSongActivity.this.startActivity(intent);
                } else if (result == 1) {
                    InVokeKSongActivity.this.finish();
                }
            }
        }).apply(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongActivity", "onCreate", true);
        // Set before super.onCreate so the value is in place when the base class's onCreate runs.
        mActivityAnimType = 1;
        super.onCreate(bundle);
        setContentView(R.layout.hbx);
        // The extras are read before the request is built because the request reads these fields.
        enterFrom = getIntent().getStringExtra("enter_from");
        hashTagId = getIntent().getStringExtra("hashtagId");
        enterVideoRecordActivity();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongActivity", "onCreate", false);
    }


    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
