/*
 * Hosts the karaoke editing screen for audio-only recordings. It loads the recorded video, the
 * voice file and the backing-music file into a VEEditor, and lets the user change the reverb and
 * equalizer preset, voice and music loudness, the backing-track offset and noise cleaning, while
 * showing the singing score. Startup runs initArgumentsAndData, initVESDK and initView in that
 * order, because each step reads fields the previous one filled. Every audio effect is kept as a
 * filter index returned by the editor, where -1 means not applied, so later changes delete by
 * index before adding again. A self-reposting handler message keeps the seek bar and time label in
 * step with playback. Results from the rerecord and add-MV screens either rebuild the audio tracks
 * or close this screen.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoResourceLoader;
import com.ss.android.ugc.live.shortvideo.karaok.model.KaraokeEditState;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.karaok.util.TimeUtils;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokSeekBar;
import com.ss.android.ugc.live.shortvideo.karaok.widget.NewKaraokeMixAudioView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.NewKaraokeVolumeView;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KaraokeScoreManager;
import com.ss.android.ugc.live.shortvideo.ksong.widget.TextImgView;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.ToucherUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.ve.KaraokeEventState;
import com.ss.android.ugc.live.shortvideo.ve.iconswitch.KaraokeAnimatedSwitch;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.widget.KaraokeDigitalGroupView;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEEqualizerParams;
import com.ss.android.vesdk.LoginSettings;
import com.ss.android.vesdk.VESdkConfig;
import com.ss.android.vesdk.AudioFileUtils;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NewKaraokeEditorInAudioModeActivity extends ShortVideoSSActivity implements View.OnClickListener, WeakHandler.IHandler {
    /**
     * Injected by EnvUtils.graph().inject in onCreate; fileOperation and liveMonitor are read in
     * mointerInitVideoToGrapg, which initVESDK can call, so injection has to happen before
     * initVESDK.
     */
    @Inject
    IFileOperation fileOperation;
    @Inject
    IUIService uiService;
    @Inject
    ILogService logService;
    @Inject
    IFrescoHelper frescoHelper;
    @Inject
    ILiveStreamService liveStreamService;
    @Inject
    ILiveMonitor liveMonitor;
    @Inject
    ProgressDialogHelper progressDialogHelper;

    private KaraokeDigitalGroupView digitalGroupView;
    private TextView mTvGrade;
    private TextView mTvGradeTips;
    private TextView mTvAudioMix;
    private TextView mTvAudioVolume;
    private View tab1;
    private View tab2;
    private FrameLayout effectContainer;

    private KaraokSeekBar videoPlaySeekBar;
    private TextView totalTimeTv;
    private TextView songName;
    private TextView curTimeTv;
    private ImageView btnBack;
    private View btnAddMv;
    private View bottomToolsLayout;
    private TextImgView btnSingAgain;
    private TextImgView btnRecordAgain;
    private NewKaraokeMixAudioView karaokeMixAudioView;
    private NewKaraokeVolumeView karaokeVolumeView;
    /**
     * Read from the launch intent with a default of true when the extra is missing; it decides
     * whether score and degree go into the add-MV event.
     */
    private boolean isUserOpenScore;
    private KaraokeAnimatedSwitch mBtnCleanNoise;
    private LinearLayout scoreContainer;

    /**
     * Work model read from the launch intent; it is filled with the mix key, length, score, grade,
     * noise flag and shift before being handed to the add-MV and rerecord screens.
     */
    private KaraokeWorkModel mWorkModel;
    private String workRoot;
    /**
     * Index of the selected reverb and equalizer preset, where 0 means no effect; getRpByMixKey
     * turns it into an analytics label.
     */
    private int curMixKey;
    private String mBgMusicFile;
    private String mOriginVoiceFile;
    public VEEditor mVEEditor;
    private String mVideoPath;
    /**
     * Drives the playback-progress loop through message 10021; its pending messages are removed in
     * onDestroy.
     */
    public WeakHandler handler;
    public boolean hasUsedSeekBar;// 轨道切换过
    public boolean touchSeekBar;// 是否在拖动
    /**
     * True only between onResume and onPause or onStop; updatePlayTime does nothing while it is
     * false, though the message loop keeps running.
     */
    private boolean visiableToUser;
    /**
     * Preset objects for the current mix key. Their parameter strings are converted into the
     * editor's own parameter types in the fields below, and those converted values are what is
     * actually applied.
     */
    private ReverbParams currentReverbParams = MixAudioProvider.getRpByMixKey(0);
    private EqualizerParams currentEqParams = MixAudioProvider.EQ_NONE;

    /**
     * The converted parameters can be null; every add step checks them and skips that filter when
     * null.
     */
    private LoginSettings curVEReverbParams = LoginSettings.fromString(MixAudioProvider.getRpByMixKey(0).getParamsAsString());
    private VEEqualizerParams curVEEqParams = VEEqualizerParams.fromString(MixAudioProvider.EQ_NONE.getParamsAsString());
    private int musicPitch;
    public int mVideoLength;
    private String videoSegmentInfo;
    private String[] videoFilePaths;
    private String musicStatus;
    private int mVideoWidth;
    private int mVideoHeight;
    private long preSeekTime;
    private String scoreGrade;
    private HashTag hashTag;
    private int score;
    private long mRecordLength;
    private int curVideoMode;
    private int mReRecordLength;
    /**
     * Track indexes returned by addAudioTrack for the voice and the backing music. Every filter
     * below attaches to one of them, so they must be set before any filter is added.
     */
    private int mVoiceTrack;
    private int mBgMusicTrack;
    /**
     * Editor filter indexes; -1 means the filter is not applied, and code deletes by index only
     * when the value is above -1.
     */
    private int reverbIndex = -1;
    private int eqIndex = -1;
    private int cleanerFilter = -1;
    private int drcFilter = -1;
    private int pitchFilter = -1;
    private int mVoiceFilter = -1;
    private int mBgMusicFilter = -1;
    /**
     * Assigned when the fade filters are added in initDefaultRpAndEq; resetAllFilters reassigns
     * only the voice fade.
     */
    private int mFadeVoiceFilter;
    private int mFadeBgMusicFilter;
    private boolean launchFromSelf;
    /**
     * When true, initVESDK reports the editor init result to the monitor.
     */
    private boolean toFirstEditor;

    /**
     * Reads the voice volume from the volume panel once it exists and otherwise falls back to the
     * saved preference, so it also works before initView runs.
     */
    private int getVoiceVolume() {
        if (karaokeVolumeView != null) {
            return karaokeVolumeView.getVoiceVolume();
        }
        return SharedPrefUtil.getEditManVolume(this);
    }

    /**
     * Records which edits the user made; it starts from the intent's JSON or empty, and the
     * listeners in initView set its flags.
     */
    public KaraokeEditState karaokeEditState;

    protected boolean useImmerseMode() {
        return false;
    }

    /**
     * Clearing visiableToUser stops updatePlayTime from moving the seek bar while the screen is
     * hidden.
     */
    protected void onStop() {
        super.onStop();
        this.visiableToUser = false;
    }

    private int getMusicVolume() {
        if (this.karaokeVolumeView != null) {
            return this.karaokeVolumeView.getMusicVolume();
        }
        return SharedPrefUtil.getEditMusicVolume(this);
    }

    /**
     * Backing-track offset from the volume panel, or 0 before the panel exists; any non-zero value
     * counts as an unsaved change in isParamChanged.
     */
    public int getBgOffect() {
        return karaokeVolumeView != null ? karaokeVolumeView.getBgOffect() : 0;
    }

    public int getCurMixEffectKey() {
        if (karaokeMixAudioView != null) {
            return karaokeMixAudioView.getCurMixEffectKey();
        }

        return 0;
    }

    /**
     * Saves the current settings into the work model and preferences first, so the add-MV screen
     * receives them; its result returns in onActivityResult under request code 1003.
     */
    private void goToAddMvActivity() {

        createKaraokeWorkModel();
        Intent intent = new Intent(this, KaraokeAddMvActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", mWorkModel);
        startActivityForResult(intent, 1003);
    }

    /**
     * The caller pauses playback before this dialog appears. One callback resumes playback, and
     * the other flags a sing-again in KaraokeEventState and closes this screen with RESULT_OK.
     */
    private void showReRecordHint() {
        SystemDialogUtil.showDefaultSystemDialog(this, getString(R.string.iu2), "", () -> {
            if (mVEEditor != null) {
                mVEEditor.play();
            }
        }, () -> {
            KaraokeEventState.inst().setSingAgainInEditor(true);
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    /**
     * Leaves only after confirmation when isParamChanged reports edits; otherwise it pauses
     * playback and finishes at once.
     */
    public void onBackPressed() {
        if (isParamChanged()) {
            showEditNotSaveHint();
        } else {
            if (mVEEditor != null) {
                mVEEditor.pause();
            }
            finish();
        }
    }

    /**
     * Pending progress messages are cancelled before the editor is destroyed and nulled, so no
     * queued updatePlayTime call reaches a destroyed or null editor.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (mVEEditor != null) {
            mVEEditor.destroy();
        }
        mVEEditor = null;
    }

    /**
     * Pausing playback and returning audio focus here pairs with play and gainFocus in onResume.
     */
    protected void onPause() {
        super.onPause();
        if (mVEEditor != null) {
            mVEEditor.pause();
        }
        AudioFocusUtils.returnFocus();
        this.hasUsedSeekBar = false;
        this.visiableToUser = false;
    }

    /**
     * Besides filling the work model, this writes the current voice and music volumes to
     * preferences. isParamChanged compares against those preferences, so volume changes stop
     * counting as unsaved after this call, and initDefaultRpAndEq and resetAllFilters read the
     * stored values back.
     */
    private void createKaraokeWorkModel() {
        mWorkModel.setReverbType(curMixKey);
        mWorkModel.setVideoLength(mVideoLength);
        mWorkModel.setLaunchFromSelf(launchFromSelf);
        SharedPrefUtil.setEditManVolume(this, getVoiceVolume());
        SharedPrefUtil.setEditMusicVolume(this, getMusicVolume());
    }

    /**
     * Maps curMixKey to the reverberation label sent with the add-MV event; for example, 2 gives
     * "ktv", and any key outside 1 to 4 reports "none".
     */
    private String getRpByMixKey() {
        String s;
        switch (curMixKey) {
            case 1:
                s = "popular";
                break;
            case 2:
                s = "ktv";
                break;
            case 3:
                s = "rock";
                break;
            case 4:
                s = "vacant";
                break;
            case 0:
            default:
                s = "none";
                break;
        }
        return s;
    }

    /**
     * Needs a prepared editor. The duration comes from mVEEditor, and width and height come from
     * slots 0 and 1 of the array that AudioFileUtils.getVideoFileInfo fills for the first video
     * path. Both audio tracks are added over the full length before initDefaultRpAndEq, because
     * each filter it adds targets one of those track indexes.
     */
    private void initVideoInfo() {
        mVideoLength = (int) mVEEditor.getDuration();
        int[] mOutInfo = new int[10];
        AudioFileUtils.getVideoFileInfo(videoFilePaths[0], mOutInfo);
        mVideoWidth = mOutInfo[0];
        mVideoHeight = mOutInfo[1];
        mVoiceTrack = mVEEditor.addAudioTrack(mWorkModel.getOriginVoiceFile(), 0, mVideoLength, true);
        mBgMusicTrack = mVEEditor.addAudioTrack(mBgMusicFile, 0, mVideoLength, true);
        initDefaultRpAndEq();
    }

    /**
     * Volumes are compared with the saved preferences, while offset and mix key are compared with
     * 0; for example, a current mix key of 3 counts as a change whatever key the screen started
     * with.
     */
    private boolean isParamChanged() {
        return getVoiceVolume() != SharedPrefUtil.getEditManVolume(this)
                || getMusicVolume() != SharedPrefUtil.getEditMusicVolume(this)
                || getBgOffect() != 0
                || getCurMixEffectKey() != 0;

    }

    /**
     * One callback is empty, so that choice only dismisses the dialog and stays on the screen; the
     * other pauses playback and finishes without saving.
     */
    private void showEditNotSaveHint() {
        SystemDialogUtil.showSelfSystemDialog(this, this.getResources().getString(R.string.kk1), "",
                this.getResources().getString(R.string.kjb), this.getResources().getString(R.string.kik), () -> {
                }, () -> {
                    if (mVEEditor != null) {
                        mVEEditor.pause();
                    }
                    finish();

                });
    }

    private void initTextImgView() {
        btnSingAgain.getTextView().setText(R.string.it2);
        btnSingAgain.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnSingAgain.getImgView().setImageResource(R.drawable.c_e);

        btnRecordAgain.getTextView().setText(R.string.it1);
        btnRecordAgain.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnRecordAgain.getImgView().setImageResource(R.drawable.c_b);
    }

    /**
     * SDK configuration runs before the editor is built. If toFirstEditor is set, the init result
     * goes to mointerInitVideoToGrapg whether or not init succeeded. A non-zero result shows a
     * toast, destroys the editor and finishes. On success, prepare runs before initVideoInfo,
     * which reads the duration and adds the audio tracks.
     */
    private void initVESDK() {
        ToolsSourceProvider.initDownloadModel();
        VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        VESdkConfig.init(this, ShortVideoConfig.sDir);
        VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());

        this.mVEEditor = new VEEditor(workRoot);
        this.mVEEditor.setDestroyVersion(false);
        int result = this.mVEEditor.init(videoFilePaths, null, null, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL);
        if (toFirstEditor) {
            mointerInitVideoToGrapg(result, videoFilePaths[0]);
        }

        if (result != 0) {
            IESUIUtils.displayToast(this, R.string.kn_);
            if (mVEEditor != null) {
                mVEEditor.destroy();
                mVEEditor = null;
            }
            finish();
        } else {
            mVEEditor.setUseLargeMattingModel(true);
            mVEEditor.setPreviewFps(30);
            mVEEditor.prepare();
            initVideoInfo();//初始话视频信息长度宽度
            //主动设定画面的裁剪模式
            mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP);
            mVEEditor.setLoopPlay(true);
            mVEEditor.setEnableMultipleAudioFilter(true);
        }
    }

    /**
     * Maps the playback position onto the seek bar range and clamps it to 0 through max. With a
     * max of 1000, position 15000 of duration 60000 gives 250. The product is computed in long
     * arithmetic before the division, so small positions are not lost. The update is skipped while
     * hidden or during a drag, so the user's thumb is not overwritten.
     */
    private void updatePlayTime() {
        if (this.visiableToUser && !this.touchSeekBar) {
            if (this.videoPlaySeekBar != null) {
                long curProgress = this.mVEEditor.getCurPosition();
                if (curProgress >= 0L && this.mVEEditor.getDuration() > 0) {
                    int progress = Math.max(0, (int) (this.videoPlaySeekBar.getMax() * curProgress / this.mVEEditor.getDuration()));
                    progress = Math.min(this.videoPlaySeekBar.getMax(), progress);
                    this.videoPlaySeekBar.setProgress(progress);
                    this.curTimeTv.setText(TimeUtils.formatVideoDuration(curProgress));
                }
            }

        }
    }

    /**
     * Resumes playback and takes audio focus. The show event fires only when an enter-from value
     * is pending; onCreate submits and clears its own value, so the first resume after creation
     * does not submit it again.
     */
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorInAudioModeActivity", "onResume", true);
        super.onResume();
        if (mVEEditor != null) {
            mVEEditor.play();
        }
        AudioFocusUtils.gainFocus();
        this.hasUsedSeekBar = false;
        this.visiableToUser = true;
        KaraokeEventState.inst().setEditPageType("karaoke_music_edit_page");
        if (!"".equals(KaraokeEventState.inst().getEditorInAudioModeEnterFrom())) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_edit_page")
                    .putEnterFrom(KaraokeEventState.inst().getEditorInAudioModeEnterFrom())
                    .submit("karaoke_music_edit_show");
            KaraokeEventState.inst().setEditorInAudioModeEnterFrom("");
        }

        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorInAudioModeActivity", "onResume", false);
    }

    //重新合成功能删除所有的track和filter
    private void deleteAllFiltersAndTrack() {
        // Each index is deleted only if set and then reset to -1, so a second call deletes nothing
        // and later adds start from an empty state. Filters are removed before the tracks they are
        // attached to.
        if (reverbIndex > -1) {
            mVEEditor.deleteAudioFilters(new int[]{reverbIndex});
            reverbIndex = -1;
        }
        if (eqIndex > -1) {
            mVEEditor.deleteAudioFilters(new int[]{eqIndex});
            eqIndex = -1;
        }
        if (drcFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{drcFilter});
            drcFilter = -1;
        }
        if (cleanerFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{cleanerFilter});
            cleanerFilter = -1;
        }
        if (mFadeVoiceFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{mFadeVoiceFilter});
            mFadeVoiceFilter = -1;
        }
        if (pitchFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{pitchFilter});
            pitchFilter = -1;
        }
        if (mVoiceFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{mVoiceFilter});
            mVoiceFilter = -1;
        }
        if (mBgMusicFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{mBgMusicFilter});
            mBgMusicFilter = -1;
        }
        if (mVoiceTrack > -1) {
            mVEEditor.deleteAudioTrack(mVoiceTrack);
            mVoiceTrack = -1;
        }
        if (mBgMusicTrack > -1) {
            mVEEditor.deleteAudioTrack(mBgMusicTrack);
            mBgMusicTrack = -1;
        }
    }


    /**
     * Requires the work-model extra, since its getters are called right after
     * getSerializableExtra. The edit state is parsed from JSON when present and is new otherwise.
     * A hash-tag parse failure is swallowed and leaves hashTag null. Exactly one video path is
     * passed to the editor.
     */
    private void initArgumentsAndData() {
            Intent intent = getIntent();
            if (intent != null) {
                isUserOpenScore = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_IS_USER_OPEN_SCORE", true);

                mWorkModel = (KaraokeWorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");

                toFirstEditor = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_TO_FIRST_EDITOR", false);

                workRoot = mWorkModel.getWorkRoot();
                mVideoPath = mWorkModel.getVideoPath();
                mBgMusicFile = mWorkModel.getBgMusicFile();
                musicPitch = mWorkModel.getMusicPitch();
                mOriginVoiceFile = mWorkModel.getOriginVoiceFile();
                curMixKey = mWorkModel.getReverbType();
                mRecordLength = mWorkModel.getRecordLength();
                curVideoMode = mWorkModel.getRecordMode();
                videoSegmentInfo = mWorkModel.getVideoSegmentInfo();
                musicStatus = mWorkModel.getMusicStatus();
                preSeekTime = mWorkModel.getPreSeekTime();
                if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_EDIT_STATE_EXTRA")) {
                    karaokeEditState = JSON.parseObject(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_EDIT_STATE_EXTRA"), KaraokeEditState.class);
                } else {
                    karaokeEditState = new KaraokeEditState();
                }

                if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL")) {
                    try {
                        hashTag = JSON.parseObject(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL"), HashTag.class);
                    } catch (Exception e) {
                    }
                }

                videoFilePaths = new String[1];
                videoFilePaths[0] = mVideoPath;
            } else {
                karaokeEditState = new KaraokeEditState();
            }
    }

    /**
     * Converts the presets for the starting mix key and adds reverb and equalizer to the voice
     * track only if conversion produced parameters. The backing-track pitch filter is added only
     * when musicPitch is non-zero. Loudness uses the saved percentages, with voice scaled twice as
     * much as music: 50 becomes 1.0 for voice and 0.5 for music. Both tracks get a fade filter
     * over the whole length.
     */
    private void initDefaultRpAndEq() {
        currentReverbParams = MixAudioProvider.getRpByMixKey(curMixKey);
        currentEqParams = MixAudioProvider.getEqByMixKey(curMixKey);
        curVEReverbParams = LoginSettings.fromString(currentReverbParams.getParamsAsString());
        curVEEqParams = VEEqualizerParams.fromString(currentEqParams.getParamsAsString());

        if (curVEReverbParams != null) {
            reverbIndex = mVEEditor.addReverb2(mVoiceTrack, curVEReverbParams, 0, mVideoLength);
        }
        if (curVEEqParams != null) {
            eqIndex = mVEEditor.addEqualizer(mVoiceTrack, curVEEqParams, 0, mVideoLength);
        }
        if (musicPitch != 0) {
            pitchFilter = mVEEditor.addFFmpegPitchTempo(mBgMusicTrack, musicPitch, 1, 0, mVideoLength);
        }

        mVoiceFilter = mVEEditor.addLoudnessFilter(mVoiceTrack, 2f * SharedPrefUtil.getEditManVolume(this) / 100, 0, mVideoLength);
        mBgMusicFilter = mVEEditor.addLoudnessFilter(mBgMusicTrack, 1f * SharedPrefUtil.getEditMusicVolume(this) / 100, 0, mVideoLength);
        mFadeVoiceFilter = mVEEditor.addFadeInFadeOut(mVoiceTrack, 1, 0, mVideoLength, 0, 2000);
        mFadeBgMusicFilter = mVEEditor.addFadeInFadeOut(mBgMusicTrack, 1, 0, mVideoLength, 0, 2000);
    }

    /**
     * Called right after goToAddMvActivity, so the reported volumes match what was just saved.
     * Score and degree are sent only when the user opened scoring, and can_score reflects whether
     * the score panel is visible.
     */
    private void onEventAddMv() {
        V3Utils.Submitter builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_edit_page");
        builder.put("denoise", mWorkModel.isClearNoise() ? "1" : "0");
        builder.put("reverberation", getRpByMixKey());
        builder.put("voice_volume", getVoiceVolume() + "");
        builder.put("backing_track_volume", getMusicVolume() + "");
        builder.put("backing_track_shift", mWorkModel.getBgmShift());
        builder.put("resing", KaraokeEventState.inst().isSingAgainInEditor() ? "1" : "0");
        builder.put("part_revise", mReRecordLength);
        builder.put("can_score", scoreContainer.getVisibility() == View.VISIBLE ? 1 : 0);
        builder.put("open_score", isUserOpenScore);
        if (isUserOpenScore) {
            builder.put("score", score);
            builder.put("degree", scoreGrade);
        }
        builder.submit("karaoke_add_mv_click");
    }

    /**
     * Reattaches effects after deleteAllFiltersAndTrack and the new tracks, using the current
     * parameter objects and work model. Compared with initDefaultRpAndEq, it also restores the
     * noise cleaner when enabled, always adds the pitch filter with the work model's pitch, and
     * reapplies the backing-track shift, negated as in the volume callback.
     */
    private void resetAllFilters() {
        if (curVEReverbParams != null) {
            reverbIndex = mVEEditor.addReverb2(mVoiceTrack, curVEReverbParams, 0, mVideoLength);
        }
        if (curVEEqParams != null) {
            eqIndex = mVEEditor.addEqualizer(mVoiceTrack, curVEEqParams, 0, mVideoLength);
        }
        if (mWorkModel.isClearNoise()) {
            cleanerFilter = mVEEditor.addAudioCleanFilter(mVoiceTrack, 1, 0, mVideoLength);
        }

        pitchFilter = mVEEditor.addFFmpegPitchTempo(mBgMusicTrack, mWorkModel.getMusicPitch(), 1, 0, mVideoLength);
        mVoiceFilter = mVEEditor.addLoudnessFilter(mVoiceTrack, 2f * SharedPrefUtil.getEditManVolume(this) / 100, 0, mVideoLength);
        mBgMusicFilter = mVEEditor.addLoudnessFilter(mBgMusicTrack, 1f * SharedPrefUtil.getEditMusicVolume(this) / 100, 0, mVideoLength);
        mFadeVoiceFilter = mVEEditor.addFadeInFadeOut(mVoiceTrack, 1, 0, mVideoLength, 0, 2000);
        mVEEditor.setAudioOffset(mBgMusicTrack, (int) -mWorkModel.getBgmShift());
    }

    /**
     * Binds views and listeners; it runs after initVESDK because the total-time label and the seek
     * math use mVideoLength.
     */
    private void initView() {
        curTimeTv = findViewById(R.id.erg);
        videoPlaySeekBar = findViewById(R.id.erl);
        totalTimeTv = findViewById(R.id.ern);
        songName = findViewById(R.id.erm);
        btnBack = findViewById(R.id.erc);
        btnAddMv = findViewById(R.id.eau);
        bottomToolsLayout = findViewById(R.id.erd);

        btnSingAgain = findViewById(R.id.ec4);
        btnRecordAgain = findViewById(R.id.ebq);

        mTvGrade = findViewById(R.id.erh);
        mTvGradeTips = findViewById(R.id.eri);
        mTvAudioMix = findViewById(R.id.erj);
        mTvAudioVolume = findViewById(R.id.ero);
        mBtnCleanNoise = findViewById(R.id.eav);
        effectContainer = findViewById(R.id.ere);
        digitalGroupView = findViewById(R.id.fen);
        scoreContainer = findViewById(R.id.erq);
        tab1 = findViewById(R.id.fer);
        tab2 = findViewById(R.id.fes);

        btnBack.setOnClickListener(this);
        mTvAudioMix.setOnClickListener(this);
        mTvAudioVolume.setOnClickListener(this);
        btnSingAgain.setOnClickListener(this);
        btnRecordAgain.setOnClickListener(this);
        btnAddMv.setOnClickListener(this);

        // The score panel is shown, and scored, only when the current song has a MIDI link.
        if (KSongManager.inst().getMusic() != null && KSongManager.inst().getMusic().getMidiLink() != null) {
            scoreContainer.setVisibility(View.VISIBLE);
            dealWithScoreAndGrade(KaraokeScoreManager.inst().getCurTotalScore(), KaraokeScoreManager.inst().getTotalScore());
        } else {
            scoreContainer.setVisibility(View.GONE);
        }

        if (KSongManager.inst().getMusic() != null && !TextUtils.isEmpty(KSongManager.inst().getMusic().getMusicName())) {
            songName.setText(KSongManager.inst().getMusic().getMusicName());
        } else {
            songName.setText(R.string.j8d);
        }
        totalTimeTv.setText(TimeUtils.formatVideoDuration(this.mVideoLength));
        curTimeTv.setText(TimeUtils.formatVideoDuration(0L));
        ToucherUtil.enlargeTouchArea((View) videoPlaySeekBar.getParent(), videoPlaySeekBar);
        videoPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Setting touchSeekBar stops updatePlayTime from moving the thumb during a drag.
            public void onStartTrackingTouch(SeekBar seekBar) {
                NewKaraokeEditorInAudioModeActivity.this.hasUsedSeekBar = true;
                NewKaraokeEditorInAudioModeActivity.this.touchSeekBar = true;

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // touchSeekBar is cleared 200 ms later, so a progress tick that arrives before the
                // final seek lands does not snap the thumb back. Progress out of 1000 maps onto
                // the length: 250 of 60000 gives 15000. Playback restarts when the seek completes.
                NewKaraokeEditorInAudioModeActivity.this.handler.postDelayed(() -> NewKaraokeEditorInAudioModeActivity.this.touchSeekBar = false, 200L);
                int progress = seekBar.getProgress();
                mVEEditor.seek((int) (progress * 1.0F / 1000 * mVideoLength), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, seekResult -> mVEEditor.play());

            }

            // Only user drags seek, using the ongoing mode for live preview; updates from
            // updatePlayTime pass fromUser as false and are ignored here.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    karaokeEditState.setProgressBarChanged(true);
                    mVEEditor.seek((int) (progress * 1.0F / 1000 * mVideoLength), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                }
            }
        });

        // Places a marker at the first lyric time relative to the work model's start and end. With
        // start 10000, end 30000, first lyric 12000 and max 1000, the dot sits at 2000 * 1000 /
        // 20000 = 100. A lyric time out of range gives -1.
        if (mWorkModel != null && mWorkModel.getFirstLrcTime() >= 0 && mWorkModel.getFirstLrcTime() <= mWorkModel.getEnd()) {
            videoPlaySeekBar.setStickDot((int) ((mWorkModel.getFirstLrcTime() - mWorkModel.getStart()) * videoPlaySeekBar.getMax() / (mWorkModel.getEnd() - mWorkModel.getStart())));
        } else {
            videoPlaySeekBar.setStickDot(-1);
        }
        karaokeMixAudioView = new NewKaraokeMixAudioView(this);
        karaokeMixAudioView.setDefaultSelectPostion(curMixKey);
        // Key 0 removes reverb and equalizer. Any other key replaces them, deleting the old
        // indexes first so at most one of each stays on the voice track. The lambda parameter
        // shadows the field, which is updated last.
        karaokeMixAudioView.registerAudioReverb(curMixKey -> {
            karaokeEditState.setSoundEffectChanged(true);
            currentReverbParams = MixAudioProvider.getRpByMixKey(curMixKey);
            currentEqParams = MixAudioProvider.getEqByMixKey(curMixKey);
            curVEReverbParams = LoginSettings.fromString(currentReverbParams.getParamsAsString());
            curVEEqParams = VEEqualizerParams.fromString(currentEqParams.getParamsAsString());

            if (curMixKey == 0) {
                mVEEditor.deleteAudioFilters(new int[]{reverbIndex});
                reverbIndex = -1;
                mVEEditor.deleteAudioFilters(new int[]{eqIndex});
                eqIndex = -1;
            } else {
                if (reverbIndex > -1) {
                    mVEEditor.deleteAudioFilters(new int[]{reverbIndex});
                    reverbIndex = -1;
                }
                if (eqIndex > -1) {
                    mVEEditor.deleteAudioFilters(new int[]{eqIndex});
                    eqIndex = -1;
                }

                if (curVEReverbParams != null) {
                    reverbIndex = mVEEditor.addReverb2(mVoiceTrack, curVEReverbParams, 0, mVideoLength);
                }
                if (curVEEqParams != null) {
                    eqIndex = mVEEditor.addEqualizer(mVoiceTrack, curVEEqParams, 0, mVideoLength);
                }

            }

            this.curMixKey = curMixKey;
        });
        karaokeVolumeView = new NewKaraokeVolumeView(this);
        // Types 0, 1 and 2 mark voice volume, music volume and shift as user-changed. The offset
        // and both loudness values are applied on every callback, and the shift is stored in the
        // work model for the add-MV and rerecord screens.
        karaokeVolumeView.setOnVolumeEffectChange((userChanged, type, offset, voiceVolume, musicVolume) -> {
            if (userChanged) {
                switch (type) {
                    case 0:
                        karaokeEditState.setPersonVolumeChanged(true);
                        break;
                    case 1:
                        karaokeEditState.setAccompanyVolumeChanged(true);
                        break;
                    case 2:
                        karaokeEditState.setVoiceJustifyChanged(true);
                        break;
                    default:
                        break;
                }
            }

            karaokeEditState.setOffset(offset);
            mVEEditor.setAudioOffset(mBgMusicTrack, -offset);
            mVEEditor.updateLoudnessFilter(mVoiceFilter, (float) voiceVolume);
            mVEEditor.updateLoudnessFilter(mBgMusicFilter, (float) musicVolume);
            mWorkModel.setBgmShift(offset);
        });
        // The mix panel is shown first; onClickTwin swaps between it and the volume panel.
        effectContainer.removeAllViews();
        effectContainer.addView(karaokeMixAudioView);

        // Any existing cleaner filter is removed before a new one is added, so toggling on again
        // never stacks filters.
        mBtnCleanNoise.setOnCheckedChangeListener(checked -> {
            karaokeEditState.setNoiseChanged(true);
            karaokeEditState.setUsedClearNoise(checked);
            mWorkModel.setClearNoise(checked);
            if (cleanerFilter > -1) {
                mVEEditor.deleteAudioFilters(new int[]{cleanerFilter});
                cleanerFilter = -1;
            }
            if (checked) {
                cleanerFilter = mVEEditor.addAudioCleanFilter(mVoiceTrack, 1, 0, mVideoLength);
            }
        });
        initTextImgView();
    }

    /**
     * Counts decimal digits for the score display: 345 gives 3, and 0 or a negative score gives 0.
     */
    private int countNumber(int score) {
        int count = 0;
        while (score > 0) {
            count++;
            score = score / 10;
        }
        return count;
    }

    /**
     * Message 10021 reschedules itself every 41 ms, about 24 updates per second; the loop stops
     * only when onDestroy removes the handler's messages.
     */
    public void handleMsg(Message msg) {
        if (msg.what == 10021) {
            this.updatePlayTime();
            this.handler.sendEmptyMessageDelayed(10021, 41L);
        }

    }

    /**
     * Window flag 128 is FLAG_KEEP_SCREEN_ON. Injection comes before initVESDK because the monitor
     * call there uses injected services, and the progress loop starts only after initView has
     * bound the seek bar. The enter-from value is set, submitted and cleared here, so the check in
     * onResume finds nothing pending.
     */
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorInAudioModeActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ShortVideoResourceLoader.inst();
        this.getWindow().addFlags(128);
        EnvUtils.graph().getLiveStreamService().disableSlide(this);
        EnvUtils.graph().inject(this);
        setContentView(R.layout.heh);

        initArgumentsAndData();
        initVESDK();
        initView();
        handler = new WeakHandler(this);

        handler.post(() -> handler.sendEmptyMessage(10021));
        KaraokeEventState.inst().setEditorInAudioModeEnterFrom("karaoke_music_record_page");

        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_edit_page")
                .putEnterFrom(KaraokeEventState.inst().getEditorInAudioModeEnterFrom())
                .submit("karaoke_music_edit_show");
        KaraokeEventState.inst().setEditorInAudioModeEnterFrom("");

        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorInAudioModeActivity", "onCreate", false);
    }

    /**
     * Dispatches by view id. The two tabs swap the effect panel, and sing-again pauses and asks
     * for confirmation. Add MV and partial rerecord both save settings through
     * createKaraokeWorkModel before leaving, and their results arrive under request codes 1003 and
     * 1002.
     */
    public void onClickTwin(View v) {
        if(v.getId() == R.id.erj){
            tab1.setVisibility(View.VISIBLE);
            tab2.setVisibility(View.GONE);
            effectContainer.removeAllViews();
            effectContainer.addView(karaokeMixAudioView);
        }else if(v.getId() == R.id.ero){
            tab1.setVisibility(View.GONE);
            tab2.setVisibility(View.VISIBLE);
            effectContainer.removeAllViews();
            effectContainer.addView(karaokeVolumeView);
        }else if(v.getId() == R.id.ec4){
            if (mVEEditor != null) {
                mVEEditor.pause();
            }
            showReRecordHint();
        }else if(v.getId() == R.id.eau){
            goToAddMvActivity();
            onEventAddMv();
        }else if(v.getId() == R.id.erc){
            onBackPressed();
        }else if(v.getId() == R.id.ebq){
            createKaraokeWorkModel();
            KaraokeRerecordLrcCutActivity.goKaraokeRerecordFromEditorPage(this, mWorkModel, 1002);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_edit_page").submit("karaoke_part_revise_click");
        }
    }

    /**
     * Builds a JSON report on the first video file and the recording context, then sends it with
     * the editor init result as a status-rate sample. A JSONException stops filling fields, but
     * the partial object is still sent.
     */
    private void mointerInitVideoToGrapg(int result, String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            boolean exist = fileOperation.checkFileExists(path);
            jsonObject.put("exists", exist ? "yes" : "no");
            jsonObject.put("filesize", fileOperation.getFileSize(path));
            jsonObject.put("filePath", path);
            jsonObject.put("video_type", curVideoMode);
            jsonObject.put("recordDuration", mRecordLength);
            jsonObject.put("item_type", launchFromSelf ? "self" : "launch");
            jsonObject.put("size", fileOperation.getSDAvailableSize());
        } catch (JSONException e1) {

        }

        liveMonitor.monitorStatusRate("kong_process_init_video_to_graph_error_rate", result, jsonObject);
    }

    /**
     * Grades by share of the total base score using strict comparisons: with a base of 1000, 801
     * is SSS, exactly 800 is SS and 200 is C. The tip shows 98%, 92% or 80% for SSS, SS and S, and
     * 60% for every lower grade. Digits are set in a posted runnable after the figure count is
     * applied.
     */
    private void dealWithScoreAndGrade(int score, int totalBaseScore) {
        this.score = score;
        int figureCount = countNumber(score);

        digitalGroupView.setFigureCount(figureCount);
        digitalGroupView.post(() -> digitalGroupView.setDigits(score));
        if (score > totalBaseScore * 0.8f) {
            scoreGrade = "SSS";
        } else if (score > totalBaseScore * 0.7f) {
            scoreGrade = "SS";
        } else if (score > totalBaseScore * 0.6f) {
            scoreGrade = "S";
        } else if (score > totalBaseScore * 0.5f) {
            scoreGrade = "A";
        } else if (score > totalBaseScore * 0.2f) {
            scoreGrade = "B";
        } else {
            scoreGrade = "C";
        }

        mTvGrade.setText(scoreGrade);
        String percent = "60%";
        if ("S".equals(scoreGrade)) {
            percent = "80%";
        } else if ("SS".equals(scoreGrade)) {
            percent = "92%";
        } else if ("SSS".equals(scoreGrade)) {
            percent = "98%";
        }
        mTvGradeTips.setText(getString(R.string.isv, percent));

        mWorkModel.setScore(score);
        mWorkModel.setDegree(scoreGrade);
    }

    /**
     * Request 1002 is the partial rerecord. The score refreshes if its panel is shown, then the
     * new voice file and pitch replace the work model's. The editor rebuilds tracks before
     * filters, because the old filter indexes belong to the deleted tracks. A null result intent
     * or work model skips the rebuild. Request 1003 returning 44 passes 44 up and closes this
     * screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {

            KaraokeScoreManager.inst().getCurTotalScoreWithRerecord();//此处调用一下重新计算净分
            if (scoreContainer.getVisibility() == View.VISIBLE) {
                dealWithScoreAndGrade(KaraokeScoreManager.inst().getCurTotalScoreWithRerecord(), KaraokeScoreManager.inst().getTotalScore());
            }

            if (data == null) {
                return;
            }
            KaraokeWorkModel karaokeWorkModel = (KaraokeWorkModel) data.getSerializableExtra("karaoke_re_record_work_model");
            mReRecordLength = data.getIntExtra("karaoke_re_record_length", 0);
            if (mWorkModel == null) {
                return;
            }
            mWorkModel.setPartReviseTime(karaokeWorkModel.getPartReviseTime());
            mWorkModel.setOriginVoiceFile(karaokeWorkModel.getOriginVoiceFile());
            mWorkModel.setMusicPitch(karaokeWorkModel.getMusicPitch());
            if (mVEEditor != null) {
                mVEEditor.pause();
                deleteAllFiltersAndTrack();
                mVoiceTrack = mVEEditor.addAudioTrack(mWorkModel.getOriginVoiceFile(), 0, mVideoLength, true);
                mBgMusicTrack = mVEEditor.addAudioTrack(mWorkModel.getBgMusicFile(), 0, mVideoLength, true);
                resetAllFilters();
                mVEEditor.play();

            }
        }
        if (requestCode == 1003 && resultCode == 44) {
            setResult(44);
            finish();
        }
    }

    /**
     * Packs the extras that initArgumentsAndData reads and starts the screen for a result under
     * the caller's request code.
     */
    public static void enterByKaraokeWorkModel(Activity activity, int requestCode, KaraokeWorkModel karaokeWorkModel, String hashTagJson, String enterFrom,
                                               boolean isUserOpenScore, boolean toFirstEditor) {
        Intent intent = new Intent(activity, NewKaraokeEditorInAudioModeActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", karaokeWorkModel);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL", hashTagJson);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", enterFrom);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_IS_USER_OPEN_SCORE", isUserOpenScore);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_TO_FIRST_EDITOR", toFirstEditor);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Clicks go through the lancet helper, which runs onClickTwin and then logs the click.
     */
    @Override
    public void onClick(View v) {
        NewKaraokeEditorInAudioModeActivity$_lancet.onClickView(this, v);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorInAudioModeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
