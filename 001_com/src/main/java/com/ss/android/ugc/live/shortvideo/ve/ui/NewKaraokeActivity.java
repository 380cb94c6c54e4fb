/*
 * Runs a karaoke recording screen. It loads the song's resources through a resource view, lets the
 * user pick MV recording (type 0, camera) or audio recording (type 1) through a two-page pager of
 * fragments, and records the take in start/stop segments against a backing track while lyrics
 * scroll and pitch scores arrive. While recording, a WeakHandler message 111 fires every 25 ms and
 * calls updateView. updateView derives elapsed time from the audio play position, advances the
 * lyric line, and finishes the take automatically at the mode's maximum length. Resources must
 * load before initDelay and initDelayTasksAndViews run, and curFragment must be set by
 * changeRecordTypeTo before most other methods run. Finishing joins the segments and cuts the
 * backing track in parallel, then hands a KaraokeWorkModel to an editor activity whose result can
 * restore or restart recording.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.logger.Logger;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.host.IHeadSetService;
import com.ss.android.ugc.core.events.HeadSetChangeListener;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.BeautyToolsDialog;
import com.ss.android.ugc.live.shortvideo.dialog.KSongRealTimeMixDialog;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.filter.FilterModel;
import com.ss.android.ugc.live.shortvideo.filter.FilterScrollLayout;
import com.ss.android.ugc.live.shortvideo.karaok.adapter.LrcListAdapter;
import com.ss.android.ugc.live.shortvideo.karaok.dialog.KaraokPopUpWindow;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KSongCutLrcActivityV2;
import com.ss.android.ugc.live.shortvideo.karaok.util.KaraokCommonAnimation;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.karaok.util.MonitorUtils;
import com.ss.android.ugc.live.shortvideo.karaok.util.TimeUtils;
import com.ss.android.ugc.live.shortvideo.karaok.view.IMidiDataView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KSongRecordGetResourceView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KSongRecordingView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokeMidiView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokeScoreLinesView;
import com.ss.android.ugc.live.shortvideo.ksong.KSongConfig;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.widget.VeKtvDotCountDownView;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KaraokeScoreManager;
import com.ss.android.ugc.live.shortvideo.ksong.widget.CtrlScrollViewPager;
import com.ss.android.ugc.live.shortvideo.ksong.widget.TextImgView;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.manager.VEBeautyManager;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.LayoutUtils;
import com.ss.android.ugc.live.shortvideo.util.LrcHelper;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.ve.KaraokeEventState;
import com.ss.android.ugc.live.shortvideo.ve.adapter.NewKaraokeRecordSimplePagerAdapter;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeMoreDialog;
import com.ss.android.ugc.live.shortvideo.ve.fragment.NewKaraokeAudioRecordFragment;
import com.ss.android.ugc.live.shortvideo.ve.fragment.NewKaraokeMVRecordFragment;
import com.ss.android.ugc.live.shortvideo.ve.fragment.NewKaraokeRecordBaseFragment;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.view.INewKaraokeActivityView;
import com.ss.android.ugc.live.shortvideo.ve.widget.PeriscopeLayout;
import com.ss.android.ugc.live.shortvideo.ve.widget.VEKSongScoreSeekBar;
import com.ss.android.ugc.live.shortvideo.ve.widget.VEKSongStickerView;
import com.ss.android.ugc.live.shortvideo.ve.widget.VEKaraokeRecordBottomView;
import com.ss.android.ugc.live.shortvideo.view.IBottomDialogView;
import com.ss.android.ugc.live.shortvideo.view.IViewpagerView;
import com.ss.android.ugc.live.shortvideo.widget.CountDownView;
import com.ss.android.ugc.live.shortvideo.widget.SViewPager;
import com.ss.android.vesdk.RestoreItem;
import com.ss.android.vesdk.VESdkConfig;
import com.ss.android.vesdk.karaoke.AudioClipUtils;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Triple;

/**
 * Acts as the hub for callbacks from the recording fragments, the bottom dialogs, the sticker
 * view, the pager's single tap and the headset service, so most state lives in fields shared
 * across these entry points.
 */
public class NewKaraokeActivity extends ShortVideoSSActivity implements WeakHandler.IHandler, HeadSetChangeListener, IMidiDataView, INewKaraokeActivityView, IBottomDialogView, IViewpagerView, SViewPager.OnSingleTapListener {

    private static final String TAG = NewKaraokeActivity.class.getSimpleName();
    /**
     * Chooses whether a start press is logged as "take" or "continue". onStopRecord and the
     * prelude-skip path clear it, and resetRecordParams sets it back to true for a fresh take.
     */
    private boolean firstRecord = true;
    @Inject
    IUIService uiService;
    @Inject
    IHeadSetService headSetService;
    @Inject
    IFileOperation fileOperation;
    @Inject
    ILiveStreamService liveStreamService;
    @Inject
    ILiveMonitor liveMonitor;
    @Inject
    ILogService logService;
    @Inject
    IFrescoHelper frescoHelper;
    @Inject
    ProgressDialogHelper progressDialogHelper;
    /**
     * hasNextLrc goes false once selectIndex has no following line, which stops updateView from
     * advancing lyrics. firstEnter makes the first changeRecordTypeTo call apply even when the
     * pager already shows the requested page.
     */
    private boolean hasNextLrc = true, firstEnter = true;
    /**
     * Song time, in ms, at which the line after selectIndex starts. When the audio play time
     * reaches it, updateView moves to the next line.
     */
    private long nextSelectTime;
    /**
     * Song time at which the open segment began, or -1 while no segment is open. onStartRecord
     * sets it, and onStopRecord resets it to -1 after it has used the value to measure the
     * segment.
     */
    private long curStartRecordTime = -1;
    /**
     * True while idle. The 111 tick reschedules itself only while this is false, and double-tap
     * camera flip, the dialog fade helpers and several start/stop guards read it.
     */
    public boolean hasStopRecord = true;
    private LrcListAdapter lrcListAdapter;
    private String curWorkRoot;
    private String videoConcatFile;
    private String audioConcatFile;
    /**
     * Output WAV for the backing track cut to the take. cutBgMusic creates the name under the work
     * root on first use, and the file is deleted when joining the segments fails.
     */
    private String cutBgMusicFilePath;
    public int mMusicPitch;
    /**
     * Pending ear-return change set by onHeadSetPlug: 1 when both headset and microphone report 1,
     * -1 otherwise. dealWithEarPlugin consumes it and clears it to 0.
     */
    private int earPluginChange;
    private TextView earPluginHintTv;
    /**
     * Last audio play position read by updateView. onGetScore also uses it to mark the matching
     * midi segment.
     */
    private long curAudioPlayTime;
    private long startConcatTime;
    public HashTag hashTag;
    private String hashTagStr;
    public TextView songNameTv;
    public TextView recoedTimeNew;
    public boolean mEarSoundOPen = true;
    public BeautyToolsManager mBeautyToolsManager;
    public BeautyToolsDialog mBeautyToolsDialog;
    /**
     * Raw slider values from the mix dialog. The accompaniment value is divided by 100 for play
     * volume and the voice value by 50 for echo volume. Both are written into the work model and
     * the finish event.
     */
    public int mAccompanyChanged;
    public int mHumanSoundChanged;
    /**
     * Set only when resources finish loading, and cleared again by onStartLoad. It decides whether
     * the recording container or the resource view is shown after dialogs, and whether the mode
     * button opens the mode popup.
     */
    public boolean hasPreProcessed;
    private String videoRoot;
    private TextImgView btnFinish;
    private TextImgView btnResing;
    private TextImgView btnAudioEffect;
    private TextImgView btnBeauty;
    private TextImgView btnReverse;
    private TextImgView btnSticker;
    private View btnStickerReverse;
    private View btnSeekStart;
    private ImageView btnClose;
    private RecyclerView lrcListView;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout.LayoutParams rvParams;
    private KSongRealTimeMixDialog kSongRealTimeMixDialog;
    private KaraokPopUpWindow karaokPopUpWindow;
    /**
     * Last headset microphone and plug states. Ear-return echo is only considered when both equal
     * 1.
     */
    public int curMicrophone;
    public int curHeadsetState;
    /**
     * Read only by getLoadingStatus for the back-press event.
     */
    public boolean loadResFailed;
    private KSongRecordingView btnStopRecord;
    private CtrlScrollViewPager recordContainerViewPager;
    private VEKaraokeRecordBottomView recordTypeLayout;
    private NewKaraokeRecordSimplePagerAdapter recoedFragmentAdapter;
    public NewKaraokeAudioRecordFragment karaokeAudioRecordFragment;
    private NewKaraokeMVRecordFragment karaokeMVRecordFragment;
    public View iconMvAnimationImg;
    public View iconAudioAnimationImg;
    private View recordMvOption;
    private View recordAudioOption;
    private TextView voiceModeName;
    public ImageView btnStartRecord;
    private View topBar;
    private long enterTime;
    private FilterScrollLayout mFilterScrollLayout;
    public boolean dotEarSoundChanged;
    public boolean dotHumanSoundChanged;
    public boolean dotAccompanyChanged;
    public boolean dotToneChanged;
    public boolean dotAudioReverbChanged;
    private AlertDialog.Builder builder;
    private WeakHandler handler;
    private String enterFrom;
    private KaraokeMoreDialog karaokeMoreDialog;
    private VeKtvDotCountDownView ktvDotCountDownView;
    private View toolsMore;
    /**
     * Fragment for the current record type, taken from the pager adapter in changeRecordTypeTo.
     * Most methods dereference it without a null check, so it must be set first. initCtrlViewPager
     * does this during onCreate.
     */
    public NewKaraokeRecordBaseFragment curFragment;
    /**
     * Resampled backing track and original-vocal track paths. Load success sets them, and
     * resetRecordParams reloads them from KSongManager. setVesdkMusic and cutBgMusic read them.
     */
    public String resampleMusicFile;
    public String resampleOriginMusicFile;
    public KSongRecordGetResourceView mRecordGetResView;
    private PeriscopeLayout scoreFloatAnimate;
    /**
     * Counts pitch-matching score callbacks. Hearts are spawned only when the count is a multiple
     * of 8, which limits the animation to a fraction of matches.
     */
    int scoreAnimateFrequency = 0;
    private Disposable ktvDotSubscribe;
    private View btnMode;
    /**
     * 录制模式 1 整曲 2 片段 3热门演唱部分
     */
    private int recordMode = 1;
    public View recordAnimationLayout;
    /**
     * One MaterialModel per stopped MV segment, with camera, filter, sticker and beauty settings.
     * It is serialized to JSON into the work model as the video segment info.
     */
    private List<MaterialModel> materialList = new ArrayList<>();
    /**
     * One RestoreItem per stop, holding the segment duration. After the editor returns, tryRestore
     * replays these into the audio recorder.
     */
    private List<RestoreItem> segments = new ArrayList<>();
    private View mMusicModeContentView;
    private boolean firstEnterActivity = true;
    /**
     * Song position where the whole take started, fixed for the take. totalRecordTime is measured
     * from it, and the backing track is set and cut from it.
     */
    private long initialRecordTimeInSong;
    /**
     * Song position where the next segment will begin. It is reset per mode in resetRecordParams
     * and moved to the current play position on each stop, so resumed segments continue where the
     * last one ended.
     */
    private long curStartRecordTimeInSong;
    /**
     * Non-zero only after the prelude-skip path. In whole-song mode it is subtracted from the
     * music length to get the maximum record time.
     */
    private long preSeekTime = 0;
    /**
     * Play time minus initialRecordTimeInSong, floored at 0. A positive value means something has
     * been recorded. It makes back press ask for confirmation, makes mode switches confirm first,
     * and hides the record-type switcher.
     */
    private long totalRecordTime;
    /**
     * Index of the current line in lrcList. After a part or hot-piece slice, lrcList starts at the
     * first sliced line, so this index is relative to the slice rather than the full lyric list.
     */
    private int selectIndex;
    private boolean isBluetooth;
    private boolean move;
    private List<LyricsLineInfo> lrcList;
    /**
     * Mode saved before a switch so a cancelled confirmation can restore recordMode.
     */
    private int preMode;
    private View midiContainer;
    public boolean isMidiOn = true;
    /**
     * Set by onMidiResDone and cleared on every record-type change. It gates the pitch view and
     * the more-dialog's rhythm option.
     */
    public boolean isMidiResDone = false;
    private KaraokeMidiView karaokeMidiView;
    public RelativeLayout recordingContainer;
    private CountDownView mCountDownView;
    private List<String> stickerIds;
    private LinearLayout mCountDownParent;
    private VEKSongScoreSeekBar scoreSeekBar;
    private int scoreRange;
    private TextImgView mLlVoiceMode;
    private boolean mIsOriginVoice;
    private VEKSongStickerView stickerView;
    private AlertDialog alertDialog = null;
    /**
     * Sound-effect preset key passed to the reverb and EQ lookups. getSoundEffect maps 1 to 4 to
     * names, and initDefaultSoundEffect forces it to 0 when a device echo-back flag is set.
     */
    public int curMixKey = 1;
    /**
     * Result of the last echo environment init. It is AND-ed into every ear-return enable
     * condition, so a failed init keeps echo off even with a headset plugged in.
     */
    public boolean success = true;
    private String musicStatus;
    private boolean resing;
    /**
     * Number of fragments held by the camera task for this take. deleteAllFrags deletes exactly
     * this many, so the count must be raised for every fragment the camera task keeps.
     */
    private int curSegmentCount;
    private boolean usedHeadSet;
    /**
     * Set while segment joining runs, so a second finish request, for example from the 111 tick
     * hitting the time limit, returns early.
     */
    private boolean isConcatInProcess;
    private boolean isVivoEchoBack;
    private boolean isOppoEchoBack;
    private boolean isHuaWeiEchoBack;
    private BroadcastReceiver receiver;

    @Override
    public VEKSongStickerView getStickerView() {
        return stickerView;
    }

    /**
     * Fallback scroll distance for a lyric advance when the previous line's view holder is not
     * laid out yet.
     */
    private static final float SCROLL_32_PX = EnvUtils.dp2px(32);

    @Override
    public ViewGroup getCountDownParent() {
        return mCountDownParent;
    }

    @Override
    public CountDownView getCountDownView() {
        return mCountDownView;
    }

    @Override
    public boolean getHasStopRecord() {
        return hasStopRecord;
    }

    @Override
    public int getCurHeadsetState() {
        return curHeadsetState;
    }

