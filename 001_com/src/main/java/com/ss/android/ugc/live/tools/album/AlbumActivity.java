/*
 * Hosts a GalleryImportFragment for importing media, built from the launching intent's work model
 * and origin voice length and placed in the layout with a fade transition. Each onResume tells the
 * fragment it is visible. Results from child screens decide whether this screen closes and what it
 * passes back to its caller. The onTrace calls mark the start (true) and end (false) of each
 * lifecycle method.
 */
package com.ss.android.ugc.live.tools.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;
import com.ss.android.ugc.live.tools.newalbum.usage.GalleryImportFragment;

public class AlbumActivity extends ShortVideoSSActivity {
    private GalleryImportFragment albumFragment;

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.AlbumActivity", "onResume", true);
        super.onResume();
        // albumFragment is assigned in onCreate, which the platform runs before onResume, so it is
        // set here.
        albumFragment.handlerVisibleToUser();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.AlbumActivity", "onResume", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.AlbumActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        superOverridePendingTransition(R.anim.u, R.anim.t);
        setContentView(R.layout.bmf);

        // getSerializableExtra gives null when the extra is absent, so the fragment may receive a
        // null work model.
        WorkModel workModel = (WorkModel) getIntent().getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
        // Defaults to 0 when the caller did not supply the extra.
        long voiceOriginLength = getIntent().getLongExtra("extra_origin_voice_length", 0L);
        albumFragment = GalleryImportFragment.newInstance(null, null, workModel, true, true);
        albumFragment.setOriginVoiceLength(voiceOriginLength);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(R.id.g_r, albumFragment);
        // Replacing rather than adding means the container holds only this fragment after the
        // transaction.
        FragmentUtil.safeCommit(transaction);
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.AlbumActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code of 1 or 2 together with a result code of 1 or 2 hands the result and its
        // data straight back and closes. For example, request 1 with result 276 fails this test
        // and falls to the next branch, while request 3 with result 1 matches neither branch and
        // the screen stays open.
        if ((requestCode == 1 || requestCode == 2) && (resultCode == 1 || resultCode == 2)) {
            setResult(resultCode, data);
            finish();
        } else if (resultCode == 276) {
            setResult(276);
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.AlbumActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
