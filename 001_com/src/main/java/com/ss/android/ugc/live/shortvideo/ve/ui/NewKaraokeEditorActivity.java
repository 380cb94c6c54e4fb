/*
 * Runs the karaoke video editing screen. It reads a recorded karaoke work model from the launching
 * intent and opens the recorded video in a video editor drawn on a surface view. The voice and
 * backing-music tracks are layered with reverb, equalizer, pitch, loudness, noise-clean and fade
 * filters. The mix, segment-choose and music-cut dialogs call back into this activity, which keeps
 * filter indices, the offset, the chosen window and change flags in a shared KaraokeEditState. A
 * weak-handler loop polls the play position to drive the seek bar and keep playback inside the
 * chosen segment. onCreate must call initArgumentsAndData before initVESDK and initView, because
 * both read the paths and work model it sets.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoResourceLoader;
import com.ss.android.ugc.live.shortvideo.karaok.dialog.KaraokeEditChooseDialog;
import com.ss.android.ugc.live.shortvideo.karaok.dialog.KaraokeEditMixAudioDialog;
import com.ss.android.ugc.live.shortvideo.karaok.dialog.KaraokeEditMusicCutDialog;
import com.ss.android.ugc.live.shortvideo.karaok.model.KSongInfo;
import com.ss.android.ugc.live.shortvideo.karaok.model.KaraokeEditState;
import com.ss.android.ugc.live.shortvideo.karaok.util.KaraokCommonAnimation;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.karaok.util.TimeUtils;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokMixAudioView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokSeekBar;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokVolumeView;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.ksong.widget.TextImgView;
import com.ss.android.ugc.live.shortvideo.manager.KaraokeRecordParamsMananger;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.KarapkMixAudioModel;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.ToucherUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.ve.KaraokeCoverFetcher;
import com.ss.android.ugc.live.shortvideo.ve.KaraokeEventState;
import com.ss.android.ugc.live.shortvideo.ve.OnFrameGetListener;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEEqualizerParams;
import com.ss.android.vesdk.VEReverbParams;
import com.ss.android.vesdk.VESdkConfig;
import com.ss.android.vesdk.AudioFileUtils;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the handler callback for its own polling loop, and as the listener through which the
 * choose dialog, the mix-audio view and the volume view push user changes back into the live
 * editor.
 */
