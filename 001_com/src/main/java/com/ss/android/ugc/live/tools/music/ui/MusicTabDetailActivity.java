/*
 * Shows the song list for one music tab. It reads the kind, id and entry source from the intent,
 * uses the kind as the title, and places a MusicListFragment built from the three into the
 * container. When a child activity started with request code 1100 returns data, that data is
 * passed up as RESULT_OK and this screen closes. Playback in the shared MusicPlayEngine is paused
 * on Back and stopped in onStop.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.tools.music.player.MusicPlayEngine;

/**
 * 这是某一标签页下的音乐列表
 */

public class MusicTabDetailActivity extends ShortVideoSSActivity {
    private ImageView backButton;

    private String musicKind;

    private TextView titleView;

    //音乐id
    private String musicId;
    private String enterFrom;

    @Override
    public void onBackPressed() {
        // Pauses the shared player and finishes directly, without calling super.onBackPressed.
        MusicPlayEngine.createPlayEngine().pausePlayMusic();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback whenever the screen is hidden, including after Back.
        MusicPlayEngine.createPlayEngine().stopPlayMusic();
    }

    private void showTabFragment() {
        // The fragment receives the tab kind, the id and the entry source read from the intent.
        MusicListFragment fragment = MusicListFragment.newInstance(musicKind, musicId, enterFrom);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fi1, fragment);
        transaction.commit();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            musicKind = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_KIND");
            musicId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID");
            enterFrom = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM");
        }
        // titleView must already be bound, which onCreate ensures; when there is no intent the
        // title is set to null.
        titleView.setText(musicKind);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.MusicTabDetailActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        setEventPage("music_tab");
        setContentView(R.layout.hck);
        titleView = (TextView) findViewById(R.id.gzk);
        backButton = (ImageView) findViewById(R.id.fam);
        backButton.setOnClickListener(new View.OnClickListener() {
            // Clicks arrive through onClick, which forwards this listener and the view to the
            // MusicTabDetailActivityClickLancet helper.
            public void handleClick(View v) {
                onBackPressed();
            }

            @Override
            public void onClick(View v) {
                MusicTabDetailActivityClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);

            }
        });
        // Extras are read before the fragment is shown because the fragment is built from them.
        readIntentExtras();
        showTabFragment();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.MusicTabDetailActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1100 with data is handled, and the data is passed on as RESULT_OK
        // whatever result code the child returned.
        if (requestCode == 1100 && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.MusicTabDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.MusicTabDetailActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.MusicTabDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
