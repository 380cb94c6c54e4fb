/*
 * Opens a karaoke music screen whose content is a single NewKaraokeMusicFragment. The fragment is
 * built from a hashtag id and an entry source, and startActivity writes both into the intent as
 * extras. onCreate reads them back from the intent and places the fragment in the layout
 * container.
 */
package com.ss.android.ugc.live.shortvideo.ksong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.music.fragment.NewKaraokeMusicFragment;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;

public class KSongMusicActivity extends ShortVideoSSActivity {

    private String source;
    private String hashtagId;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getStatusBarColorId() {
        return R.color.abh;
    }

    private String getHashtagId() {
        // Returns "" only when there is no intent; a missing extra yields null.
        return getIntent() == null ? "" : getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID");
    }

    /**
     * Same rule as getHashtagId: "" without an intent, null when the extra is missing.
     */
    private String getSource() {
        return getIntent() == null ? "" : getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongMusicActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ht_);
        source = getSource();
        hashtagId = getHashtagId();
        // replace swaps out whatever the container holds. If onCreate runs again on recreation, a
        // new fragment built from the same extras takes the place of any restored one.
        FragmentUtil.safeCommit(getSupportFragmentManager()
            .beginTransaction().replace(R.id.g_r, NewKaraokeMusicFragment.newInstance(hashtagId, source)));
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongMusicActivity", "onCreate", false);
    }

    /**
     * Both values travel as intent extras, and onCreate reads them back through the getters above.
     */
    public static void startActivity(Context context, String hashtagId, String source) {
        Intent intent = new Intent(context, KSongMusicActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID", hashtagId);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongMusicActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongMusicActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongMusicActivity",
            "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