public class NewKaraokeEditorActivity extends ShortVideoSSActivity
        implements
        WeakHandler.IHandler,
        KaraokeEditChooseDialog.OnChooseVideoListener,
        KaraokMixAudioView.OnAudioReverbCallBack,
        KaraokVolumeView.OnVolumeEffectChange {

    // 混响参数
    private ReverbParams currentReverbParams = MixAudioProvider.getRpByMixKey(0);
    /**
     * Equalizer settings matching the current mix key, starting with no equalization. Together
     * with currentReverbParams, startAudioMix copies them as strings into the mix model, so they
     * must stay in step with the preview filters.
     */
    private EqualizerParams currentEqParams = MixAudioProvider.EQ_NONE;

    /**
     * Editor duration in milliseconds, read after prepare. It maps seek-bar progress to time, sets
     * the span of most filters, and decides whether segment choosing applies.
     */
    public int mVideoLength;
    /**
     * Read from the video file in initVideoInfo; adaptScreen and wrapSynthModel depend on them.
     */
    private int mVideoWidth, mVideoHeight;
    /**
     * Drives the 10021 polling loop and the delayed UI tasks. It is created in onCreate after
     * initView, and onDestroy clears all of its pending work.
     */
    public WeakHandler handler;
    /**
     * Chosen segment window in milliseconds as seen by checkPlayChooseVideo. onDone and
     * onChangeTime update it; the end defaults to the configured clip length.
     */
    private int curChooseStartTimeInMs;
    private int curChooseEndTimeInMs;

    /**
     * Built only in wrapSynthModel when the user taps next and stays null until then. The cover
     * callback and goPublishPage rely on startAudioMix having run first.
     */
    public WorkModel workModel;
    /**
     * Comes from the intent. initVideoInfo stores the track ids in it, and every filter call reads
     * them back through its getters.
     */
    private KaraokeWorkModel karaokeWorkModel;


    /**
     * Single-element array holding the recorded video path. It is passed to the editor init and
     * reused for the publish model.
     */
    private String[] videoFilePaths;
    public VEEditor mVEEditor;

    /**
     * Preview start from getStartTime: three seconds before the first lyric line, or zero. It goes
     * to the choose dialog and the whole-mode preview seek.
     */
    private long seekTime;
    // 前置页面拿到的数据
    private String mWorkRoot;
    private String mVideoPath;
    private String mOriginVoiceFile;
    private String mBgMusicFile;
    /**
     * The mix key, pitch, segment info and music status are copied from the work model; a music
     * status of "whole" selects whole mode.
     */
    private int curMixKey;
    private int musicPitch;
    private String videoSegmentInfo;
    private String musicStatus;

    /**
     * Editor-side reverb and equalizer parameters are parsed from the provider's string form.
     * Either can come out null, and filters are added only when they are non-null.
     */
    private VEReverbParams curVEReverbParams = VEReverbParams.fromString(MixAudioProvider.getRpByMixKey(
            0).getParamsAsString());
    private VEEqualizerParams curVEEqParams = VEEqualizerParams.fromString(
            MixAudioProvider.EQ_NONE.getParamsAsString());

    /**
     * Track ids returned by addAudioTrack; -1 means the track has not been added yet.
     */
    private int mVoiceTrack = -1;
    private int mBgMusicTrack = -1;
    /**
     * Loudness filter ids on the voice and music tracks, mirrored into the edit state so
     * onVolumeEffectChange can update them.
     */
    private int mVoiceFilter;
    private int mBgMusicFilter;
    /**
     * Local filter indices where -1 means none. deleteReverbAndEqFilter works only on the copies
     * held in karaokeEditState.
     */
    private int cleanerFilter = -1;
    private int reverbIndex = -1;
    private int eqIndex = -1;

    /**
     * Set when seek-bar tracking starts and reset on every pause and resume.
     */
    public boolean hasUsedSeekBar;
    /**
     * True only between onResume and onPause/onStop; updatePlayTime does nothing while it is
     * false.
     */
    private boolean visiableToUser;
    private String musicTrackUrl = "";

  private View bottomToolsLayout;
  private View divider;
  private ImageView btnBack;
  public View btnNext;
  private TextImgView btnChooseSegment;
  private TextImgView btnAudioEffect;
  private TextImgView btnAudioCut;
  private TextImgView btnRecordAgain;

  private TextView songName;
  /**
   * True while the user drags the seek bar and for 200 ms after release, so updatePlayTime does
   * not pull the thumb back to the lagging play position.
   */
  public boolean touchSeekBar;
  private TextView curTimeTv;
  private TextView totalTimeTv;
  /**
   * Latch that lets checkPlayChooseVideo issue one seek back to the segment start per overrun
   * instead of a seek on every poll.
   */
  private volatile boolean hasCheckPlayChooseVideo;

  private KaraokeEditMixAudioDialog karaokeEditMixAudioDialog;
  private KaraokeEditChooseDialog karaokeEditChooseDialog;
  private KaraokeEditMusicCutDialog karaokeEditMusicCutDialog;

  /**
   * Created in onCreate. Its mv-frame callback writes the cover and opens the publish page.
   */
  private KaraokeCoverFetcher fetcher;
  private SurfaceView mSurfaceView;
  /**
   * Stays -1 unless a non-zero music pitch adds a pitch filter on the backing track.
   */
  private int pitchTempoFilter = -1;
  private KaraokSeekBar videoPlaySeekBar;

  /**
   * Shared edit state holding filter indices, the chosen window, the offset and the analytics
   * change flags. It is restored from a JSON extra when one is present, otherwise created fresh.
   */
  public KaraokeEditState karaokeEditState;

  /**
   * These services are filled by the graph inject call in onCreate and must not be used before it.
   */
  @Inject IFileOperation fileOperation;
  @Inject ILiveMonitor liveMonitor;
  @Inject ILiveStreamService liveStreamService;
  @Inject ILogService logService;

  /**
   * Parsed from a JSON extra. A parse error is swallowed and leaves it null.
   */
  private HashTag hashTag;

  /**
   * When true, initVESDK reports the editor init result to the monitor.
   */
  private boolean toSecondEditor;

  /**
   * Each 10021 message checks the segment window, refreshes the progress UI and re-sends itself 41
   * ms later. The loop therefore runs about 24 times a second until onDestroy removes the pending
   * messages.
   */
  @Override public void handleMsg(Message msg) {
    int what = msg.what;
    switch (what) {
      case 10021:
        checkPlayChooseVideo();
        updatePlayTime();
        handler.sendEmptyMessageDelayed(10021, 41);
        break;
    }
  }

  @Override protected boolean useImmerseMode() {
    return false;
  }

  /**
   * Any effect switch first removes the old reverb and eq filters so they never stack; key 0
   * leaves the voice without them. Other keys add new filters spanning 0 to the record length and
   * store their indices in the edit state for the next removal.
   */
  @Override public void onAudioReverb(int mixKey) {
    karaokeEditState.setSoundEffectChanged(true);
    currentReverbParams = MixAudioProvider.getRpByMixKey(mixKey);
    currentEqParams = MixAudioProvider.getEqByMixKey(mixKey);
    curVEReverbParams =
        VEReverbParams.fromString(currentReverbParams.getParamsAsString());
    curVEEqParams =
        VEEqualizerParams.fromString(currentEqParams.getParamsAsString());
    if (mixKey == 0) {
      deleteReverbAndEqFilter();
    } else {
      deleteReverbAndEqFilter();
      if (this.curVEReverbParams != null) {
        reverbIndex = mVEEditor.addReverb2(karaokeWorkModel.getVoiceTrack(),
            this.curVEReverbParams, 0, (int) karaokeWorkModel.getRecordLength());
      }
      karaokeEditState.setReverbIndex(reverbIndex);

      if (this.curVEEqParams != null) {
        eqIndex = mVEEditor.addEqualizer(karaokeWorkModel.getVoiceTrack(), curVEEqParams, 0,
            (int) karaokeWorkModel.getRecordLength());
      }
      karaokeEditState.setEqIndex(eqIndex);
      this.curMixKey = mixKey;
      karaokeWorkModel.setReverbType(curMixKey);
    }
  }

  @Override protected void onStop() {
    super.onStop();
    visiableToUser = false;
  }

  /**
   * A positive pre-seek time on the work model means the recording began after the prelude.
   */
  private boolean hasSkipPrelude() {
    return karaokeWorkModel.getPreSeekTime() > 0;
  }

  private boolean isWholeMode() {
    return "whole".equals(musicStatus);
  }

  /**
   * Wires the segment-choose and next buttons. Both handlers assume the dialogs and the editor
   * created in initView and initVESDK.
   */
  private void dealWithRecordMode() {
    btnChooseSegment.setOnClickListener(v -> {
      if (karaokeEditChooseDialog != null) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_edit_page")
                .putModule("bottom")
                .submit("karaoke_part_select_click");
        KaraokCommonAnimation.fadeTo(bottomToolsLayout, View.GONE);
        karaokeEditChooseDialog.setPreSeekTime(seekTime);
        // In whole mode with an unskipped prelude, the preview jumps to seekTime and plays, so the
        // dialog opens on the sung part.
        if (isWholeMode() && !hasSkipPrelude()) {
          mVEEditor.seek((int) seekTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, result ->
              mVEEditor.play());
        }
        karaokeEditChooseDialog.show(R.id.fep);
      }
      ActionLogger.onViewClick(v, false);
    });
    btnNext.setOnClickListener(v -> {
      // Slider values become gains with six decimals, music at 1x and voice at 2x. A voice of 50
      // logs as 1.000000 and a music volume of 50 as 0.500000.
      DecimalFormat decimalFormat = new DecimalFormat("0.000000");
      String bgMusicVolume =
          decimalFormat.format(1f * karaokeEditMixAudioDialog.getMusicVolume() / 100);
      String manVolume =
          decimalFormat.format(2f * karaokeEditMixAudioDialog.getVoiceVolume() / 100);

      // is_party_select is -1 outside choose mode. The duration is integer seconds, so a
      // 9000..39000 window logs 30.
      V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_edit_page")
          .put("sound_effect",
              MixAudioProvider.MIX_AUDIO_ENGLISH_NAME[karaokeEditMixAudioDialog.getCurMixEffectKey()])
          .put("volume", manVolume + "/" + bgMusicVolume)
              .put("karaoke_rec_type", "mv")
          .put("voice_justify", String.valueOf(karaokeEditMixAudioDialog.getBgOffect()))
          .put("noise_state", karaokeEditMixAudioDialog.isClearNoise() ? "on" : "off")
          .put("is_noise", karaokeEditState.isNoiseChanged() ? 1 : 0)
          .put("is_sound_effect", karaokeEditState.isSoundEffectChanged() ? 1 : 0)
          .put("is_progress_bar", karaokeEditState.isProgressBarChanged() ? 1 : 0)
          .put("is_voice_justify", karaokeEditState.isVoiceJustifyChanged() ? 1 : 0)
          .put("is_person_volume", karaokeEditState.isPersonVolumeChanged() ? 1 : 0)
          .put("is_accompany_volume", karaokeEditState.isAccompanyVolumeChanged() ? 1 : 0)
              .put("is_party_select", inChoooseShortMode() ? (karaokeEditState.isPartySelect() ? 1 : 0) : -1)
              .put("duration", (karaokeEditState.getChooseEndTimeInMs() - karaokeEditState.getChooseStartTimeInMs()) / 1000)
          .submit("video_release_click", logService);

      // Only logged-in users reach mixing. The model is stamped first with the dialog's final
      // settings, because createKSongInfo later copies them into the publish info.
      if (liveStreamService.isLogin()) {
        karaokeWorkModel.setVolume(karaokeEditMixAudioDialog.getVoiceVolume());
        karaokeWorkModel.setBgmVolume(karaokeEditMixAudioDialog.getMusicVolume());
        karaokeWorkModel.setBgmShift(karaokeWorkModel.getBgmShift());
        karaokeWorkModel.setDenoise(karaokeEditMixAudioDialog.isClearNoise() ? 1 : 0);
        karaokeWorkModel.setReverbType(karaokeEditMixAudioDialog.getCurMixEffectKey());
        startAudioMix();
      } else {
        // Other login outcomes do nothing. The bundle success waits one second, hides the keyboard
        // if a view has focus, and clicks next again so the flow resumes on the logged-in branch.
        ILogin.LoginInfo loginInfo =
            ILogin.LoginInfo.builder(18).promptMsg(ResourceUtils.getString(R.string.kla))
                .extraInfo(null)
                .build();
        GraphProvider.combinationGraph().provideILogin().login(this, new ILogin.Callback() {
          @Override public void onSuccess(IUser user) {
          }

          @Override public void onError(Bundle bundle) {
          }

          @Override public void onCancel() {
          }

          @Override public void onSuccess(IUser user, Bundle bundle) {
            handler.postDelayed(() -> {
              View currentFocus = getCurrentFocus();
              if (currentFocus != null) {
                InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
              }
              btnNext.performClick();
            }, 1000);
          }
        }, loginInfo);
      }
      ActionLogger.onViewClick(v, false);
    });
  }

  /**
   * The setting is in seconds and the length in milliseconds. With a setting of 30, a 30000 ms
   * video qualifies and a 29999 ms one does not.
   */
  private boolean inChoooseShortMode() {
    return mVideoLength >= ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue() * 1000;
  }

  /**
   * The first action resumes playback that the caller paused. The second finishes with RESULT_OK.
   */
  private void showReRecordHint() {
    SystemDialogUtil.showDefaultSystemDialog(this, getString(R.string.itz), "", () -> {
      if (mVEEditor != null) {
        mVEEditor.play();
      }
    }, () -> {
      setResult(RESULT_OK);
      finish();
    });
  }

  /**
   * Passes the assembled workModel to the publish route, then finishes with result code 44.
   */
  public void goPublishPage() {
    SmartRouter.buildRoute(this, "//camera/publish")
        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
        .open();
    setResult(44);
    finish();
  }

  /**
   * Pending polls are removed before the editor is destroyed, so no queued message calls into it
   * afterwards; the field is nulled for the null checks elsewhere.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    if (mVEEditor != null) {
      mVEEditor.destroy();
    }
    mVEEditor = null;
  }

  /**
   * Pauses playback and gives up audio focus. visiableToUser=false stops the poll from touching
   * the progress UI.
   */
  @Override protected void onPause() {
    super.onPause();
    if (mVEEditor != null) {
      mVEEditor.pause();
    }
    AudioFocusUtils.returnFocus();
    hasUsedSeekBar = false;
    visiableToUser = false;
  }

  /**
   * Acts only while the choose dialog is visible. Passing the end clears the latch; a position
   * outside the window then triggers one seek to the start followed by play. With a 10000..40000
   * window, a position of 40100 clears the latch and seeks to 10000, and later polls skip until
   * the next overrun.
   */
  private void checkPlayChooseVideo() {
    if (karaokeEditChooseDialog == null || !karaokeEditChooseDialog.isVisible()) {
      return;
    }
    int curTime = mVEEditor.getCurPosition();
    if (curTime > curChooseEndTimeInMs) {
      hasCheckPlayChooseVideo = false;
    }

    if ((curTime < curChooseStartTimeInMs || curTime > curChooseEndTimeInMs)
        && !hasCheckPlayChooseVideo) {
      hasCheckPlayChooseVideo = true;
      mVEEditor.seek(curChooseStartTimeInMs, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
          result -> mVEEditor.play());
    }
  }

  /**
   * Returns the hint start in whole seconds: first lyric start minus 3 s, floored at 0. A lyric at
   * 12500 ms gives 9500/1000 = 9. With no lyrics, or a null first line, it returns -1.
   */
  private int dealWithChooseTips() {
    List<LyricsLineInfo> linelist = KSongManager.inst().getLrcList();
    int startTime = -1;
    if (!CollectionUtils.isEmpty(linelist) && linelist.get(0) != null) {
      int time = linelist.get(0).getStartTime() - 3 * 1000;
      startTime = (time >= 0 ? time : 0) / 1000;
    }
    return startTime;
  }

  /**
   * Deletes each filter by the index held in the edit state and resets that index to -1, so a
   * second call deletes nothing.
   */
  private void deleteReverbAndEqFilter() {
    if (karaokeEditState.getReverbIndex() > -1) {
      mVEEditor.deleteAudioFilters(new int[] { karaokeEditState.getReverbIndex() });
      karaokeEditState.setReverbIndex(-1);
    }
    if (karaokeEditState.getEqIndex() > -1) {
      mVEEditor.deleteAudioFilters(new int[] { karaokeEditState.getEqIndex() });
      karaokeEditState.setEqIndex(-1);
    }
  }

  /**
   * Counts as changed when a voice or music volume differs from the stored preference, the effect
   * key is non-zero, or the background offset is non-zero. With no dialog it returns false.
   */
  private boolean isParamChanged() {
    if ((karaokeEditMixAudioDialog != null
        && karaokeEditMixAudioDialog.getVoiceVolume() != SharedPrefUtil.getEditManVolume(this))
        || ((karaokeEditMixAudioDialog != null
        && karaokeEditMixAudioDialog.getMusicVolume() != SharedPrefUtil.getEditMusicVolume(this))
        || (karaokeEditMixAudioDialog != null
        && karaokeEditMixAudioDialog.getCurMixEffectKey() != 0))
        || (karaokeEditMixAudioDialog != null && karaokeEditMixAudioDialog.getBgOffect() != 0)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The first action only closes the dialog and keeps the user here. The second pauses playback
   * and finishes.
   */
  private void showEditNotSaveHint() {
    SystemDialogUtil.showSelfSystemDialog(this,
        getResources().getString(R.string.kk1), "",
        getResources().getString(R.string.kjb),
        getResources().getString(R.string.kik), () -> {
        }, () -> {
          if (mVEEditor != null) {
            mVEEditor.pause();
          }
          finish();
        });
  }

  /**
   * Index 2 and 3 of the computed rectangle become the surface width and height. A shorter surface
   * is centered vertically: a 2340 px display and a 1280 px surface give a top margin of 1060>>1 =
   * 530.
   */
  public LinearLayout.LayoutParams adaptScreen() {
    int screenWidth = UIUtils.getScreenWidth(this);
    int screenHeight_real = ExtraUIUtil.getRealDisplayHeight(this);

    float[] size =
        ExtraUIUtil.calScreenSurfaceLocation(this, screenWidth, screenHeight_real, mVideoWidth,
            mVideoHeight);

    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) size[2], (int) size[3]);

    if (lp.height < screenHeight_real) {
      lp.topMargin = (screenHeight_real - lp.height) >> 1;
    }
    return lp;
  }

  /**
   * Same lyric rule as dealWithChooseTips but in milliseconds, with 0 for a missing list or line.
   * A first lyric at 2000 ms gives -1000, floored to 0.
   */
  public long getStartTime() {
    int time = 0;
    List<LyricsLineInfo> linelist = KSongManager.inst().getLrcList();
    if (!CollectionUtils.isEmpty(linelist)) {
      LyricsLineInfo lineInfo = linelist.get(0);
      time = lineInfo != null ? lineInfo.getStartTime() - 3 * 1000 : 0;
    }

    return time < 0 ? 0 : time;
  }

  /**
   * Either dialog may consume back first. Otherwise unsaved changes prompt before leaving.
   */
  @Override public void onBackPressed() {
    if (karaokeEditMixAudioDialog.onBackPressed() || karaokeEditChooseDialog.onBackPressed()) {
      return;
    }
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
   * Resumes playback, takes audio focus and re-enables progress updates.
   */
  @Override protected void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity", "onResume", true);
    super.onResume();
    if (mVEEditor != null) {
      mVEEditor.play();
    }
    AudioFocusUtils.gainFocus();
    hasUsedSeekBar = false;
    visiableToUser = true;
    KaraokeEventState.inst().setEditPageType("karaoke_video_edit_page");
    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity", "onResume", false);

  }

  // 初始化VESDK
  private void initVESDK() {
    ToolsSourceProvider.initDownloadModel();
    VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
    VESdkConfig.init(this, ShortVideoConfig.sDir);
    VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
    mVEEditor = new VEEditor(mWorkRoot, mSurfaceView);
    mVEEditor.setDestroyVersion(false);
    int ret = mVEEditor.init(videoFilePaths, null, null, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL);
    // The raw return code is reported together with file facts, but only for the second-editor
    // entry.
    if (toSecondEditor) {
      mointerInitVideoToGrapg(ret, videoFilePaths[0]);
    }
    if (ret != 0) {
      IESUIUtils.displayToast(this, R.string.kn_);
      if (mVEEditor != null) {
        mVEEditor.destroy();
        mVEEditor = null;
      }
      finish();
    } else {
      mVEEditor.setUseLargeMattingModel(true);
      mVEEditor.setPreviewFps(30);
      // Prepare runs before initVideoInfo, which reads the duration and adds tracks and filters to
      // the prepared editor.
      mVEEditor.prepare();

      initVideoInfo();
      // 设置scaleMode
      mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP);
      mVEEditor.setLoopPlay(true);
      mVEEditor.setEnableMultipleAudioFilter(true);

    }
  }

  /**
   * The info buffer's first two slots are read as width and height. Voice and backing music are
   * added as tracks spanning 0 to the record length. Their ids go into the work model before
   * initDefaultRpAndEq, because every filter there addresses the tracks through it.
   */
  private void initVideoInfo() {
    mVideoLength = mVEEditor.getDuration();
    int[] videoInfos = new int[10];
    AudioFileUtils.getVideoFileInfo(videoFilePaths[0], videoInfos);
    mVideoWidth = videoInfos[0];
    mVideoHeight = videoInfos[1];
    mVoiceTrack = mVEEditor.addAudioTrack(mOriginVoiceFile, 0,
        (int) karaokeWorkModel.getRecordLength(), 0, (int) karaokeWorkModel.getRecordLength(), true);
    mBgMusicTrack = mVEEditor.addAudioTrack(mBgMusicFile, 0,
        (int) karaokeWorkModel.getRecordLength(), 0, (int) karaokeWorkModel.getRecordLength(), true);
    karaokeWorkModel.setVoiceTrack(mVoiceTrack);
    karaokeWorkModel.setBgMusicTrack(mBgMusicTrack);
    karaokeWorkModel.setVideoLength(mVideoLength);
    initDefaultRpAndEq();
  }

  /**
   * Progress equals max times position divided by duration, clamped to 0..max; with a max of 1000,
   * position 15000 of 60000 gives 250. The update is skipped while hidden, while dragging, or
   * before a positive duration is known.
   */
  private void updatePlayTime() {
    if (visiableToUser && !touchSeekBar && videoPlaySeekBar != null) {
      long playTime = mVEEditor.getCurPosition();
      if (playTime >= 0 && mVEEditor.getDuration() > 0) {
        int progress = (int) (videoPlaySeekBar.getMax() * playTime / mVEEditor.getDuration());
        progress = Math.max(0, progress);
        progress = Math.min(videoPlaySeekBar.getMax(), progress);
        videoPlaySeekBar.setProgress(progress);
        curTimeTv.setText(TimeUtils.formatVideoDuration(playTime));
      }
    }
  }

  /**
   * The segment button shows only for long-enough videos. A changed clip setting is stored and
   * resets the hint counter, so the hint shows up to five more times. Whole mode hints st to
   * min(st + clip, video seconds): st 9, clip 30 and a 35 s video give 9..35. Other modes hint
   * 0..clip. The hint hides after 3 s.
   */
  private void dealWithChooseVideo() {
    if (inChoooseShortMode()) {
      int st = dealWithChooseTips();
      btnChooseSegment.setVisibility(View.VISIBLE);
      if (!Properties.KARAOKE_CLIP_DURATION.getValue()
          .equals(ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue())) {
        Properties.KARAOKE_CLIP_DURATION.setValue(
            ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue());
        Properties.KARAOKE_CLIP_HINT_TIMES.setValue(0);
      }

      if (Properties.KARAOKE_CLIP_HINT_TIMES.getValue() < 5) {
        View hintView = findViewById(R.id.f5q);
        TextView hintTv = findViewById(R.id.f5r);

        if (isWholeMode()) {
          int time = mVideoLength / 1000;
          int end = Math.min(
              st + ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue(), time);
          hintTv.setText(getString(R.string.ks5, st, end));
        } else {
          hintTv.setText(getString(R.string.ks5, 0, ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue()));
        }
        hintView.setVisibility(View.VISIBLE);
        hintView.postDelayed(() -> hintView.setVisibility(View.GONE), 3 * 1000);
        Properties.KARAOKE_CLIP_HINT_TIMES.setValue(Properties.KARAOKE_CLIP_HINT_TIMES.getValue() + 1);
      }
    } else {
      btnChooseSegment.setVisibility(View.GONE);
    }
  }

  /**
   * The window end defaults to the clip setting in milliseconds, or 30000 when the setting object
   * is null. An intent must carry the work-model extra, which is dereferenced immediately. Without
   * an intent, only a fresh edit state is made.
   */
  private void initArgumentsAndData() {
    if (ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION != null) {
      curChooseEndTimeInMs =
          ShortVideoSettingKeys.KARAOKE_DEFAULT_CLIP_DURATION.getValue() * 1000;
    } else {
      curChooseEndTimeInMs = 30 * 1000;
    }

    Intent intent = getIntent();
    if (intent != null) {
      karaokeWorkModel = (KaraokeWorkModel) intent.getSerializableExtra(
          "com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");
      toSecondEditor = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_TO_SECOND_EDITOR", false);
      mWorkRoot = karaokeWorkModel.getWorkRoot();
      mVideoPath = karaokeWorkModel.getVideoPath();
      mOriginVoiceFile = karaokeWorkModel.getOriginVoiceFile();
      mBgMusicFile = karaokeWorkModel.getBgMusicFile();
      curMixKey = karaokeWorkModel.getReverbType();
      musicPitch = karaokeWorkModel.getMusicPitch();
      videoSegmentInfo = karaokeWorkModel.getVideoSegmentInfo();
      musicStatus = karaokeWorkModel.getMusicStatus();
      // Restoring the edit state carries over the change flags and filter indices from the caller.
      if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_EDIT_STATE_EXTRA")) {
        karaokeEditState = JSON.parseObject(intent.getStringExtra(
            "com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_EDIT_STATE_EXTRA"), KaraokeEditState.class);
      } else {
        karaokeEditState = new KaraokeEditState();
      }

      if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL")) {
        try {
          hashTag = JSON.parseObject(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL"), HashTag.class);
        } catch (Exception ignored) { }
      }

      // Only the single recorded video is edited.
      videoFilePaths = new String[1];
      videoFilePaths[0] = mVideoPath;
    } else {
      karaokeEditState = new KaraokeEditState();
    }
  }

  /**
   * Sets the label, text color and icon of the four bottom buttons.
   */
  private void initTextImgView() {
    btnChooseSegment.getTextView().setText(R.string.ks2);
    btnChooseSegment.getTextView()
        .setTextColor(getResources().getColor(R.color.asd));
    btnChooseSegment.getImgView().setImageResource(R.drawable.d73);
    btnAudioEffect.getTextView().setText(R.string.ksb);
    btnAudioEffect.getTextView()
        .setTextColor(getResources().getColor(R.color.asd));
    btnAudioEffect.getImgView().setImageResource(R.drawable.d7b);
    btnRecordAgain.getTextView().setText(R.string.it0);
    btnRecordAgain.getTextView()
        .setTextColor(getResources().getColor(R.color.asd));
    btnRecordAgain.getImgView().setImageResource(R.drawable.c_c);
    btnAudioCut.getTextView().setText(R.string.itk);
    btnAudioCut.getTextView()
        .setTextColor(getResources().getColor(R.color.asd));
    btnAudioCut.getImgView().setImageResource(R.drawable.c_a);
  }

  /**
   * Copies the work-model fields one by one into the publish song info. It runs from
   * wrapSynthModel, after next has stamped the volumes, denoise and reverb type.
   */
  private KSongInfo createKSongInfo() {
    KSongInfo kSongInfo = new KSongInfo();
    kSongInfo.setStart(karaokeWorkModel.getStart());
    kSongInfo.setEnd(karaokeWorkModel.getEnd());
    kSongInfo.setCameraType(karaokeWorkModel.getCameraType());
    kSongInfo.setBeautyLevel(karaokeWorkModel.getBeautyLevel());
    kSongInfo.setPosterDelay(karaokeWorkModel.getPosterDelay());
    kSongInfo.setSongId(karaokeWorkModel.getSongId());
    kSongInfo.setAuthor(karaokeWorkModel.getAuthor());
    kSongInfo.setTitle(karaokeWorkModel.getTitle());
    kSongInfo.setVolume(karaokeWorkModel.getVolume());
    kSongInfo.setBgmVolume(karaokeWorkModel.getBgmVolume());
    kSongInfo.setBgmShift(karaokeWorkModel.getBgmShift());
    kSongInfo.setResing(karaokeWorkModel.isResing());
    kSongInfo.setPartReviseTime(karaokeWorkModel.getPartReviseTime());
    kSongInfo.setCanScore(karaokeWorkModel.isCanScore());
    kSongInfo.setOpenScore(karaokeWorkModel.isOpenScore());
    kSongInfo.setSourceFrom(karaokeWorkModel.getkSourceFrom());
    kSongInfo.setSongStart(karaokeWorkModel.getSongStart());
    kSongInfo.setSongEnd(karaokeWorkModel.getSongEnd());
    kSongInfo.setFirstLrcTime(karaokeWorkModel.getFirstLrcTime());
    kSongInfo.setHeadSetUsed(karaokeWorkModel.isHeadSetUsed());
    kSongInfo.setDenoise(karaokeWorkModel.getDenoise());
    kSongInfo.setReverbType(karaokeWorkModel.getReverbType());
    kSongInfo.setRecordType(karaokeWorkModel.getRecordType());
    kSongInfo.setKaraokePicNum(karaokeWorkModel.getKaraokePicNum());
    kSongInfo.setType(karaokeWorkModel.getType());
    kSongInfo.setRecordEntrance(karaokeWorkModel.getRecordEntrance());
    kSongInfo.setScore(karaokeWorkModel.getScore());
    kSongInfo.setDegree(karaokeWorkModel.getDegree());
    return kSongInfo;
  }

  /**
   * Builds the preview filter chain from the mix key carried in the work model. Reverb and eq go
   * on the voice over the record length. The pitch filter goes on the music over the video length
   * only for a non-zero pitch. Loudness uses the stored volumes with voice doubled: a stored 50
   * gives voice 1.0 and music 0.5.
   */
  private void initDefaultRpAndEq() {

    currentReverbParams = MixAudioProvider.getRpByMixKey(curMixKey);
    currentEqParams = MixAudioProvider.getEqByMixKey(curMixKey);
    curVEReverbParams =
        VEReverbParams.fromString(currentReverbParams.getParamsAsString());
    curVEEqParams =
        VEEqualizerParams.fromString(currentEqParams.getParamsAsString());
    if (curVEReverbParams != null) {
      reverbIndex = mVEEditor.addReverb2(karaokeWorkModel.getVoiceTrack(),
          this.curVEReverbParams, 0, (int) karaokeWorkModel.getRecordLength());
    }
    karaokeEditState.setReverbIndex(reverbIndex);

    if (this.curVEEqParams != null) {
      eqIndex = mVEEditor.addEqualizer(karaokeWorkModel.getVoiceTrack(), curVEEqParams, 0,
          (int) karaokeWorkModel.getRecordLength());
    }
    karaokeEditState.setEqIndex(eqIndex);
    if (musicPitch != 0) {
      pitchTempoFilter = mVEEditor.addFFmpegPitchTempo(karaokeWorkModel.getBgMusicTrack(),
          musicPitch, 1.0f, 0, mVideoLength);
    }
    karaokeEditState.setPitchTempoFilter(pitchTempoFilter);
    karaokeEditState.setOffset((int) karaokeWorkModel.getBgmShift());
    // The music track is offset by the negated bgm shift. onVolumeEffectChange applies the same
    // negation, and startAudioMix subtracts the shift from the music in-point, so preview and
    // final mix agree.
    mVEEditor.setAudioOffset(karaokeWorkModel.getBgMusicTrack(), (int) -karaokeWorkModel.getBgmShift());
    mVoiceFilter = mVEEditor.addLoudnessFilter(karaokeWorkModel.getVoiceTrack(), (2.f * SharedPrefUtil.getEditManVolume(this) / 100f), 0, mVideoLength);
    mBgMusicFilter = mVEEditor.addLoudnessFilter(karaokeWorkModel.getBgMusicTrack(), (1.f * SharedPrefUtil.getEditMusicVolume(this) / 100), 0, mVideoLength);
    karaokeEditState.setVoiceFilter(mVoiceFilter);
    karaokeEditState.setBgMusicFilter(mBgMusicFilter);
    // A clean filter left from a restored state is removed before deciding anew, so at most one is
    // added below.
    if (karaokeEditState.getCleanFilter() > -1) {
      mVEEditor.deleteAudioFilters(new int[] { karaokeEditState.getCleanFilter() });
      karaokeEditState.setCleanFilter(-1);
    }
    // An mv recording with noise clearing enabled always gets the clean filter and marks the
    // model. Otherwise cleaning follows the model's own flag.
    if ("mv".equals(KaraokeEventState.inst().getEditorRecordType())
            && ShortVideoSettingKeys.ENABLE_CLEAR_NOISE.getValue()) {
      cleanerFilter = mVEEditor.addAudioCleanFilter(karaokeWorkModel.getVoiceTrack(), 1, 0, mVideoLength);
      karaokeEditState.setCleanFilter(cleanerFilter);
      karaokeWorkModel.setClearNoise(true);
    } else if (karaokeWorkModel.isClearNoise()) {
      cleanerFilter = mVEEditor.addAudioCleanFilter(karaokeWorkModel.getVoiceTrack(), 1, 0, mVideoLength);
      karaokeEditState.setCleanFilter(cleanerFilter);
    }

    // Fade filters go on both tracks over the video length. Their ids are kept only in fields.
    mFadeVoiceFilter = mVEEditor.addFadeInFadeOut(karaokeWorkModel.getVoiceTrack(), 1, 0, mVideoLength, 0, 2000);
    mFadeBgMusicFilter = mVEEditor.addFadeInFadeOut(karaokeWorkModel.getBgMusicTrack(), 1, 0, mVideoLength, 0, 2000);
  }

  //start audio mix
  private void startAudioMix() {
    mVEEditor.pause();
    KarapkMixAudioModel karapkMixAudioModel = new KarapkMixAudioModel();
    karapkMixAudioModel.setReverbWavFile(mWorkRoot + ShortVideoConfig.getRandomWavFileName());
    karapkMixAudioModel.setOriginVoiceFile(mOriginVoiceFile);
    karapkMixAudioModel.setInpoint(karaokeWorkModel.getMusicStart());
    karapkMixAudioModel.setAudioLength(-1);
    karapkMixAudioModel.setCurKey(curMixKey);
    karapkMixAudioModel.setParams(currentReverbParams.getParamsAsString());
    karapkMixAudioModel.setEqParams(currentEqParams.getParamsAsString());
    karapkMixAudioModel.setOffsetMusicFile(mWorkRoot + ShortVideoConfig.getRandomWavFileName());
    karapkMixAudioModel.setBgMusicFile(mBgMusicFile);
    karapkMixAudioModel.setInpointMusic(-karaokeWorkModel.getBgmShift() + karaokeWorkModel.getMusicStart());
    karapkMixAudioModel.setMixedAudioFile(mWorkRoot + ShortVideoConfig.getRandomWavFileName());
    karapkMixAudioModel.setAudioVol(
        (2f * karaokeEditMixAudioDialog.getVoiceVolume() / 100));
    karapkMixAudioModel.setMusicVol(
        (1f * karaokeEditMixAudioDialog.getMusicVolume() / 100f));
    karapkMixAudioModel.setMusicPitch(musicPitch);
    karapkMixAudioModel.setNoiseCanceling(karaokeEditMixAudioDialog.isClearNoise());
    // In choose mode, whole mode with an unskipped prelude may move the window to the lyric-based
    // default before the model is packed.
    if (inChoooseShortMode()) {
      if (isWholeMode() && !hasSkipPrelude()) {
        adjustStartTime(karaokeEditState.getChooseStartTimeInMs(),
                karaokeEditState.getChooseEndTimeInMs() - karaokeEditState.getChooseStartTimeInMs());
      }
    }
    // Runs after the window is final. The volumes are then stored as the new defaults read by
    // isParamChanged and initDefaultRpAndEq.
    wrapSynthModel(karapkMixAudioModel);
    SharedPrefUtil.setEditManVolume(this, karaokeEditMixAudioDialog.getVoiceVolume());
    SharedPrefUtil.setEditMusicVolume(this, karaokeEditMixAudioDialog.getMusicVolume());
    int topWidth = (int) UIUtils.dip2Px(this, 120);
    // Grabs a 120 dp wide cover; the fetcher's mv-frame callback continues to the publish page.
    fetcher.fetCoverThumb(mVEEditor, topWidth);
  }

  /**
   * Needs the editor and mVideoLength from initVESDK, because the dialogs receive both and the
   * surface is sized from the video dimensions.
   */
  private void initView() {
    curTimeTv = findViewById(R.id.elp);
    videoPlaySeekBar = findViewById(R.id.gcd);
    totalTimeTv = findViewById(R.id.gqr);
    songName = findViewById(R.id.ggw);

    mSurfaceView.setLayoutParams(adaptScreen());

    btnBack = findViewById(R.id.e6v);
    btnNext = findViewById(R.id.ebf);
    divider = findViewById(R.id.ep1);
    bottomToolsLayout = findViewById(R.id.e_8);
    btnChooseSegment = findViewById(R.id.eaf);
    btnAudioEffect = findViewById(R.id.ea6);
    btnAudioCut = findViewById(R.id.ea5);
    btnRecordAgain = findViewById(R.id.ebq);

    // Both enterByKaraokeWorkModel variants set this source, so their launches show record-again.
    String from = karaokeWorkModel.getSourceFrom();
    if ("from_add_mv_record".equals(from)) {
        btnRecordAgain.setVisibility(View.VISIBLE);
    } else {
        btnRecordAgain.setVisibility(View.GONE);
    }

    // Audio cut shows only for video-cut sources whose record and video lengths differ by more
    // than 1000 ms: 31500 against 30000 shows it, 30500 does not.
    if ("from_video_cut".equals(from)) {
      btnAudioCut.setVisibility(View.VISIBLE);
      if (Math.abs(karaokeWorkModel.getRecordLength() - karaokeWorkModel.getVideoLength()) > 1000) {
        btnAudioCut.setVisibility(View.VISIBLE);
      } else {
        btnAudioCut.setVisibility(View.GONE);
      }
    } else {
      btnAudioCut.setVisibility(View.GONE);
    }

    // The mix dialog starts from the carried mix key, noise flag and bgm shift. Every dialog hide
    // fades the bottom toolbar back in.
    karaokeEditMixAudioDialog =
        KaraokeEditMixAudioDialog.newInstance(this, curMixKey, true, karaokeWorkModel.isClearNoise(), (int) karaokeWorkModel.getBgmShift());
    karaokeEditState.setUsedClearNoise(karaokeWorkModel.isClearNoise());
    karaokeEditMixAudioDialog.setOnHideListener(
        dialogFragment -> KaraokCommonAnimation.fadeTo(bottomToolsLayout, View.VISIBLE));
    karaokeEditChooseDialog =
        KaraokeEditChooseDialog.newInstance(this, null, mVEEditor, mVideoLength,
            videoFilePaths[0], seekTime, isWholeMode(), hasSkipPrelude(), true);
    karaokeEditChooseDialog.setOnHideListener(
        dialogFragment -> KaraokCommonAnimation.fadeTo(bottomToolsLayout, View.VISIBLE));
    // The track URL is the first URL of the current music's audio track and stays empty without
    // one.
    Music music = KSongManager.inst().getMusic();
    if (music != null && music.getAudioTrack() != null) {
      musicTrackUrl = music.getAudioTrack().getUrls().get(0);
    }
    karaokeEditMusicCutDialog =
        KaraokeEditMusicCutDialog.newInstance(this, karaokeWorkModel, musicTrackUrl, mVEEditor);
    karaokeEditMusicCutDialog.setOnHideListener(
        dialogFragment -> KaraokCommonAnimation.fadeTo(bottomToolsLayout, View.VISIBLE));
    // Once a cut drag reaches 3000 ms or more, the lyric stick dot is removed.
    karaokeEditMusicCutDialog.setTouchSeekBarListener((time, isTouched) -> {
      if (isTouched && time >= 3000) {
        if (videoPlaySeekBar != null) {
          videoPlaySeekBar.setStickDot(-1);
        }
      }
    });

    //on back
    btnBack.setOnClickListener(v -> {
      onBackPressed();
      ActionLogger.onViewClick(v, false);
    });
    btnAudioEffect.setOnClickListener(v -> {
      if (karaokeEditMixAudioDialog != null) {
        KaraokCommonAnimation.fadeTo(bottomToolsLayout, View.GONE);
        karaokeEditMixAudioDialog.show(R.id.fep);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_edit_page")
                .putModule("bottom")
                .submit("karaoke_reverb_volume_click");
      }
      ActionLogger.onViewClick(v, false);
    });
    btnAudioCut.setOnClickListener(v -> {
      if (karaokeEditMusicCutDialog != null) {
        karaokeEditMusicCutDialog.setData(karaokeEditState, curVEReverbParams, curVEEqParams);
        KaraokCommonAnimation.fadeTo(bottomToolsLayout, View.GONE);
        karaokeEditMusicCutDialog.show(R.id.fep);
      }
      ActionLogger.onViewClick(v, false);
    });

    if (KSongManager.inst().getMusic() != null && !TextUtils.isEmpty(
        KSongManager.inst().getMusic().getMusicName())) {
      songName.setText(KSongManager.inst().getMusic().getMusicName());
    } else {
      songName.setText(R.string.j8d);
    }

    totalTimeTv.setText(TimeUtils.formatVideoDuration(mVideoLength));
    curTimeTv.setText(TimeUtils.formatVideoDuration(0));

    ToucherUtil.enlargeTouchArea((View) videoPlaySeekBar.getParent(), videoPlaySeekBar);

    // Progress maps to time as progress/1000 times the length: 250 of a 60000 ms video seeks to
    // 15000. Drags use ongoing seeks; release uses a last seek followed by play.
    videoPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        hasUsedSeekBar = true;
        touchSeekBar = true;
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        handler.postDelayed(() -> touchSeekBar = false, 200);
        int progress = seekBar.getProgress();
        mVEEditor.seek((int) (progress * 1.f / 1000 * mVideoLength),
            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
            result -> mVEEditor.play());
      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (fromUser) {
          karaokeEditState.setProgressBarChanged(true);
          mVEEditor.seek((int) (progress * 1.f / 1000 * mVideoLength),
              VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
        }
      }
    });
    // Dot position is (first lyric - start) times max divided by (end - start). Lyric 5000, start
    // 0, end 50000 and max 1000 give 100. No dot appears when the lyric time is outside 0..end.
    if (karaokeWorkModel != null && karaokeWorkModel.getFirstLrcTime() >= 0
        && karaokeWorkModel.getFirstLrcTime() <= karaokeWorkModel.getEnd()) {
      videoPlaySeekBar.setStickDot((int) ((karaokeWorkModel.getFirstLrcTime() - karaokeWorkModel.getStart())
              * videoPlaySeekBar.getMax() / (karaokeWorkModel.getEnd() - karaokeWorkModel.getStart())));
    } else {
      videoPlaySeekBar.setStickDot(-1);
    }
    // These run after the dialogs exist, since both handlers use them.
    dealWithRecordMode();
    dealWithChooseVideo();
    // Playback pauses before the confirm dialog; its cancel action resumes it.
    btnRecordAgain.setOnClickListener(v -> {
      if (mVEEditor != null) {
        mVEEditor.pause();
      }
      showReRecordHint();
      ActionLogger.onViewClick(v, false);
    });
    initTextImgView();
  }

  /**
   * Inject runs before any service use and the layout before any view lookup. The remaining calls
   * follow the data order described at the top.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    ShortVideoResourceLoader.inst();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    EnvUtils.graph().getLiveStreamService().disableSlide(this);
    EnvUtils.graph().inject(this);
    setContentView(R.layout.hei);
    initArgumentsAndData();
    mSurfaceView = findViewById(R.id.feq);
    initVESDK();
    seekTime = getStartTime();
    initView();
    // Created after initView. The seek-bar listener touches the handler only on user drags, which
    // cannot come before onCreate returns.
    handler = new WeakHandler(this);
    // 10021: periodic play-time refresh
    handler.post(() -> handler.sendEmptyMessage(
        10021));
    // The mv-frame callback writes the bitmap to cover.png under the work root, sets it as the
    // final cover, and posts goPublishPage to the main queue. It relies on workModel built by
    // startAudioMix.
    fetcher = new KaraokeCoverFetcher(new OnFrameGetListener() {
      @Override public void onFrameFinish(Bitmap bitmap) {
      }

      @Override public void onMvFrameGet(Bitmap bitmap) {
        String coverPath =
            workModel.getWorkRoot() + "cover.png";
        ShortVideoConfig.bitmap2File(coverPath, bitmap);
        workModel.setFinalCoverPath(coverPath);
        handler.post(new Runnable() {
          @Override public void run() {
            goPublishPage();
          }
        });
      }
    });
    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_video_edit_page")
       .putEnterFrom(KaraokeEventState.inst().getEditorEnterFrom())
       .put("karaoke_record_type", KaraokeEventState.inst().getEditorRecordType())
       .submit("karaoke_video_edit_show");

    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity", "onCreate", false);
  }

    /**
     * Assembles the publish model: the mixed audio file as the only audio path, the original
     * video, a fresh random mp4 output name and the mix model. The chosen window is recorded only
     * in choose mode.
     */
    private void wrapSynthModel(KarapkMixAudioModel karapkMixAudioModel) {
    workModel = new WorkModel();
    workModel.setVideoWidth(mVideoWidth);
    workModel.setVideoHeight(mVideoHeight);
    workModel.setHashTag(hashTag);
    workModel.setCircle(KaraokeRecordParamsMananger.inst().getCircle());
    workModel.setWorkRoot(mWorkRoot);
    workModel.setAudioFilePaths(new String[] {
        karapkMixAudioModel.getMixedAudioFile()
    });
    workModel.setVideoFilePaths(videoFilePaths);
    workModel.setOutPutVideoFilePath(mWorkRoot + ShortVideoConfig.getRandomMp4FileName());
    workModel.setVideoLength(mVideoLength);
    workModel.setKarapkMixAudioModel(karapkMixAudioModel);
    Music music = KSongManager.inst().getMusic();
    workModel.setChooseMusicFrom(1001);
    workModel.setMusicType(3002);
    workModel.setMusicId(music != null ? String.valueOf(music.getId()):"");
    workModel.setMusicStart(karaokeWorkModel.getMusicStart());
    // Music duration is the music's seconds times 1000. When that is 0, the backing file is
    // probed, and a positive probed duration replaces it.
    workModel.setMusicDuration(music != null ? music.getDuration() * 1000 : 0);
    workModel.setMusicPath(mBgMusicFile);
      if (workModel.getMusicDuration() == 0) {
          AudioFileUtils.AudioFileInfo audioFileInfo = AudioFileUtils.getAudioFileInfo(workModel.getMusicPath());
          if (audioFileInfo != null && audioFileInfo.duration > 0) {
              workModel.setMusicDuration(audioFileInfo.duration);
          }
      }
    workModel.setMusicName(music != null ? music.getMusicName() : "");
    workModel.setMusicTrackUrl(music != null && music.getAudioTrack() != null ? music.getAudioTrack().getUrls().get(0) : null);
    workModel.setKSongInfo(createKSongInfo());
    workModel.setPublishFrom(4098);
    workModel.setVideoSegmentInfo(videoSegmentInfo);
    workModel.setPublishFrom(4101);
    if (inChoooseShortMode()) {
        workModel.setChooseStartTime(karaokeEditState.getChooseStartTimeInMs());
        workModel.setChooseDuration(karaokeEditState.getChooseEndTimeInMs() - karaokeEditState.getChooseStartTimeInMs());
    }
    // An enter-from extra sets the source only when it is non-empty.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM"))) {
      workModel.setSourceFrom(getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM"));
    }
    workModel.setMusicStatus(musicStatus);
  }

  private int mFadeVoiceFilter;
  private int mFadeBgMusicFilter;
  /**
   * Called only from startAudioMix. The check reads the field curChooseStartTimeInMs, while the
   * assignments below change the parameter. A first lyric at 12000 with a 30000 duration stores
   * 9000..39000. With no lyrics the activity finishes and nothing is stored.
   */
  private void adjustStartTime(int curChooseStartTimeInMs, int chooseDuration) {
    boolean isUserChooseSegment = karaokeEditState.isUserChooseSegment();
    // only when the user never picked a segment: start 3s before the first lyric line
    if (this.curChooseStartTimeInMs == 0 && !isUserChooseSegment) {
      List<LyricsLineInfo> linelist = KSongManager.inst().getLrcList();
      if (CollectionUtils.isEmpty(linelist)) {
        finish();
      } else {
        LyricsLineInfo lineInfo = linelist.get(0);
        if (lineInfo != null) {
          curChooseStartTimeInMs = lineInfo.getStartTime() - 3 * 1000;
        }
        // The start is floored at 0 for songs whose first line begins within 3 s.
        if (curChooseStartTimeInMs < 0) {
          curChooseStartTimeInMs = 0;
        }
        int chooseEndTimeInMs = curChooseStartTimeInMs + chooseDuration;
        karaokeEditState.setChooseStartTimeInMs(curChooseStartTimeInMs);
        karaokeEditState.setChooseEndTimeInMs(chooseEndTimeInMs);
      }
    }
  }

  /**
   * A confirmed segment seeks and plays only when the start moved. The window always goes into the
   * edit state, and the user-choice mark makes adjustStartTime leave it alone.
   */
  @Override public void onDone(int chooseStartTime, int chooseEndTime) {
    if (curChooseStartTimeInMs != chooseStartTime) {
      mVEEditor.seek(chooseStartTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
          result -> mVEEditor.play());
      curChooseStartTimeInMs = chooseStartTime;
    }
    curChooseEndTimeInMs = chooseEndTime;
    karaokeEditState.setChooseStartTimeInMs(chooseStartTime);
    karaokeEditState.setChooseEndTimeInMs(chooseEndTime);
    karaokeEditState.setUserChooseSegment(true);
  }

  /**
   * Gathers existence, size, path, record length, launch source and free space, then reports them
   * with the init return code. A JSON error leaves the object partly filled.
   */
  private void mointerInitVideoToGrapg(int ret, String videoFilePath) {
    JSONObject result = new JSONObject();
    try {
      result.put("exists", fileOperation.checkFileExists(videoFilePath) ?
          "yes" : "no");
      result.put("filesize", fileOperation.getFileSize(videoFilePath));
      result.put("filePath", videoFilePath);
      result.put("video_type", 0);
      result.put("recordDuration", karaokeWorkModel.getRecordLength());
      result.put("item_type", karaokeWorkModel.isLaunchFromSelf()
          ? "self" : "launch");
      result.put("size", fileOperation.getSDAvailableSize());
    } catch (JSONException e) {
      //ignore
    }
    liveMonitor.monitorStatusRate("kong_process_init_video_to_graph_error_rate", ret,
        result);
  }

    /**
     * Starts for result with only the work-model extra, so the hashtag, enter-from and
     * second-editor flag stay at their defaults.
     */
    public static void enterByKaraokeWorkModel(Activity activity, int requestCode, KaraokeWorkModel karaokeWorkModel) {
        karaokeWorkModel.setSourceFrom("from_add_mv_record");
        Intent intent = new Intent(activity, NewKaraokeEditorActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", karaokeWorkModel);
        activity.startActivityForResult(intent, requestCode);
    }

  /**
   * Live edge dragging seeks continuously; lifting the finger seeks and plays. Only the local
   * window changes here: the edit state's window is written by onDone.
   */
  @Override
  public void onChangeTime(int chooseStartTimeInMs, int chooseEndTimeInMs, boolean isUP) {
    karaokeEditState.setPartySelect(true);
    if (isUP) {
      mVEEditor.seek(chooseStartTimeInMs, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
          result -> mVEEditor.play());
    } else {
      mVEEditor.seek(chooseStartTimeInMs, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
    }
    curChooseStartTimeInMs = chooseStartTimeInMs;
    curChooseEndTimeInMs = chooseEndTimeInMs;
  }

  /**
   * Full entry point. The hashtag arrives as a JSON string parsed in initArgumentsAndData, and
   * enter-from later becomes the publish model's source.
   */
  public static void enterByKaraokeWorkModel(Activity activity, int requestCode, KaraokeWorkModel karaokeWorkModel, String hashTagJson, String enterFrom, boolean toSecondEditor) {
        karaokeWorkModel.setSourceFrom("from_add_mv_record");
        Intent intent = new Intent(activity, NewKaraokeEditorActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", karaokeWorkModel);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL", hashTagJson);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", enterFrom);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_TO_SECOND_EDITOR", toSecondEditor);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Change flags are set only when clearEffect is true. The offset and both gains are applied on
     * every call: the music shifts by the negated offset, and vol and mus go to the loudness
     * filters as given.
     */
    @Override
    public void onVolumeEffectChange(boolean clearEffect, int type, int offset, double vol, double mus) {
    if (clearEffect) {
      // 0: person volume, 1: accompany volume, 2: voice justify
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
      }
    }
      karaokeEditState.setOffset(offset);
      karaokeWorkModel.setBgmShift(offset);
      mVEEditor.setAudioOffset(karaokeWorkModel.getBgMusicTrack(), -offset);
      mVEEditor.updateLoudnessFilter(karaokeEditState.getVoiceFilter(), (float) vol);
      mVEEditor.updateLoudnessFilter(karaokeEditState.getBgMusicFilter(), (float) mus);
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
