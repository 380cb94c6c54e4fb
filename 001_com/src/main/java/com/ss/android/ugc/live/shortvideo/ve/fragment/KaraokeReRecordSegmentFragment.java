/*
 * Re-records an inclusive range of lyric lines (startIndex to endIndex from the fragment
 * arguments) of a karaoke song and hands the result to a confirm page. onCreate reads the range
 * and work model; onCreateView binds the views, then initData builds the KaraokeRecorder, the echo
 * environment, the mix dialog and the MIDI scoring data, and resets all recording state. The start
 * button runs startRecord, which counts down and then calls onStartRecord; that starts a
 * WeakHandler loop calling updateView every 25 ms, which reads the audio play time and moves the
 * lyrics, the MIDI view and the timer. The loop finishes on its own at the range end. Each
 * stopRecord appends one segment, and finishing joins the recorder output with a photo movie made
 * from the cover image. The flags hasStopRecord and isCountingDown, plus totalRecordTime and
 * curAudioPlayTime, are shared by almost every method and decide which controls show and what back
 * does.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.log.LogUtil;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.medialib.coexist.model.MidiDrawData;
import com.ss.android.medialib.coexist.presenter.OnScoringListener;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.host.IHeadSetService;
import com.ss.android.ugc.core.events.HeadSetChangeListener;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.KSongRealTimeMixDialog;
import com.ss.android.ugc.live.shortvideo.karaok.adapter.LrcListAdapter;
import com.ss.android.ugc.live.shortvideo.karaok.model.DurationModel;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.karaok.util.TimeUtils;
import com.ss.android.ugc.live.shortvideo.karaok.util.VideogenUtil;
import com.ss.android.ugc.live.shortvideo.karaok.view.IMidiDataView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KSongRecordingView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokeMidiView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokeScoreLinesView;
import com.ss.android.ugc.live.shortvideo.ksong.KSongConfig;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.widget.VeKtvDotCountDownView;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KaraokeSegmentScore;
import com.ss.android.ugc.live.shortvideo.ksong.widget.TextImgView;
import com.ss.android.ugc.live.shortvideo.manager.LinearLayoutManagerWithSmoothScroller;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.LayoutUtils;
import com.ss.android.ugc.live.shortvideo.util.LrcHelper;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.ve.TypeUtil;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.widget.PeriscopeLayout;
import com.ss.android.ugc.live.shortvideo.ve.widget.VEKSongScoreSeekBar;
import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.VESdkConfig;
import com.ss.android.vesdk.karaoke.AudioPlayCompletedCallback;
import com.ss.android.vesdk.karaoke.EchoEnvCallback;
import com.ss.android.vesdk.karaoke.EchoStateCallback;
import com.ss.android.vesdk.karaoke.KaraokeRecorder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Progress messages arrive in handleMsg through WeakHandler.IHandler, headset events through
 * HeadSetChangeListener, and KaraokeMidiView asks for MIDI segments through getMidiSegment from
 * IMidiDataView.
 */
