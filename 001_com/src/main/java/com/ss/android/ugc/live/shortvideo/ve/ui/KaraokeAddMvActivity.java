/*
 * Hosts two tabs for adding a video to a karaoke work: a recording fragment and an album fragment,
 * both built from the work model taken from the launching intent. onCreate reads that model, wires
 * the bottom tab buttons, then adds both fragments hidden and shows the tab whose index was
 * persisted last time. changeFragmentToTag is where tabs switch: it writes the editor's entry
 * source and record type into the shared event state, hides the other fragment, shows the chosen
 * one and saves the index. Back presses and the re-record result are forwarded to whichever
 * fragment is shown.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.permission.PermissionsRequest;
import com.ss.android.permission.listener.PermissionListener;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.operation.OperationContextUtil;
import com.ss.android.ugc.live.shortvideo.album.view.KaraokeAlbumFragment;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;
import com.ss.android.ugc.live.shortvideo.ve.KaraokeEventState;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeVeAddMvFragment;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeVeRecordBaseFragment;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.widget.VEKaraokeAddMvBottomView;

import java.util.ArrayList;
import java.util.List;

public class KaraokeAddMvActivity extends ShortVideoSSActivity implements KaraokeAddMvView {
    /**
     * Null when the intent carries no model; fragments receive it as-is, and changeFragmentToTag
     * checks it before setting its type.
     */
    KaraokeWorkModel karaokeWorkModel;
    /**
     * -1 means no tab shown yet, so the first call to changeFragmentToTag with 0 or 1 passes its
     * inequality check and runs the transaction.
     */
    private int curTabIndex = -1;

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    private VEKaraokeAddMvBottomView bottomTab;

    /**
     * Index 0 is the recorder and index 1 the album; this order matters because
     * changeFragmentToTag finds the other tab as 1 - tabIndex.
     */
    private List<KaraokeVeRecordBaseFragment> fragmentList;
    private KaraokeVeAddMvFragment addMvRecordFragment;
    private KaraokeAlbumFragment addMvAlbumFragment;

    /**
     * The album tab is opened only after storage read permission is granted; on denial the current
     * tab stays shown.
     */
    private void goToUploadMv() {
        PermissionsRequest
            .with(this)
            .request(new PermissionListener() {
                @Override
                public void onPermissionsGrant(String... permissions) {
                    changeFragmentToTag(1, true);
                }

                @Override
                public void onPermissionDenied(String... permissions) {
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    private void initArgs() {
        if (getIntent() != null) {
            karaokeWorkModel = (KaraokeWorkModel) getIntent()
                    .getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");
        }
    }

    @Override
    public void onBackPressed() {
        // The shown fragment gets the first chance; only when it returns false does the activity
        // handle back itself. This relies on initData having set curTabIndex to 0 or 1.
        if (!fragmentList.get(curTabIndex).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeAddMvActivity", "onResume", true);
        super.onResume();
        // Clears the page recorded in the shared event state on every resume.
        KaraokeEventState.inst().getAndSetPage("");
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeAddMvActivity", "onResume", false);
    }

    private void initView() {
        bottomTab = (VEKaraokeAddMvBottomView) findViewById(R.id.e_4);
        bottomTab.getMvRecord().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragmentToTag(0, true);
                OperationContextUtil.onViewClick(view, false);

            }
        });

        bottomTab.getUploadMc().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUploadMv();
                OperationContextUtil.onViewClick(view, false);

            }
        });

    }

    private void initData() {
        fragmentList = new ArrayList<>(2);
        addMvRecordFragment = KaraokeVeAddMvFragment.newInstance(karaokeWorkModel);
        fragmentList.add(addMvRecordFragment);
        addMvAlbumFragment = KaraokeAlbumFragment.newInstance(karaokeWorkModel);
        fragmentList.add(addMvAlbumFragment);
        // Both fragments go into the same container and start hidden in one transaction, so the
        // following switch leaves exactly one visible.
        FragmentUtil.safeCommit(getSupportFragmentManager()
                .beginTransaction().add(R.id.ejl, addMvRecordFragment)
                .add(R.id.ejl, addMvAlbumFragment)
                .hide(addMvAlbumFragment)
                .hide(addMvRecordFragment));

        // Restores the last tab saved by changeFragmentToTag; e.g. if the album tab (1) was last
        // used, reopening shows it directly without the permission request made by goToUploadMv.
        changeFragmentToTag(Properties.KARAOKE_ADD_MV_INDEX.getValue().intValue(), false);
    }

    @Override
    public void updateBottomVisibility(boolean v) {
        bottomTab.setVisibility(v ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeAddMvActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Keeps the display awake while recording or browsing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.hc0);
        // Order matters: the fragments are built from the model read here, and changeFragmentToTag
        // in initData uses bottomTab set up by initView.
        initArgs();
        initView();
        initData();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeAddMvActivity", "onCreate", false);
    }

    /**
     * Event-state fields are written on every call, even when the tab does not change. For tab 1
     * the entry source is the cut page, the record type becomes "music_video" and the model's type
     * is set to match; tab 0 does not reset the model's type.
     */
    public void changeFragmentToTag(int tabIndex, boolean isClick) {
        if (tabIndex == 0) {
            KaraokeEventState.inst().setEditorInAudioModeEnterFrom("karaoke_video_record_page");
            KaraokeEventState.inst().setEditorEnterFrom("karaoke_video_record_page");
            KaraokeEventState.inst().setEditorRecordType("music_record");
        } else {
            KaraokeEventState.inst().setEditorInAudioModeEnterFrom("karaoke_video_upload_page");
            KaraokeEventState.inst().setEditorEnterFrom("karaoke_video_cut_page");
            KaraokeEventState.inst().setEditorRecordType("music_video");
            if (karaokeWorkModel != null) {
                karaokeWorkModel.setType("music_video");
            }
        }
        // A repeated tap on the tab already shown skips the selection, the transaction and the
        // save.
        if (curTabIndex != tabIndex) {
            bottomTab.setSelect(tabIndex, isClick);
            // tabIndex must be 0 or 1: for 0 the album (1) is hidden, for 1 the recorder (0).
            FragmentUtil.safeCommit(getSupportFragmentManager()
                    .beginTransaction()
                    .hide(fragmentList.get(1 - tabIndex))
                    .show(fragmentList.get(tabIndex)));
            curTabIndex = tabIndex;
            // Saved so the next launch opens on this tab.
            Properties.KARAOKE_ADD_MV_INDEX.setValue(tabIndex);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 44 is passed back to this screen's caller and the screen closes, whatever the
        // request code was.
        if (resultCode == 44) {
            setResult(44);
            finish();
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // On RESULT_OK for request 1001 the shown fragment is told to record again.
                    fragmentList.get(curTabIndex).reRecord();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeAddMvActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }

}
