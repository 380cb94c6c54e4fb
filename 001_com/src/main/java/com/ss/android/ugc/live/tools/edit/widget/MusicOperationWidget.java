/*
 * Runs the music panel of the video editor. It binds the panel view to the shared work model and
 * editor from the data center, then reacts to data-center keys to show, hide or refresh the panel.
 * It handles the panel's callbacks: volume sliders go to the editor, the work model and the
 * time-effect manager, and a picked song is written into the work model. Later changes are
 * announced through keys such as "work_model", "changeAudio" and "is_change_music".
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.effect.TimeEffectManager;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.VideoUtils;
import com.ss.android.ugc.live.tools.edit.view.music.ChangeVolumeLayoutView;
import com.ss.android.ugc.live.tools.edit.view.music.MusicOperationLayoutView;
import com.ss.android.ugc.live.tools.edit.view.music.MusicSelectLayoutView;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.utils.VEEditorUtils;
import com.ss.android.vesdk.VEEditor;
import com.tt.android.qualitystat.UserStat;

public class MusicOperationWidget extends Widget implements Observer<KVData>, ChangeVolumeLayoutView.VolumeChangeListener,
        MusicOperationLayoutView.MusicOperationListener, MusicSelectLayoutView.MusicModeListener,
        MusicSelectLayoutView.MusicResultListener, MusicSelectLayoutView.CutMusicListener {
    private static final String logTag = MusicOperationWidget.class.getSimpleName();

    private MusicOperationLayoutView musicOperationLayout;
    private RelativeLayout containerLayout;

    private WorkModel workModel;
    private VEEditor editor;
    private TimeEffectManager timeEffectManager;

    private ProgressDialogHelper progressDialogHelper;
    private ILogService logService;

    @Override
    public int getLayoutId() {
        return R.layout.ifw;
    }

    @Override
    public void onSelectMusic() {
    }

    @Override
    public void onSelectVolume() {
        musicOperationLayout.initVolumeStatus();
    }

    /**
     * Returns false before the content view exists, so callers can ask at any time.
     */
    public boolean getMusicOperationLayoutVisibility() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onShowCutMusicView() {
        // The value 16 has the 8 bit clear, so this widget's own "show_content" handler hides the
        // panel while the cut view is shown.
        dataCenter.put("show_content", 16);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops data-center callbacks, which use the views and work model, from reaching a
        // destroyed widget.
        dataCenter.removeObserver(this);
        if (musicOperationLayout != null) {
            musicOperationLayout.onDestroy();
        }
    }

    @Override
    public void onQuitMusicMode() {
        dataCenter.put("is_change_music", false);
        dataCenter.put("changeAudio", false);
    }

    @Override
    public void operationResetMusicResult() {
        // A negative track index means no music track is attached, so the deletion is skipped. The
        // music is then rebuilt from the work model.
        if (workModel.getMusicTrack() >= 0 ) {
            editor.deleteAudioTrack(workModel.getMusicTrack());
        }
        VEEditorUtils.initMusic(workModel, editor);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        logService = EnvUtils.graph().getLogService();
        progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
        // Views and shared objects are fetched before the observers are registered, because
        // onChanged uses musicOperationLayout and workModel straight away.
        containerLayout = (RelativeLayout) contentView.findViewById(R.id.fxc);
        musicOperationLayout = (MusicOperationLayoutView) contentView.findViewById(R.id.ftx);
        timeEffectManager = dataCenter.get("time_effect_manager");
        workModel = dataCenter.get("work_model");
        editor = dataCenter.get("editor");
        musicOperationLayout.setClickable(true);
        musicOperationLayout.setWorkModel(workModel);
        musicOperationLayout.setDataCenter(dataCenter);
        // The same widget fills all five listener slots because it implements every one of those
        // interfaces.
        musicOperationLayout.initListener(this, this, this, this, this);

        dataCenter.observe("show_content", this, true);
        dataCenter.observe("work_model", this, true);
        dataCenter.observe("is_mv_music_used", this, true);
        dataCenter.observe("resetCutMusic", this);
        dataCenter.observe("is_show_recommend_music_loading", this); // 监听推荐音乐loading的显示状态
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap outside the panel posts 1349, whose 8 bit is clear, so onChanged hides the
                // panel.
                dataCenter.put("show_content", 1349);
            }
        });
    }

    @Override
    public void onAudioVolumeChange(float progress) {
        int index = 0;
        int type = 0;
        // When an MV source path is set, the sound is addressed as index 0 with type 1. Otherwise
        // the editor's original-sound track index and type are used.
        if (!TextUtils.isEmpty(workModel.getMvSourcePath())) {
            index = 0;
            type = 1;
        } else {
            index  = editor.getResManager().mOriginalSoundTrackIndex;
            type = editor.getResManager().mOriginalSoundTrackType;
        }
        editor.setVolume(index , type, progress);
        logService.onALogEvent("CameraEdit", "setVolume: " + "index : " + index + " type : " + type + " audioVol :" + progress);
        // The model keeps volume as a whole percentage, and the cast truncates: 0.75 gives 75, and
        // 0.999 gives 99.
        workModel.setWaveVolume((int) (progress * 100));
        timeEffectManager.setVolume(progress);
    }

    @Override
    public void onMusicVolumeChange(float progress) {
        // Music is always addressed with type 1 at the track index stored in the work model.
        editor.setVolume(workModel.getMusicTrack(), 1, progress);
        logService.onALogEvent("CameraEdit", "setVolume: " + "index : " + workModel.getMusicTrack() + " type : " + 1 + " musicVol :" + progress);
        workModel.setMusicVolume((int) (progress * 100));
    }

    @Override
    public void onChanged(KVData kvData) {
        // Events that arrive while the view is invalid, or that have no key, are dropped.
        if (!isViewValid() || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        switch (kvData.getKey()) {
            case "show_content":
                int showType = (int) kvData.getData();
                // "show_content" is a bit set. The panel is shown only when the 8 bit is set, so 8
                // or 24 show it, while 16 or 1349 hide it.
                if ((showType & 8) > 0) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.requestLayout();
                    musicOperationLayout.init();
                    // Cutting is disabled while MV music is in use. The flag defaults to false
                    // when it is absent.
                    musicOperationLayout.setCutBtnEnable(!dataCenter.get("is_mv_music_used", false)); // 如果用户使用了mv音乐的情况下剪裁按钮不可用
                    UserStat.onEventStart(HotsoonUserScene.Camera.API);
                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case "work_model":
                // A work-model change only refreshes the selection state if the panel is currently
                // visible.
                if (contentView.getVisibility() == View.VISIBLE) {
                    musicOperationLayout.initSelectStatus();
                }
                break;
            case "is_mv_music_used":
                boolean isMvEffect = (boolean)kvData.getData();
                musicOperationLayout.setCutBtnEnable(!isMvEffect); // 如果用户使用了mv音乐的情况下剪裁按钮不可用
                break;
            case "resetCutMusic":
                musicOperationLayout.resetCutMusic();
                break;
            case "is_show_recommend_music_loading":
                musicOperationLayout.showRecommendLoading((boolean) kvData.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void operationMusicResult(CameraMusic cameraMusic, String audioRec, int startTime, String filePath) {
        // A null song leaves the model and the data center unchanged.
        if (cameraMusic != null) {
            dataCenter.put("is_change_music", true);
            workModel.setMusicType(3002);
            workModel.setMusicId(String.valueOf(cameraMusic.getId()));
            workModel.setMusicStart(startTime);
            workModel.setMusicNewRecType(audioRec);
            // The song's duration is multiplied by 1000, so 15 is stored as 15000. If the result
            // is 0, the length is read from the audio file instead.
            workModel.setMusicDuration(cameraMusic.getDuration() * 1000);
            if (workModel.getMusicDuration() == 0) {
                workModel.setMusicDuration(VideoUtils.getAudioFileLength(workModel.getMusicPath()));
            }

            String musicName = cameraMusic.getMusicName();
            // Only i18n builds with an original author id above 0 can take this branch. There, an
            // empty song name becomes the title template filled with "@" and the author name. In
            // every other case the raw song name is kept.
            if (AppBuildConfig.I18N.booleanValue() && cameraMusic.getOroginalUserId() > 0) {
                if (!TextUtils.isEmpty(cameraMusic.getMusicName())) {
                    musicName = cameraMusic.getMusicName();
                } else {
                    musicName = String.format(cameraMusic.getOriginalTitelTpl(), "@" + cameraMusic.getAuthorName());
                }
            }
            workModel.setMusicName(musicName);
            workModel.setMusicPath(filePath);
            // The first URL of the audio track is stored, or null when the song has no audio
            // track.
            workModel.setMusicTrackUrl(cameraMusic.getAudioTrack() == null ? null : cameraMusic.getAudioTrack().getUrls().get(0));
            workModel.setChooseMusicFrom(1002);
            // The updated model is posted before the loading and audio-change flags, so observers
            // of "work_model" see the new song first.
            dataCenter.put("work_model", workModel);
            dataCenter.put("is_show_recommend_music_loading", true); // 显示推荐音乐的loading
            dataCenter.put("changeAudio", true);
        }
    }
}