public class KaraokeReRecordSegmentFragment extends KaraokeVeRecordBaseFragment
    implements WeakHandler.IHandler, HeadSetChangeListener, IMidiDataView {
    public static final String TAG = KaraokeReRecordSegmentFragment.class.getSimpleName();
    private ImageView midiBg;
    private KaraokeScoreLinesView karaokeScoreLinesView;
    private KaraokeMidiView karaokeMidiViewContainer;
    private KaraokeSegmentScore karaokeSegmentScore;
    /**
     * The user's ear-return switch. Echo playback is turned on only when headset and microphone
     * states are both 1, this is true and the echo environment init succeeded.
     */
    public boolean mEarSoundOPen = true;
    /**
     * Created in initRecorder. Some callers check it for null, but setAudioEq, setAudioReverb,
     * deleteAllSegments and notifyViewMidiResDone use it directly, so they must run after
     * initRecorder.
     */
    public KaraokeRecorder veRecorder;
    private Music music;
    /**
     * Output directory for this session, named by the current millis under the work root and
     * created in onCreate.
     */
    private String videoRooot;
    /**
     * Reverb preset key. getSoundEffect maps 1 to 4 to named effects and anything else to a
     * default; the value is seeded from the work model and written back in wrapWorkModel.
     */
    public int curMixKey;
    public int mAccompanyChanged;
    /**
     * Vocal volume progress; the recorder receives it divided by 50, not 100.
     */
    public int mHumanSoundChanged;
    public int mMusicPitch;
    private boolean mIsOriginVoice;
    /**
     * Milliseconds sung since the range start. It drives the timer, auto-finish, the exit dialog
     * and the button layout in handleRecordBtn.
     */
    private long totalRecordTime;//已录制的时间
    /**
     * Absolute song position in milliseconds, as reported by the recorder; a reset sets it back to
     * the range start.
     */
    private long curAudioPlayTime;
    /**
     * True while idle. startRecord clears it when the countdown begins, before recording actually
     * starts.
     */
    private boolean hasStopRecord = true;
    private WeakHandler handler;
    private SimpleDraweeView image;
    private SimpleDraweeView imageBg;
    private LinearLayout ksongSeekStartHint;
    private RelativeLayout topToolLayout;
    private ImageView close;
    private TextView songName;
    private ImageView toolsMore;
    private TextView tvRecordTimeNew;
    private LinearLayout midiContainer;
    public boolean isMidiOn = true;
    //尺
    private ImageView imgPoint;
    private PeriscopeLayout scoreFloatAnimate;//获得分数的动画
    private VeKtvDotCountDownView ktvDot;
    private List<LyricsLineInfo> lrcListData;
    private RecyclerView lrcList;
    private LrcListAdapter lrcListAdapter;
    /**
     * Index into lrcListData, the cut and padded line list, not into the full song list.
     */
    private int selectedIndex;
    /**
     * Start time of line selectedIndex + 1; only meaningful while hasNextLrc is true.
     */
    private int nextSelectTime;
    private VEKSongScoreSeekBar scoreSeekbar;
    private RelativeLayout rlStatusRecording;
    private TextImgView btnAudioEffect;
    private TextImgView llVoiceMode;
    private KSongRecordingView btnStopRecord;
    private ImageView tvStartRecord;
    private FrameLayout recordStartAnimation;
    private ImageView iconAnimMv;
    private ImageView iconAnimAudio;
    private TextImgView btnResing;
    private TextImgView btnFinish;
    private View touchConsume;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    /**
     * True from startRecord until onStartRecord. While set, back is swallowed and further starts
     * are ignored.
     */
    private boolean isCountingDown;
    public boolean isMidiResDone;
    /**
     * One TimeSpeedModel per stopRecord. Its size is how many fragments deleteAllSegments removes
     * from the recorder, so it must stay in step with the recorder's fragments.
     */
    private List<TimeSpeedModel> segments;
    /**
     * Sorted by start time in initMidiRes; each model also collects the durations that were sung
     * in tune.
     */
    private List<MidiSegmentModel> midiSegmentModels;
    /**
     * [lowest tone, highest tone] of the MIDI segments, or null when there are none.
     */
    private int[] toneRange;
    /**
     * Counts in-tune score callbacks so the floating hearts show on only one of every eight.
     */
    private int scoreAnimateFrequency;
    Disposable getMatchedSegment;
    /**
     * 1 after a plug-in with headset and microphone, -1 after any other headset change, back to 0
     * once dealWithEarPlugin has handled it.
     */
    private int earPluginChange;
    /**
     * Result of the echo environment init; it gates every echo playback toggle.
     */
    public boolean success;

    //回声
    @Inject IHeadSetService headSetService;
    /**
     * Headset and microphone states from the headset service; 1 means present, as the inline
     * comments in initMixDialog say.
     */
    public int curHeadsetState;
    public int curMicrophone;
    private boolean isVivoEchoBack;//系统级回声
    private boolean isOppoEchoBack;//系统级回声
    private KSongRealTimeMixDialog kSongRealTimeMixDialog;
    private KaraokeMoreDialog karaokeMoreDialog;
    private boolean hasNextLrc;
    /**
     * Inclusive indexes into KSongManager's lyric list that bound the part being re-recorded.
     */
    private int startIndex;
    private int endIndex;

    private KaraokeWorkModel karaokeWorkModel;
    /**
     * The echo environment is built only on the first initKaraokeEchoEnv call; later calls only
     * toggle playback and return the cached echoEnvRet.
     */
    private boolean isInited;
    private boolean echoEnvRet;
    /**
     * Set by the mix dialog callbacks when a setting changes and cleared together when the dialog
     * hides.
     */
    public boolean dotEarSoundChanged;
    public boolean dotHumanSoundChanged;
    public boolean dotAccompanyChanged;
    public boolean dotToneChanged;
    public boolean dotAudioReverbChanged;

    /**
     * lrcList serves only as the view that delayed start runnables are posted to.
     */
    private View getRootView() {
        return lrcList;
    }

    @Override public KaraokeRecorder getVeRecorder() {
        return veRecorder;
    }

    /**
     * Bottom dialogs and the recording controls take turns: beforeShowDialog hides the controls
     * and the hide listeners call this to show them again.
     */
    private void afterHideBottomDialog() {
        rlStatusRecording.setVisibility(View.VISIBLE);
    }

    private void beforeShowDialog() {
        rlStatusRecording.setVisibility(View.GONE);
    }

    private void initHeadsetPlug() {
        headSetService.setOnHeadSetPlugListener(this);
    }

    @Override public boolean onBackPressed() {
        return handleBack();
    }

    /**
     * 获取最长可以录制的时长(毫秒)
     *
     * @return 录制时长  实际可以录制的时间
     */
    private long getRecordMaxTime() {
        // Example: the range runs from 30000 to 45000 ms, so the limit is 15000 + 300 = 15300 ms;
        // the extra 300 ms lets the last line finish.
        return getMaxRecordEndTimeInSong() - getInitialStartRecordTime() + 300;
    }

    /**
     * The recorder must exist before the headset listener and resetRecord, which both drive it;
     * karaokeSegmentScore and segments come from onCreate.
     */
    private void initData() {
        initRecorder();
        initHeadsetPlug();
        resetRecord();
    }

    /**
     * Parameters are reset first so the lyric list and views read the zeroed times.
     */
    private void resetRecord() {
        resetRecordParams();
        resetRecordLrcList();
        resetRecordView();
    }

    @Override public void onDestroyView() {
        headSetService.unSetOnHeadSetPlugListener(this);
        super.onDestroyView();
    }

    @Override public void onResume() {
        super.onResume();
        if (veRecorder != null) {
            veRecorder.onResume();
        }
    }

    /**
     * Calls deleteLastFrag once per recorded segment, then empties the list so both counts drop to
     * zero together.
     */
    private void deleteAllSegments() {
        for (int i = 0; i < segments.size(); i++) {
            veRecorder.deleteLastFrag();
        }
        segments.clear();
    }

    /**
     * 初始化默认音效
     */
    private void initDefaultSoundEffect() {
        curMixKey = karaokeWorkModel.getReverbType();
        mMusicPitch = karaokeWorkModel.getMusicPitch();
    }

    /**
     * Hides the timer and controls during the countdown; onStartRecord shows them again.
     */
    private void onCountDown() {
        tvRecordTimeNew.setVisibility(View.INVISIBLE);

        rlStatusRecording.setVisibility(View.INVISIBLE);
        topToolLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears segments and scores for the range, rewinds the play time to the range start and
     * reloads the cut accompaniment through setVesdkMusic, which also calls reInitRecord.
     */
    private void resetRecordParams() {
        deleteAllSegments();
        karaokeSegmentScore.reset(startIndex, endIndex);
        curAudioPlayTime = getInitialStartRecordTime();
        totalRecordTime = 0;
        setVesdkMusic();
        deleteAllMatchedMidi();
    }

    /**
     * Stopping here stores whatever was sung as a segment before the recorder pauses.
     */
    @Override public void onPause() {
        super.onPause();
        //如果暂停之前没有停止录制，就停止录制
        if (!hasStopRecord) {
            stopRecord();
        }
        if (veRecorder != null) {
            veRecorder.onPause();
        }
    }

    /**
     * Since updateView clamps totalRecordTime at zero, the button is usually enabled; it only
     * greys out to 0.32 alpha for negative values.
     */
    private void checkFinish() {
        if (totalRecordTime < 0) {
            btnFinish.setClickable(false);
            btnFinish.setAlpha(0.32f);
        } else {
            btnFinish.setClickable(true);
            btnFinish.setAlpha(1f);
        }
    }

    /**
     * Clears the in-tune durations on every MIDI segment off the main thread so a fresh take
     * starts with no highlighted notes.
     */
    private void deleteAllMatchedMidi() {
        if (!Lists.isEmpty(midiSegmentModels)) {
            register(Observable.fromIterable(midiSegmentModels)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(model -> model.setMatchedDuration(null), throwable -> {
                    }));
        }
    }

    /**
     * 返回裁剪后 新歌词的开始时间
     *
     * @return
     */
    private int getInitialStartRecordTime() {
        // Start time of line startIndex in the full list, or 0 when no lyrics are loaded.
        return CollectionUtils.isEmpty(KSongManager.inst().getLrcList()) ? 0
            : KSongManager.inst().getLrcList().get(startIndex).getStartTime();
    }

    /**
     * End time of line endIndex in the full list, or 0 when no lyrics are loaded.
     */
    private int getMaxRecordEndTimeInSong() {
        return CollectionUtils.isEmpty(KSongManager.inst().getLrcList()) ? 0
            : KSongManager.inst().getLrcList().get(endIndex).getEndTime();
    }

    /**
     * Keys 1 to 4 give a named effect; any other key gives the system-echo effect name when either
     * system-level echo flag is set, otherwise "none".
     */
    private String getSoundEffect() {
        String soundEffect;
        switch (curMixKey) {
            case 1:
                soundEffect = "popular";
                break;
            case 2:
                soundEffect = "ktv";
                break;
            case 3:
                soundEffect = "rock";
                break;
            case 4:
                soundEffect = "vacant";
                break;
            default:
                soundEffect = isVivoEchoBack || isOppoEchoBack ? "vivo_effect" : "none";
                break;
        }

        return soundEffect;
    }

    /**
     * Returns true when the event was consumed: during a countdown, when a dialog was hidden, or
     * when something was recorded and the exit dialog opened. Returns false only when nothing was
     * recorded, so the close button then finishes the activity itself. Any recording in progress
     * is stopped first, which updates totalRecordTime.
     */
    private boolean handleBack() {
        boolean result = true;
        if (isCountingDown
            || hideDialog()) {
            return result;
        }
        if (!hasStopRecord) {
            stopRecord();
        }

        if (totalRecordTime > 0) {
            showExitDialog();
        } else {
            result = false;
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_part_revise_page_2")
                .submit("karaoke_part_revise_back_click");
        }
        return result;
    }

    /**
     * Vertical list whose text size follows the stored large-lyrics preference.
     */
    private void initLrcList() {
        lrcListAdapter = new LrcListAdapter(getContext());
        lrcListAdapter.setLrcSizeMode(Properties.KARAOKE_LRC_LARGE_MODE.getValue());
        LinearLayoutManagerWithSmoothScroller linearLayoutManager =
            new LinearLayoutManagerWithSmoothScroller(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        lrcList.setLayoutManager(linearLayoutManager);
        lrcList.setAdapter(lrcListAdapter);
    }

    private void initMoreDialog() {
        karaokeMoreDialog = KaraokeMoreDialog.newInstance(getContext());
        karaokeMoreDialog.setHasMidi(isMidiResDone);
        karaokeMoreDialog.setLrcSize(Properties.KARAOKE_LRC_LARGE_MODE.getValue());
        karaokeMoreDialog.setOnHideListener(dialog -> {
            afterHideBottomDialog();
        });
        karaokeMoreDialog.setKaraokeMoreListener(new KaraokeMoreDialog.KaraokeMoreListenerAdapter() {
            @Override
            public void onFeedBack() {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                        "karaoke_part_revise_2")
                        .put("function_name", "feedback")
                        .submit("karaoke_record_more_function_click");
                // The route's intent data is replaced below with the feedback URL from settings,
                // with utm_source added.
                Intent intent = SmartRouter.buildRoute(KaraokeReRecordSegmentFragment.this.getContext(), "//feedback")
                        .withParam("key_appkey", EnvUtils.graph().getLiveStreamService().getFeedKey())
                        .withParam("bundle_user_webview_title", true)
                        .withParam("utm_source", "karaoke_music_search")
                        .withParam("source", "karaoke_music_search")
                        .withParam("custom_feedback_url", true)
                        .buildIntent();
                UrlBuilder urlBuilder = new UrlBuilder(ShortVideoSettingKeys.KMUSIC_FEEDBACK_URL.getValue());
                urlBuilder.addParam("utm_source", "karaoke_music_search");
                intent.setData(Uri.parse(urlBuilder.build()));
                KaraokeReRecordSegmentFragment.this.startActivity(intent);
            }

            @Override
            public void onLrcModeChanged(boolean isLrcLargeMode) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                        "karaoke_part_revise_2")
                        .put("function_name", isLrcLargeMode ? "enlarge_font" : "restore_font")
                        .submit("karaoke_record_more_function_click");
                Properties.KARAOKE_LRC_LARGE_MODE.setValue(isLrcLargeMode);
                updateLrcSize();
            }

            @Override
            public void onMidiResStateChanged(boolean midiOn) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                        "karaoke_part_revise_2")
                        .put("function_name", isMidiOn? "open_rhythm" : "close_rhythm")
                        .submit("karaoke_record_more_function_click");
                // isMidiResDone 表示midi res done
                if (isMidiResDone) {
                    // The toggle only takes effect once MIDI data is ready; before that the view
                    // stays hidden whatever is chosen.
                    isMidiOn = midiOn;
                    updateMidViewVisibility(true);
                }
            }
        });
    }

    /**
     * Runs on the main thread once initMidiRes has built midiSegmentModels. It computes the tone
     * range, shows the MIDI view, lets the more dialog offer the rhythm switch and turns on
     * scoring.
     */
    private void notifyViewMidiResDone() {
        toneRange = getToneRange();
        isMidiResDone = true;
        if (karaokeMoreDialog != null) {
            karaokeMoreDialog.setHasMidi(true);
        }
        this.updateMidViewVisibility(true);
        veRecorder.enableSingScoring(true);
        // The recorder's score array is read at indexes 0, 10, 3 and 7 and passed on as simple
        // score, total score, current time and current score.
        veRecorder.setOnScoringListener(registerInterface((OnScoringListener)(scores) ->
                onGetScore(scores[0], scores[10], scores[3], scores[7])
        ));
    }

    /**
     * Stops any running take so its segment is kept, then shows a loading dialog while concatVideo
     * runs.
     */
    private void onFinishRecord() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_part_revise_page_2")
            .submit("karaoke_part_revise_finish_click");
        //判断是否已停，未停则先停
        if (!hasStopRecord) {
            stopRecord();
        }
        EnvUtils.progressDialogHelper().showLoadingDialog(getActivity(), EnvUtils.str(R.string.jr9));
        concatVideo();
    }

    /**
     * The confirm action stops recording, deletes every recorded segment and closes the activity;
     * the other button just dismisses.
     */
    private void showExitDialog() {
        SystemDialogUtil.showSelfSystemDialog(getContext(),
            getResources().getString(R.string.kmd), "",
            getResources().getString(R.string.kma),
            getResources().getString(R.string.kik),
            null, () -> {
                //判断是否已停，未停则先停
                if (!hasStopRecord) {
                    stopRecord();
                }
                deleteAllSegments();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
    }

    //更新下一句歌词开始的时间
    private void updateNextLrcTime() {
        if (selectedIndex + 1 < lrcListData.size()) {
            nextSelectTime = lrcListData.get(selectedIndex + 1).getStartTime();
            hasNextLrc = true;
        } else {
            hasNextLrc = false;
        }
    }

    /**
     * Shows "recorded / maximum", with the maximum from getRecordMaxTime.
     */
    private void updateTimeTv() {
        tvRecordTimeNew.setVisibility(View.VISIBLE);
        tvRecordTimeNew.setText(String.format("%s / %s",
                TimeUtils.formatVideoDuration(totalRecordTime),
                TimeUtils.formatVideoDuration(getRecordMaxTime())));
    }


    /**
     * Example: the range starts at 30000 ms and the recorder reports 36500, so totalRecordTime is
     * 6500; a position before the range start gives 0. Reaching getRecordMaxTime finishes the take
     * automatically.
     */
    private void updateView() {
        curAudioPlayTime = veRecorder.getAudioPlayTimeMs();
        totalRecordTime = Math.max(curAudioPlayTime - getInitialStartRecordTime(), 0);
        karaokeMidiViewContainer.updatePos(curAudioPlayTime);
        updateCurLrcListInternal();
        updateTimeTv();
        checkFinish();
        if (totalRecordTime >= getRecordMaxTime()) {
            onFinishRecord();
        }
    }


    /**
     * Hides both bottom dialogs if visible and returns true when at least one was hidden, so back
     * presses close dialogs first.
     */
    public boolean hideDialog() {
        boolean result = false;
        if (karaokeMoreDialog != null && karaokeMoreDialog.isVisible()) {
            karaokeMoreDialog.hide();
            result = true;
        }
        if (kSongRealTimeMixDialog != null && kSongRealTimeMixDialog.isVisible()) {
            kSongRealTimeMixDialog.hide();
            result = true;
        }
        return result;
    }

    /**
     * The blurred cover view is rendered into a screen-sized bitmap for the photo movie. The
     * recorder concat and that movie run in parallel; element 1 of the concat result is passed as
     * the audio video and the photo movie as the picture video. Any error goes to onConcatFailed.
     */
    private void concatVideo() {//录制完成时候
        Bitmap bitmap =
            VideogenUtil.convertViewToBitmap(image, EnvUtils.screenWidth(), EnvUtils.screenHeight());

        register(Single.zip(Single.fromCallable(() -> veRecorder.concat())
                .subscribeOn(Schedulers.io()),
            KSongConfig.genTmpPhotoMovie(bitmap, totalRecordTime),
            Pair::create)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pair -> onConcatSuccess(pair.second, pair.first[1]),
                throwable -> onConcatFailed(throwable)));
    }


    /**
     * Example: tones 60, 55 and 67 give [55, 67]. Null entries after the first are skipped; an
     * empty list or a null first entry gives null.
     */
    private int[] getToneRange() {
        int startPointTone;
        int endPointTone;
        int piontRange[] = new int[2];
        if (CollectionUtils.isEmpty(midiSegmentModels) || null == midiSegmentModels.get(0)) {
            return null;
        }
        startPointTone = midiSegmentModels.get(0).getTone();
        endPointTone = midiSegmentModels.get(0).getTone();
        for (int i = 1; i < midiSegmentModels.size(); i++) {
            if (midiSegmentModels.get(i) != null) {
                startPointTone = Math.min(startPointTone, midiSegmentModels.get(i).getTone());
                endPointTone = Math.max(endPointTone, midiSegmentModels.get(i).getTone());
            }
        }
        piontRange[0] = startPointTone;
        piontRange[1] = endPointTone;
        return piontRange;
    }

    /**
     * Builds the two-channel echo environment with playback enabled only when headset and
     * microphone are both present. It then caches the two system-level echo checks, refreshes the
     * echo UI, logs how long it took and loads the accompaniment.
     */
    private void initMediaProcess() {
        long start = System.currentTimeMillis();
        success = initKaraokeEchoEnv(getActivity(), 2, curHeadsetState == 1 && curMicrophone == 1, null);
        isVivoEchoBack = KaraokeRecorder.isDeviceSupportVivoKaraoke(getContext());
        isOppoEchoBack = KaraokeRecorder.isDeviceSupportOppoKaraoke(getContext());
        refreshPluginState();
        long end = System.currentTimeMillis();
        LogUtil.e(TAG, "INIT echo time: " + (end - start));
        setVesdkMusic();
    }

    private void initMidiRes() {
        boolean isMidiFileExist = EnvUtils.fileOperation().checkFileExists(KSongManager.inst().getMidiPath());
        if (!isMidiFileExist) {
            return;
        } else {
            register(Single.fromCallable(() -> {
                final List<LyricsLineInfo> lyricsLinesInfo = KSongManager.inst().getLrcList();
                int[] lyricsLiesTime = new int[lyricsLinesInfo.size() * 2 + 1];
                lyricsLiesTime[0] = lyricsLinesInfo.size();
                for (int i = 0; i < lyricsLinesInfo.size(); i++) {
                    lyricsLiesTime[2 * i + 1] = lyricsLinesInfo.get(i).getStartTime();
                    lyricsLiesTime[2 * i + 2] = lyricsLinesInfo.get(i).getEndTime();
                }
                return lyricsLiesTime;
            })
                    .map(lyricsLinesTime -> veRecorder.setScoringSources(
                            KSongManager.inst().getMidiPath(), lyricsLinesTime))
                    .map(midiStatusCode -> veRecorder.getMidiDrawingData())
                    .map(midiData -> {
                        // Sorting by start is what lets getToneRange and the matching code walk
                        // notes in time order.
                        Arrays.sort(midiData, (o1, o2) -> o1.getStart() - o2.getStart());
                        List<MidiSegmentModel> midiSegmentModels = new ArrayList<>(midiData.length);
                        for (MidiDrawData data : midiData) {
                            MidiSegmentModel midiSegmentModel = new MidiSegmentModel();
                            // Each note covers [start, start + duration] in song milliseconds,
                            // with its pitch stored as the tone.
                            midiSegmentModel.setDurationModel(DurationModel.of(data.getStart(),
                                    data.getStart() + data.getDuration()));
                            midiSegmentModel.setTone(data.getPitch());
                            midiSegmentModels.add(midiSegmentModel);
                        }
                        return midiSegmentModels;
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(midiSegmentModels -> {
                        this.midiSegmentModels = midiSegmentModels;
                        notifyViewMidiResDone();
                    }, throwable -> {
                    }));
        }
    }

    private void initMixDialog() {
        if (null == kSongRealTimeMixDialog) {
            // The dialog is built only once. The first flag is true only when echo init succeeded,
            // some echo path is available (either setting, or either system-level echo) and
            // headset and microphone are present; the second says whether echo is system-level.
            kSongRealTimeMixDialog = KSongRealTimeMixDialog.newInstance(getContext(), (success && (ShortVideoSettingKeys.ENABLE_KARAOKE_AAUDIO.getValue() == 1 // 打开开关
                    || isVivoEchoBack || isOppoEchoBack || ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1)) // 设备支持系统级回声
                            && curHeadsetState == 1 // 耳机插入
                            && curMicrophone == 1, // 麦克风插入
                    isVivoEchoBack || isOppoEchoBack, curMixKey, mMusicPitch, new KSongRealTimeMixDialog
                    .OnRealTimeMixParamsListener() {
                        @Override
                        public void onAudioReverb(int key) {
                            // 混响
                            curMixKey = key;
                            // The reverb and EQ tables are both picked by
                            // KARAOK_RECORD_REVERB_TYPE; see getReverbTypeBySettings.
                            setAudioReverb(getReverbTypeBySettings(key));
                            setAudioEq(getEqBySetttings(key));
                            dotAudioReverbChanged = true;
                        }

                        @Override
                        public void onToneChanged(int pitch) {
                            // 变声
                            mMusicPitch = pitch;
                            dotToneChanged = true;
                            veRecorder.setMusicPitch(pitch);
                            // The score transpose follows the pitch shift so pitch scoring
                            // compares against the shifted melody.
                            veRecorder.setSingScoringTranspose(pitch);
                        }

                        @Override
                        public void onAccompanySoundChanged(int progress) {
                            // 伴奏
                            mAccompanyChanged = progress;
                            dotAccompanyChanged = true;
                            // Example: progress 80 sets play volume 0.8; the value is also saved
                            // so setVesdkMusic restores it.
                            veRecorder.setPlayVolume(1.f * progress / 100);
                            SharedPrefUtil.setEditMusicVolume(getContext(), progress);
                        }

                        @Override
                        public void onEarSoundSwitchChanged(boolean isOpen) {
                            // 耳返
                            dotEarSoundChanged = true;
                            mEarSoundOPen = isOpen;
                            veRecorder.setEchoPlaybackEnabled(curHeadsetState == 1
                                    && curMicrophone == 1 && mEarSoundOPen && success);
                        }

                        @Override
                        public void onHumanSoundChanged(int progress) {
                            // 人声
                            mHumanSoundChanged = progress;
                            dotHumanSoundChanged = true;
                            // Example: progress 50 gives 1.0 and 100 gives 2.0, so the vocal
                            // slider can boost above unity.
                            veRecorder.setEchoPlaybackVolume(1.f * progress / 50);
                            SharedPrefUtil.setEditManVolume(getContext(), progress);
                        }
                    }, () -> {
                        afterHideBottomDialog();
                    }, dialog -> {
                        afterHideBottomDialog();
                        // The change flags are cleared together whenever the dialog hides after
                        // any change.
                        if (dotEarSoundChanged || dotHumanSoundChanged || dotAccompanyChanged
                                || dotToneChanged || dotAudioReverbChanged) {
                            dotEarSoundChanged = false;
                            dotHumanSoundChanged = false;
                            dotAccompanyChanged = false;
                            dotToneChanged = false;
                            dotAudioReverbChanged = false;
                        }
                    });
        }
        // Runs even when the dialog already existed, so its style, echo playback and the loaded
        // music match the current headset state.
        refreshPluginState();
        setVesdkMusic();
    }

    /**
     * Order matters: the recorder must exist before the echo setup, the sound defaults, the mix
     * dialog and the MIDI scoring. If init returns non-zero, it toasts, finishes the activity and
     * skips all of them.
     */
    private void initRecorder() {
        if (ExperimentConfigs.isEnableNewCamera(true) == 1) {
            KaraokeRecorder.setKaraokeConfig(1);
        }
        veRecorder = new KaraokeRecorder(videoRooot, getActivity());
        VEAudioEncodeSettings veAudioEncodeSettings = new VEAudioEncodeSettings();
        int ret = veRecorder.init(veAudioEncodeSettings);
        veRecorder.setAudioPlayCompletedCallback(
            registerInterface((AudioPlayCompletedCallback) this::onComplete));
        if (ret != 0) {
            IESUIUtils.displayToast(getContext(), "init fail...");
            getActivity().finish();
            return;
        }
        initMediaProcess();
        initDefaultSoundEffect();
        initMixDialog();
        initMidiRes();
    }

    private void initTextImgView() {
        btnAudioEffect.getTextView().setText(R.string.ksb);
        btnAudioEffect.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnAudioEffect.getImgView().setImageResource(R.drawable.d7b);


        btnResing.getTextView().setText(R.string.kci);
        btnResing.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnResing.getImgView().setImageResource(R.drawable.c_d);

        btnFinish.getTextView().setText(R.string.jaa);
        btnFinish.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnFinish.getImgView().setImageResource(R.drawable.c_q);
    }

    /**
     * Does nothing once the view is gone. Otherwise it shows the recording controls, starts the 25
     * ms refresh loop, applies the echo playback rule and ends the countdown state.
     */
    private void onStartRecord() {//录制点击后
        if (!isViewValid()) {
            return;
        }
        rlStatusRecording.setVisibility(View.VISIBLE);
        topToolLayout.setVisibility(View.VISIBLE);
        btnFinish.setVisibility(View.VISIBLE);
        btnResing.setVisibility(View.VISIBLE);
        btnStopRecord.setVisibility(View.VISIBLE);
        tvStartRecord.setVisibility(View.INVISIBLE);
        handler.sendEmptyMessage(0x2710);
        tvRecordTimeNew.setVisibility(View.VISIBLE);
        handleRecordBtn();
        if (veRecorder != null) {
            veRecorder.setEchoPlaybackEnabled(curHeadsetState == 1
                    && curMicrophone == 1 && mEarSoundOPen && success);
        }
        isCountingDown = false;
    }

    /**
     * Checks the device echo support again instead of reading the cached flags, then reapplies the
     * playback rule and the button layout.
     */
    private void refreshPluginState() {
        if (kSongRealTimeMixDialog != null) {
            kSongRealTimeMixDialog.refreshStyle((ShortVideoSettingKeys.ENABLE_KARAOKE_AAUDIO.getValue() == 1 // 打开开关
                            || KaraokeRecorder.isDeviceSupportVivoKaraoke(getContext())
                            || KaraokeRecorder.isDeviceSupportOppoKaraoke(getContext())
                            || ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1) // 设备支持系统级回声
                    && curHeadsetState == 1 // 耳机插入
                    && curMicrophone == 1 // 麦克风插入
                    && success);
        }
        if (veRecorder != null) {
            veRecorder.setEchoPlaybackEnabled(curHeadsetState == 1
                    && curMicrophone == 1 && mEarSoundOPen && success);
        }
        handleRecordBtn();
    }

    /**
     * 初始化歌词ui
     */
    private void resetRecordLrcList() {
        if (!CollectionUtils.isEmpty(KSongManager.inst().getLrcList())) {
            //从该曲的下标中,截取新歌词列表
            lrcListData = new ArrayList<>(KSongManager.inst().getLrcList())
                    .subList(startIndex, endIndex + 1);
            // Pads to four rows with default lines; for example, startIndex 3 and endIndex 4 give
            // two real lines and two defaults.
            if (lrcListData.size() < 4) {
                int paddingCount = 4 - lrcListData.size();
                for (int i = 0; i < paddingCount; i++) {
                    lrcListData.add(LyricsLineInfo.getDefault());
                }
            }
            selectedIndex = 0;
            updateNextLrcTime();
            if (lrcListAdapter != null) {
                lrcListAdapter.setLrcListAndNotify(lrcListData);
                lrcListAdapter.setSelectIndex(selectedIndex);
            }
            lrcList.scrollToPosition(selectedIndex);
            updateLrcSize();

        }
    }

    /**
     * 恢复初始的界面状态
     */
    private void resetRecordView() {
        // Puts the controls back to the pre-record layout: start button shown; stop, re-sing and
        // finish hidden; dots reset and hidden; MIDI view at the reset play time.
        updateOriginVoice();
        handleRecordBtn();
        updateTimeTv();
        btnStopRecord.setRecordMode(1);
        btnStopRecord.setVisibility(View.INVISIBLE);
        tvStartRecord.setVisibility(View.VISIBLE);
        recordStartAnimation.setVisibility(View.GONE);
        btnResing.setVisibility(View.INVISIBLE);
        btnFinish.setVisibility(View.INVISIBLE);
        ktvDot.reset();
        ktvDot.setVisibility(View.INVISIBLE);
        karaokeMidiViewContainer.setToneRange(toneRange);
        karaokeMidiViewContainer.updatePos(curAudioPlayTime);
        updateLrcSize();
    }

    /**
     * Does nothing when already stopped. totalRecordTime is taken from the recorder's play time
     * before stopRecord returns the last segment's duration, which is stored at speed 1.0.
     * Removing pending refresh messages ends the updateView loop.
     */
    private void stopRecord() {
        if (!hasStopRecord) {//录制获取正在录制中
            //VE录制停止,返回录制的段落时间
            int lastSegDuration = 0;
            if (veRecorder != null) {
                totalRecordTime = veRecorder.getAudioPlayTimeMs() - getInitialStartRecordTime();
                lastSegDuration = veRecorder.stopRecord();
            }
            segments.add(new TimeSpeedModel(lastSegDuration, 1.0));
            hasStopRecord = true;
            handler.removeMessages(0x2710);//停止进度刷新
            //停止动画播放情况还原
            btnStopRecord.setVisibility(View.INVISIBLE);
            tvStartRecord.setVisibility(View.VISIBLE);
            handleRecordBtn();
            ktvDot.stop();
            ktvDot.setVisibility(View.VISIBLE);
        }
    }

    //原声切换
    private void updateOriginVoice() {
        // Switches the recorder between the original vocal track and the accompaniment, then
        // updates the button's text and icon.
        if (veRecorder != null) {
            veRecorder.setOriginalEnable(mIsOriginVoice);
        }
        if (mIsOriginVoice) {
            llVoiceMode.getTextView().setText(R.string.jlx);
            llVoiceMode.getImgView().setImageResource(R.drawable.d7c);
        } else {
            llVoiceMode.getTextView().setText(R.string.jly);
            llVoiceMode.getImgView().setImageResource(R.drawable.d76);
        }
    }

    /**
     * 区分耳机状态
     * 耳机 拔出-> 关闭回声环境 插入->初始化回声环境
     */
    public void dealWithEarPlugin() {
        // -1 tears the echo environment down and clears success. 1 calls initKaraokeEchoEnv, which
        // after the first call only toggles playback and returns the cached result. Both refresh
        // the echo UI.
        switch (earPluginChange) {
            case -1:
                if (veRecorder != null) {
                    veRecorder.unInitKaraokeEchoEnv();
                    success = false;
                    refreshPluginState();
                }
                break;
            case 1:
                if (veRecorder != null) {
                    success = initKaraokeEchoEnv(getContext(), 2,
                            curHeadsetState == 1
                            && curMicrophone == 1, null);
                    refreshPluginState();
                }
                break;
        }
        earPluginChange = 0;
    }

    /**
     * 更新 Lrc_list 大小模式
     */
    public void updateLrcSize() {
        // Width is 247 dp and height 128 dp whichever mode is set; only the adapter's text size
        // follows the preference.
        boolean isLargeText = Properties.KARAOKE_LRC_LARGE_MODE.getValue();
        int maxH = (int) EnvUtils.dp2px(128);
        RelativeLayout.LayoutParams lp =
            (RelativeLayout.LayoutParams) lrcList.getLayoutParams();
        lp.width = (int) EnvUtils.dp2px(247);
        if (isLargeText) {
            lp.height = maxH;
        } else {
            lp.height = maxH;
        }
        lrcList.setLayoutParams(lp);
        if (lrcListAdapter != null) {
            lrcListAdapter.setLrcSizeMode(isLargeText);
        }
        lrcList.invalidate();
    }

    /**
     * 未录制并且已停止时，只显示音效按钮（支持系统级回声时隐藏）
     * 否则显示音效按钮，并按配置显示原唱按钮
     */
    private void handleRecordBtn() {
        if (totalRecordTime <= 0 && hasStopRecord) {
            if (isOppoEchoBack || isVivoEchoBack) {
                btnAudioEffect.setVisibility(View.GONE);
            } else {
                btnAudioEffect.setVisibility(View.VISIBLE);
                //居中状态
                LayoutUtils.setRightMargin(btnAudioEffect, (int) EnvUtils.dp2px(54));
            }
            llVoiceMode.setVisibility(View.GONE);
        } else {
            btnAudioEffect.setVisibility(View.VISIBLE);
            llVoiceMode.setVisibility(
                    KSongConfig.enableMusicOriginal(KSongManager.inst().getMusic()) ? View.VISIBLE : View.GONE);
            // When only one button is visible it gets the 54 dp margin; when both are, they are
            // spaced at 84 and 22 dp.
            if (btnAudioEffect.getVisibility() != llVoiceMode.getVisibility()) {
                LayoutUtils.setRightMargin(
                        btnAudioEffect.getVisibility() == View.VISIBLE ? btnAudioEffect
                                : llVoiceMode,
                        (int) EnvUtils.dp2px(54));
            } else {
                LayoutUtils.setRightMargin(btnAudioEffect, (int) EnvUtils.dp2px(84));
                LayoutUtils.setRightMargin(llVoiceMode, (int) EnvUtils.dp2px(22));
            }
        }
    }

    /**
     * The accompaniment is cut to the range from the first line's start to the last line's end.
     * Every mix setting is applied after reInitRecord, so each call sends the full current state:
     * reverb, EQ, saved volumes, echo playback, pitch, original track, and DRC off.
     */
    private void setVesdkMusic() {
        if (veRecorder != null) {
            //按重录片段的起止时间裁切伴奏
            veRecorder.setRecordBGM(KSongManager.inst().getWavFilePath(), getInitialStartRecordTime(),
                getMaxRecordEndTimeInSong(), 1);
            veRecorder.setOriginalPath(KSongManager.inst().getWavSingPath());
            veRecorder.reInitRecord();

            setAudioReverb(getReverbTypeBySettings(curMixKey));
            setAudioEq(getEqBySetttings(curMixKey));
            veRecorder.setPlayVolume((1.f * SharedPrefUtil.getEditMusicVolume(getContext())) / 100);
            veRecorder.setEchoPlaybackVolume((1.f * SharedPrefUtil.getEditManVolume(getContext())) / 50);
            veRecorder.setEchoPlaybackEnabled(curHeadsetState == 1
                    && curMicrophone == 1 && mEarSoundOPen && success);
            veRecorder.setMusicPitch(mMusicPitch);
            veRecorder.setSingScoringTranspose(mMusicPitch);
            veRecorder.setOriginalEnable(mIsOriginVoice);
            veRecorder.setDRCEnable(false);
        }
    }

    private void updateCurLrcListInternal() {
        // Countdown dots show when the current line has ended, the next one starts within 7 s, and
        // the gap between lines is at least 10 s. Example: the current line ends at 20000 and the
        // next starts at 32000, a 12000 ms gap; at play time 25500 there are 6500 ms left, so dots
        // run for 6500 ms.
        if (hasNextLrc && !ktvDot.isCountdowning()) {
            int currentLyricsEndTime = 0;
            if (selectedIndex < lrcListData.size()) {
                currentLyricsEndTime = lrcListData.get(selectedIndex).getEndTime();
            }
            if (curAudioPlayTime >= currentLyricsEndTime
                    && nextSelectTime - curAudioPlayTime <= 7_000
                    && nextSelectTime - currentLyricsEndTime  >= 10_000) {
                ktvDot.setVisibility(View.VISIBLE);
                ktvDot.start((int) (nextSelectTime - curAudioPlayTime));
            }
        }

        // All times here are absolute song times, so this comparison works directly against the
        // recorder's play time.
        if (hasNextLrc && curAudioPlayTime >= nextSelectTime) {
            selectedIndex++;
            if (selectedIndex < lrcListData.size()) {
                // When the following line starts under 400 ms after the new one, it scrolls at
                // once by the previous row's measured height (32 dp if that row is not laid out)
                // so quick lines don't lag.
                if (selectedIndex + 1 < lrcListData.size()
                    && lrcListData.get(selectedIndex + 1).getStartTime() - lrcListData.get(selectedIndex).getStartTime() < 400) {
                    int h = (int) EnvUtils.dp2px(32);
                    RecyclerView.ViewHolder viewHolder = lrcList.findViewHolderForLayoutPosition(selectedIndex - 1);
                    if (viewHolder != null && viewHolder.itemView != null) {
                        h = viewHolder.itemView.getMeasuredHeight();
                    }
                    lrcList.scrollBy(0, h);
                    lrcListAdapter.setSelectIndex(selectedIndex);
                } else {
                    // 布局完成后再选中并滚动
                    lrcList.post(() -> {
                        lrcListAdapter.setSelectIndex(selectedIndex);
                        lrcList.smoothScrollToPosition(selectedIndex);
                    });
                }
            }
            updateNextLrcTime();
        } else {
            // No line change this tick, so the adapter just moves its progress within the current
            // line.
            lrcListAdapter.updateLrcTime(curAudioPlayTime);
        }
    }

    private void onComplete(boolean eof) {
    }

    /**
     * Shows the countdown dots for the given milliseconds.
     */
    private void handleKtvDot(int countDownTime) {
        ktvDot.setVisibility(View.VISIBLE);
        ktvDot.start(countDownTime);
    }

    /**
     * 封装 Fragment的Workmodel,方便跳转下一个展示页面
     *
     * @param workModel
     */
    private void wrapWorkModel(KaraokeWorkModel workModel) {
        // Copies the chosen reverb key and pitch into the work model that is passed to the confirm
        // page.
        workModel.setReverbType(curMixKey);
        workModel.setMusicPitch(mMusicPitch);
    }

    public void setAudioEq(EqualizerParams params) {
        veRecorder.setAudioEq(TypeUtil.fromEq(params));
    }

    public EqualizerParams getEqBySetttings(int key) {
        // A setting value of 1 selects the alternate EQ table; any other value selects the default
        // table.
        return ShortVideoSettingKeys.KARAOK_RECORD_REVERB_TYPE.getValue() == 1
                        ? MixAudioProvider.getEq1ByMixKey(key)
                        : MixAudioProvider.getEqByMixKey(key);
    }

    public Object getReverbTypeBySettings(int key) {
        // Returns either a ReverbConfig or a ReverbParams depending on the setting; setAudioReverb
        // tells them apart with instanceof.
        return ShortVideoSettingKeys.KARAOK_RECORD_REVERB_TYPE.getValue() == 1
                ? MixAudioProvider.getRp1ByMixKey(key)
                : MixAudioProvider.getRpByMixKey(key);
    }

    @Override public void handleMsg(Message msg) {
        switch (msg.what) {
            // While recording, each refresh message posts the next one 25 ms later; once
            // hasStopRecord is true the chain ends, and stopRecord also removes any pending
            // message.
            case 0x2710:
                updateView();
                if (!hasStopRecord) {
                    handler.sendEmptyMessageDelayed(0x2710, 25);
                }
                break;
        }
    }

    public void setAudioReverb(Object param) {

        // Anything that is not a ReverbConfig is cast to ReverbParams, so only those two types may
        // be passed.
        if (param instanceof ReverbConfig) {
            ReverbConfig config = (ReverbConfig) param;
            veRecorder.setAudioReverb(TypeUtil.fromReverbParsms(config));
        } else {
            ReverbParams params = (ReverbParams) param;
            veRecorder.setAudioReverb(TypeUtil.fromReverb2Parsms(params));
        }
    }

    private void onConcatFailed(Throwable throwable) {
        // The error dialog cannot be dismissed by back; its only button resets the take so the
        // user sings the range again.
        if (isViewValid()) {
            EnvUtils.progressDialogHelper().hideLoadingDialog();
            new AlertDialog.Builder(getContext()).setMessage(getString(R.string.jm2))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.jm1), (dialog, which) -> resetRecord())
                .create()
                .show();
        }
    }

    /**
     * 设置背景模糊图
     *
     * @param music
     */
    private void setBlurImage(Music music) {
        // Stores the music and loads the first large cover URL into the background image; nothing
        // is loaded when there is no cover or URL.
        this.music = music;
        if (this.image != null && music != null && music.getCoverLarge() != null
            && !Lists.isEmpty(music.getCoverLarge().getUrls())) {
            VideogenUtil.loadImage(music.getCoverLarge().getUrls().get(0), this.image, 3, 8);
        }
    }

    private void veStartRecord(long playAheadTime) {
        if (isViewValid() && veRecorder != null) {
            // Example: a VIDEO_RATE_CONTROL value of 1000 starts recording at rate 1.0.
            veRecorder.setPlayAheadTime(playAheadTime);
            veRecorder.startRecord(
                ShortVideoSettingKeys.VIDEO_RATE_CONTROL.getValue() / (float) 1000);
        }
    }


    private void updateMidiSegmentMatch(long time) {
        if (!Lists.isEmpty(midiSegmentModels)) {
            // The earlier subscription is only dropped from the field here; a new one then
            // replaces it.
            if (getMatchedSegment != null && !getMatchedSegment.isDisposed()) {
                getMatchedSegment = null;
            }

            getMatchedSegment = Observable.just(midiSegmentModels)
                    .filter(midiSegmentModels -> !Lists.isEmpty(midiSegmentModels))
                    .flatMap(Observable::fromIterable)
                    .filter(midiSegmentModel -> midiSegmentModel.getDurationModel().getStartTime() < time &&
                            midiSegmentModel.getDurationModel().getEndTime() >= time)
                    .subscribeOn(Schedulers.computation())
                    .doOnNext(midiSegmentModel -> {
                        int interval = 40;
                        // 扩充匹配到的Midi 波形
                        int padding = 10;
                        List<DurationModel> durationModelList = midiSegmentModel.getMatchedDuration();
                        if (durationModelList == null) {
                            durationModelList = new CopyOnWriteArrayList<>();
                        }
                        // Marks the last 50 ms (40 + 10 of padding) up to time as sung, clamped to
                        // the note's start. Example: time 5000 on a note starting at 4000 adds
                        // [4950, 5000]; on a note starting at 4980 it adds [4980, 5000]. Merging
                        // keeps the list short.
                        durationModelList.add(DurationModel.of(Math.max(time - interval - padding,
                            midiSegmentModel.getDurationModel().getStartTime()), time));
                        midiSegmentModel.setMatchedDuration(merge(durationModelList));
                    })

                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * With MIDI data ready it shows or hides the container, animated or at once, and repositions
     * the view no earlier than the range start. Without MIDI data the container is always hidden.
     */
    public void updateMidViewVisibility(boolean anim) {
        if (isMidiResDone) {
            if (anim) {
                if (isMidiOn) {
                    animateMidiView(midiContainer, View.VISIBLE);
                } else {
                    animateMidiView(midiContainer, View.GONE);
                }
            } else {
                midiContainer.setVisibility(isMidiOn ? View.VISIBLE : View.GONE);
            }
            karaokeMidiViewContainer.setToneRange(toneRange);
            karaokeMidiViewContainer.updatePos(Math.max(curAudioPlayTime, getInitialStartRecordTime()));
        } else {
            midiContainer.setVisibility(View.GONE);
        }
    }


    private void startRecord(int delay) {
        // Ignored while recording or counting down, so repeated taps start only one take.
        if (!hasStopRecord || isCountingDown) {
            return;
        }
        isCountingDown = true;
        hasStopRecord = false;
        onCountDown();

        // Gets the next lyric time for the current position; zero or less means recording starts
        // at once with no lead-in.
        long latestLrcTime = LrcHelper.getLatestLrcTime(curAudioPlayTime);
        if (latestLrcTime <= 0) {
            onStartRecord();
            veStartRecord(0);
        } else {
            if (latestLrcTime - curAudioPlayTime < delay) {
                int delta = (int) (delay - (latestLrcTime - curAudioPlayTime));
                handleKtvDot(delay);
                if (delta > curAudioPlayTime) {
                    getRootView().postDelayed(() -> onStartRecord(), delay);
                    getRootView().postDelayed(() -> veStartRecord(curAudioPlayTime),
                        Math.abs(delta - curAudioPlayTime));
                } else {
                    getRootView().postDelayed(() -> onStartRecord(), delta);
                    veStartRecord(delta);
                }
            } else {
                // The next line is at least a countdown away, so the dots count the real gap and
                // recording starts at once.
                handleKtvDot((int) (latestLrcTime - curAudioPlayTime));
                onStartRecord();
                if (veRecorder != null) {
                    veStartRecord(0);
                }
            }
        }
    }


    /**
     * Sorts the list in place by start time, then sweeps once, joining intervals that overlap or
     * touch. Example: [0,50], [40,90], [100,120] give [0,90], [100,120]. An empty input is
     * returned as is; otherwise a new CopyOnWriteArrayList is returned.
     */
    public List<DurationModel> merge(List<DurationModel> list) {
        List<DurationModel> newList = new CopyOnWriteArrayList<>();
        if (list.size() == 0) {
            return list;
        }
        for (int i = 0; i < list.size(); i++) {//对list集合按起点进行从小到大排序
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i).getStartTime() > list.get(j).getStartTime()) {
                    DurationModel temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        long start = list.get(0).getStartTime();
        long end = list.get(0).getEndTime();
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getStartTime() <= end) { //若当前列表元素起点小于end时
                if (list.get(i).getEndTime() > end) {
                    end = list.get(i).getEndTime();
                } //若当前列表的结尾大于end则更新end的值
            } else {
                newList.add(DurationModel.of(start, end));//若当前列表的起点大于end则说明这是一段新的时间
                start = list.get(i).getStartTime();
                end = list.get(i).getEndTime();
            }
        }
        newList.add(DurationModel.of(start, end));//添加最后一个时间数值
        return newList;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before headSetService is used in initData, and the VE SDK config
        // before the recorder is built.
        EnvUtils.graph().inject(this);
        ToolsSourceProvider.initDownloadModel();
        VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        VESdkConfig.init(getContext(), ShortVideoConfig.sDir);
        VESdkConfig.enableNewRecorder(true);
        segments = new ArrayList<>();
        if (getArguments() != null) {
            // The keys match newInstance, which always supplies the range and the work model.
            startIndex = getArguments().getInt("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_START_INDEX", 0);
            endIndex = getArguments().getInt("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_END_INDEX", 0);
            karaokeWorkModel = (KaraokeWorkModel) getArguments().getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");
            videoRooot = new File(karaokeWorkModel.getWorkRoot(), String.valueOf(System.currentTimeMillis())).getAbsolutePath();
            EnvUtils.fileOperation().ensureDirExists(videoRooot);
        }
        // Handler, segment list and score holder are created here because initData and resetRecord
        // use them.
        handler = new WeakHandler(this);
        karaokeSegmentScore = new KaraokeSegmentScore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hnb, container, false);
        // Views must be bound before initData, since its reset steps update them.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        image = view.findViewById(R.id.f86);
        topToolLayout = view.findViewById(R.id.gqh);
        close = view.findViewById(R.id.egu);
        songName = view.findViewById(R.id.ggw);
        toolsMore = view.findViewById(R.id.gp6);
        tvRecordTimeNew = view.findViewById(R.id.gy4);
        midiContainer = view.findViewById(R.id.fqw);
        scoreSeekbar = view.findViewById(R.id.gao);
        karaokeMidiViewContainer = view.findViewById(R.id.fet);
        karaokeScoreLinesView = view.findViewById(R.id.few);
        midiBg = view.findViewById(R.id.fqv);
        imgPoint = view.findViewById(R.id.f91);
        ktvDot = view.findViewById(R.id.ffe);
        lrcList = view.findViewById(R.id.fol);
        ksongSeekStartHint = view.findViewById(R.id.ffd);
        scoreFloatAnimate = view.findViewById(R.id.gal);
        rlStatusRecording = view.findViewById(R.id.g_0);
        btnAudioEffect = view.findViewById(R.id.ea6);
        llVoiceMode = view.findViewById(R.id.fn3);
        btnStopRecord = view.findViewById(R.id.ec7);
        tvStartRecord = view.findViewById(R.id.gz6);
        recordStartAnimation = view.findViewById(R.id.g6k);
        iconAnimMv = view.findViewById(R.id.f7g);
        iconAnimAudio = view.findViewById(R.id.f7f);
        btnResing = view.findViewById(R.id.ebs);
        btnFinish = view.findViewById(R.id.eay);
        touchConsume = view.findViewById(R.id.gqt);

        // The MIDI view draws into the score lines view and the pointer image, and asks this
        // fragment for segments.
        karaokeMidiViewContainer.attach(this, karaokeScoreLinesView, imgPoint);
        close.setOnClickListener(view1 -> {
            // handleBack returns false when nothing needs confirming, and then the page closes
            // right away.
            if (!handleBack()) {
                getActivity().finish();
            }
        });
        songName.setText(karaokeWorkModel.getTitle());
        toolsMore.setOnClickListener(view12 -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_part_revise_2")
                .submit("karaoke_record_more_icon_click");
            // Recording is stopped before the more dialog can open, so a take never runs behind
            // it.
            if (!hasStopRecord) {
                stopRecord();
            }
            if (karaokeMoreDialog != null) {
                if (karaokeMoreDialog.isVisible()) {
                    hideDialog();
                } else {
                    hideDialog();
                    beforeShowDialog();
                    karaokeMoreDialog.show(R.id.g9u);
                }
            }
        });
        btnAudioEffect.setOnClickListener(view13 -> {
            if (kSongRealTimeMixDialog != null) {
                if (kSongRealTimeMixDialog.isVisible()) {
                    hideDialog();
                } else {
                    hideDialog();
                    beforeShowDialog();
                    kSongRealTimeMixDialog.show(R.id.g9u);
                }
            }
        });
        touchConsume.setOnClickListener(view14 -> {
            hideDialog();
        });
        llVoiceMode.setOnClickListener(view15 -> {
            mIsOriginVoice = !mIsOriginVoice;
            updateOriginVoice();
        });
        // Starting always requests a 5 s countdown; startRecord may shorten the lead-in to fit the
        // next lyric line.
        tvStartRecord.setOnClickListener(vi -> startRecord(5 * 1000));
        btnStopRecord.setOnClickListener(vie -> stopRecord());
        btnFinish.setOnClickListener(viee -> {
            // A double click on finish is ignored, so concatenation can't start twice.
            if (DoubleClickUtil.isDoubleClick(viee.getId())) {
                return;
            }
            onFinishRecord();
        });
        btnResing.setOnClickListener(vieee -> {
            //判断是否已停，未停则先停
            if (!hasStopRecord) {
                stopRecord();
            }
            // Re-sing stops any running take, then resetRecord discards every segment and score.
            resetRecord();
        });
        // The music field is still empty on first bind, so the song from KSongManager is used.
        setBlurImage(music == null ? KSongManager.inst().getMusic() : music);
        initMoreDialog();
        initLrcList();
        initTextImgView();
    }

    private void onConcatSuccess(String picVideo, String audioVideo) {//最终合成成功
        wrapWorkModel(karaokeWorkModel);
        EnvUtils.progressDialogHelper().hideLoadingDialog();
        // Hands over the range, per-line scores and recorded time with request code 1004.
        KaraokeRerecordLrcCutActivity.goKaraokeRerecordConfirmPage(getActivity(), this.karaokeWorkModel, picVideo,
                audioVideo, startIndex, endIndex, karaokeSegmentScore.getScoresList(),
                totalRecordTime, true,
                1004);
    }

    @Override
    public Single<List<MidiSegmentModel>> getMidiSegment(long startTime, long endTime) {
        // Returns null, not an empty Single, when there is no MIDI data. Otherwise it keeps notes
        // that overlap the window; for the window 1000–2000, a note at 1500–2500 is kept but
        // 2000–3000 is not, since its start must be below endTime.
        return Lists.isEmpty(midiSegmentModels) ? null : Observable.just(midiSegmentModels).filter(midiSegmentModels -> !Lists.isEmpty(midiSegmentModels))
                .flatMap(Observable::fromIterable)
                .filter(midiSegmentModel -> {
                    return midiSegmentModel.getDurationModel().getStartTime() < endTime && midiSegmentModel.getDurationModel().getEndTime() > startTime;
                })
                .toList();
    }

    /**
     * Fades over 300 ms while sliding the top margin between -136 dp and 0. The view is made
     * visible at the start so a hide can be seen fading, and the requested visibility is applied
     * only at the end.
     */
    private void animateMidiView(View view, int visibility) {
        float startAlpha;
        float endAlpha;
        int startMargin;
        int endMargin;
        if (visibility == View.VISIBLE) {
            startAlpha = 0f;
            endAlpha = 1f;
            startMargin = (int) -EnvUtils.dp2px(136);
            endMargin = 0;
        } else {
            startAlpha = 1f;
            endAlpha = 0f;
            startMargin = 0;
            endMargin = (int) -EnvUtils.dp2px(136);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            view.setAlpha(startAlpha + v * (endAlpha - startAlpha));
            lp.topMargin = (int) (startMargin + v * (endMargin - startMargin));
            view.setLayoutParams(lp);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
                lp.topMargin = startMargin;
                view.setLayoutParams(lp);
                view.setAlpha(startAlpha);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(visibility);
                lp.topMargin = endMargin;
                view.setLayoutParams(lp);
                view.setAlpha(endAlpha);
            }
        });
        valueAnimator.start();
    }

    @Override public void onHeadSetChange(int headsetState, int microphoneState, boolean switchState) {
        onHeadSetPlug(headsetState, microphoneState, switchState);
    }

    /**
     * Puts the range and work model into arguments that onCreate reads back.
     */
    public static KaraokeReRecordSegmentFragment newInstance(int startIndex, int endIndex,
        KaraokeWorkModel karaokeWorkModel) {
        KaraokeReRecordSegmentFragment fragment = new KaraokeReRecordSegmentFragment();
        Bundle args = new Bundle();
        args.putInt("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_START_INDEX", startIndex);
        args.putInt("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_RERECORD_END_INDEX", endIndex);
        args.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", karaokeWorkModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void onHeadSetPlug(int headsetState, int microphoneState, boolean switchState) {
        // Any headset or microphone change closes the dialogs. A running take is stopped and a
        // dialog offers to resume, then the echo environment is rebuilt or torn down.
        curHeadsetState = headsetState;
        curMicrophone = microphoneState;
        if (curHeadsetState == 1
                && curMicrophone == 1) {
            earPluginChange = 1;
        } else {
            earPluginChange = -1;
        }
        hideDialog();

        if (!hasStopRecord) {
            stopRecord();
            showHeadsetPlugDialog(getContext(), getResources().getString(R.string.kk0),
                    getResources().getString(R.string.j3r));
        }
        dealWithEarPlugin();
    }

    public void showHeadsetPlugDialog(Context context, String title, String message) {
        // The builder and dialog are created once and reused on later plug events; show is skipped
        // while the dialog is already showing.
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setPositiveButton(message, (dialog, which) -> {
            // Resumes with a 5 s countdown only if the range still has time left.
            if (totalRecordTime < getRecordMaxTime()) {
                startRecord(5 * 1000);
            }
        });
        try {
            if (alertDialog == null) {
                alertDialog = builder.create();
            }
            if (alertDialog != null && !alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    private boolean initKaraokeEchoEnv(Context context, int channels, boolean inited, EchoStateCallback callback) {
        // The environment is built once. Later calls only set echo playback from the inited flag
        // and return the first result, which is how headset re-plugs reuse it.
        if (isInited) {
            veRecorder.setEchoPlaybackEnabled(inited);
            return echoEnvRet;
        } else {
            isInited = true;
            EchoEnvCallback config = new EchoEnvCallback();
            config.setChannels(channels)
                    .setOppoKTVEnabled(true)
                    .setOboeEnabled(ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1)
                    .setEchoPlaybackEnabled(inited)
                    .setKaraokeEchoEnabled(ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1)
                    .setAAudioDisabled(ShortVideoSettingKeys.ENABLE_KARAOKE_AAUDIO.getValue() == 0);
            echoEnvRet = veRecorder.initKaraokeEchoEnv(config, null, callback);
            return echoEnvRet;
        }
    }

    /**
     * Updates the running segment score and posts the new totals to the seek bar. The MIDI view
     * updates while recording or while it is visible. A score counts as in tune when both times
     * are positive and differ by less than KARAOKE_SCORE_RANGE; in-tune scores mark the note as
     * sung and float hearts on the 1st, 9th, 17th and so on, placed 16 dp right of the pointer and
     * 116 dp below the returned y.
     */
    public void onGetScore(double SimpleScore, double totalScore, double curTime, double curScore) {

        karaokeSegmentScore.updateScore((int) totalScore, (int) SimpleScore, () ->
                scoreSeekbar.post(() -> scoreSeekbar.setScoroe(karaokeSegmentScore.getCurTotalScore(),
                        karaokeSegmentScore.getTotalScore(), (int) SimpleScore)
                ));
        if (karaokeMidiViewContainer != null && (!hasStopRecord || karaokeMidiViewContainer.getVisibility() == View.VISIBLE)) {
            int y = karaokeMidiViewContainer.updateScore(curTime);
            if (curTime > 0 && curScore > 0 && Math.abs(curTime - curScore) < ShortVideoSettingKeys.KARAOKE_SCORE_RANGE.getValue()) {
                updateMidiSegmentMatch(curAudioPlayTime);
                if (scoreAnimateFrequency % 8 == 0 && midiContainer.getVisibility() == View.VISIBLE) {
                    scoreFloatAnimate.post(() -> {
                        View pointView = karaokeMidiViewContainer.getPointView();
                        scoreFloatAnimate.addHearts((int) (pointView.getX() + EnvUtils.dp2px(16)), (int) (y + EnvUtils.dp2px(116)));
                    });
                    scoreAnimateFrequency %= 8;
                }
                scoreAnimateFrequency++;
            }
        }
    }
}
