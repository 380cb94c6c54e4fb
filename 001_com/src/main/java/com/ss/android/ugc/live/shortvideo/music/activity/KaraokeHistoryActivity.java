/*
 * Screen showing the karaoke history. It has no injected dependencies. onCreate sets the layout,
 * wires the back button to finish and log the click, sets the title, and puts a
 * KSongHistoryFragment into the container view. Everything else is lifecycle trace markers around
 * the superclass calls.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongHistoryFragment;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;

public class KaraokeHistoryActivity extends ShortVideoSSActivity {

    /**
     * Opens the screen with a plain Intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, KaraokeHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeHistoryActivity", "onCreate",
                true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hej);

        // The back view closes the screen first, then records the click.
        findViewById(R.id.gp1).setOnClickListener((v -> {
            finish();
            ActionLogger.onViewClick(v, false);
        }));

        TextView title = (TextView) findViewById(R.id.gp5);
        title.setText(getString(R.string.itu));

        // replace runs on every onCreate, with no check of savedInstanceState. After recreation,
        // any fragment the system restored into R.id.g_r is swapped for a fresh instance built
        // with the same arguments.
        FragmentUtil.safeCommit(getSupportFragmentManager().beginTransaction()
                .replace(R.id.g_r, KSongHistoryFragment.newInstance("", null)));
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeHistoryActivity", "onCreate",
                false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeHistoryActivity", "onResume",
                true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeHistoryActivity", "onResume",
                false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Records only the opening trace marker before delegating to super.
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeHistoryActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
