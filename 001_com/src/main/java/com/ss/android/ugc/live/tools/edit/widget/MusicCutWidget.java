/*
 * Shows a music-trimming panel when the shared "show_content" value has bit 0x10 set, and applies
 * the chosen background music to the editor. The MusicCutLayoutView reports picks through
 * onChooseMusicStart and onConfirm, and a "changeAudio" update in the data center sends the saved
 * start through the same applyMusic path. applyMusic first removes any audio track recorded in the
 * work model. It then either sets the work model's music from the given second or, when there is
 * no music path but an MV source exists, adds the MV music over the whole editor duration, and it
 * finally seeks to the start and plays. The WorkModel and VEEditor fetched from the data center in
 * onCreate keep the current track index between calls.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.tools.edit.view.music.MusicCutLayoutView;
import com.ss.android.ugc.live.tools.utils.VEEditorUtils;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;

import java.util.HashMap;
import java.util.Map;

public class MusicCutWidget extends Widget implements Observer<KVData>, MusicCutLayoutView.MusicCutListener {

    private MusicCutLayoutView mMusicCutLayoutView;
    private WorkModel mWorkModel;
    public VEEditor mVEEditor;
    ILogService mLogService;
    ProgressDialogHelper mProgressDialogHelper;
    private RelativeLayout mCutLayout;


    private int mCutPosition = -1;


    @Override
    public int getLayoutId() {
        return R.layout.ifv;
    }

    public boolean getMusicCutLayoutVisibility() {
        return contentView != null && this.contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLogService = EnvUtils.graph().getLogService();
        mProgressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
        mMusicCutLayoutView = (MusicCutLayoutView) contentView.findViewById(R.id.ftk);
        mCutLayout = (RelativeLayout) contentView.findViewById(R.id.em4);
        mWorkModel = (WorkModel) this.dataCenter.get("work_model");
        mVEEditor = (VEEditor) this.dataCenter.get("editor");

        dataCenter.observe("show_content", this, true);
        dataCenter.observe("work_model", this);
        dataCenter.observe("changeAudio", this);

        mMusicCutLayoutView.setWorkModel(mWorkModel);
        mMusicCutLayoutView.setOnCutMusicListener(this);
        mMusicCutLayoutView.setClickable(true);

    }

    @Override
    public void onChooseMusicStart(int startSecond) {
        // Previews a start point without saving it in the work model; only onConfirm stores the
        // start.
        this.dataCenter.put("is_change_music", true);
        applyMusic(false, startSecond);
    }

    @Override
    public void onConfirm(int startSecond) {
        this.dataCenter.put("is_change_music", true);
        mWorkModel.setMusicStart(startSecond);
        // 8 has bit 0x10 clear, so this widget's onChanged hides the cut panel.
        dataCenter.put("show_content", 8);
        applyMusic(false, startSecond);

        Map<String, String> map = new HashMap<>();
        map.put("song_id", mWorkModel.getMusicId());
        map.put("event_page", "video_edit");
        mLogService.onMobCombinerEventV3("video_edit_cut_music_confirm", map);
    }

    @Override
    public void onChanged(KVData kvData) {
        if (!isViewValid()) {
            return;
        }
        if (!TextUtils.isEmpty(kvData.getKey())) {
            switch (kvData.getKey()) {
                case "show_content":
                    // "show_content" holds bit flags of the visible edit panels
                    if ((((Integer) kvData.getData()) & 0x10) > 0) {
                        contentView.setVisibility(View.VISIBLE);
                        mCutLayout.setVisibility(View.VISIBLE);
                        mMusicCutLayoutView.init();
                    } else {
                        // Hides the inner layout as well as the panel, and both are shown again
                        // together on the next opening.
                        mCutLayout.setVisibility(View.INVISIBLE);
                        contentView.setVisibility(View.GONE);
                    }
                    break;
                case "work_model":
                    mMusicCutLayoutView.init();
                    break;
                case "changeAudio":
                    // Uses the start stored by onConfirm, not the last previewed one.
                    this.applyMusic((Boolean) kvData.getData(), mWorkModel.getMusicStart());
                    break;
            }

        }
    }


    private void applyMusic(boolean isMvMusic, int startSecond) {
        // MV music skips raising the loading flag; the seek callback clears the flag in either
        // case.
        if (!isMvMusic) {
            dataCenter.put("is_show_loading", true);
        }
        if (!TextUtils.isEmpty(mWorkModel.getMusicPath())) {
            // A track index of -1 means no track has been added; deleting the old one first avoids
            // stacking a new music track on top of it.
            if (mWorkModel.getMusicTrack() >= 0) {
                //如果加过混音，就先删除
                mVEEditor.deleteAudioTrack(mWorkModel.getMusicTrack());
                mWorkModel.setMusicTrack(-1);
                mLogService.onALogEvent("CameraEdit", "deleteAudioTrack : " + mWorkModel.getMusicTrack());
            }
            VEEditorUtils.setMusic(mWorkModel, mVEEditor, startSecond);
            dataCenter.put("is_mv_music_used", false);
        } else {
            if (mWorkModel.getMusicTrack() >= 0) {
                //如果加过混音，就先删除
                mVEEditor.deleteAudioTrack(mWorkModel.getMusicTrack());
                mWorkModel.setMusicTrack(-1);
                mLogService.onALogEvent("CameraEdit", "addAudioTrack :" + mWorkModel.getMusicTrack());
            }
            if(!TextUtils.isEmpty(mWorkModel.getMvSourcePath())){
                // Adds the MV music from 0 to the editor's full duration, and stores the returned
                // index so that a later call can delete that track.
                int musicTrack = mVEEditor.addAudioTrack(mWorkModel.getMvMusicInfo().getMusicPath(), 0, mVEEditor.getDuration(), true);
                mWorkModel.setMusicTrack(musicTrack);
                dataCenter.put("is_mv_music_used", true);
            }else{
                //不应用音乐
                 dataCenter.put("is_mv_music_used", false);
            }
        }
        dataCenter.put("is_show_recommend_music_loading", false);
        // Seeks to 0, and only once the seek reports done and the view is still valid does it
        // start playback and clear the loading flag.
        mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, new VEListener.m() {
            @Override
            public void onSeekDone(int i) {
                if (isViewValid()) {
                    mVEEditor.play();
                    dataCenter.put("is_show_loading", false);
                }
            }
        });
    }


}
