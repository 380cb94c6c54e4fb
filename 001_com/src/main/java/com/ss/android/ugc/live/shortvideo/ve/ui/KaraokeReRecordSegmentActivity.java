/*
 * Hosts one re-record fragment for a span of a karaoke work, given by start and end indexes passed
 * in the intent along with the work model. startReRecordSegment builds that intent and launches
 * this screen for a result. onCreate reads the arguments, then adds the fragment, and back presses
 * go to the fragment first. For request 1004, RESULT_OK closes the screen and passes the data
 * back, while code 10001 replaces the fragment with one for the span named in the data. Both paths
 * first detach the scoring listener and destroy the old fragment's recorder.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeReRecordSegmentFragment;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeVeRecordBaseFragment;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;

/**
 * 片段重录
 */
public class KaraokeReRecordSegmentActivity extends ShortVideoSSActivity {

    /**
     * Swapped for a new instance when a 10001 result arrives, so it always refers to the fragment
     * currently in the container.
     */
    private KaraokeVeRecordBaseFragment fragment;

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!fragment.onBackPressed())
            super.onBackPressed();
    }


    private KaraokeWorkModel karaokeWorkModel;
    /**
     * Both default to 0 when the intent lacks the extra, and are passed to the fragment unchanged.
     */
    private int startIndex, endIndex;

    private void initArgs() {
        // With no intent the screen finishes and the fields keep their defaults (0, 0, null).
        if (getIntent() == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        startIndex = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_START_INDEX", 0);
        endIndex = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_END_INDEX", 0);
        karaokeWorkModel = (KaraokeWorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");
    }

    private void initView() {
        fragment = KaraokeReRecordSegmentFragment.newInstance(startIndex, endIndex, karaokeWorkModel);
        FragmentUtil.safeCommit(getSupportFragmentManager().beginTransaction()
                .add(R.id.ejl, fragment).show(fragment));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeReRecordSegmentActivity", "onCreate",
                true);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.hc2);
        // initArgs must run first, because initView builds the fragment from the indexes and model
        // it reads.
        initArgs();
        initView();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeReRecordSegmentActivity", "onCreate",
                false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            // Forwards the returned data unchanged to whoever started this screen.
            setResult(Activity.RESULT_OK, data);
            // Releases the current fragment's recorder before leaving; skipped when the fragment
            // or its recorder is null.
            if (fragment != null && fragment.getVeRecorder() != null) {
                fragment.getVeRecorder().setOnScoringListener(null);
                fragment.getVeRecorder().onDestroy();
            }
            finish();
        }
        if (requestCode == 1004 &&
                resultCode == 10001) {
            // data must be non-null here; a missing key gives 0.
            int startIndex = data.getIntExtra("re_record_startLine", 0);
            int endIndex = data.getIntExtra("re_record_endLine", 0);
            if (fragment != null && fragment.getVeRecorder() != null) {
                fragment.getVeRecorder().setOnScoringListener(null);
                fragment.getVeRecorder().onDestroy();
            }
            fragment = KaraokeReRecordSegmentFragment.newInstance(startIndex, endIndex, karaokeWorkModel);
            FragmentUtil.safeCommit(getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ejl, fragment).show(fragment));
        }

    }


    /**
     * The caller picks requestCode and receives this screen's result in its own onActivityResult.
     */
    public static void startReRecordSegment(Activity activity,
                                            KaraokeWorkModel karaokeWorkModel,
                                            int startIndex,
                                            int endIndex,
                                            int requestCode) {
        Intent intent = new Intent(activity, KaraokeReRecordSegmentActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_START_INDEX", startIndex);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_END_INDEX", endIndex);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", karaokeWorkModel);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeReRecordSegmentActivity", "onResume",
                true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeReRecordSegmentActivity", "onResume",
                false);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeReRecordSegmentActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
