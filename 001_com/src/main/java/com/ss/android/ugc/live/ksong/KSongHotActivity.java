/*
 * Single-fragment activity for the karaoke hot board screen. It supplies KSongHotFragment as its
 * content and notes the time whenever the screen resumes. On destroy it reports a
 * karaoke_hot_board_quit event with the stay time in seconds. Paired ActivityAgent.onTrace calls
 * bracket the lifecycle callbacks for APM tracing.
 */
package com.ss.android.ugc.live.ksong;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.V3Utils;

/**
 * @description: K歌热榜 单页面
 */
public class KSongHotActivity extends SingleFragmentActivity {
    /**
     * Overwritten on every onResume, so after pause and resume cycles the reported duration counts
     * only from the latest resume.
     */
    private long startTime;

    @Override
    protected SupportAsyncInflate createFragmentInstance() {
        return new KSongHotFragment();
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.ksong.KSongHotActivity", "onResume", true);
        super.onResume();
        startTime = System.currentTimeMillis();
        ActivityAgent.onTrace("com.ss.android.ugc.live.ksong.KSongHotActivity", "onResume", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Integer division truncates the stay to whole seconds. For example, 12999 ms elapsed is
        // reported as 12.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, "karaoke_hot_board")
                .put("stay_duration", (System.currentTimeMillis() - startTime) / 1000)
                .submit("karaoke_hot_board_quit");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.ksong.KSongHotActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.android.ugc.live.ksong.KSongHotActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.ksong.KSongHotActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
