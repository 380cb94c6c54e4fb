/*
 * Lets a user preview a karaoke work and pick a span of lyric lines to re-record, or preview a
 * freshly re-recorded segment and either splice it in or record it again; the hasRerecord intent
 * flag selects which of the two modes runs. onCreate must run initArgs, initVESDK and initView in
 * that order, because the editor needs the work model and initView reads the editor's duration,
 * and it creates mHandler before initSeekBar, whose listeners use it. Audio tracks and effects are
 * added asynchronously by initKaraokeAudio, and a self-reposting handler message keeps the seek
 * bar and time label in step with playback. Results go back to the caller as RESULT_OK with an
 * updated work model, or as result code 10001 with absolute lyric line indices.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.karaok.util.TimeUtils;
import com.ss.android.ugc.live.shortvideo.karaok.util.VideogenUtil;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokSeekBar;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokeRerecordCutView;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KaraokeScoreManager;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.ToucherUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeReRecordSegmentActivity;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEEqualizerParams;
import com.ss.android.vesdk.LoginSettings;
import com.ss.android.vesdk.VESdkConfig;
import com.ss.android.vesdk.karaoke.AudioClipUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KaraokeRerecordLrcCutActivity extends ShortVideoSSActivity implements WeakHandler.IHandler {

    /**
     * Request code for KaraokeReRecordSegmentActivity; onActivityResult only reacts to this code.
     */
    private static final int REQUEST_RE_RECORD_SEGMENT = 1003;
    /**
     * Set when a seek-bar drag starts and cleared again in onPause and onResume.
     */
    public boolean hasUsedSeekBar;
    /**
     * True while the seek bar is touched and for 200 ms after release; while it is set,
     * updatePlayTime leaves the bar alone so polling does not fight the user's drag.
     */
    public boolean touchSeekbar;
    /**
     * Editor duration from getDuration; scales seek-bar positions, bounds every audio track and
     * filter, and is returned to the caller as the segment length.
     */
    public int videoLength;
    public WeakHandler mHandler;
    public VEEditor mVEEditor;
    /**
     * True between onResume and onPause/onStop; progress polling only updates the UI while it is
     * set.
     */
    private boolean visibleToUser;
    @Inject
    ProgressDialogHelper progressDialogHelper;
    /**
     * False for the first pass (pick lines to re-record), true when previewing a re-recorded
     * segment.
     */
    private boolean hasRerecord;
    private TextView mTvConfirm, mTvRerecord;
    private SimpleDraweeView mBackGround;
    private TextView mTotalTime;
    private TextView mCurTime;
    private TextView mBeginRerecord;
    private KaraokSeekBar mSeekBar;
    private ImageView mMusicPlay;
    /**
     * Starts true so onResume begins playback; onPause does not change it, so playback resumes
     * only if the user had not paused.
     */
    private boolean isPlaying = true;
    private KaraokeWorkModel mWorkModel;
    /**
     * Single-element path array handed to VEEditor.init.
     */
    private String[] videoFilePaths = new String[1];
    /**
     * Index into KSongManager's lyric list of the first shown line; in first-pass mode initView
     * replaces the intent value with the manager's start index.
     */
    private int startLine;
    /**
     * Inclusive index of the last shown lyric line, found by getReRecordEndLine.
     */
    private int mEndLine;
    private LinearLayout mCutBottomLayout;
    private KaraokeRerecordCutView mKaraokLrcCutView;
    private ImageView mBack;
    /**
     * Pitch shift for the background track, taken from the work model.
     */
    private int musicPitch;
    /**
     * Effect handles returned by the editor; deleteFilters treats any value above -1 as live and
     * resets it to -1 after removal.
     */
    private int eqFilter;
    private int reverbFilter;
    private int pitchTempoFilter;
    /**
     * Editor track indices for the sung voice and the background music; filters and the audio
     * offset are attached to these.
     */
    private int mVoiceTrack;
    private int mBgMusicTrack;
    /**
     * Per-line scores of the re-recorded segment, shown in the lyric view and merged into
     * KaraokeScoreManager on confirm.
     */
    private List<Integer> reRecordScoreList;
    private String reRecordVideoPath;
    private String reRecordVoicePath;
    private int cleanFilter = -1;
    private int drcFilter = -1;
    /**
     * Effect parameters converted from the MixAudioProvider presets in initKaraokeAudio; null
     * until then, and addFilters skips a null one.
     */
    private LoginSettings curVEReverbParams;
    private VEEqualizerParams curVEEqParams;

    @Override
    protected boolean useImmerseMode() {
        return false;
    }


    @Override
    protected void onStop() {
        super.onStop();
        visibleToUser = false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                hasRerecord ? "karaoke_part_revise_page_3" : "karaoke_part_revise_page_1")
                .submit("karaoke_part_revise_back_click");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVEEditor != null) {
            mVEEditor.destroy();
            mVEEditor = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVEEditor != null) {
            mVEEditor.pause();
        }
        hasUsedSeekBar = false;
        visibleToUser = false;
    }


    /**
     * Seek-bar progress is treated as per-mille of videoLength: with videoLength 20000, progress
     * 250 seeks to 250 / 1000 * 20000 = 5000.
     */
    private void initSeekBar() {
        mSeekBar.setStickDot(-1);
        mCurTime.setText(TimeUtils.formatVideoDuration(0));
        mTotalTime.setText(TimeUtils.formatVideoDuration(videoLength));

        ToucherUtil.enlargeTouchArea((View) mSeekBar.getParent(), mSeekBar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Marks a drag in progress so updatePlayTime stops moving the thumb.
                hasUsedSeekBar = true;
                touchSeekbar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The delayed reset keeps polling from overwriting the thumb for 200 ms while the
                // final seek completes.
                mHandler.postDelayed(() -> touchSeekbar = false, 200);
                int progress = seekBar.getProgress();
                // A final seek, and the callback starts playback once it lands, whatever isPlaying
                // holds.
                mVEEditor.seek((int) (progress * 1.0f / 1000 * videoLength), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, i -> mVEEditor.play());
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the setProgress calls made by updatePlayTime arrive with
                // fromUser false and so cause no seeks.
                if (fromUser) {
                    mVEEditor.seek((int) (progress * 1.0f / 1000 * videoLength), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                }
            }
        });

        mMusicPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback, swaps the button icon, then flips isPlaying so onResume
                // follows the new state.
                if (isPlaying) {
                    mMusicPlay.setImageResource(R.drawable.cm7);
                    mVEEditor.pause();
                } else {
                    mMusicPlay.setImageResource(R.drawable.cm9);
                    mVEEditor.play();
                }
                isPlaying = !isPlaying;
                ActionLogger.onViewClick(v, false);
            }
        });
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity", "onResume", true);
        super.onResume();
        // Resumes only if the editor was built and the user had not paused playback.
        if (mVEEditor != null && isPlaying) {
            mVEEditor.play();
        }
        hasUsedSeekBar = false;
        visibleToUser = true;
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity", "onResume", false);
    }

    /**
     * Removes all effects first and then both audio tracks, so no preview audio remains attached
     * to the editor before coverSegment splices the voice file.
     */
    private void deleteFilters() {
        if (reverbFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{reverbFilter});
            reverbFilter = -1;
        }
        if (eqFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{eqFilter});
            eqFilter = -1;
        }
        if (pitchTempoFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{pitchTempoFilter});
            pitchTempoFilter = -1;
        }
        if (drcFilter > -1) {
            mVEEditor.deleteAudioFilters(new int[]{drcFilter});
            drcFilter = -1;
        }

        if (mVoiceTrack > -1) {
            mVEEditor.deleteAudioTrack(mVoiceTrack);
            mVoiceTrack = - 1;
        }
        if (mBgMusicTrack > -1) {
            mVEEditor.deleteAudioTrack(mBgMusicTrack);
            mBgMusicTrack = -1;
        }
    }


    /**
     * Extras absent from the intent fall back to defaults: the editor-page launcher sends only the
     * work model, so hasRerecord is false, the paths and score list are null and startLine is 0.
     */
    private void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            mWorkModel = (KaraokeWorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");
            hasRerecord = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_LRC_CUT_HAS_RE_RECORD", false);
            reRecordVoicePath = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_VOICE_PATH");
            startLine = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_START_INDEX", 0);
            reRecordScoreList = intent.getIntegerArrayListExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_SCORE_LIST");
            intent.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_TOTAL_LENGTH", 0);
            reRecordVideoPath = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_VIDEO_PATH");
        }
    }

    /**
     * Needs the prepared editor because videoLength comes from getDuration. An io-thread step
     * calls replaceClipCheck in re-record mode only, then on the main thread the tracks and
     * filters are added, so addFilters always sees the track indices from this callback.
     */
    private void initKaraokeAudio() {
        videoLength = mVEEditor.getDuration();
        String voiceFile = mWorkModel.getOriginVoiceFile();
        String bgMFile = mWorkModel.getBgMusicFile();
        int reverbType = mWorkModel.getReverbType();
        musicPitch = mWorkModel.getMusicPitch();

        register(Single.create((SingleOnSubscribe<Integer>) emitter -> {
            int replaceResult = !hasRerecord ? 0 : AudioClipUtils.replaceClipCheck(reRecordVoicePath, videoLength);
            emitter.onSuccess(replaceResult);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Voice track is the re-recorded voice in re-record mode, otherwise the work's
                    // original voice, spanning 0..videoLength.
                    mVoiceTrack = mVEEditor.addAudioTrack(hasRerecord ? reRecordVoicePath : voiceFile, 0, videoLength, true);
                    if (!hasRerecord) {
                        mBgMusicTrack = mVEEditor.addAudioTrack(bgMFile, 0, videoLength, true);
                    } else {
                        // In re-record mode the background is cut from the song's wav starting at
                        // the start line's time, so it lines up with the segment: a line starting
                        // at 12000 with videoLength 8000 uses 12000..20000.
                        LyricsLineInfo info = KSongManager.inst().getLrcList().get(startLine);
                        if (info != null) {
                            mBgMusicTrack = mVEEditor.addAudioTrack(KSongManager.inst().getWavFilePath(),
                                    info.getStartTime(), info.getStartTime() + videoLength, true);
                        }
                    }

                    // Both presets are chosen by the work's reverb type and converted into the
                    // editor's parameter types.
                    ReverbParams rp = MixAudioProvider.getRpByMixKey(reverbType);
                    EqualizerParams eq = MixAudioProvider.getEqByMixKey(reverbType);
                    curVEReverbParams = LoginSettings.fromString(rp.getParamsAsString());
                    curVEEqParams = VEEqualizerParams.fromString(eq.getParamsAsString());
                    addFilters(videoLength);
                }));
    }

    /**
     * Maps the playback position onto the bar and clamps it to 0..max: max 1000, position 5000,
     * length 20000 gives 1000 * 5000 / 20000 = 250. Skipped while hidden, while dragging, or when
     * the position or length is not usable.
     */
    private void updatePlayTime() {
        if (visibleToUser && !touchSeekbar) {
            if (mSeekBar != null) {
                int currentPosition = mVEEditor.getCurPosition();
                if (currentPosition >= 0 && videoLength > 0) {
                    int progress = Math.max(0, mSeekBar.getMax() * currentPosition / videoLength);
                    progress = Math.min(mSeekBar.getMax(), progress);
                    mSeekBar.setProgress(progress);
                    mCurTime.setText(TimeUtils.formatVideoDuration(currentPosition));
                }
            }
        }
    }


    /**
     * Splices the re-recorded voice into a copy of the original voice file on an io thread while a
     * loading dialog shows. The output is a new timestamp-named wav beside the original voice
     * file.
     */
    private void coverSegment() {
        deleteFilters();

        File videoPath = new File(new File(mWorkModel.getOriginVoiceFile()).getParentFile()
                , String.valueOf(System.currentTimeMillis()) + "replace.wav");

        LyricsLineInfo lineInfo = KSongManager.inst().getLrcList().get(startLine);
        // Splice offset is the start line's time relative to the work start, floored at 0: a line
        // at 30000 in a work starting at 25000 splices at 5000.
        long startTime = lineInfo.getStartTime() - mWorkModel.getStart();
        int start = (int) (startTime < 0 ? 0 : startTime);
        progressDialogHelper.showLoadingDialog(this, getString(R.string.km2));
        register(Single.create((SingleOnSubscribe<Integer>) emitter -> {
            int repalceResult = AudioClipUtils.replaceClip(videoPath.getPath(), mWorkModel.getOriginVoiceFile(), reRecordVoicePath, start);
            emitter.onSuccess(repalceResult);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> {
                            progressDialogHelper.hideLoadingDialog();
                            // On success the model points at the new voice file, scores for
                            // startLine..mEndLine are replaced, and the model and segment length
                            // go back as RESULT_OK.
                            mWorkModel.setOriginVoiceFile(videoPath.getPath());
                            KaraokeScoreManager.inst().updateScoreList(reRecordScoreList, startLine, mEndLine);
                            Intent intent = getIntent();
                            intent.putExtra("karaoke_re_record_work_model", mWorkModel);
                            intent.putExtra("karaoke_re_record_length", videoLength);

                            setResult(RESULT_OK, intent);
                            finish();
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_part_revise_page_3")
                                    .submit("karaoke_part_revise_cover_click");
                        }, e -> {
                            // On failure the dialog is hidden and the screen finishes without
                            // setResult, so the caller receives Android's default RESULT_CANCELED.
                            progressDialogHelper.hideLoadingDialog();
                            finish();
                        }
                ));


    }


    /**
     * Configures the VE SDK before constructing the editor, then opens the re-recorded video in
     * re-record mode or the work's video otherwise.
     */
    private void initVESDK() {
        ToolsSourceProvider.initDownloadModel();
        VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        VESdkConfig.init(this, ShortVideoConfig.sDir);
        VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        mVEEditor = new VEEditor(mWorkModel.getWorkRoot());
        mVEEditor.setDestroyVersion(false);

        videoFilePaths[0] = hasRerecord ? reRecordVideoPath : mWorkModel.getVideoPath();
        int ret = mVEEditor.init(videoFilePaths, null, null, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL);

        // A non-zero init result shows a toast, releases the editor and finishes, so the audio
        // setup below is skipped.
        if (ret != 0) {
            IESUIUtils.displayToast(this, R.string.kn_);
            if (mVEEditor != null) {
                mVEEditor.destroy();
                mVEEditor = null;
            }
            finish();
            return;
        }
        mVEEditor.setUseLargeMattingModel(true);
        mVEEditor.setPreviewFps(30);
        // prepare must come before initKaraokeAudio, which reads the duration.
        mVEEditor.prepare();

        initKaraokeAudio();

        mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP);
        mVEEditor.setLoopPlay(true);
        mVEEditor.setEnableMultipleAudioFilter(true);
    }


    /**
     * Binds the views, works out the shown line range for the mode, fills the lyric view and wires
     * the action buttons.
     */
    private void initView() {
        mCutBottomLayout = findViewById(R.id.ff5);
        mTvConfirm = findViewById(R.id.ff3);
        mTvRerecord = findViewById(R.id.ff4);
        mTotalTime = findViewById(R.id.gqr);
        mCurTime = findViewById(R.id.elp);
        mBeginRerecord = findViewById(R.id.gt7);
        mBack = findViewById(R.id.fam);
        mMusicPlay = findViewById(R.id.fcm);
        mSeekBar = findViewById(R.id.gcd);
        mBackGround = findViewById(R.id.e76);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                        hasRerecord ? "karaoke_part_revise_page_3" : "karaoke_part_revise_page_1")
                        .submit("karaoke_part_revise_back_click");
                finish();
                ActionLogger.onViewClick(v, false);
            }
        });

        mCutBottomLayout.setVisibility(View.GONE);

        mKaraokLrcCutView = findViewById(R.id.fff);
        if (!hasRerecord) {
            // First pass: lines run from the manager's start index to the last line ending by the
            // work's end time.
            startLine = KSongManager.inst().getStartIndex();
            mEndLine = getReRecordEndLine((int) mWorkModel.getEnd());
        } else {
            // Re-record pass: the end time is the start line's time plus the segment duration,
            // e.g. 12000 + 8000 gives 20000.
            LyricsLineInfo startInfo = KSongManager.inst().getLrcList().get(startLine);
            if (startInfo != null) {
                long startTime = startInfo.getStartTime();
                int duration = mVEEditor.getDuration();
                mEndLine = getReRecordEndLine((int) (startTime + duration));
            }
        }

        if (mEndLine < 0) {
            KaraokeRerecordLrcCutActivity$_lancet.com_ss_android_ugc_live_lancet_ToastLancet_toastShow(
                    KaraokeRerecordLrcCutActivity$_lancet.com_ss_android_ugc_live_lancet_ToastLancet_makeText(this,
                            R.string.iu1, Toast.LENGTH_SHORT));
            finish();
        }

        if (CollectionUtils.isEmpty(KSongManager.inst().getLrcList())) {
            finish();
        } else {
            // subList's end is exclusive, so the +1 makes mEndLine inclusive.
            List<LyricsLineInfo> lineWord = KSongManager.inst().getLrcList().subList(startLine, mEndLine + 1);
            if (lineWord == null || lineWord.size() == 0) {
                finish();
            }
            if (!hasRerecord) {
                mKaraokLrcCutView.setLyrics(lineWord, null, false);
            } else {
                mKaraokLrcCutView.setLyrics(lineWord, reRecordScoreList, true);
            }

            mBeginRerecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KaraokeReRecordSegmentActivity.startReRecordSegment(KaraokeRerecordLrcCutActivity.this,
                            mWorkModel, mKaraokLrcCutView.getStartline() + startLine,
                            mKaraokLrcCutView.getEndline() + startLine, REQUEST_RE_RECORD_SEGMENT);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_part_revise_page_1")
                            .submit("karaoke_part_revise_start_click");
                    ActionLogger.onViewClick(v, false);
                }
            });

            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the segment length on the model before splicing.
                    mWorkModel.setPartReviseTime(videoLength);
                    coverSegment();
                    ActionLogger.onViewClick(v, false);
                }
            });

            mTvRerecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the caller to re-record again by returning result code 10001 with the
                    // absolute start and end lines picked in the cut view.
                    Intent intent = getIntent();
                    intent.putExtra("re_record_startLine", mKaraokLrcCutView.getStartline() + startLine);
                    intent.putExtra("re_record_endLine", mKaraokLrcCutView.getEndline() + startLine);
                    setResult(10001, intent);
                    finish();
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_part_revise_page_3")
                            .submit("karaoke_part_revise_start_click");
                    ActionLogger.onViewClick(v, false);
                }
            });

            setBlurImage(KSongManager.inst().getMusic());

            // Re-record mode swaps the begin button for the confirm/re-record bar.
            if (hasRerecord) {
                mCutBottomLayout.setVisibility(View.VISIBLE);
                mBeginRerecord.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void handleMsg(Message msg) {
        // Refreshes the playback progress and schedules the next refresh.
        if (msg.what == 10021) {
            updatePlayTime();
            // Re-arms the poll about 24 times a second (1000 / 41).
            mHandler.sendEmptyMessageDelayed(10021, 41L);
        }
    }

    /**
     * Loads the first large cover URL into the background view; returns quietly when the view,
     * music, cover or URL list is missing.
     */
    private void setBlurImage(Music music) {
        if (mBackGround == null || music == null || music.getCoverLarge() == null
                || Lists.isEmpty(music.getCoverLarge().getUrls())) {
            return;
        }
        VideogenUtil.loadImage(music.getCoverLarge().getUrls().get(0), mBackGround,
                3, 8);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Content view first, then injection, which fills progressDialogHelper before coverSegment
        // can use it.
        setContentView(R.layout.hc3);
        EnvUtils.graph().inject(this);
        initArgs();
        initVESDK();
        initView();
        mHandler = new WeakHandler(this);
        initSeekBar();

        // The first poll is posted rather than sent directly, so it runs after onCreate returns;
        // handleMsg then reposts itself.
        mHandler.post(() -> mHandler.sendEmptyMessage(10021));
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity", "onCreate", false);
    }

    /**
     * Attaches effects to the track indices from initKaraokeAudio over 0..videoLength. Voice
     * loudness is the saved voice volume * 2 / 100 and music loudness the saved music volume /
     * 100, so 50 and 50 give 1.0 and 0.5. The background is offset by the negated BGM shift.
     */
    private void addFilters(int videoLength) {
        if (curVEReverbParams != null) {
            reverbFilter = mVEEditor.addReverb2(mVoiceTrack, curVEReverbParams, 0, videoLength);
        }
        if (curVEEqParams != null) {
            eqFilter = mVEEditor.addEqualizer(mVoiceTrack, curVEEqParams, 0, videoLength);
        }

        // Tempo 1.0 leaves speed unchanged and applies only the pitch shift to the background.
        pitchTempoFilter = mVEEditor.addFFmpegPitchTempo(mBgMusicTrack, musicPitch, 1.0f, 0, videoLength);
        mVEEditor.addLoudnessFilter(mVoiceTrack, SharedPrefUtil.getEditManVolume(this) * 2.0f / 100.0f, 0, videoLength);
        mVEEditor.addLoudnessFilter(mBgMusicTrack, SharedPrefUtil.getEditMusicVolume(this) * 1.f / 100.0f, 0, videoLength);
        if (mWorkModel.isClearNoise()) {
            cleanFilter = mVEEditor.addAudioCleanFilter(mVoiceTrack, 1, 0, videoLength);
        }
        mVEEditor.setAudioOffset(mBgMusicTrack, (int) -mWorkModel.getBgmShift());
    }

    /**
     * Returns the index of the last line, from startLine on, whose end time is at or before
     * endTime. With line end times 3000, 6000, 9000 from startLine 0, endTime 7000 stops at 9000
     * and returns 1, and endTime 6000 also returns 1.
     */
    private int getReRecordEndLine(int endTime) {
        int endLine = -1;
        List<LyricsLineInfo> lineWord = KSongManager.inst().getLrcList();
        // Empty lyrics give -1, which makes initView show a toast and finish.
        if (CollectionUtils.isEmpty(lineWord)) {
            return endLine;
        }
        // A start on the last line returns that line without scanning.
        if (startLine == lineWord.size() - 1) {
            return startLine;
        }
        for (int i = startLine; i < lineWord.size(); i++) {
            LyricsLineInfo info = lineWord.get(i);

            // If endTime falls before the first scanned line's end, startLine - 1 is returned,
            // which is -1 when startLine is 0.
            if (endTime < info.getEndTime()) {
                return i - 1;
            }
            if (endTime == info.getEndTime()) {
                return i;
            }
            // An endTime past the last line's end selects the last line.
            if (i == lineWord.size() - 1 && endTime > info.getEndTime()) {
                endLine = lineWord.size() - 1;
            }

        }
        return endLine;

    }

    /**
     * First-pass entry point: passes only the work model, so the screen opens in line-selection
     * mode.
     */
    public static void goKaraokeRerecordFromEditorPage(Activity activity, KaraokeWorkModel workModel, int requestCode) {
        Intent intent = new Intent(activity, KaraokeRerecordLrcCutActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", workModel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RE_RECORD_SEGMENT && RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Re-record entry point: carries the re-recorded video and voice paths, start line, scores and
     * hasRerecord flag for initArgs to read.
     */
    public static void goKaraokeRerecordConfirmPage(Activity activity,
                                                    KaraokeWorkModel workModel,
                                                    String videoPath,
                                                    String voicePath,
                                                    int startIndex, int endIndex,
                                                    ArrayList<Integer> scoreList,
                                                    long totalLength,
                                                    boolean hasRerecord,
                                                    int requestCode) {
        Intent intent = new Intent(activity, KaraokeRerecordLrcCutActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", workModel);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_START_INDEX", startIndex);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_END_INDEX", endIndex);
        intent.putIntegerArrayListExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_SCORE_LIST", scoreList);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_LRC_CUT_HAS_RE_RECORD", hasRerecord);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_VIDEO_PATH", videoPath);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_VOICE_PATH", voicePath);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_TOTAL_LENGTH", totalLength);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