    @Override
    public String getVideoRoot() {
        return videoRoot;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Karaoke.Download;
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    /**
     * Registers this activity as the headset listener. onDestroy unregisters it.
     */
    private void initHeadsetPlug() {
        headSetService.setOnHeadSetPlugListener(this);
    }

    /**
     * Filter gesture top padding: half the screen height minus 136dp. For example, with a 1920 px
     * screen at density 3 it gives 960 - 408 = 552 px.
     */
    private int getPaddingTop() {
        int viewHeight = (int) (EnvUtils.screenHeight() / 2 - EnvUtils.dp2px(136));
        return viewHeight;
    }

    /**
     * Shows a non-cancelable dialog on the UI thread, skipped when the view is no longer valid.
     * Its only button deletes all recorded fragments and restarts the take, so the user cannot
     * keep a take whose join failed.
     */
    private void hintFailedAndResetRecord() {
        runOnUiThread(() -> {
            if (isViewValid()) {
                new AlertDialog.Builder(this).setMessage(getString(R.string.jm2))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.jm1),
                                (dialog, which) -> {
                                    deleteAllFrags();
                                    onReRecord();
                                }).create().show();
            }
        });
    }

    /**
     * Wires the filter gesture layer. Single taps go to singleTap. Double taps flip the camera
     * only while stopped. A filter change is applied through VEBeautyManager and mirrored into the
     * beauty manager's index and the open beauty dialog so they stay in step.
     */
    private void initFilterScrollLayout() {
        mFilterScrollLayout.attach(new FilterScrollLayout.FilterScrollView() {
            @Override
            public void onSingalTap(MotionEvent event) {
                singleTap(event.getX(), event.getY());
            }

            @Override
            public void onDoubleTap(MotionEvent e) {
                if (hasStopRecord) {
                    curFragment.reverseCamera();
                }
            }

            @Override
            public void onDown(MotionEvent e) {

            }

            @Override
            public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            }

            @Override
            public void onScrollFilter(int leftIndex, FilterModel leftFilter, int rightIndex, FilterModel rightFilter, float progress) {

            }

            @Override
            public void onChangeFilter(int index, FilterModel filterModel) {
                // Applies the new filter first. The selected index is then updated only when it
                // differs, which avoids redundant writes when the change came from the dialog
                // itself.
                VEBeautyManager.inst().setFilter(FilterManager.inst().getFilterDir(filterModel.getFilterId()), false);
                if (index != mBeautyToolsManager.getSelectedFilterIndex()) {
                    mBeautyToolsManager.setSelectedFilterIndex(index);
                }
                if (mBeautyToolsDialog != null) {
                    mBeautyToolsDialog.selectFilterIndex(index);
                }
            }

            @Override
            public void onUp(MotionEvent e) {

            }

            @Override
            public void onScale(ScaleGestureDetector scaleGestureDetector) {

            }

            @Override
            public void onScaleBegin(ScaleGestureDetector scaleGestureDetector) {

            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

            }

        });
    }

    /**
     * preSeekTime is cleared before resetView so the time label's maximum is computed for the full
     * song rather than the skipped-prelude length. resetStatus keeps whatever preSeekTime is
     * current while resetView runs.
     */
    private void onReRecord() {
        preSeekTime = 0;
        resetView();
        resetLrcList();
        resetRecordParams();
    }

    /**
     * Used for mode changes. Like onReRecord it resets views, then the lyric list for the current
     * recordMode, then record parameters. The parameters depend on the lyric slice, so this order
     * must be kept.
     */
    private void resetStatus() {
        resetView();
        resetLrcList();
        resetRecordParams();
    }

    /**
     * Event page name: audio type maps to the music record page, every other type to the MV page.
     */
    public String getCurPage() {
        return curFragment.getRecordType() == 1 ? "karaoke_music_record_page" : "karaoke_mv_record_page";
    }

    /**
     * Parses the current filter's id string as an int. A non-numeric id would throw
     * NumberFormatException from onStopRecord.
     */
    public int getFilterId() {
        return Integer.parseInt(mFilterScrollLayout.getCurFilter().getFilterId());
    }

    /**
     * Closes an open segment before the fragment pauses, so the segment is counted and logged in
     * segments instead of being left running in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!hasStopRecord) {
            onStopRecord();
        }
        curFragment.onActivityPause();
    }

    /**
     * Removes the last fragment from the camera task once per counted segment, then zeroes the
     * count. Callers that want the just-stopped segment deleted must raise curSegmentCount first,
     * as the prelude-skip path does.
     */
    private void deleteAllFrags() {
        for (int i = 0; i < curSegmentCount; i++) {
            curFragment.getCameraTask().deleteLastFrag();
        }
        curSegmentCount = 0;
    }

    /**
     * Loaded wins over failed, and failed over loading. So a load that failed and later succeeded
     * reports "success".
     */
    private String getLoadingStatus() {
        return hasPreProcessed ? "success" : (loadResFailed ? "fail" : "loading");
    }

    /**
     * Returns "" for any record type other than 0 or 1.
     */
    private String getRecordTypeStr() {
        String type = "";
        switch (curFragment.getRecordType()) {
            case 1:
                type = "music";
                break;
            case 0:
                type = "mv";
                break;
        }
        return type;
    }

    /**
     * First callback is the cancel choice and only logs "no". The confirm choice logs "yes",
     * discards every fragment and restarts the take from the mode's start position.
     */
    private void showReRecordHint() {
        SystemDialogUtil.showDefaultSystemDialog(this, getResources().getString(R.string.kk7), "", () -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("status", "no").submit("karaoke_re_recording_status", logService);
        }, () -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("status", "yes").submit("karaoke_re_recording_status", logService);
            deleteAllFrags();
            onReRecord();
        });
    }

    /**
     * Pending 111 ticks are dropped so updateView cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFilterScrollLayout.removeListener();
        headSetService.unSetOnHeadSetPlugListener(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Order matters here. Injection must come before any injected service is used. The editing SDK
     * is configured before fragments create recorders. initArgs builds the work directories and
     * the beauty manager before initTasksAndViews hands them to the sticker view and creates
     * curFragment. initFilterScrollLayout then registers callbacks that use curFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnvUtils.graph().inject(this);
        FilterManager.inst().loadRemoteFilter();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.hco);
        handler = new WeakHandler(this);
        ToolsSourceProvider.initDownloadModel();
        VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        VESdkConfig.init(this, ShortVideoConfig.sDir);
        VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        // Model files are written out only when the SDK is not set to read them from assets.
        if (!ToolsSourceProvider.enableLoadModelFromAssets()) {
            ToolsSourceProvider.writeAllToolsSources();
        }
        VESdkConfig.enableNewRecorder(true);
        initArgs();
        initTasksAndViews();
        initFilterScrollLayout();
        enterTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        curFragment.onActivityResume();
    }

    /**
     * Pitch view is shown only for audio recording, after the midi data has loaded, and while the
     * user's rhythm switch is on.
     */
    public boolean shouldShowMidi() {
        return isMidiResDone && isMidiOn && curFragment.getRecordType() == 1;
    }

    /**
     * Restores the top bar, lyrics, dot countdown, optional pitch view and right tools only while
     * stopped. During recording these stay as onStartRecord left them.
     */
    private void afterHideDialogWithAnimation() {
        if (hasStopRecord) {
            KaraokCommonAnimation.fadeTo(btnClose, View.VISIBLE);
            KaraokCommonAnimation.fadeTo(topBar, View.VISIBLE);
            KaraokCommonAnimation.fadeTo(lrcListView, View.VISIBLE);
            KaraokCommonAnimation.fadeTo(ktvDotCountDownView, View.VISIBLE);
            if (shouldShowMidi()) {
                KaraokCommonAnimation.fadeTo(midiContainer, View.VISIBLE);
            }
            toolsRightBarVisiable(true, -1);
        }
    }

    /**
     * Resamples the backing track from the take's start to the end of the song (-1 as end) into a
     * WAV in the work root. It returns the library's int status, which onConcatSuceess treats as
     * failure when non-zero. It runs on the io scheduler inside the zip in onFinishClick.
     */
    private int cutBgMusic() {
        if (TextUtils.isEmpty(cutBgMusicFilePath)) {
            cutBgMusicFilePath = curWorkRoot + ShortVideoConfig.getRandomWavFileName();
        }
        return AudioClipUtils.resampleAudioToWav(resampleMusicFile,
                cutBgMusicFilePath, initialRecordTimeInSong, -1L);
    }

    /**
     * Reports "yes" only on SDK 21+ with an audio task whose output buffer is between 0 and 1023
     * frames and whose sample rate is positive. For example, 192 frames at 48000 Hz gives "yes",
     * while 1024 frames gives "no".
     */
    private String getEarReturnSatify() {
        String earReturnSatify = "no";
        if (Build.VERSION.SDK_INT < 21 || curFragment.getAudioTask() == null) {
            earReturnSatify = "no";
        } else {
            if (((curFragment.getAudioTask()).getDeviceOutputFramePerBuffer(this) < 1024)
                    && ((curFragment.getAudioTask()).getDeviceOutputFramePerBuffer(this) >= 0)
                    && ((curFragment.getAudioTask()).getDeviceOutputSampleRate(this) > 0)
                    ) {
                earReturnSatify = "yes";
            }
        }
        return earReturnSatify;
    }

    /**
     * Maps preset keys 1 to 4 to event names. Any other key, including the 0 forced on device
     * echo-back, falls back to a device-effect label only when an echo-back flag is set, and
     * otherwise stays "none".
     */
    private String getSoundEffect() {
        String effect = "none";
        switch (curMixKey) {
            case 1:
                effect = "popular";
                break;
            case 2:
                effect = "ktv";
                break;
            case 3:
                effect = "rock";
                break;
            case 4:
                effect = "vacant";
                break;
            default:
                if (isVivoEchoBack || isOppoEchoBack) {
                    effect = "vivo_effect";
                }

        }
        return effect;
    }

    /**
     * Logs a page show event for whichever record type is now current. changeRecordTypeTo calls it
     * on every effective switch.
     */
    private void mobShow() {
        if (curFragment.getRecordType() == 1) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_record_page")
                    .putEnterFrom(KaraokeEventState.adjustEnterFrom(enterFrom))
                    .submit("karaoke_music_record_show");
        } else {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_mv_record_page")
                    .putEnterFrom(KaraokeEventState.adjustEnterFrom(enterFrom))
                    .submit("karaoke_mv_record_show");
        }
    }

    /**
     * Shows the mode popup as a timed bubble once, on the first ever entry. The property flag is
     * cleared right after, and the ear hint is hidden so the two do not overlap.
     */
    private void showNewUserSwitchPop() {
        if (Properties.FIRST_ENTER_KSONG.getValue()) {
            earPluginHintTv.setVisibility(View.GONE);
            showSwitchModePopup(recordMode, true);
            Properties.FIRST_ENTER_KSONG.setValue(false);
        }

    }

    /**
     * Connects the sticker view to the current fragment's presenter and to the beauty dialog. The
     * camera action lambdas read curFragment at call time, so they follow later record-type
     * switches.
     */
    @Override
    public void initStickerView() {
        stickerView.setmMediaRecordPresenter(curFragment.getMediaRecordPresenter());
        stickerView.setmBeautyToolsDialog(mBeautyToolsDialog);
        stickerView.setSingalTapListener(this);
        stickerView.setCameraAction(new VEKSongStickerView.CameraAction() {
            @Override
            public void reverseCamera() {
                curFragment.reverseCamera();

            }

            @Override
            public int getCameraAction() {
                return curFragment.getCameraPosition();
            }
        });
    }

    /**
     * Marks midi ready and reveals the pitch view through updateMidViewVisibility with source 3.
     * Only in audio recording is the more dialog told about midi, and tone range is pushed only if
     * the view ended up visible.
     */
    @Override
    public void onMidiResDone() {
        isMidiResDone = true;
        if (karaokeMoreDialog != null && curFragment.getRecordType() == 1) {
            karaokeMoreDialog.setHasMidi(isMidiResDone);
        }
        updateMidViewVisibility(3, true);
        if (karaokeMidiView != null && karaokeMidiView.getVisibility() == View.VISIBLE) {
            karaokeMidiView.setToneRange(curFragment.getToneRange());
        }
    }

    /**
     * Hides other dialogs and fades the main controls first through beforeShowBottomDialog(3). The
     * recording container and time label are then hidden so the bottom sheet has the area to
     * itself.
     */
    public void showBeautyToolsDialog() {
        beforeShowBottomDialog(3);
        recordingContainer.setVisibility(View.INVISIBLE);
        recoedTimeNew.setVisibility(View.INVISIBLE);
        if (mBeautyToolsDialog != null && !mBeautyToolsDialog.isVisible()) {
            mBeautyToolsDialog.show(R.id.g9u);
        }
    }

    /**
     * Undoes what beforeShowBottomDialog hid: faded controls, the recording container or resource
     * view, and the record-type switcher. The switcher stays invisible once something has been
     * recorded, because the type cannot change mid-take.
     */
    private void afterHideBottomDialog() {
        afterHideDialogWithAnimation();
        if (hasPreProcessed) {
            recordingContainer.setVisibility(View.VISIBLE);
            recoedTimeNew.setVisibility(View.VISIBLE);
        } else {
            mRecordGetResView.setVisibility(View.VISIBLE);
        }
        if (hasStopRecord) {
            toolsRightBarVisiable(true, -1);
        }
        if (totalRecordTime > 0) {
            recordTypeLayout.setVisibility(View.INVISIBLE);
        } else {
            recordTypeLayout.setVisibility(View.VISIBLE);
        }
        if (isMidiOn && isMidiResDone && curFragment.getRecordType() == 0) {
            midiContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBottomDialogDismiss() {
        this.afterHideBottomDialog();
    }

    /**
     * Slides the prelude-skip button in from 106dp off the left edge and hides it again after 6 s.
     * A click discards everything recorded, including the segment it just stopped, and restarts
     * recording 3 s before the first lyric line. For example, a first line at 20000 ms gives a
     * start of 17000, and preSeekTime 17000 shortens the whole-song maximum by that amount.
     */
    private void dealWithSeekStartHint() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_page")
                .put("music_id", KSongManager.inst().getMusic().getMid())
                .submit("preludes_skip_show");
        startSeekStartAnimation(btnSeekStart, (int) -UIUtils.dip2Px(btnSeekStart.getContext(), 106), 0, View.VISIBLE);
        btnSeekStart.setOnClickListener(v -> {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                            .put("music_id", KSongManager.inst().getMusic().getMid())
                            .submit("preludes_skip_click");
                    startSeekStartAnimation(btnSeekStart, 0, (int) -UIUtils.dip2Px(btnSeekStart.getContext(), 106), View.GONE);
                    if (ktvDotSubscribe != null && !ktvDotSubscribe.isDisposed()) {
                        ktvDotSubscribe.dispose();
                    }
                    if (curFragment.getCameraTask() != null) {
                        hasStopRecord = true;
                        firstRecord = false;
                        handler.removeMessages(111);
                        curFragment.getCameraTask().stopRecord();
                        // Counts the segment that stopRecord just closed so deleteAllFrags removes
                        // it together with the earlier ones.
                        curSegmentCount++;
                        deleteAllFrags();
                        totalRecordTime = 0;
                        selectIndex = 0;
                        curSegmentCount = 0;
                        int time = ((LyricsLineInfo) KSongManager.inst().getLrcList().get(0)).getStartTime();
                        handleKtvDot(3000);
                        // Start, skip offset, take start and segment start all move to the same
                        // point, so totalRecordTime restarts from 0 at the new position.
                        curStartRecordTimeInSong = time - 3000;
                        preSeekTime = curStartRecordTimeInSong;
                        initialRecordTimeInSong = curStartRecordTimeInSong;
                        curStartRecordTime = initialRecordTimeInSong;
                        setVesdkMusic();
                        curFragment.getCameraTask().setPlayAheadTime(0);
                        curFragment.getCameraTask().startRecord(
                                ShortVideoSettingKeys.VIDEO_RATE_CONTROL.getValue() / 1000f);
                        hasStopRecord = false;
                        handler.sendEmptyMessage(111);
                    }
                }
        );
        btnSeekStart.postDelayed(() -> {
                    startSeekStartAnimation(btnSeekStart, 0, (int) -UIUtils.dip2Px(btnSeekStart.getContext(), 106), View.GONE);
                }, 6000
        );
    }

    // 录制起点之后第一句歌词的开始时间，没有则返回 -1
    private long getFirstLrcTime() {
        // Linear scan that returns the first line starting at or after the take start. This relies
        // on lines being ordered by start time.
        if (Lists.isEmpty(KSongManager.inst().getLrcList())) {
            return -1;
        }
        for (int i = 0; i < KSongManager.inst().getLrcList().size(); i++) {
            LyricsLineInfo info = KSongManager.inst().getLrcList().get(i);
            if (initialRecordTimeInSong <= info.getStartTime()) {
                return info.getStartTime();
            }
        }
        return -1;
    }

    /**
     * Index of the last line ending within the hot part, or -100 when music, hot part or lyrics
     * are missing. For example, with line ends 5000, 10000 and 15000, a hot end of 10000 or 12000
     * gives 1 and a hot end of 20000 gives 2. If the first line already ends past the hot end, the
     * result is -1, which callers reject because it is below the start index.
     */
    private int getLrcEndIndexInHotPart() {
        Music mMusic = KSongManager.inst().getMusic();
        List<LyricsLineInfo> allLrcList = KSongManager.inst().getLrcList();
        if (mMusic == null || mMusic.getHotFragmentPart() == null || CollectionUtils.isEmpty(allLrcList)) {
            return -100;
        }
        Music.HotFragmentPart part = mMusic.getHotFragmentPart();
        int lineIndex = 0;
        for (int i = 0; i < allLrcList.size(); i++) {
            LyricsLineInfo lineInfo = allLrcList.get(i);
            if (lineInfo == null) {
                continue;
            }
            if (lineInfo.getEndTime() > part.endTime) {
                lineIndex = i;
                break;
            } else if (lineInfo.getEndTime() == part.endTime) {
                lineIndex = i + 1;
                break;
            } else if (i == allLrcList.size() - 1) {
                lineIndex = i + 1;
            }
        }
        return lineIndex - 1;
    }

    /**
     * Index of the first non-null line starting at or after the hot part's start. It returns 0
     * when none does and -100 when data is missing. Callers treat any negative value as invalid.
     */
    private int getLrcStartIndexInHotPart() {
        Music mMusic = KSongManager.inst().getMusic();
        List<LyricsLineInfo> allLrcList = KSongManager.inst().getLrcList();
        if (mMusic == null || mMusic.getHotFragmentPart() == null || CollectionUtils.isEmpty(allLrcList)) {
            return -100;
        }
        Music.HotFragmentPart part = mMusic.getHotFragmentPart();
        for (int i = 0; i < allLrcList.size(); i++) {
            LyricsLineInfo lineInfo = allLrcList.get(i);
            if (lineInfo == null) {
                continue;
            }
            if (lineInfo.getStartTime() < part.startTime) {
                continue;
            } else if (lineInfo.getStartTime() >= part.startTime) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds the work model and opens the matching editor with request code 1001. For audio
     * recording the recorder is destroyed after launch, and onActivityResult recreates and
     * restores it when the editor returns.
     */
    private void goKaraokeProcessActivity() {
        int recordType = curFragment.getRecordType();
        createWorkMode();
        if (recordType == 0) {
            KaraokeEventState.inst().setEditorEnterFrom("karaoke_mv_record_page");
            KaraokeEventState.inst().setEditorRecordType("mv");
            NewKaraokeEditorActivity.enterByKaraokeWorkModel(this, 1001, karaokeWorkModel, hashTagStr, enterFrom, true);
        } else if (recordType == 1) {
            NewKaraokeEditorInAudioModeActivity.enterByKaraokeWorkModel(this, 1001, karaokeWorkModel, hashTagStr, enterFrom, midiContainer.getVisibility() == View.VISIBLE, true);
            if (curFragment.getRecordType() == 1) {
                curFragment.destroyRecorder();
            }
        }

    }

    private KaraokeWorkModel karaokeWorkModel;

    /**
     * MV is added at index 0 and audio at index 1, so a pager index equals a record type and
     * getItem(recordType) returns the right fragment. Swiping is disabled so only the option
     * buttons switch type.
     */
    private void initCtrlViewPager() {
        recordContainerViewPager = (CtrlScrollViewPager) findViewById(R.id.g6a);
        if (karaokeAudioRecordFragment == null) {
            karaokeAudioRecordFragment = NewKaraokeAudioRecordFragment.newInstance();
        }
        if (karaokeMVRecordFragment == null) {
            karaokeMVRecordFragment = NewKaraokeMVRecordFragment.newInstance();
        }
        List<NewKaraokeRecordBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(karaokeMVRecordFragment);
        fragmentList.add(karaokeAudioRecordFragment);
        recoedFragmentAdapter = new NewKaraokeRecordSimplePagerAdapter(fragmentList, getSupportFragmentManager());
        recordContainerViewPager.setAdapter(recoedFragmentAdapter);
        recordContainerViewPager.setCanScroll(false);
        changeRecordTypeTo(Properties.DEFAULT_KSONG_RECORD_TYPE.getValue(), false);
    }

    /**
     * Offers the prelude skip only in whole-song mode, for audio recording, when the first lyric
     * starts more than 8 s after the current start. For example, a first line at 15000 with a
     * start of 0 qualifies because 0 < 7000.
     */
    private boolean isNeedDealWithSeekStart() {
        boolean needSeekStart = false;
        if (recordMode != 1) {
            return needSeekStart;
        } else if (curFragment.getRecordType() != 1) {
            return needSeekStart;
        } else if (Lists.isEmpty(KSongManager.inst().getLrcList())) {
            return needSeekStart;
        }
        int startTime = KSongManager.inst().getLrcList().get(0).getStartTime();
        if (curStartRecordTimeInSong < (startTime - 8000)) {
            needSeekStart = true;
        }
        return needSeekStart;
    }

    /**
     * Hides every control during the pre-record countdown. onStartRecord shows the recording set
     * again.
     */
    private void onCountDown() {
        btnClose.setVisibility(View.INVISIBLE);
        topBar.setVisibility(View.INVISIBLE);
        btnStartRecord.setVisibility(View.INVISIBLE);
        btnResing.setVisibility(View.INVISIBLE);
        btnFinish.setVisibility(View.INVISIBLE);
        btnAudioEffect.setVisibility(View.GONE);
        mLlVoiceMode.setVisibility(View.GONE);
        btnStopRecord.setVisibility(View.INVISIBLE);
        recoedTimeNew.setVisibility(View.INVISIBLE);
        if (midiContainer.getVisibility() == View.VISIBLE) {
            midiContainer.setVisibility(View.INVISIBLE);
        }
        toolsRightBarVisiable(false, -1);
        btnMode.setVisibility(View.INVISIBLE);
        recordTypeLayout.setVisibility(View.GONE);
    }

    /**
     * The mix dialog's ear-return style is enabled only when the audio-engine setting or device
     * support allows it, a headset with microphone is present, and echo init succeeded. Echo
     * playback also needs the user's ear switch. The record buttons are recomputed last, because
     * device support affects them.
     */
    private void refreshPluginState() {
        if (kSongRealTimeMixDialog != null) {
            boolean enable = false;
            if (ShortVideoSettingKeys.ENABLE_KARAOKE_AAUDIO.getValue() == 1
                    || (curFragment.getAudioTask()).isDeviceSupportVivoKaraoke(this)
                    || (curFragment.getAudioTask()).isDeviceSupportOppoKaraoke(this)
                    || ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1) {
                enable = curHeadsetState == 1 && curMicrophone == 1 && success && !isHuaWeiEchoBack;
            }
            kSongRealTimeMixDialog.refreshStyle(enable);
        }
        if (curFragment.getAudioTask() != null) {
            curFragment.getAudioTask().setEchoPlaybackEnabled(
                    curHeadsetState == 1 && curMicrophone == 1 && mEarSoundOPen && success
            );
        }
        handleRecordBtn();
    }

    /**
     * Points the recorder's backing track at the take start and re-initializes it. Pitch, scoring
     * transpose, original-voice and DRC settings are applied after reInitRecord so the fresh
     * recorder carries the current choices.
     */
    private void setVesdkMusic() {
        if (curFragment.getAudioTask() != null) {
            curFragment.getAudioTask()
                    .setRecordBGM(resampleMusicFile, (int) initialRecordTimeInSong, (int) KSongManager.inst().getMusicLength(), 1);
            curFragment.getAudioTask().setOriginalPath(resampleOriginMusicFile);
            curFragment.getAudioTask().reInitRecord();
            curFragment.getAudioTask().setMusicPitch(mMusicPitch);
            curFragment.getAudioTask().setSingScoringTranspose(mMusicPitch);
            curFragment.getAudioTask().setOriginalEnable(mIsOriginVoice);
            curFragment.getAudioTask().setDRCEnable(false);
        }
    }

    /**
     * Updates the toggle's label and icon to the current original-voice state and pushes the state
     * to the audio task if one exists.
     */
    private void setVoiceMode() {
        if (mIsOriginVoice) {
            mLlVoiceMode.getTextView().setText(R.string.jlx);
            mLlVoiceMode.getImgView().setImageResource(R.drawable.d7c);
        } else {
            mLlVoiceMode.getTextView().setText(R.string.jly);
            mLlVoiceMode.getImgView().setImageResource(R.drawable.d76);
        }
        if (curFragment.getAudioTask() != null) {
            curFragment.getAudioTask().setOriginalEnable(mIsOriginVoice);
        }
    }

    /**
     * Confirms exit when something has been recorded. Quitting stops recording, deletes all
     * fragments, removes both joined output files and finishes. Cancelling only logs.
     */
    private void showExitDialog() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
        .submit("karaoke_back", logService);
        SystemDialogUtil.showSelfSystemDialog(this, getResources()
                        .getString(R.string.kmd),
                "", getResources().getString(R.string.kma),
                getResources().getString(R.string.kik), () -> {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                            .submit("karaoke_back_cancel", logService);
                }, () -> {
                    if (karaokeMVRecordFragment != null) {
                        karaokeMVRecordFragment.removeSurfaceInView();
                    }
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                            .submit("karaoke_back_quit", logService);
                    if (curFragment.getCameraTask() != null) {
                        curFragment.getCameraTask().stopRecord();
                    }
                    deleteAllFrags();
                    fileOperation.removeFile(videoConcatFile);
                    fileOperation.removeFile(audioConcatFile);
                    finish();
                });
    }

    /**
     * Applies the change recorded by onHeadSetPlug. Unplugging tears the echo environment down and
     * marks it failed. Plugging in re-initializes it and stores the outcome in success. Either way
     * the pending change is consumed.
     */
    public void dealWithEarPlugin() {
        switch (earPluginChange) {
            case -1:
                if (curFragment.getAudioTask() != null) {
                    curFragment.unInitKaraokeEchoEnv();
                    success = false;
                    refreshPluginState();
                }
                break;
            case 1: {
                if (curFragment.getAudioTask() != null) {
                    success = curFragment.initKaraokeEchoEnv(this, 2, curHeadsetState == 1 && curMicrophone == 1, null);
                    refreshPluginState();
                }
                break;
            }
            default:
                break;
        }
        earPluginChange = 0;
    }

    /**
     * Closes every bottom dialog that is showing and returns true if any was. Back press and
     * single tap use the result to consume the event. The recording container or resource view is
     * restored even when nothing was open.
     */
    @Override
    public boolean hideDialog() {
        boolean needAminate = false;
        if (hasPreProcessed) {
            recoedTimeNew.setVisibility(View.VISIBLE);
            recordingContainer.setVisibility(View.VISIBLE);
        } else {
            mRecordGetResView.setVisibility(View.VISIBLE);
        }
        if (mBeautyToolsDialog != null && mBeautyToolsDialog.isVisible()) {
            mBeautyToolsDialog.hide();
            needAminate = true;
        }
        if (kSongRealTimeMixDialog != null && kSongRealTimeMixDialog.isVisible()) {
            kSongRealTimeMixDialog.hide();
            needAminate = true;
        }

        if (stickerView != null && stickerView.isStickerDialogVisible()) {
            stickerView.hideStickerDialog();
            needAminate = true;
        }

        if (karaokeMoreDialog != null && karaokeMoreDialog.isVisible()) {
            karaokeMoreDialog.hide();
            needAminate = true;
        }
        return needAminate;
    }

    /**
     * Runs once resources have loaded. The lyric adapter is created before resetLrcList because
     * the whole-song branch uses it without a null check. The last known headset state is replayed
     * so the plug logic now takes its loaded branch.
     */
    public void initDelayTasksAndViews() {

        lrcListAdapter = new LrcListAdapter(this);
        lrcListAdapter.setLrcSizeMode(Properties.KARAOKE_LRC_LARGE_MODE.getValue());
        linearLayoutManager = new SSLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        lrcListView.setLayoutManager(linearLayoutManager);
        lrcListView.setAdapter(lrcListAdapter);
        resetLrcList();
        resetRecordParams();
        showNewUserSwitchPop();
        onHeadSetPlug(curHeadsetState, curMicrophone, isBluetooth);

        MonitorUtils.statusRate(0)
                .put("is_bluetooth", isBluetooth)
                .submit("hotsoon_karaoke_bluetooth_count");
    }

    /**
     * Initializes the echo environment only when a headset with microphone is present, and
     * otherwise leaves success unchanged. It reads device echo-back support, refreshes plugin
     * state and logs the elapsed init time before setting the backing track.
     */
    @Override
    public void initMediaProcess() {
        long echoInitStartTime = System.currentTimeMillis();
        if (curHeadsetState == 1 && curMicrophone == 1) {
            success = curFragment.initKaraokeEchoEnv(this, 2, curHeadsetState == 1 && curMicrophone == 1, null);
        }
        isVivoEchoBack = (curFragment.getAudioTask()).isDeviceSupportVivoKaraoke(this);
        isHuaWeiEchoBack = false;
        isOppoEchoBack = (curFragment.getAudioTask()).isDeviceSupportOppoKaraoke(this);
        refreshPluginState();
        long echoInitTime = System.currentTimeMillis() - echoInitStartTime;
        Logger.e(TAG, "INIT echo time: " + echoInitTime);
        setVesdkMusic();
    }

    /**
     * Handles back in priority order. An open dialog is closed and nothing else happens. Otherwise
     * a countdown is stopped, an open segment is closed, and then the user is asked to confirm if
     * anything was recorded. With nothing recorded the page logs the stay time and finishes
     * directly.
     */
    @Override
    public void onBackPressed() {
        if (hideDialog()) {
            return;
        }
        if (mCountDownView != null) {
            mCountDownView.stop();
        }
        mCountDownParent.removeAllViews();
        if (!hasStopRecord) {
            onStopRecord();
        }
        if (totalRecordTime > 0) {
            showExitDialog();

        } else {
            if (karaokeMVRecordFragment != null) {
                karaokeMVRecordFragment.removeSurfaceInView();
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("loading_status", getLoadingStatus())
                    .put("stay_time", System.currentTimeMillis() - enterTime)
                    .submit("karaoke_back");
            finish();
        }
    }

    /**
     * Lyrics span the full screen width for audio recording and 247dp for MV, which leaves room
     * for the camera tools. The adapter's text size follows the stored large-mode flag.
     */
    public void updateLrcLayout() {
        boolean largeMode = Properties.KARAOKE_LRC_LARGE_MODE.getValue();
        RelativeLayout.LayoutParams lrcParams = (RelativeLayout.LayoutParams) lrcListView
                .getLayoutParams();
        if (curFragment.getRecordType() == 1) {
            lrcParams.width = EnvUtils.screenWidth();
        } else {
            lrcParams.width = (int) EnvUtils.dp2px(247);
        }
        if (largeMode) {
            lrcParams.height = (int) EnvUtils.dp2px(128);
        } else {
            lrcParams.height = (int) EnvUtils.dp2px(128);
        }
        lrcListView.setLayoutParams(lrcParams);
        if (lrcListAdapter != null) {
            lrcListAdapter.setLrcSizeMode(largeMode);
        }
        lrcListView.invalidate();
    }

    /**
     * Before anything is recorded and while idle, the voice-mode toggle is hidden and the effect
     * button shows only without device echo-back. Otherwise the effect button shows and the toggle
     * depends on the song allowing an original track. With one visible button, that button gets a
     * 54dp right margin. With both, they are spread to 84dp and 22dp.
     */
    private void handleRecordBtn() {
        if (totalRecordTime <= 0 && hasStopRecord) {
            if (isOppoEchoBack || isVivoEchoBack) {
                btnAudioEffect.setVisibility(View.GONE);
            } else {
                btnAudioEffect.setVisibility(View.VISIBLE);
                LayoutUtils.setRightMargin(btnAudioEffect, (int) EnvUtils
                        .dp2px(54));
            }
            mLlVoiceMode.setVisibility(View.GONE);
        } else {
            btnAudioEffect.setVisibility(View.VISIBLE);
            mLlVoiceMode.setVisibility(KSongConfig.enableMusicOriginal(KSongManager.inst().getMusic()) ? View.VISIBLE : View.GONE);
            if (btnAudioEffect.getVisibility() != mLlVoiceMode.getVisibility()) {
                LayoutUtils.setRightMargin(btnAudioEffect
                                .getVisibility() == View.VISIBLE ? btnAudioEffect
                                : mLlVoiceMode,
                        (int) EnvUtils.dp2px(54));
            } else {
                LayoutUtils.setRightMargin(btnAudioEffect, (int) EnvUtils
                        .dp2px(84));
                LayoutUtils.setRightMargin(mLlVoiceMode,
                        (int) EnvUtils.dp2px(22));
            }
        }
    }

    /**
     * Applies the starting preset and stored volumes once the native recorder is ready. Device
     * echo-back forces preset 0. Volumes are scaled as music/100 and voice/50, so a stored 50
     * gives play volume 0.5 and echo volume 1.0.
     */
    private void initDefaultSoundEffect() {
        if (curFragment.getAudioTask() != null) {
            if (isVivoEchoBack || isOppoEchoBack) {
                curMixKey = 0;
                curFragment.setAudioReverb(getReverbTypeBySettings(curMixKey));
                curFragment.setAudioEq(getEqBySetttings(curMixKey));

            } else {
                curFragment.setAudioReverb(getReverbTypeBySettings(curMixKey));
                curFragment.setAudioEq(getEqBySetttings(curMixKey));
            }
            curFragment.getAudioTask().setPlayVolume(1.0f * SharedPrefUtil.getEditMusicVolume(this) / 100f);
            curFragment.getAudioTask().setEchoPlaybackVolume(1.0f * SharedPrefUtil.getEditManVolume(this) / 50f);
            curFragment.getAudioTask().setEchoPlaybackEnabled(curHeadsetState == 1 && curMicrophone == 1 && mEarSoundOPen && success);
            curFragment.getAudioTask().setOriginalPath(resampleOriginMusicFile);
            curFragment.getAudioTask().setOriginalEnable(mIsOriginVoice);
            curFragment.getAudioTask().setDRCEnable(false);

        }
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

        btnReverse.getTextView().setText(R.string.ksf);
        btnReverse.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnReverse.getImgView().setImageResource(R.drawable.cmf);

        btnBeauty.getTextView().setText(R.string.ks7);
        btnBeauty.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnBeauty.getImgView().setImageResource(R.drawable.cmc);

        btnSticker.getTextView().setText(R.string.ksj);
        btnSticker.getTextView().setTextColor(getResources().getColor(R.color.asd));
        btnSticker.getImgView().setImageResource(R.drawable.cmr);
    }

    /**
     * Marks a segment as open. One sticker id is added per segment: "0" when no sticker is set,
     * and a union sticker adds its child id before its own. It starts the 111 tick and swaps
     * controls to their recording state. This method does not start the camera task, which
     * startCountDownAnimation does separately.
     */
    private void onStartRecord() {
        if (!isViewValid()) {
            return;
        }
        if (curHeadsetState == 1 && curMicrophone == 1) {
            usedHeadSet = true;
        }
        if (stickerIds == null) {
            stickerIds = new ArrayList<String>();
        }
        if (stickerView != null && stickerView.getmStickerBean() != null) {
            if (StickerUtils
                    .checkIsUnionSticker(stickerView.getmStickerBean())) {
                stickerIds.add(stickerView.getChildStickerId());
            }
            stickerIds.add(stickerView.getmStickerBean().getEffectId());
        } else {
            stickerIds.add(String.valueOf(0));
        }
        firstEnterActivity = false;
        hasStopRecord = false;
        // 当前在开拍录歌
        curStartRecordTime = curStartRecordTimeInSong;
        handler.sendEmptyMessage(111);
        mFilterScrollLayout.setCanScroll(false);
        recoedTimeNew.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        btnResing.setVisibility(View.VISIBLE);
        btnFinish.setVisibility(View.VISIBLE);
        btnStopRecord.setVisibility(View.VISIBLE);
        toolsRightBarVisiable(false, -1);
        btnMode.setVisibility(View.VISIBLE);

        btnStartRecord.setImageResource(curFragment.getRecordType() == 0 ? R.drawable.d7n : R.drawable.d7m);
        updateMidViewVisibility(4, false);
        handleRecordBtn();
        // The prelude-skip offer waits 1 s after recording starts, so it appears once recording is
        // underway.
        if (isNeedDealWithSeekStart()) {
            btnStartRecord.postDelayed(() -> {
                dealWithSeekStartHint();
            }, 1000);
        }
    }

    /**
     * Puts the UI back to the pre-take state. The mode label is set, the time label shows "00:00 /
     * max" for the current mode, recorded fragments are dropped, and start is enabled. The max is
     * computed with the current preSeekTime.
     */
    private void resetView() {
        if (recordMode == 2) {
            voiceModeName.setText(R.string.jm_);
        } else if (recordMode == 3) {
            voiceModeName.setText(R.string.jm9);
        } else {
            voiceModeName.setText(R.string.jlk);
        }
        // Shows the maximum for the current mode, from getRecordMaxTime.
        recoedTimeNew.setText("00:00" + " / " + TimeUtils.formatVideoDuration(getRecordMaxTime()));
        totalRecordTime = 0;
        selectIndex = 0;
        deleteAllFrags();
        btnResing.setVisibility(View.GONE);
        btnFinish.setVisibility(View.GONE);
        btnStopRecord.setVisibility(View.GONE);
        btnReverse.setClickable(true);
        btnBeauty.setClickable(true);
        recordTypeLayout.setVisibility(View.VISIBLE);
        btnStartRecord.setAlpha(1.0f);
        btnStartRecord.setClickable(true);
        scoreSeekBar.reset();
        ktvDotCountDownView.reset();
        ktvDotCountDownView.setVisibility(View.INVISIBLE);
        handleRecordBtn();
    }

    /**
     * Maximum take length for the current mode, or 0 without lyrics or music. Part mode spans the
     * chosen lines plus 3200 ms: lines from 10000 to 40000 give 33200. Hot mode spans the hot part
     * plus the same 3200 ms, or 0 when the song has no hot part. Both are capped at the music
     * length. Whole mode is the music length minus preSeekTime.
     */
    public long getRecordMaxTime() {
        long recordMax = 0;
        if (Lists.isEmpty(KSongManager.inst().getLrcList()) || KSongManager.inst().getMusic() == null) {
            return 0;
        }
        switch (recordMode) {
            case 2:
                recordMax = Math.min(KSongManager.inst().getLrcList()
                                .get(KSongManager.inst().getEndIndex()).getEndTime()
                                - KSongManager.inst().getLrcList()
                                .get(KSongManager.inst().getStartIndex()).getStartTime()
                                + 1000 + 2000
                        + 200,
                        KSongManager.inst().getMusicLength());
                break;
            case 3:
                Music.HotFragmentPart part = KSongManager.inst().getMusic().getHotFragmentPart();
                if (part != null) {
                    recordMax = Math.min(part.endTime
                                    - part.startTime
                                    + 1000L + 2000L
                            + 200L,
                            KSongManager.inst().getMusicLength());
                }
                break;
            default:
                recordMax = KSongManager.inst().getMusicLength() - preSeekTime;
                break;
        }
        return recordMax;
    }


    /**
     * Binds views, starts resource loading, and attaches the click handlers. The first load is
     * posted so it runs after the view is attached, and the resource listener reloads from the
     * same intent on retry. It ends by creating the pager, which sets curFragment.
     */
    private void initTasksAndViews() {
        karaokeMidiView = findViewById(R.id.fet);
        midiContainer = findViewById(R.id.fqw);
        scoreSeekBar = findViewById(R.id.gao);
        scoreFloatAnimate = findViewById(R.id.gal);
        toolsMore = findViewById(R.id.gp6);
        KaraokeScoreLinesView scoreLinesView = findViewById(R.id.few);
        ImageView bgImageView = findViewById(R.id.f91);
        karaokeMidiView.attach(this, scoreLinesView, bgImageView);
        recordTypeLayout = findViewById(R.id.g6n);
        recordMvOption = recordTypeLayout.getMvOption();
        recordAudioOption = recordTypeLayout.getMusicOption();
        mCountDownParent = (LinearLayout) findViewById(R.id.ekt);
        topBar = findViewById(R.id.g_9);
        songNameTv = (TextView) findViewById(R.id.ggw);
        btnMode = findViewById(R.id.eba);
        btnBeauty = (TextImgView) findViewById(R.id.ea8);
        btnReverse = (TextImgView) findViewById(R.id.ebu);
        btnAudioEffect = (TextImgView) findViewById(R.id.ea6);
        btnStartRecord = (ImageView) findViewById(R.id.gz6);
        btnStopRecord = (KSongRecordingView) findViewById(R.id.ec7);
        btnFinish = (TextImgView) findViewById(R.id.eay);
        btnResing = (TextImgView) findViewById(R.id.ebs);
        btnClose = (ImageView) findViewById(R.id.eh6);
        ktvDotCountDownView = findViewById(R.id.ffe);
        earPluginHintTv = findViewById(R.id.eqe);
        btnSticker = (TextImgView) findViewById(R.id.ec6);
        btnSeekStart = findViewById(R.id.ffd);
        btnSeekStart.bringToFront();
        voiceModeName = findViewById(R.id.h6x);
        stickerView = findViewById(R.id.gj3);
        recordingContainer = (RelativeLayout) findViewById(R.id.g_0);
        recoedTimeNew = findViewById(R.id.gy4);
        mFilterScrollLayout = findViewById(R.id.evo);
        mFilterScrollLayout.setTopPadding(getPaddingTop());
        lrcListView = (RecyclerView) findViewById(R.id.fol);
        mLlVoiceMode = (TextImgView) findViewById(R.id.fn3);
        mRecordGetResView = findViewById(R.id.ffc);
        recordAnimationLayout = findViewById(R.id.g6k);
        iconMvAnimationImg = findViewById(R.id.f7g);
        iconAudioAnimationImg = findViewById(R.id.f7f);
        ktvDotCountDownView.setVisibility(View.VISIBLE);
        midiContainer.setVisibility(View.GONE);
        mRecordGetResView.setFileOperation(fileOperation);
        // Relays resource-view events. The anonymous class keeps its own startTime, so load
        // durations are measured from the latest onStartLoad.
        mRecordGetResView.setGetRecordResListener(new KSongRecordGetResourceView.GetRecordResListener() {

            long startTime;

            @Override
            public void onStartLoad() {
                startTime = System.currentTimeMillis();
                hasPreProcessed = false;
                recordingContainer.setVisibility(View.INVISIBLE);
                recoedTimeNew.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onGetHashTag(HashTag hashTag) {
                if (hashTag != null) {
                    NewKaraokeActivity.this.hashTag = hashTag;
                }
            }

            @Override
            public void onGetMidiSuccess(String path) {
                register(Single.fromCallable(() -> {
                    List<LyricsLineInfo> lrcLines = KSongManager.inst().getLrcList();
                    int[] segmentsArray = new int[lrcLines.size() * 2 + 1];
                    segmentsArray[0] = lrcLines.size();
                    for (int i = 0; i < lrcLines.size(); i++) {
                        segmentsArray[2 * i + 1] = lrcLines.get(i).getStartTime();
                        segmentsArray[2 * i + 2] = lrcLines.get(i).getEndTime();
                    }
                    return segmentsArray;
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(segmentsArray -> {
                            KSongManager.inst().setMidiPath(path);
                            if (karaokeAudioRecordFragment != null) {
                                karaokeAudioRecordFragment.updateLrcSegmentInfo(segmentsArray);
                            }
                        }, throwable -> {
                        }));
            }

            // initDelay runs before initDelayTasksAndViews because it may switch recordMode to hot
            // piece and slice the lyrics, which the later lyric and parameter resets depend on.
            @Override
            public void onloadSuccess(String musicPath, String wavSingPath) {
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, "karaoke_page")
                        .put("load_time", (System.currentTimeMillis() - startTime))
                        .submit("karaoke_music_loaded");
                hasPreProcessed = true;
                recordingContainer.setVisibility(View.VISIBLE);
                recoedTimeNew.setVisibility(View.VISIBLE);
                mRecordGetResView.setVisibility(View.GONE);
                resampleMusicFile = musicPath;
                resampleOriginMusicFile = wavSingPath;
                initDelay();
                initDelayTasksAndViews();
                recoedTimeNew.setText("准备好之后，点击开始录制哦～");
                UserStat.reportTimeCost(HotsoonUserScene.Karaoke.Download, (int) (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onloadFailed(String text) {
                loadResFailed = true;
                EnvUtils.displayToast(text);
                UserStat.reportTimeCost(HotsoonUserScene.Karaoke.Download, (int) (System.currentTimeMillis() - startTime));
                UserStat.reportError(HotsoonUserScene.Karaoke.Download, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), text);

            }

            @Override
            public void onGetMusic(Music music) {
                songNameTv.setText(music.getMusicName());
                songNameTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                songNameTv.setMarqueeRepeatLimit(-1);

                if (curFragment != null) {
                    curFragment.updateMusic(music);
                }
            }

        });
        // Retry hook: reloads using the same launch intent.
        mRecordGetResView.setResourceListener(() -> {
            mRecordGetResView.loadRes(getIntent());
        });
        mRecordGetResView.post(() -> {
            mRecordGetResView.loadRes(getIntent());
        });
        // The option buttons are the only way to switch type, because swiping is disabled on the
        // pager. Both switch with animation.
        recordMvOption.setOnClickListener(v -> {
            changeRecordTypeTo(0, true);
        });

        recordAudioOption.setOnClickListener(v -> {
            changeRecordTypeTo(1, true);
        });
        btnClose.setOnClickListener(v -> onBackPressed());
        btnBeauty.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("take_type", "beauty")
                    .submit("karaoke_take", logService);
            if (mBeautyToolsDialog != null) {
                if (mBeautyToolsDialog.isVisible()) {
                    hideDialog();
                    afterHideBottomDialog();
                } else {
                    showBeautyToolsDialog();

                }
            }
        });
        btnReverse.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("take_type", "camera")
                    .submit("karaoke_take", logService);
            curFragment.reverseCamera();
        });
        btnMode.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("take_type", "music")
                    .submit("karaoke_take", logService);
            // Before resources load, the mode popup cannot be opened and a toast is shown instead.
            // A second press while the bubble is up closes it.
            if (!hasPreProcessed) {
                EnvUtils.displayToast(R.string.ksi);
            } else {
                hideDialog();
                if (uiService.isShowingSwitchSongModeBubble()) {
                    uiService.hideSwitchSongModeBubble();
                } else {
                    showSwitchModePopup(recordMode, false);
                }
            }
        });
        btnBeauty.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("take_type", "beauty")
                    .submit("karaoke_take", logService);
            if (mBeautyToolsDialog != null) {
                if (mBeautyToolsDialog.isVisible()) {
                    hideDialog();
                    afterHideBottomDialog();
                } else {
                    showBeautyToolsDialog();
                }
            }
        });
        // Presses within 1000 ms are ignored. Each accepted press logs take or continue and runs
        // the 5000 ms countdown, which starts recording.
        btnStartRecord.setOnClickListener(v -> {
            if (!DoubleClickUtil.isDoubleClick(v.getId(), 1000)) {
                if (firstRecord) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                            .put("take_type", "take")
                            .put("karaoke_rec_type", getRecordTypeStr())
                            .submit("karaoke_take", logService);
                } else {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                            .put("take_type", "continue")
                            .submit("karaoke_take", logService);
                }
                earPluginHintTv.setVisibility(View.GONE);
                startCountDownAnimation(5000);
            }

        });
        btnAudioEffect.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("take_type", "volume")
                    .submit("karaoke_take", logService);
            if (kSongRealTimeMixDialog != null) {
                if (kSongRealTimeMixDialog.isVisible()) {
                    hideDialog();
                    afterHideBottomDialog();
                } else {
                    beforeShowBottomDialog(1);
                    kSongRealTimeMixDialog.show(R.id.g9u);
                }
            }
        });
        // After stopping, the dot countdown is halted and left visible.
        btnStopRecord.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("take_type", "stop")
                    .put("karaoke_rec_type", getRecordTypeStr())
                    .submit("karaoke_take", logService);
            onStopRecord();
            ktvDotCountDownView.stop();
            ktvDotCountDownView.setVisibility(View.VISIBLE);
            ktvDotCountDownView.invalidate();

        });
        // Any open segment is stopped first so it is counted before the restart confirmation
        // appears.
        btnResing.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("take_type", "restart")
                    .put("karaoke_rec_type", getRecordTypeStr())
                    .submit("karaoke_take", logService);
            if (!hasStopRecord) {
                btnStopRecord.performClick();
            }
            showReRecordHint();
        });
        // Stops recording before asking, so the take cannot keep growing while the confirmation is
        // open. The confirming choice runs onFinishClick, which has its own double-click and
        // in-progress guards.
        btnFinish.setOnClickListener(v -> {
            if (!DoubleClickUtil.isDoubleClick(R.id.eay)) {
                onStopRecord();
                new AlertDialog.Builder(v.getContext())
                        .setTitle("提示")
                        .setMessage("录制还未完成，确定要提前完成录制")
                        .setPositiveButton("是", (dialog, which) -> onFinishClick())
                        .setNegativeButton("否", (dialog, which) -> {
                        }).show();
            }
        });

        btnSticker.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                    .put("take_type", "sticker")
                    .submit("karaoke_take");
            if (stickerView != null) {
                if (stickerView.isStickerDialogVisible()) {
                    stickerView.hideStickerDialog();
                } else {
                    beforeShowBottomDialog(2);
                    stickerView.showStickerDialog();
                    stickerView.clickShowSticker();
                }
            }
        });
        // Logs the state being left, then flips original-voice playback. Nothing happens while the
        // fragment has no audio task.
        mLlVoiceMode.setOnClickListener(v -> {
            if (curFragment.getAudioTask() != null) {
                hideDialog();
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                        .put("accompany_status", mIsOriginVoice ? "accompany" : "original")
                        .submit("accompany_switch", logService);
                mIsOriginVoice = !mIsOriginVoice;
                setVoiceMode();
            }
        });
        // Stops an open segment before opening the more dialog, using the stop button's own click
        // path so its logging and dot reset also run.
        toolsMore.setOnClickListener(v -> {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getCurPage())
                    .submit("karaoke_record_more_icon_click");
            if (!hasStopRecord) {
                btnStopRecord.performClick();
            }
            hideDialog();
            if (karaokeMoreDialog != null) {
                karaokeMoreDialog.show(R.id.g9u);
            }
        });
        // Uses the beauty manager created in initArgs, so initArgs must run before this method.
        stickerView.initStickerDialog(mBeautyToolsManager, dialog -> afterHideBottomDialog());
        karaokeMoreDialog = KaraokeMoreDialog.newInstance(this);
        karaokeMoreDialog.setHasMidi(isMidiResDone);
        karaokeMoreDialog.setLrcSize(Properties.KARAOKE_LRC_LARGE_MODE.getValue());
        karaokeMoreDialog.setKaraokeMoreListener(new KaraokeMoreDialog.KaraokeMoreListenerAdapter() {
            @Override
            public void onFeedBack() {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getCurPage())
                        .put("function_name", "feedback")
                        .submit("karaoke_record_more_function_click");
                Intent lIntent = SmartRouter.buildRoute(NewKaraokeActivity.this, "//feedback"
                ).withParam("key_appkey", EnvUtils.graph().getLiveStreamService().getFeedKey())
                        .withParam("bundle_user_webview_title", true)
                        .withParam("utm_source", "karaoke_music_search")
                        .withParam("source", "karaoke_music_search")
                        .withParam("custom_feedback_url", true)
                        .buildIntent();
                UrlBuilder urlBuilder = new UrlBuilder(ShortVideoSettingKeys.KMUSIC_FEEDBACK_URL.getValue());
                urlBuilder.addParam("utm_source", "karaoke_music_search");
                lIntent.setData(Uri.parse(urlBuilder.build()));
                NewKaraokeActivity.this.startActivity(lIntent);
            }

            @Override
            public void onLrcModeChanged(boolean isLarge) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getCurPage())
                        .put("function_name", isLarge ? "enlarge_font" : "restore_font")
                        .submit("karaoke_record_more_function_click");
                Properties.KARAOKE_LRC_LARGE_MODE.setValue(isLarge);
                updateLrcLayout();
            }

            @Override
            public void onMidiResStateChanged(boolean isMidiOn) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getCurPage())
                        .put("function_name", NewKaraokeActivity.this.isMidiOn ? "open_rhythm" : "close_rhythm")
                        .submit("karaoke_record_more_function_click");
                // The rhythm switch is ignored until midi data has loaded. Otherwise the flag is
                // stored and the pitch view is animated with source 1.
                if (isMidiResDone) {
                    NewKaraokeActivity.this.isMidiOn = isMidiOn;
                    updateMidViewVisibility(1, true);
                }

            }
        });
        initHeadsetPlug();
        initCtrlViewPager();
        setVoiceMode();
        initTextImgView();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Prepares lyric state after load and finishes the activity when the song has no lyrics. When
     * a valid hot part exists, the lyrics are sliced to it and recordMode becomes 3. A first-time
     * toast and an event announce it. An invalid hot range leaves the mode and lyric list
     * untouched.
     */
    public void initDelay() {
        selectIndex = KSongManager.inst().getStartIndex();
        if (Lists.isEmpty(KSongManager.inst().getLrcList())) {
            finish();
            return;
        }
        lrcList = new ArrayList<>(KSongManager.inst().getLrcList());
        if (stickerIds == null) {
            stickerIds = new ArrayList<>();
        } else {
            stickerIds.clear();
        }
        materialList.clear();
        segments.clear();

        if (KSongManager.inst().hasHotPart()) {// 判断热门切片
            int startIndex = getLrcStartIndexInHotPart();
            int endIndex = getLrcEndIndexInHotPart();
            if (startIndex < 0 || startIndex > endIndex) {
                return;
            }
            KSongManager.inst().setStartIndex(startIndex);
            KSongManager.inst().setEndIndex(endIndex);
            recordMode = 3;
            List<LyricsLineInfo> allLines = new ArrayList<>(KSongManager.inst().getLrcList());
            // subList of a fresh copy, so later padding of lrcList changes only this copy and not
            // the manager's list.
            lrcList = allLines.subList(startIndex, endIndex + 1);
            selectIndex = startIndex;
            voiceModeName.setText(R.string.jm9);
            if (Properties.FIRST_ENTER_KSONG_WITH_HOT_PART.getValue()) {
                IESUIUtils.displayToast(this, R.string.kk9);
                Properties.FIRST_ENTER_KSONG_WITH_HOT_PART.setValue(false);
            }
            if (KSongManager.inst().getMusic() != null) {
                String mediaId = KSongManager.inst().getMusic().getMid();
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_page")
                        .put("music_id", mediaId)
                        .submit("karaoke_with_hot_piece");
            }
        }
    }

    /**
     * Collects everything the editor needs from this take. The reverb type is 1 under device
     * echo-back, otherwise the chosen preset key. Start and end are positions in the full song: a
     * take starting at 17000 that ran 60000 ms gives 17000 to 77000.
     */
    private void createWorkMode() {
        karaokeWorkModel = new KaraokeWorkModel();
        karaokeWorkModel.setWorkRoot(curWorkRoot);
        karaokeWorkModel.setVideoPath(videoConcatFile);
        karaokeWorkModel.setBgMusicFile(cutBgMusicFilePath);
        karaokeWorkModel.setOriginVoiceFile(audioConcatFile);
        int reverbType = (isVivoEchoBack || isOppoEchoBack) ? 1 : curMixKey;
        karaokeWorkModel.setReverbType(reverbType);
        karaokeWorkModel.setMusicPitch(mMusicPitch);
        karaokeWorkModel.setRecordLength(totalRecordTime);
        karaokeWorkModel.setRecordMode(curFragment.getRecordType());
        karaokeWorkModel.setVideoSegmentInfo(JSON.toJSONString(materialList));
        karaokeWorkModel.setMusicStatus(musicStatus);
        karaokeWorkModel.setPreSeekTime(preSeekTime);
        hashTagStr = (hashTag != null ? JSON.toJSONString(hashTag) : "");
        karaokeWorkModel.setStart(initialRecordTimeInSong);// 记录开始时刻(原完整音乐)
        karaokeWorkModel.setEnd(initialRecordTimeInSong + totalRecordTime);// 记录结束时刻(原完整音乐)
        karaokeWorkModel.setBeautyLevel(mBeautyToolsManager.getBeautyLevel());
        karaokeWorkModel.setSongId(KSongManager.inst().getMusic().getMid());
        karaokeWorkModel.setAuthor(KSongManager.inst().getMusic().getAuthorName());
        karaokeWorkModel.setTitle(KSongManager.inst().getMusic().getMusicName());
        karaokeWorkModel.setCameraType(curFragment.getCameraPosition());
        karaokeWorkModel.setVolume(mHumanSoundChanged);
        karaokeWorkModel.setBgmVolume(mAccompanyChanged);
        karaokeWorkModel.setFirstLrcTime(getFirstLrcTime());
        // Scoring is possible whenever a midi path has been stored. It is switched on when the
        // pitch view is visible at hand-off.
        karaokeWorkModel.setCanScore(!TextUtils.isEmpty(KSongManager.inst().getMidiPath()));
        karaokeWorkModel.setOpenScore(midiContainer.getVisibility() == View.VISIBLE);
        karaokeWorkModel.setResing(resing);
        karaokeWorkModel.setPartReviseTime(0);
        karaokeWorkModel.setHeadSetUsed(usedHeadSet);
        karaokeWorkModel.setRecordType(curFragment.getRecordType());
        karaokeWorkModel.setRecordEntrance(enterFrom);
        if (curFragment.getRecordType() == 0) {
            karaokeWorkModel.setType("mv");
        }
    }

    /**
     * Gives each session a fresh work root under the draft directory, named from the current
     * millis plus a random part, with Karaok/ for segments and KOutput/ for the joined files. A
     * stored beauty or eye level below 0 means none is saved, so the server-provided shooting
     * config is used.
     */
    private void initArgs() {
        enterFrom = TextUtils.isEmpty(getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM")) ?
                "" : getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM");
        curWorkRoot = ToolFileIniter.draftDir()
                + String.valueOf(System.currentTimeMillis()) + "_" + ToolFileUtil.getRandomPathName();
        ToolFileUtil.ensureDirExists(curWorkRoot);
        videoRoot = curWorkRoot + "Karaok/";
        fileOperation.ensureDirExists(videoRoot);
        String outputDir = curWorkRoot + "KOutput/";
        videoConcatFile = outputDir + ShortVideoConfig.getRandomMp4FileName();
        audioConcatFile = outputDir + ShortVideoConfig.getRandomWavFileName();
        fileOperation.ensureDirExists(outputDir);
        int newBeautyLevel = Properties.BEAUTY_LEVEL.getValue();
        // 美颜和大眼初始美颜值界面随后台下发值
        if (newBeautyLevel < 0) {
            newBeautyLevel = ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getBeautyEffectLevel();
        }
        int eyeLevel = Properties.UNIQUE_ENLARGE_EYES_LEVEL.getValue();
        if (eyeLevel < 0) {
            eyeLevel = ShortVideoSettingKeys.VIDEO_SHOOTING_CONF.getValue().getFaceReshapeLevel();
        }
        mBeautyToolsManager = new BeautyToolsManager(
                0,
                newBeautyLevel,
                Properties.ENLARGE_EYES_LEVEL.getValue(),
                eyeLevel,
                0
        );
    }

    /**
     * Returns early on a double click or while a join is running. It logs the take, closes any
     * open segment and stops the tick, then joins the video/audio segments and cuts the backing
     * track in parallel. Duration is logged in whole seconds, so 65432 ms logs "65".
     */
    private void onFinishClick() {
        if (DoubleClickUtil.isDoubleClick(R.id.g_r)) {
            return;
        }
        if (isConcatInProcess) {
            return;
        }
        isConcatInProcess = true;
        V3Utils.Submitter submitter = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                .put("take_type", "confirm")
                .put("duration", String.valueOf(totalRecordTime / 1000))
                .put("sound_effect", getSoundEffect())
                .put("volume", ((float) mHumanSoundChanged / 100 + "/" + (float) mAccompanyChanged / 100))
                .put("ear_return_status", (curHeadsetState == 1 && curMicrophone == 1) ? (mEarSoundOPen ? "on" : "off") : "none")
                .put("ear_return_satisfy", getEarReturnSatify())
                .put("value", KSongManager.inst().getMusic() == null
                        ? (Object) Integer.valueOf(-1) : (Object) KSongManager.inst().getMusic().getMid())
                .put("start_time", (float) initialRecordTimeInSong / 1000)
                .put("end_time", (float) (initialRecordTimeInSong + totalRecordTime) / 1000)
                .put("sticker_id", JSON.toJSONString(stickerIds.toArray()))
                .put("karaoke_rec_type", getRecordTypeStr());
        if (recordMode == 2) {
            musicStatus = "part";
        } else if (recordMode == 3) {
            musicStatus = "hot_piece";
        } else {
            musicStatus = "whole";
        }
        submitter.put("music_status", musicStatus);
        submitter.submit("karaoke_take", logService);
        onStopRecord();
        if (handler != null) {
            handler.removeMessages(111);
        }
        this.hideDialog();
        btnStartRecord.setImageResource(curFragment.getRecordType() == 0
                ? R.drawable.d7l : R.drawable.d7j);
        progressDialogHelper.showLoadingDialog(this, getString(R.string.km2));
        startConcatTime = System.currentTimeMillis();
        // zip waits for both the segment join and the backing-track cut. The Triple carries the
        // joined video path, the joined audio path and the cut status to onConcatSuceess on the
        // main thread. An error from either side goes to onConcatFailed.
        register(Single.zip(curFragment.concatVideo(totalRecordTime),
                Single.fromCallable(() -> cutBgMusic())
                        .subscribeOn(Schedulers.io()),
                (pair, integer) ->
                        new Triple<>(pair.first, pair.second, integer)
                ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(triple -> {
                                    onConcatSuceess(triple.getFirst(), triple.getSecond(), (Integer) triple.getThird());
                                },
                                this::onConcatFailed));

    }

    /**
     * Rebuilds the lyric list for the current mode and resets lyric position and scoring. Part and
     * hot modes slice a copy to the selected range and reset selectIndex to 0, because it now
     * counts within the slice. Whole mode uses the full list and records start index 0 in the
     * manager. Each branch scrolls to the top and re-enables line advance.
     */
    private void resetLrcList() {
        if (Lists.isEmpty(KSongManager.inst().getLrcList())) {
            return;
        }
        if (recordMode == 2) {
            List<LyricsLineInfo> allLines = new ArrayList<>(KSongManager.inst().getLrcList());
            selectIndex = KSongManager.inst().getStartIndex();
            int endIndex = KSongManager.inst().getEndIndex();
            if (selectIndex >= 0) {
                lrcList = allLines.subList(selectIndex, endIndex + 1);
            }
            selectIndex = 0;
            if (lrcList.size() < 4) {
                for (int i = 0; i < 4 - lrcList.size(); i++) {
                    lrcList.add(LyricsLineInfo.getDefault());
                }
            }
            if (lrcListAdapter != null) {
                lrcListAdapter.setLrcListAndNotify(lrcList);
                lrcListAdapter.setSelectIndex(selectIndex);
            }
            lrcListView.scrollToPosition(selectIndex);
            hasNextLrc = true;
            KaraokeScoreManager.inst().reset(selectIndex, endIndex);

        } else if (recordMode == 3) {
            selectIndex = getLrcStartIndexInHotPart();
            int endIndex = getLrcEndIndexInHotPart();
            if (selectIndex >= 0 && selectIndex <= endIndex) {
                KSongManager.inst().setStartIndex(selectIndex);
                KSongManager.inst().setEndIndex(endIndex);
                List<LyricsLineInfo> allLines = new ArrayList<>(KSongManager.inst().getLrcList());
                lrcList = allLines.subList(selectIndex, endIndex + 1);
                selectIndex = 0;
                if (lrcList.size() < 4) {
                    for (int i = 0; i < 4 - lrcList.size(); i++) {
                        lrcList.add(LyricsLineInfo.getDefault());
                    }
                }
                if (lrcListAdapter != null) {
                    lrcListAdapter.setLrcListAndNotify(lrcList);
                    lrcListAdapter.setSelectIndex(selectIndex);
                }
                lrcListView.scrollToPosition(selectIndex);
                hasNextLrc = true;
            }
            KaraokeScoreManager.inst().reset(selectIndex, endIndex);
        } else {
            selectIndex = 0;
            lrcList = KSongManager.inst().getLrcList();
            if (KSongManager.inst().getMusic() != null) {
                if (!TextUtils.isEmpty(KSongManager.inst().getMusic().getMusicName())) {
                    songNameTv.setText(KSongManager.inst().getMusic().getMusicName());
                }
            }
            if (lrcList != null && lrcList.size() < 4) {
                for (int i = 0; i < 4 - lrcList.size(); i++) {
                    lrcList.add(LyricsLineInfo.getDefault());
                }
            }
            lrcListAdapter.setLrcListAndNotify(lrcList);
            lrcListAdapter.setSelectIndex(selectIndex);
            lrcListView.scrollToPosition(selectIndex);
            hasNextLrc = true;
            KaraokeScoreManager.inst().reset(selectIndex, lrcList.size() - 1);
            KSongManager.inst().setStartIndex(selectIndex);

        }
    }

    /**
     * Clears the per-take lists and counters and sets the start position for the mode. Whole mode
     * starts at 0. Part and hot start 1 s before the first line, clamped at 0, so a line at 30500
     * starts at 29500 and one at 600 starts at 0. The next-line time comes from the second line.
     * The backing track and pitch view are then moved to the new start.
     */
    private void resetRecordParams() {
        if (stickerIds != null) {
            stickerIds.clear();
        }
        curFragment.resetRecord();

        materialList.clear();
        segments.clear();
        firstRecord = true;
        usedHeadSet = false;
        totalRecordTime = 0;
        preSeekTime = 0;
        btnStartRecord.setImageResource(curFragment.getRecordType() == 0
                ? R.drawable.d7l : R.drawable.d7j);// 就重置成可以录的状态
        resampleMusicFile = KSongManager.inst().getWavFilePath();
        resampleOriginMusicFile = KSongManager.inst().getWavSingPath();

        if (recordMode == 1) {
            curStartRecordTimeInSong = 0;
            if (!CollectionUtils.isEmpty(lrcList) && selectIndex + 1 < lrcList.size()) {
                nextSelectTime = lrcList.get(1).getStartTime();
            }

        } else if (recordMode == 3) {
            if (!CollectionUtils.isEmpty(lrcList) && selectIndex + 1 < lrcList.size()) {
                curStartRecordTimeInSong = Math.max(lrcList.get(selectIndex)
                        .getStartTime() - 1000, 0);
                nextSelectTime = lrcList.get(selectIndex + 1).getStartTime();
            }
        } else {
            if (!CollectionUtils.isEmpty(lrcList) && selectIndex + 1 < lrcList.size()) {
                curStartRecordTimeInSong = Math.max(lrcList.get(selectIndex)
                        .getStartTime() - 1000, 0);
                nextSelectTime = lrcList.get(selectIndex + 1).getStartTime();
            }
        }

        initialRecordTimeInSong = curStartRecordTimeInSong;
        setVesdkMusic();
        if (karaokeMidiView != null) {
            karaokeMidiView.updatePos(initialRecordTimeInSong);
        }
        deleteAllFrags();
    }

    /**
     * Runs on each 25 ms tick. It derives the recorded time, for example play 45000 minus start
     * 29500 gives 15500. It shows dot countdowns, advances and scrolls lyrics, and moves the pitch
     * view. Once the take reaches the mode maximum it finishes and disables start. Finish stays
     * disabled for the first 5 s.
     */
    private void updateView() {
        curAudioPlayTime = curFragment.getCameraTask().getAudioPlayTimeMs();
        totalRecordTime = Math.max(curAudioPlayTime - initialRecordTimeInSong, 0);
        if (CollectionUtils.isEmpty(lrcList)) {
            hasNextLrc = false;
        }
        if (hasNextLrc && !ktvDotCountDownView.isCountdowning()) {
            int endTime = 0;
            if (selectIndex < lrcList.size()) {
                endTime = lrcList.get(selectIndex).getEndTime();
            }

            // After the current line ends, a countdown starts only if the next line is at most 7 s
            // away and the silence between the lines is at least 10 s. For example, a line ending
            // at 40000, a next line at 52000 and a play time of 45000 start a 7000 ms countdown.
            if (curAudioPlayTime >= endTime) {
                if (nextSelectTime - curAudioPlayTime <= 7000 && (nextSelectTime - endTime >= 10000)) {
                    ktvDotCountDownView.setVisibility(View.VISIBLE);
                    ktvDotCountDownView.start((int) (nextSelectTime - curAudioPlayTime));
                }
            }
        }
        // When playback reaches the next line, the highlight moves and the list scrolls by the
        // height of the line just passed, or by 32dp if that row is not laid out. Timing updates
        // are skipped during the scroll to avoid fighting it.
        if (curAudioPlayTime >= nextSelectTime && hasNextLrc) {
            selectIndex++;
            if (selectIndex < lrcList.size()) {
                lrcListAdapter.setSelectIndex(selectIndex);
                lrcListView.post(() -> {
                    int moveIndex = (int) SCROLL_32_PX;
                    RecyclerView.ViewHolder view = lrcListView.findViewHolderForLayoutPosition(selectIndex - 1);
                    if (view != null && view.itemView != null) {
                        moveIndex = view.itemView.getMeasuredHeight();
                    }
                    lrcListView.smoothScrollBy(0, moveIndex);
                });
            }
            if (selectIndex + 1 < lrcList.size()) {
                nextSelectTime = lrcList.get(selectIndex + 1).getStartTime();
                hasNextLrc = true;
            } else {
                hasNextLrc = false;
            }
        } else {
            if (!lrcListView.getLayoutManager().isSmoothScrolling()) {
                lrcListAdapter.updateLrcTime(curAudioPlayTime);
            }
        }
        karaokeMidiView.updatePos(curAudioPlayTime);
        // This can call onFinishClick on every tick past the limit, and isConcatInProcess makes
        // the repeat calls return early.
        if (totalRecordTime >= getRecordMaxTime()) {
            recoedTimeNew.setText(String.format("%s / %s", TimeUtils.formatVideoDuration(totalRecordTime), TimeUtils.formatVideoDuration(getRecordMaxTime())));
            onFinishClick();
            btnStartRecord.setAlpha(0.32f);
            btnStartRecord.setClickable(false);
        } else {
            if (totalRecordTime < 5000) {
                btnFinish.setClickable(false);
                btnFinish.setAlpha(0.32f);
            } else {
                btnFinish.setClickable(true);
                btnFinish.setAlpha(1.0f);
            }
            recoedTimeNew.setText(String.format("%s / %s", TimeUtils.formatVideoDuration(totalRecordTime), TimeUtils.formatVideoDuration(getRecordMaxTime())));
        }
    }

    /**
     * Creates the beauty dialog and the mix dialog once. The mix dialog's ear-return switch starts
     * enabled only when echo init succeeded, a supporting engine or device is present, and a
     * headset with microphone is plugged in. Every call re-applies the full audio setup, so a
     * newly created recorder gets the current settings.
     */
    @Override
    public void initBeautiToolsDialog() {
        if (mBeautyToolsDialog == null) {
            mBeautyToolsDialog = BeautyToolsDialog.newInstance(this, mBeautyToolsManager, this, this,
                    dialog -> onBottomDialogDismiss()
                    , 0);
        }
        mBeautyToolsDialog.setVESDK(true);
        if (kSongRealTimeMixDialog == null) {
            if (curFragment != null && curFragment.getAudioTask() != null) {
                isVivoEchoBack = (curFragment.getAudioTask()).isDeviceSupportVivoKaraoke(this);
                isHuaWeiEchoBack = false;
            }
            boolean enable = success &&
                    (ShortVideoSettingKeys.ENABLE_KARAOKE_AAUDIO.getValue() == 1
                            || isVivoEchoBack || isOppoEchoBack
                            || ShortVideoSettingKeys.ENABLE_KARAOKE_OBOE.getValue() == 1)
                    && curHeadsetState == 1 && curMicrophone == 1;
            kSongRealTimeMixDialog = KSongRealTimeMixDialog.newInstance(
                    this,
                    enable, //耳返使能时为true
                    (isVivoEchoBack || isOppoEchoBack),
                    1,
                    new KSongRealTimeMixDialog.OnRealTimeMixParamsListener() {
                        // Applies pitch to both playback and scoring transpose so the score
                        // compares against the shifted melody.
                        @Override
                        public void onToneChanged(int pitch) {
                            mMusicPitch = pitch;
                            dotToneChanged = true;
                            curFragment.getAudioTask().setMusicPitch(mMusicPitch);
                            curFragment.getAudioTask().setSingScoringTranspose(mMusicPitch);
                        }

                        // Play volume is the slider value over 100, and the raw value is persisted
                        // for the next session.
                        @Override
                        public void onAccompanySoundChanged(int value) {
                            mAccompanyChanged = value;
                            dotAccompanyChanged = true;
                            curFragment.getAudioTask().setPlayVolume(1.0f * value / 100f);
                            SharedPrefUtil.setEditMusicVolume(NewKaraokeActivity.this, value);
                        }

                        // Echo volume is the slider value over 50, so a value of 100 gives 2.0 and
                        // 50 gives 1.0. The raw value is persisted.
                        @Override
                        public void onHumanSoundChanged(int value) {
                            mHumanSoundChanged = value;
                            dotHumanSoundChanged = true;
                            curFragment.getAudioTask().setEchoPlaybackVolume(1.0f * value / 50f);
                            SharedPrefUtil.setEditManVolume(NewKaraokeActivity.this, value);
                        }

                        @Override
                        public void onAudioReverb(int key) {
                            curMixKey = key;
                            curFragment.setAudioReverb(getReverbTypeBySettings(curMixKey));
                            curFragment.setAudioEq(getEqBySetttings(curMixKey));
                            dotAudioReverbChanged = true;
                        }

                        // The switch alone cannot enable echo. Headset, microphone and a
                        // successful init are still required.
                        @Override
                        public void onEarSoundSwitchChanged(boolean open) {
                            dotEarSoundChanged = true;
                            mEarSoundOPen = open;
                            curFragment.getAudioTask().setEchoPlaybackEnabled(curHeadsetState == 1 && curMicrophone == 1 && mEarSoundOPen && success);
                        }
                    },
                    () -> afterHideBottomDialog(),
                    dialog -> {
                        afterHideBottomDialog();
                        if (dotEarSoundChanged || dotHumanSoundChanged || dotAccompanyChanged
                                || dotToneChanged || dotAudioReverbChanged) {
                            V3Utils.Submitter submitter = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page");
                            if (dotEarSoundChanged) {
                                submitter.put("ear_return_status", mEarSoundOPen ? "on" : "off");
                            }
                            if (dotAccompanyChanged || dotHumanSoundChanged) {
                                submitter.put("volume", ((float) mHumanSoundChanged / 100 + "/" + (float) mAccompanyChanged / 100));
                            }
                            if (dotToneChanged) {
                                submitter.put("tone", mMusicPitch);
                            }
                            if (dotAudioReverbChanged) {
                                submitter.put("sound_effect", getSoundEffect());
                            }
                            submitter.submit("volume_shutdown", logService);
                            dotEarSoundChanged = false;
                            dotHumanSoundChanged = false;
                            dotAccompanyChanged = false;
                            dotToneChanged = false;
                            dotAudioReverbChanged = false;
                        }
                    }
            );
        }
        refreshPluginState();
        if (curFragment.getAudioTask() != null) {
            curFragment.setAudioReverb(getReverbTypeBySettings(curMixKey));
            curFragment.setAudioEq(getEqBySetttings(curMixKey));
            curFragment.getAudioTask().setPlayVolume(1.0f * SharedPrefUtil.getEditMusicVolume(this) / 100f);
            curFragment.getAudioTask().setEchoPlaybackVolume(1.0f * SharedPrefUtil.getEditManVolume(this) / 50f);
            curFragment.getAudioTask().setEchoPlaybackEnabled(curHeadsetState == 1 && curMicrophone == 1 && mEarSoundOPen && success);
            curFragment.getAudioTask().setMusicPitch(mMusicPitch);
            curFragment.getAudioTask().setSingScoringTranspose(mMusicPitch);
            curFragment.getAudioTask().setOriginalPath(resampleOriginMusicFile);
            curFragment.getAudioTask().setOriginalEnable(mIsOriginVoice);
            curFragment.getAudioTask().setDRCEnable(false);
        }
    }

    /**
     * Closes the open segment once and does nothing when already stopped. Duration is play time
     * minus the segment start, for example 45000 - 29500 = 15500. The segment count is raised only
     * when that is positive and a start was recorded. MV segments also get a MaterialModel. A
     * RestoreItem is added on every stop, even a zero-length one.
     */
    @Override
    public void onStopRecord() {
        if (!hasStopRecord) {
            // 一旦录制停止，就不能继续跳过
            if (btnSeekStart.getVisibility() != View.GONE) {
                btnSeekStart.setVisibility(View.GONE);
            }
            // Once any segment stops, the prelude skip is no longer offered, and later start
            // presses are logged as continue.
            firstRecord = false;
            hasStopRecord = true;
            if (ktvDotSubscribe != null) {
                ktvDotSubscribe.dispose();
            }
            if (curFragment.getCameraTask() != null) {
                // Read the play time before stopping so the next segment resumes exactly where
                // this one ended.
                curStartRecordTimeInSong = curFragment.getCameraTask().getAudioPlayTimeMs();
                curFragment.getCameraTask().stopRecord();
            }
            if (curFragment.getAudioTask() != null) {
                curFragment.getAudioTask().setPlayAheadTime(0);
            }
            long time = curStartRecordTimeInSong - curStartRecordTime;

            if (time > 0 && curStartRecordTime != -1) {
                curSegmentCount++;
            }
            handler.removeMessages(111);
            // Filter swiping is allowed only while idle in MV recording.
            mFilterScrollLayout.setCanScroll(curFragment.getRecordType() == 0);
            btnStopRecord.setVisibility(View.INVISIBLE);
            btnStartRecord.setVisibility(View.VISIBLE);
            recoedTimeNew.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.VISIBLE);
            btnMode.setClickable(true);
            btnBeauty.setClickable(true);
            btnResing.setVisibility(View.VISIBLE);
            btnFinish.setVisibility(View.VISIBLE);
            btnReverse.setClickable(true);
            toolsRightBarVisiable(true, -1);
            btnMode.setVisibility(View.VISIBLE);
            if (curFragment.getRecordType() == 0) {
                MaterialModel materialModel = new MaterialModel();
                materialModel.setStart((int) curStartRecordTime);
                materialModel.setEnd((int) curStartRecordTimeInSong);
                materialModel.setCameraType(curFragment.getCameraPosition());
                materialModel.setSpeed(2);
                materialModel.setCountDown(0);
                if (stickerView != null && stickerView.getmStickerBean() != null) {
                    materialModel.setStickerId(stickerView.getmStickerBean().getEffectId());
                }
                materialModel.setFilterId(getFilterId());
                if (mBeautyToolsManager != null) {
                    materialModel.setFaceLevel(mBeautyToolsManager.getEnLargeEyesLevel());
                    materialModel.setBeautyLevel(mBeautyToolsManager.getBeautyLevel());
                }
                materialModel.setIsAppoint(0);
                materialList.add(materialModel);
            }

            segments.add(new RestoreItem(time, 1.0));
            handleRecordBtn();
            curStartRecordTime = -1;
        }
    }

    @Override
    public void onFilterItemClick(int index) {
        mFilterScrollLayout.setFilter(index);
    }

    /**
     * Shows the dot countdown and runs it for the given milliseconds.
     */
    private void handleKtvDot(int duration) {
        ktvDotCountDownView.setVisibility(View.VISIBLE);
        ktvDotCountDownView.start(duration);
    }

    /**
     * Completion can arrive off the UI thread, so the finish is posted there. It finishes only if
     * a segment is still open, which avoids a second finish after a manual stop.
     */
    @Override
    public void onComplete(boolean autoEvent) {
        runOnUiThread(() -> {
            if (!hasStopRecord) {
                onFinishClick();
            }
        });
    }

    /**
     * Always re-enables touch on the filter layer. Only when the code is 0 does it apply beauty
     * and eye levels, the current filter (or the first known filter if the layer is missing), the
     * default sound setup, the sticker re-init and the preview size.
     */
    @Override
    public void onNativeInitCallBack(int code) {
        runOnUiThread(() -> {
            if (isViewValid()) {
                mFilterScrollLayout.setCanTouch(true);
                if (code == 0) {
                    VEBeautyManager.inst().switchBeautyLevel(mBeautyToolsManager.getBeautyLevel());//设置美颜level
                    VEBeautyManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getUniqueEyesLevel());//设置大眼level
                    String originPath = mFilterScrollLayout == null ? FilterManager.inst()
                            .getFilterDir(FilterManager.inst().getAllFilter().get(0).getFilterId()) : mFilterScrollLayout.getCurFilterDir();
                    VEBeautyManager.inst().setFilter(originPath, false);
                    initDefaultSoundEffect();
                    getRootView(NewKaraokeActivity.this).post(() -> {
                        stickerView.reinitSticker();
                    });
                    if (curFragment != null) {
                        curFragment.setPreviewSize();
                    }
                }
            }
        });
    }

    private void onEventSelectMusicStatus(String status) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_page")
                .put("status", status)
                .submit("karaoke_select_music_status", logService);
    }

    /**
     * A reverb-type setting of 1 selects the alternate EQ table. Any other value uses the default
     * table for the same preset key.
     */
    public EqualizerParams getEqBySetttings(int curMixKey) {
        if (ShortVideoSettingKeys.KARAOK_RECORD_REVERB_TYPE.getValue() == 1) {
            return MixAudioProvider.getEq1ByMixKey(curMixKey);
        } else {
            return MixAudioProvider.getEqByMixKey(curMixKey);

        }
    }

    /**
     * Same switch as the EQ lookup, so reverb and EQ always come from the same table family.
     */
    public Object getReverbTypeBySettings(int curMixKey) {
        if (ShortVideoSettingKeys.KARAOK_RECORD_REVERB_TYPE.getValue() == 1) {
            return MixAudioProvider.getRp1ByMixKey(curMixKey);
        } else {
            return MixAudioProvider.getRpByMixKey(curMixKey);

        }
    }

    /**
     * Message 111 is the recording tick. It runs updateView and reschedules 25 ms later only while
     * recording, so stopping ends the loop after at most one more tick. onStopRecord also removes
     * any pending tick.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 111: {
                updateView();
                if (!hasStopRecord) {
                    handler.sendEmptyMessageDelayed(111, 25L);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Unlike the other mode handlers, recordMode is not changed here. Part mode is set only when
     * the lyric-cut activity returns OK with request code 33.
     */
    final void onSwitchToPartClick(View view) {
        preMode = recordMode;
        if (totalRecordTime > 0) {
            changeModeDialog(view, 2);
        } else {
            changeMode(2);
        }
        uiService.hideSwitchSongModeBubble();
    }

    /**
     * Fades out the close button, dot countdown, top bar, lyrics and pitch view, but only while
     * stopped. Sticker dialog type 2 keeps the camera flip visible.
     */
    private void beforeShowDialogWithAnimation(int botomType) {
        if (hasStopRecord) {
            KaraokCommonAnimation.fadeTo(btnClose, View.GONE);
            KaraokCommonAnimation.fadeTo(ktvDotCountDownView, View.INVISIBLE);
            KaraokCommonAnimation.fadeTo(topBar, View.INVISIBLE);
            KaraokCommonAnimation.fadeTo(lrcListView, View.INVISIBLE);
            if (midiContainer.getVisibility() == View.VISIBLE) {
                KaraokCommonAnimation.fadeTo(midiContainer, View.INVISIBLE);
            }
            if (botomType == 2) {
                KaraokCommonAnimation.fadeTo(btnReverse, View.VISIBLE);
            }
            toolsRightBarVisiable(false, botomType);
        }
    }

    /**
     * Part mode opens the lyric-cut screen with request code 33 and waits for its result. Whole
     * and hot modes log, toast and reset immediately using the recordMode the caller already set.
     */
    private void changeMode(int mode) {
        if (mode == 2) {
            musicStatus = "part";
            onEventSelectMusicStatus(musicStatus);
            KSongCutLrcActivityV2.startLrcCutActivityForResult(NewKaraokeActivity.this, 33);
        } else if (mode == 1) {
            musicStatus = "whole";
            onEventSelectMusicStatus(musicStatus);
            IESUIUtils.displayToast(this, R.string.kkz);
            resetStatus();
        } else {
            musicStatus = "hot_piece";
            onEventSelectMusicStatus(musicStatus);
            IESUIUtils.displayToast(this, R.string.kkw);
            resetStatus();
        }
    }

    /**
     * Hides other dialogs first, so only one bottom sheet shows at a time. It then fades controls
     * and hides the recording area and type switcher to make room.
     */
    public void beforeShowBottomDialog(int type) {
        hideDialog();
        beforeShowDialogWithAnimation(type);
        if (hasPreProcessed) {
            recordingContainer.setVisibility(View.INVISIBLE);
            recoedTimeNew.setVisibility(View.INVISIBLE);
        } else {
            mRecordGetResView.setVisibility(View.INVISIBLE);
        }
        recordTypeLayout.setVisibility(View.INVISIBLE);
        if (isMidiOn && isMidiResDone && curFragment.getRecordType() == 0) {
            midiContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancel restores the mode saved in preMode, because the caller has already changed recordMode
     * for whole and hot modes. Confirm applies the switch, which discards the current take through
     * the resets.
     */
    private void changeModeDialog(View view, int mode) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(R.string.kkx)
                .setPositiveButton("确认", (dialog, which) -> {
                    changeMode(mode);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    recordMode = preMode;
                }).show();
    }

    /**
     * Shown, the camera tools (flip, beauty, sticker) appear only for MV recording. Hidden, beauty
     * and sticker fade out, and flip stays only for dialog type 2, the sticker dialog.
     */
    private void toolsRightBarVisiable(boolean visible, int dialogType) {
        if (visible) {
            int visibility = curFragment.getRecordType() == 0 ? View.VISIBLE : View.GONE;
            KaraokCommonAnimation.fadeTo(btnReverse, visibility);
            KaraokCommonAnimation.fadeTo(btnBeauty, visibility);
            KaraokCommonAnimation.fadeTo(btnSticker, visibility);
        } else {
            if (dialogType == 2) {
                KaraokCommonAnimation.fadeTo(btnReverse, View.VISIBLE);
            } else {
                KaraokCommonAnimation.fadeTo(btnReverse, View.GONE);
            }
            KaraokCommonAnimation.fadeTo(btnBeauty, View.GONE);
            KaraokCommonAnimation.fadeTo(btnSticker, View.GONE);
        }
    }

    /**
     * Over 300 ms, slides the view between 136dp above its place and its place while fading alpha.
     * For example, when showing, at half progress the top margin is -68dp and alpha 0.5. The start
     * and end listeners pin exact values so a skipped frame cannot leave it partway.
     */
    private void animateMidiView(View view, int finalVisibility) {
        float startAlpha;
        float endAlpha;
        int startTopMargin;
        int stopTopMargin;
        if (finalVisibility == View.VISIBLE) {
            startAlpha = 0;
            endAlpha = 1;
            startTopMargin = (int) -EnvUtils.dp2px(136);
            stopTopMargin = 0;
        } else {
            startAlpha = 1;
            endAlpha = 0;
            startTopMargin = 0;
            stopTopMargin = (int) -EnvUtils.dp2px(136);
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            float alpha = (endAlpha - startAlpha) * value + startAlpha;
            view.setAlpha(alpha);
            int topMargin = (int) (value * (stopTopMargin - startTopMargin) + startTopMargin);
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
                params.topMargin = startTopMargin;
                view.setLayoutParams(params);
                view.setAlpha(startAlpha);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(finalVisibility);
                params.topMargin = stopTopMargin;
                view.setLayoutParams(params);
                view.setAlpha(endAlpha);
            }
        });
        animator.start();
    }

    /**
     * MV shows the camera tools and hides midi from the more dialog. Audio hides them and offers
     * midi only once loaded. Fragment selection flags are swapped to match, and the record buttons
     * and pitch view are refreshed.
     */
    private void onHandleChangeRecordType(int recordType, boolean isAnimate) {
        switch (recordType) {
            case 0: {
                btnReverse.setVisibility(View.VISIBLE);
                btnBeauty.setVisibility(View.VISIBLE);
                btnSticker.setVisibility(View.VISIBLE);
                karaokeAudioRecordFragment.setSelected(false);
                karaokeMVRecordFragment.setSelected(true);
                toolsMore.setVisibility(View.VISIBLE);
                karaokeMoreDialog.setHasMidi(false);
                break;
            }
            case 1: {
                btnReverse.setVisibility(View.GONE);
                btnBeauty.setVisibility(View.GONE);
                btnSticker.setVisibility(View.GONE);
                karaokeMVRecordFragment.setSelected(false);
                karaokeAudioRecordFragment.setSelected(true);
                toolsMore.setVisibility(View.VISIBLE);
                karaokeMoreDialog.setHasMidi(isMidiResDone);
                break;
            }
        }
        handleRecordBtn();
        updateMidViewVisibility(2, true);
    }

    /**
     * The source value records which caller asked: the rhythm toggle (1), a type change (2), midi
     * ready (3) or record start (4). In audio recording with midi loaded, the view animates in
     * when the switch is on. It animates out only for the toggle and otherwise hides at once. MV
     * recording always hides it.
     */
    public void updateMidViewVisibility(@MidiShowSource int source, boolean animate) {
        switch (curFragment.getRecordType()) {
            case 1: {
                if (isMidiResDone) {
                    if (animate) {
                        if (isMidiOn) {
                            animateMidiView(midiContainer, View.VISIBLE);
                        } else if (source == 1) {
                            animateMidiView(midiContainer, View.GONE);
                        } else {
                            midiContainer.setVisibility(View.GONE);
                        }
                    } else {
                        midiContainer.setVisibility(isMidiOn ? View.VISIBLE : View.GONE);
                    }
                    karaokeMidiView.updatePos(curStartRecordTimeInSong);
                } else {
                    midiContainer.setVisibility(View.GONE);
                }
                break;
            }
            case 0: {
                if (animate && midiContainer.getVisibility() == View.VISIBLE) {
                    animateMidiView(midiContainer, View.GONE);
                } else {
                    midiContainer.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Applies only on the first entry or on a real change of page. It resets resing and the
     * midi-ready flag, swaps curFragment, persists the choice as the next default, and updates
     * filters, tools, stop button and switcher. Animated MV switches request layout of the dialog
     * host right after and again 300 ms later.
     */
    private void changeRecordTypeTo(int recordType, boolean isAnimate) {
        if (recordContainerViewPager == null) {
            return;
        }
        if (firstEnter || recordContainerViewPager.getCurrentItem() != recordType) {
            resing = false;
            isMidiResDone = false;
            curFragment = recoedFragmentAdapter.getItem(recordType);
            Properties.DEFAULT_KSONG_RECORD_TYPE.setValue(recordType);
            mFilterScrollLayout.setCanScroll(curFragment.getRecordType() == 0);
            onHandleChangeRecordType(curFragment.getRecordType(), isAnimate);
            btnStopRecord.setRecordMode(curFragment.getRecordType());
            recordTypeLayout.setSelect(recordType, isAnimate);
            if (!isAnimate) {
                recordContainerViewPager.setCurrentItem(recordType);
                btnStartRecord.setImageResource(curFragment.getRecordType() == 0
                    ? R.drawable.d7l : R.drawable.d7j);
            } else {
                recordContainerViewPager.setCurrentItem(recordType, true);
                if (recordType == 0) {
                    recordContainerViewPager.post(() -> {
                        findViewById(R.id.g9u).requestLayout();
                    });
                    recordContainerViewPager.postDelayed(() -> {
                        findViewById(R.id.g9u).requestLayout();
                    }, 300);
                }
                btnStartRecord.setImageResource(curFragment.getRecordType() == 0
                        ? R.drawable.d7l : R.drawable.d7j);
                changeRecordTypeAnimate(curFragment.getRecordType());
            }
            // On first entry, after layout, the fragment that is not the stored default is
            // deselected so only one reports selected.
            if (firstEnter) {
                recordContainerViewPager.post(() -> {
                    if (Properties.DEFAULT_KSONG_RECORD_TYPE.getValue() == 0) {
                        karaokeAudioRecordFragment.setSelected(false);
                    } else {
                        karaokeMVRecordFragment.setSelected(false);
                    }
                });
            }
            mobShow();
            updateLrcLayout();
            firstEnter = false;
        }
    }

    /**
     * Builds a fresh bubble view each time, with the hot-piece option shown only when the song has
     * one and the current mode highlighted. Any open segment is stopped first. The first-entry
     * bubble is shown with a 5000 ms argument, while later ones use the call without it.
     */
    private void showSwitchModePopup(int recordMode, boolean isFirstShow) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_page")
                .submit("karaoke_select_music_show", logService);
        mMusicModeContentView = View.inflate(this, R.layout.i05, null);
        TextView partTv = mMusicModeContentView.findViewById(R.id.gyq);
        TextView wholeTv = mMusicModeContentView.findViewById(R.id.h05);
        TextView hotTv = mMusicModeContentView.findViewById(R.id.gvg);
        View hotDivider = mMusicModeContentView.findViewById(R.id.feu);
        if (!KSongManager.inst().hasHotPart()) {
            hotTv.setVisibility(View.GONE);
            hotDivider.setVisibility(View.GONE);
        } else {
            hotTv.setVisibility(View.VISIBLE);
            hotDivider.setVisibility(View.VISIBLE);
        }
        partTv.setOnClickListener(v -> {
            onSwitchToPartClick(v);
        });
        wholeTv.setOnClickListener(v -> {
            onSwitchToWholeClick(v);
        });
        hotTv.setOnClickListener(v -> {
            onSwitchToHotPieceClick(v);
        });
        if (recordMode == 2) {
            partTv.setTextColor(getResources().getColor(R.color.aje));
        } else if (recordMode == 3) {
            hotTv.setTextColor(getResources().getColor(R.color.aje));
        } else{
            wholeTv.setTextColor(getResources().getColor(R.color.aje));
        }
        if (!hasStopRecord) {
            onStopRecord();
        }
        if (isFirstShow) {
            uiService.showSwitchSongModeBubble(this, mMusicModeContentView, btnMode, 5000L);
        } else {
            uiService.showSwitchSongModeBubble(this, mMusicModeContentView, btnMode);
        }
    }

    /**
     * Sets the target mode before confirming, so a cancel must restore preMode. Pressing the mode
     * already active only closes the bubble.
     */
    final void onSwitchToWholeClick(View view) {
        preMode = recordMode;
        if (recordMode != 1) {
            recordMode = 1;
            if (totalRecordTime > 0) {
                changeModeDialog(view, recordMode);
            } else {
                changeMode(recordMode);
            }
        }
        uiService.hideSwitchSongModeBubble();
    }

    /**
     * Same flow as the whole-song handler, targeting mode 3.
     */
    final void onSwitchToHotPieceClick(View view) {
        preMode = recordMode;
        if (recordMode != 3) {
            recordMode = 3;
            if (totalRecordTime > 0) {
                changeModeDialog(view, recordMode);
            } else {
                changeMode(recordMode);
            }
        }
        uiService.hideSwitchSongModeBubble();
    }

    /**
     * Forwards service events to the shared plug handler, which initDelayTasksAndViews also calls
     * to replay the last state.
     */
    @Override
    public void onHeadSetChange(int headsetState, int microphone, boolean isBluetooth) {
        onHeadSetPlug(headsetState, microphone, isBluetooth);
    }


    /**
     * The builder and the dialog are created on the first call and reused, so later calls only
     * re-show the same dialog. Its button restarts the countdown unless the take already reached
     * its maximum. Exceptions from building or showing are swallowed.
     */
    public void showHeadsetPlugDialog(Context context, String title, String negative) {
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(negative, (dialog, which) -> {
            if (totalRecordTime < getRecordMaxTime()) {
                startCountDownAnimation(5000);
            }
        });
        try {
            if (alertDialog == null) {
                alertDialog = builder.create();
            }
            if (alertDialog != null && !alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Entry from video_take skips the permission request. Every other entry requests camera and
     * audio permission first. Both paths refuse to start and show a toast when free storage is
     * below the karaoke minimum. A denied permission does nothing.
     */
    private static void goKaraokActivity(Intent intent, Activity activity, String enterFrom) {
        if (activity == null) {
            return;
        }
        if (TextUtils.equals(enterFrom, "video_take")) {
            if (EnvUtils.graph().getFileOperation().getSDAvailableSize() < ShortVideoConfig.MIN_DISK_AMOUNT_KSONG) {
                EnvUtils.displayToast(R.string.k1g);
            } else {
                activity.startActivity(intent);
            }
        } else {
            PermissionRequest.with(activity).neverAskDialog(new PermissionRequest.NeverAskDialog() {
                @Override
                protected String getPermissionMessage(Activity activity, String... permissions) {
                    return EnvUtils.str(R.string.kid);
                }
            }).request(new PermissionCallback() {

                @Override
                public void onPermissionsGrant(String... strings) {
                    if (EnvUtils.graph().getFileOperation().getSDAvailableSize() < ShortVideoConfig.MIN_DISK_AMOUNT_KSONG) {
                        EnvUtils.displayToast(R.string.k1g);
                    } else {
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void onPermissionDenied(String... strings) {
                }
            }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        }
    }

    /**
     * Before resources load, a change only updates the loading view's ear hint. After load, it
     * closes dialogs, stops an open segment and asks to resume, then applies the echo change. An
     * unplug shows a hint that hides itself after 5 s, and a plug with microphone hides it at
     * once.
     */
    private void onHeadSetPlug(int headsetState, int microphone, boolean isBluetooth) {
        curHeadsetState = headsetState;
        curMicrophone = microphone;
        this.isBluetooth = isBluetooth;
        if (!hasPreProcessed) {
            if (mRecordGetResView != null && mRecordGetResView.getVisibility() == View.VISIBLE) {
                mRecordGetResView.updateEarPluginHint(headsetState, microphone);
            }
        } else {
            if (curHeadsetState == 1 && curMicrophone == 1) {
                earPluginChange = 1;
            } else {
                earPluginChange = -1;
            }
            hideDialog();
            if (!hasStopRecord) {
                onStopRecord();
                showHeadsetPlugDialog(this, getResources().getString(R.string.kk0), getResources().getString(R.string.j3r));
            }
            dealWithEarPlugin();
            if (earPluginChange == -1) {
                earPluginHintTv.setVisibility(View.VISIBLE);
                earPluginHintTv.postDelayed(() -> {
                    if (earPluginHintTv.getVisibility() == View.VISIBLE) {
                        earPluginHintTv.setVisibility(View.GONE);
                    }
                }, 5000);
            }
            if (curHeadsetState == 1 && curMicrophone == 1) {
                if (earPluginHintTv.getVisibility() == View.VISIBLE) {
                    earPluginHintTv.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Source-retention annotation with no constants. It only labels the source argument of
     * updateMidViewVisibility.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MidiShowSource {
    }

    /**
     * Finishes when the fragment has no audio task or the result code is 44. Whenever the editor
     * (1001) returns to audio recording, the recorder is recreated and the saved segments
     * restored. An OK from the editor restarts as a re-sing and presses start after 300 ms. An OK
     * from the lyric cut (33) enters part mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((curFragment.getAudioTask() == null) || resultCode == 44) {
            finish();
            return;
        }
        if (requestCode == 1001 && curFragment.getRecordType() == 1) {
            curFragment.createRecorder();
            curFragment.getAudioTask().tryRestore(segments, resampleMusicFile, (int) initialRecordTimeInSong, 1);
        }
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 1001: {
                        resing = true;
                        onReRecord();
                        btnStartRecord.postDelayed(() -> {
                            btnStartRecord.performClick();
                        }, 300);

                        break;
                    }
                    case 33: {
                        recordMode = 2;
                        IESUIUtils.displayToast(this, R.string.kky);
                        resetStatus();
                        break;
                    }
                    default:
                        break;
                }
            }
            default:
                break;
        }
    }

    /**
     * Reports the failure with timing, free space and type. It deletes the cut backing track,
     * hides the loading dialog and shows the restart dialog, then clears the in-progress flag.
     */
    public void onConcatFailed(Throwable e) {
        MonitorUtils.statusRate(-1)
                .put("process_time", System.currentTimeMillis() - startConcatTime)
                .put("size", fileOperation.getSDAvailableSize())
                .put("video_type", curFragment.getRecordType())
                .put("extraInfo", e.toString())
                .submit("ksong_record_concat_statue_rate");
        fileOperation.removeFile(cutBgMusicFilePath);
        progressDialogHelper.hideLoadingDialog();
        UserStat.reportTimeCost(HotsoonUserScene.Karaoke.Record, (int) (System.currentTimeMillis() - startConcatTime));
        UserStat.reportError(HotsoonUserScene.Karaoke.Record, "Reaction", false, "");
        hintFailedAndResetRecord();
        isConcatInProcess = false;
    }

    /**
     * Stores the joined video and audio paths and reports success timing. A non-zero cut status
     * still fails the take: the cut file is deleted and the restart dialog shown. A zero status
     * moves on to the editor.
     */
    public void onConcatSuceess(String videoConcatFile, String audioConcatFile, int ret) {
        this.videoConcatFile = videoConcatFile;
        this.audioConcatFile = audioConcatFile;
        MonitorUtils.statusRate(0)
                .put("process_time", System.currentTimeMillis() - startConcatTime)
                .put("size", fileOperation.getSDAvailableSize())
                .put("video_type", curFragment.getRecordType())
                .submit("ksong_record_concat_statue_rate");

        UserStat.reportTimeCost(HotsoonUserScene.Karaoke.Record, (int) (System.currentTimeMillis() - startConcatTime));
        progressDialogHelper.hideLoadingDialog();

        if (ret != 0) {
            fileOperation.removeFile(cutBgMusicFilePath);
            hintFailedAndResetRecord();

        } else {
            goKaraokeProcessActivity();
            isConcatInProcess = false;
        }
    }

    /**
     * Only Activity contexts start anything. The music model is passed as JSON alongside entry
     * source and hashtag id.
     */
    public static void startActivity(Music music, String hashTagId, String enterFrom, Context context) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, NewKaraokeActivity.class);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", enterFrom);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID", hashTagId);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_MODEL", JSON.toJSONString(music));
            goKaraokActivity(intent, (Activity) context, enterFrom);
        }
    }

    /**
     * Does nothing when the view already has the target visibility, which stops the 6 s auto-hide
     * from re-running after a click already hid it. It animates the x position linearly over 300
     * ms and sets the final visibility at the end.
     */
    private void startSeekStartAnimation(View view, int fromVal, int toVal, int finalVisiablity) {
        if (finalVisiablity == view.getVisibility()) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(new int[]{fromVal, toVal});

        valueAnimator.addUpdateListener(animation -> {
            float val = (int) valueAnimator.getAnimatedValue();
            view.setX(val);
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(finalVisiablity);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /**
     * Cross-fades the two type icons with a 30dp slide over 300 ms. The start button stays hidden
     * until the incoming icon's animation ends. Both icons are reset to full alpha and no offset
     * so the next switch starts from a clean state.
     */
    private void changeRecordTypeAnimate(int recordType) {
        btnStartRecord.setVisibility(View.INVISIBLE);
        recordAnimationLayout.setVisibility(View.VISIBLE);
        int translation = (int) EnvUtils.dp2px(30);
        if (recordType == 0) {
            iconMvAnimationImg.setTranslationX(translation);
            iconMvAnimationImg.setAlpha(0.0f);
            iconMvAnimationImg.animate().translationXBy(-translation)
                    .alpha(1.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            recordAnimationLayout.setVisibility(View.GONE);
                            btnStartRecord.setVisibility(View.VISIBLE);
                            iconMvAnimationImg.setAlpha(1.0f);
                            iconMvAnimationImg.setTranslationX(0);
                        }
                    }).start();
            iconAudioAnimationImg.animate()
                    .alpha(0.0f)
                    .translationXBy(-translation)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            iconAudioAnimationImg.setAlpha(1.0f);
                            iconAudioAnimationImg.setTranslationX(0);
                        }
                    })
                    .setDuration(300)
                    .start();

        } else {
            iconAudioAnimationImg.setTranslationX(-translation);
            iconAudioAnimationImg.setAlpha(0.0f);
            iconAudioAnimationImg.animate().translationXBy(translation)
                    .alpha(1.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            recordAnimationLayout.setVisibility(View.GONE);
                            btnStartRecord.setVisibility(View.VISIBLE);
                            iconAudioAnimationImg.setTranslationX(0);
                            iconAudioAnimationImg.setAlpha(1.0f);
                        }

                    }).start();
            iconMvAnimationImg.animate()
                    .alpha(0.0f)
                    .translationXBy(translation)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            iconMvAnimationImg.setAlpha(1.0f);
                            iconMvAnimationImg.setTranslationX(0);
                        }
                    }).
                    setDuration(300)
                    .start();
        }
    }

    /**
     * lrcLastGroupTime comes from LrcHelper for the current start. When it is 0 or less, recording
     * starts at once. When the next lyric is closer than the dot duration, a full dot countdown
     * runs and start is scheduled from the shortfall. Otherwise the countdown covers the gap and
     * recording starts now. For example, a dot of 5000, a start at 10000 and a lyric at 12000 give
     * a shortfall of 3000.
     */
    private void startCountDownAnimation(int dotDuration) {
        // 隐藏控件
        onCountDown();
        long lrcLastGroupTime = LrcHelper.getLatestLrcTime(curStartRecordTimeInSong);
        if (lrcLastGroupTime <= 0) {
            onStartRecord();
            curFragment.getCameraTask().setPlayAheadTime(0);
            curFragment.getCameraTask().startRecord(
                    ShortVideoSettingKeys.VIDEO_RATE_CONTROL.getValue() / 1000f);
        } else {
            if (lrcLastGroupTime - curStartRecordTimeInSong < dotDuration) {
                // 在倒数点范围内
                final int lrcDelayStartRecord = (int) (dotDuration - (lrcLastGroupTime - curStartRecordTimeInSong));
                handleKtvDot(dotDuration);
                // With a start of 0 and a lyric at 2000, the shortfall of 3000 exceeds 0.
                // onStartRecord then fires after 5000 ms, and the camera starts after |3000 - 0| =
                // 3000 ms with play-ahead set to the start position.
                if (lrcDelayStartRecord > curStartRecordTimeInSong) {
                    getRootView(this).postDelayed(() -> {
                        onStartRecord();
                    }, dotDuration);
                    getRootView(this).postDelayed(() -> {
                        if (isViewValid() && curFragment.getCameraTask() != null) {
                            curFragment.getCameraTask().setPlayAheadTime(curStartRecordTimeInSong);
                            curFragment.getCameraTask().startRecord(
                                    ShortVideoSettingKeys.VIDEO_RATE_CONTROL.getValue() / 1000f);
                        }
                    }, Math.abs(lrcDelayStartRecord - curStartRecordTimeInSong));
                } else {
                    getRootView(this).postDelayed(() -> {
                        onStartRecord();
                    }, lrcDelayStartRecord);
                    if (curFragment.getCameraTask() != null) {
                        curFragment.getCameraTask().setPlayAheadTime(lrcDelayStartRecord);
                        curFragment.getCameraTask().startRecord(
                                ShortVideoSettingKeys.VIDEO_RATE_CONTROL.getValue() / 1000f);
                    }
                }
            } else {
                handleKtvDot((int) (lrcLastGroupTime - curStartRecordTimeInSong));
                onStartRecord();
                if (curFragment.getCameraTask() != null) {
                    curFragment.getCameraTask().setPlayAheadTime(0);
                    curFragment.getCameraTask().startRecord(
                            ShortVideoSettingKeys.VIDEO_RATE_CONTROL.getValue() / 1000f);
                }
            }
        }

    }

    /**
     * Variant that passes only a music id, for callers without a music model. The same permission
     * and storage checks apply.
     */
    public static void startActivity(String musicId, String hashTagId, String enterFrom, Context context) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, NewKaraokeActivity.class);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", musicId);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", enterFrom);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID", hashTagId);
            goKaraokActivity(intent, (Activity) context, enterFrom);
        }
    }

    /**
     * Delegates midi segment lookup to the current fragment, so results follow the active record
     * type.
     */
    @Override
    public Single<List<MidiSegmentModel>> getMidiSegment(long startTime, long endTime) {
        return curFragment.getMidiSegment(startTime, endTime);
    }

    /**
     * Open dialogs take the tap first and report it consumed. A touch sticker receives the
     * coordinates, but the tap is still reported as not consumed.
     */
    @Override
    public boolean singleTap(float x, float y) {
        if (hideDialog()) {
            return true;
        } else if (stickerView.isUsingTouchSticker()) {
            stickerView.processTouchEvent(x, y);
            return false;
        }
        return false;
    }

    /**
     * Every score updates the running total, and the seek bar is updated through a post to its
     * view thread. Pitch feedback is skipped when stopped with the pitch view hidden. A match
     * needs positive midi and recorded pitch within the score-range setting. It marks the segment
     * and, on every eighth match with the view visible, floats hearts offset 16dp right and 116dp
     * down.
     */
    @Override
    public void onGetScore(double score, double time, double midi, double record) {
        KaraokeScoreManager.inst().updateScore((int) time, (int) score,
                () -> scoreSeekBar.post(() -> scoreSeekBar.setScoroe(KaraokeScoreManager.inst().getCurTotalScore(),
                        KaraokeScoreManager.inst().getTotalScore(), (int) score))
        );

        if (karaokeMidiView == null || (hasStopRecord && karaokeMidiView.getVisibility() != View.VISIBLE)) {
            return;
        }
        int y = karaokeMidiView.updateScore(midi);
        if (midi > 0 && record > 0 && Math.abs(midi - record) < ShortVideoSettingKeys.KARAOKE_SCORE_RANGE.getValue()) {
            curFragment.updateMidiSegmentMatch(curAudioPlayTime);
            if (scoreAnimateFrequency % 8 == 0) {
                if (midiContainer.getVisibility() == View.VISIBLE) {
                    scoreFloatAnimate.post(() -> {
                        View pointView = karaokeMidiView.getPointView();
                        scoreFloatAnimate.addHearts(((int) (pointView.getX() + EnvUtils.dp2px(16))),
                                (int) (y + EnvUtils.dp2px(116)));
                    });
                    scoreAnimateFrequency = scoreAnimateFrequency % 8;
                }
            }
            scoreAnimateFrequency++;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
