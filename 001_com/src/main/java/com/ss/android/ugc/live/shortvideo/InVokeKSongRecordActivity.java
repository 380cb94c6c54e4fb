/*
 * Trampoline activity that opens the karaoke recording screen for a chosen song. It reads the
 * entry source, song id, hashtag id and a JSON-encoded music object from its launch intent and
 * hands them to the short-video client's request. It closes itself when entry succeeds or fails.
 * On a check failure, the result code decides between returning to the main screen and finishing.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

public class InVokeKSongRecordActivity extends BaseActivity {


    private String enterFrom;
    private String musicId;
    private Music music;
    private String hashTagId;

    /**
     * The song id and the parsed music object are set on the request separately; a field whose
     * extra is absent is passed as null.
     */
    private void enterVideoRecordActivity() {
        ((ShortVideoGraph) GraphProvider.graph())
                .shortVideoClient().requestEnterRecordKaraokActivity().setSource(enterFrom).setMusic(music)
                .setMusicId(musicId).setHashTagId(hashTagId).setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
            @Override
            public void onEnterFailed() {
                InVokeKSongRecordActivity.this.finish();
            }

            @Override
            public void onEnterSuccess() {
                InVokeKSongRecordActivity.this.finish();
            }

            @Override
            public void onCheckFailed(int result) {
                // Result 2 reopens the main activity with CLEAR_TOP and SINGLE_TOP, so an existing
                // instance is reused and activities above it are closed; result 1 finishes; other
                // codes do nothing.
                if (result == 2) {
                    Intent intent = new Intent(InVokeKSongRecordActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    InVokeKSongRecordActivity.this.startActivity(intent);
                } else if (result == 1) {
                    InVokeKSongRecordActivity.this.finish();
                }
            }
        }).apply(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongRecordActivity", "onCreate", true);
        // Set before super.onCreate so the value is in place when the base class's onCreate runs.
        mActivityAnimType = 1;
        super.onCreate(bundle);
        setContentView(R.layout.hbx);
        enterFrom = getIntent().getStringExtra("enter_from");
        musicId = getIntent().getStringExtra("songId");
        // The music extra arrives as a JSON string and is parsed into a Music object with fastjson
        // before the request is built.
        music = JSON.parseObject(getIntent().getStringExtra("music"),Music.class);
        hashTagId = getIntent().getStringExtra("hashtagId");
        // Runs only after all four fields are filled, since the request chain reads them.
        enterVideoRecordActivity();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongRecordActivity", "onCreate", false);
    }


    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongRecordActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongRecordActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.InVokeKSongRecordActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
