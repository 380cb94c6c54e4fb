/*
 * Hosts the karaoke history list. onCreate wires the back button and title, reads the entry source
 * from the launching intent, and puts a KSongHistoryFragment built from that source into the
 * content container. start is the launch path, and it writes the source under the same extra key
 * onCreate reads. Apart from source, the activity keeps no state of its own.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.KSongHistoryFragment;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.FragmentUtil;

public class KaraokeHistoryActivity extends InjectableActivity {
    /**
     * Entry source taken from the launching intent; null when the intent lacks the extra.
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeHistoryActivity",
                "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bvc);
        findViewById(R.id.gp1).setOnClickListener(v -> {
            finish();
            ActionLogger.onViewClick(v, false);
        });
        TextView tvTitle = (TextView) findViewById(R.id.gp5);
        tvTitle.setText(getString(R.string.coo));
        // When there is no intent or no extra, source stays null and is passed on to the fragment
        // as null.
        if (getIntent() != null) {
            source = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        KSongHistoryFragment fragment = KSongHistoryFragment.newInstance(source, null);
        // savedInstanceState is not checked, so after recreation a new fragment replaces the one
        // the fragment manager restored.
        transaction.replace(R.id.g_r, fragment);
        FragmentUtil.safeCommit(transaction);
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeHistoryActivity",
                "onCreate", false);
    }

    /**
     * The extra key here must match the one read in onCreate, or the fragment receives a null
     * source.
     */
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, KaraokeHistoryActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeHistoryActivity",
                "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeHistoryActivity",
                "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the entry trace is recorded here; no exit call follows the super call.
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeHistoryActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
