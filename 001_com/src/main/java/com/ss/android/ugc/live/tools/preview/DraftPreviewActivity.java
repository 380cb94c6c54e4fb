/*
 * Plays a saved draft, read from the intent as a WorkModel, in a looping VEEditor preview with a
 * seek bar. onCreate reads the model and the karaoke flag, reports the view event, binds views,
 * builds the editor and then wires the timeline. initEditor picks one of four init paths by draft
 * kind. Only when init returns 0 does it add filters, audio, stickers and effects; otherwise it
 * shows a toast and finishes. A WeakHandler loop every 40 ms moves the seek bar, touchSeekBar
 * keeps it from fighting a drag, and onDestroy stops the loop before destroying the editor.
 */
package com.ss.android.ugc.live.tools.preview;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.draft.NewOldModelConverter;
import com.ss.android.ugc.live.shortvideo.karaok.model.KSongInfo;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.model.KarapkMixAudioModel;
import com.ss.android.ugc.live.shortvideo.model.MaskData;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.util.VideoUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.edit.PreviewScaler;
import com.ss.android.ugc.live.tools.utils.VEEditorUtils;
import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEEqualizerParams;
import com.ss.android.vesdk.VEReverbParams;
import com.ss.android.vesdk.VESdkInitializer;

public class DraftPreviewActivity extends ShortVideoSSActivity implements
    WeakHandler.IHandler {
  /**
   * Draft read in onCreate; every init step reads it, and applyVolumes may write a computed music
   * duration back into it.
   */
  private WorkModel workModel;
  /**
   * Karaoke drafts skip transitions, audio paths and the per-draft effects, and get
   * applyKaraokeMix instead.
   */
  private boolean isKaraoke;
  public TextView mCurTime;

  public WeakHandler mHandler;
  /**
   * True while the user drags the seek bar, so syncProgress leaves the bar alone; it is cleared 40
   * ms after release.
   */
  public boolean touchSeekBar;
  public VEEditor mVEEditor;
  private AppCompatSeekBar seekBar;
  private TextView durationText;
  private TextView topicText;
  private RelativeLayout topicLayout;
  private SurfaceView surfaceView;
  private PreviewScaler screenAdapter;
  /**
   * Set by onResume and cleared by onPause; syncProgress moves the bar only while it is true.
   */
  private boolean isPlaying;
  /**
   * Editor duration read right after prepare; it bounds the positions that syncProgress accepts
   * and is the end time of every karaoke track and filter.
   */
  private int duration;
  private ILiveMonitor liveMonitor;

  @Override protected boolean useImmerseMode() {
    return false;
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (null != mVEEditor) {
      mVEEditor.pause();
    }
    // The 1001 loop keeps running, but with isPlaying false the bar stays still until onResume.
    this.isPlaying = false;
  }

  private void syncProgress() {
    if (this.isPlaying && !this.touchSeekBar && this.seekBar != null) {
      int position = this.mVEEditor.getCurPosition();
      // Out-of-range positions such as -1, or a value past the end, are dropped so the bar never
      // jumps outside 0..duration.
      if (position >= 0 && position <= this.duration) {
        this.seekBar.setProgress(position);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.mHandler != null) {
      // Clearing the queue first stops the 1001 loop before the editor is destroyed; nulling the
      // field afterwards makes the seek callback skip play.
      mHandler.removeCallbacksAndMessages(null);
    }
    if (null != this.mVEEditor) {
      this.mVEEditor.destroy();
    }
    this.mVEEditor = null;
  }

  @Override
  protected void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.live.tools.preview.DraftPreviewActivity", "onResume", true);
    super.onResume();
    if (null != this.mVEEditor) {
      // Playback restarts on every resume, including the first one after onCreate, and isPlaying
      // turns progress sync back on.
      this.mVEEditor.play();
    }
    this.isPlaying = true;
    ActivityAgent.onTrace("com.ss.android.ugc.live.tools.preview.DraftPreviewActivity", "onResume", false);
  }

  private void reportDraftView() {
    KSongInfo songInfo = this.workModel.getKSongInfo();
    // A missing song info gives an empty string, and karaoke_record_type is added only for karaoke
    // drafts.
    String karaokeRecordType = songInfo != null ? songInfo.getType() : "";
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "draft_page")
        .put("karaoke_video", this.isKaraoke ? "1" : "0")
        .putIf(this.isKaraoke, "karaoke_record_type", karaokeRecordType)
        .submit("draft_work_view");
  }

  private String[] resolveAudioPaths() {
    // Returns audio paths only when the split video path is empty and at least one of these holds:
    // music not chosen on the record page, source 273, or source 4096. For example, an empty split
    // path with record-page music and source 4096 gives the paths, while any non-empty split path
    // gives null.
    return (!WorkModelHelper.isRecordPageChooseMusic(workModel)
        || workModel.getPublishFrom() == 273
        || workModel.getPublishFrom() == 4096
        || !TextUtils.isEmpty(workModel.getSplitVideoPath()))
        && TextUtils.isEmpty(workModel.getSplitVideoPath())
        ? workModel.getAudioFilePaths() : null;
  }

  private void initTimeline() {
    this.mCurTime.setText(VideoTimeFormatter.formatVideoDuration(0));
    this.durationText.setText(
        VideoTimeFormatter.formatVideoDuration(this.mVEEditor.getDuration()));
    // The max equals the editor duration, so progress values use the same units as getCurPosition
    // and seek.
    this.seekBar.setMax(this.mVEEditor.getDuration());
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        if (isViewValid()) {
          // Pausing and raising touchSeekBar stop the progress loop from writing to the bar during
          // the drag.
          DraftPreviewActivity.this.mVEEditor.pause();
          DraftPreviewActivity.this.touchSeekBar = true;
        }
      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress,
          boolean fromUser) {
        if (isViewValid()) {
          // The label follows every progress change, whether it comes from the loop or the user,
          // but only user changes seek the editor, using the ongoing seek mode.
          DraftPreviewActivity.this.mCurTime.setText(
              VideoTimeFormatter.formatVideoDuration(progress));
          if (fromUser) {
            DraftPreviewActivity.this.mVEEditor.seek(progress,
                VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
          }
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (isViewValid()) {
          // touchSeekBar clears one 40 ms loop tick later, and the final seek uses the last-seek
          // mode. Playback resumes only in the seek callback, and only if the editor still exists.
          DraftPreviewActivity.this.mHandler.postDelayed(
              () -> DraftPreviewActivity.this.touchSeekBar = false, 40L);
          DraftPreviewActivity.this.mVEEditor.seek(seekBar.getProgress(),
                  VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
                  ret -> {
                    if (DraftPreviewActivity.this.mVEEditor != null) {
                      DraftPreviewActivity.this.mVEEditor.play();
                    }
                  });
        }
      }
    });
    // The first 1001 message starts the loop in handleMsg, which then queues the next message
    // itself.
    this.mHandler = new WeakHandler(this);
    this.mHandler.post(() -> mHandler.sendEmptyMessage(1001));
  }

  private void bindViews() {
    this.surfaceView = findViewById(R.id.h5t);
    this.seekBar = findViewById(R.id.gcd);
    this.durationText = findViewById(R.id.gqr);
    this.mCurTime  = findViewById(R.id.elp);
    this.topicText = findViewById(R.id.afb);
    this.topicLayout = findViewById(R.id.afc);
    // The topic banner shows only when the draft has a chat topic title; otherwise it is gone and
    // takes no space.
    if (!TextUtils.isEmpty(workModel.getChatTopicTitle())) {
      this.topicLayout.setVisibility(View.VISIBLE);
      this.topicText.setText(workModel.getChatTopicTitle());
    } else {
      this.topicLayout.setVisibility(View.GONE);
    }
    ((ImageView) findViewById(R.id.fam)).setOnClickListener(
        new BackClickListener(this));
  }

  private void applyKaraokeMix() {
    KarapkMixAudioModel karapkMixAudioModel =
        this.workModel.getKarapkMixAudioModel();
    String speakFile = karapkMixAudioModel.getOriginVoiceFile();
    String musicFile = karapkMixAudioModel.getBgMusicFile();
    int curKey = karapkMixAudioModel.getCurKey();
    int musicPitch = karapkMixAudioModel.getMusicPitch();
    // Inpoints are truncated to int. The voice track spans speakOffset to speakOffset+duration,
    // e.g. 1500 and 15000 give 1500..16500. The music track spans 0..duration and is shifted by
    // musicOffset.
    int speakOffset = (int) karapkMixAudioModel.getInpoint();
    int musicOffset = (int) karapkMixAudioModel.getInpointMusic();
    int index1 = this.mVEEditor.addAudioTrack(speakFile, speakOffset,
        speakOffset + this.duration, true);
    int index2 = this.mVEEditor.addAudioTrack(musicFile, 0, this.duration,
        true);
    this.mVEEditor.setAudioOffset(index2, musicOffset);
    // Reverb and equalizer presets come from curKey and go on the voice track only; either one is
    // skipped when its parsed parameters are null.
    ReverbParams rp = MixAudioProvider.getRpByMixKey(curKey);
    EqualizerParams ep = MixAudioProvider.getEqByMixKey(curKey);
    VEReverbParams reverbParam = VEReverbParams.fromString(rp.getParamsAsString());
    VEEqualizerParams equalizerParams = VEEqualizerParams.fromString(
            ep.getParamsAsString());
    if (reverbParam != null) {
      this.mVEEditor.addReverb2(index1, reverbParam, 0, this.duration);
    }
    if (equalizerParams != null) {
      this.mVEEditor.addEqualizer(index1, equalizerParams, 0, this.duration);
    }
    // Pitch applies only to the music track, only when musicPitch is non-zero, with tempo fixed at
    // 1.0.
    if (musicPitch != 0) {
      this.mVEEditor.addFFmpegPitchTempo(index2, musicPitch, 1.0F, 0,
          this.duration);
    }
    // Loudness is the saved volume over 100, doubled for the voice: a saved 50 gives voice 1.0 and
    // music 0.5.
    this.mVEEditor.addLoudnessFilter(index1,
        2.0F * SharedPrefUtil.getEditManVolume(this) / 100.0F, 0,
            this.duration);
    this.mVEEditor.addLoudnessFilter(index2,
        1.0F * SharedPrefUtil.getEditMusicVolume(this) / 100.0F, 0,
            this.duration);
    if (karapkMixAudioModel.isNoiseCanceling()) {
      this.mVEEditor.addAudioCleanFilter(index1, 1, 0, this.duration);
    }
    this.mVEEditor.setEnableMultipleAudioFilter(true);
  }

  private void applyVolumes() {
    // Source 4104 sets track 0, type 1, straight from the wave volume (e.g. 80 gives 0.8) and adds
    // no music.
    if (this.workModel.getPublishFrom() == 4104) {
      this.mVEEditor.setVolume(0, 1,
          (float) this.workModel.getWaveVolume() * 1.0F / 100.0F);
    } else {

      // Other sources give the original sound track the wave volume, then choose music by whether
      // the draft is an MV.
      this.mVEEditor.setVolume(
          this.mVEEditor.getResManager().mOriginalSoundTrackIndex,
          this.mVEEditor.getResManager().mOriginalSoundTrackType,
          (float) this.workModel.getWaveVolume() * 1.0F / 100.0F);
      if (TextUtils.isEmpty(this.workModel.getMvSourcePath())) {
        if (!TextUtils.isEmpty(this.workModel.getMusicPath())) {
          int duration = this.workModel.getMusicDuration();
          String musicPath = this.workModel.getMusicPath();
          // A stored music duration of 0 is filled from the file length and written back to the
          // draft before initMusic runs.
          if (duration == 0) {
            duration = VideoUtils.getAudioFileLength(musicPath);
            this.workModel.setMusicDuration(duration);
          }
          VEEditorUtils.initMusic(this.workModel, this.mVEEditor);
        } else if (!TextUtils.isEmpty(this.workModel.getSplitVideoPath())) {
          // A split video without a music path gets its split audio as a track spanning 0 to the
          // video length, set to the music volume.
          int trackIndex = this.mVEEditor.addAudioTrack(this.workModel.getSplitAudiPath(),
              0, this.workModel.getVideoLength(), 0,
                  this.workModel.getVideoLength(), true,
                  0, this.workModel.getVideoLength());
          this.mVEEditor.setVolume(trackIndex, 1,
              (float) this.workModel.getMusicVolume() * 1.0F / 100.0F);
        }
      } else if (this.workModel.getMvMusicUsed() != 1) {
        // An MV whose own music is not used loses its background track and gets the draft music;
        // otherwise the MV track is kept and only its volume is set.
        this.mVEEditor.deleteAudioTrack(
            this.mVEEditor.getMVBackgroundAudioTrackIndex());
        VEEditorUtils.initMusic(this.workModel, this.mVEEditor);
      } else {
        this.mVEEditor.setVolume(
            this.mVEEditor.getMVBackgroundAudioTrackIndex(), 1,
            (float) this.workModel.getMusicVolume() * 1.0F / 100.0F);
      }
    }
  }

  private void initEditor() {
    ToolsSourceProvider.initDownloadModel();
    VESdkInitializer.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
    VESdkInitializer.init(this, ShortVideoConfig.sDir);
    VESdkInitializer.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
    this.mVEEditor = new VEEditor(this.workModel.getWorkRoot(),
        this.surfaceView);
    if (this.isKaraoke) {
      this.mVEEditor.setDestroyVersion(false);
    }
    int retInit;
    // One of four init paths runs, checked in order: MV source path set, fast import from source
    // 273, source 4104, else the plain multi-clip init.
    if (!TextUtils.isEmpty(this.workModel.getMvSourcePath())) {
      String[] mvImgs;
      // Images come from the buster model when present, else from mvImgs, and each one is typed
      // img.
      if (this.workModel.getBusterModel() != null) {
        mvImgs = this.workModel.getBusterModel().getImageList()
            .toArray(new String[0]);
      } else {
        mvImgs = this.workModel.getMvImgs();
      }
      String[] types = new String[mvImgs.length];
      for (int i = 0; i < mvImgs.length; ++i) {
        types[i] = "img";
      }
      retInit = this.mVEEditor.initMV(this.workModel.getMvSourcePath(), mvImgs,
          types);
      if (!CollectionUtils.isEmpty(this.workModel.getMaskData())) {
        // Each mask entry gives the editor a precomputed mask for one image and algorithm name.
        for (MaskData entry : this.workModel.getMaskData()) {
          this.mVEEditor.setExternalAlgorithmResult(entry.getOriginPath(),
              entry.getAlgorithmName(), entry.getMaskPath());
        }
      }
    } else if (this.workModel.getPublishFrom() == 273
        && this.workModel.getIsFastImport()) {
      // Fast import uses only the first video file; the cut start and end trim both video and
      // audio, and the cut speed is passed for both.
      String videoPath = this.workModel.getVideoFilePaths()[0];
      int cutStart = this.workModel.getCutStartTime();
      int cutEnd = this.workModel.getCutEndTime();
      retInit = this.mVEEditor.init2(new String[] { videoPath },
          new int[] { cutStart }, new int[] { cutEnd },
          this.workModel.getTransitions(), this.workModel.getAudioFilePaths(),
          new int[] { cutStart }, new int[] { cutEnd },
          new float[] { (float) this.workModel.getCutSpeed() },
          new float[] { (float) this.workModel.getCutSpeed() },
          WorkModelHelper.getRotateDegree(this.workModel),
          WorkModelHelper.getPreVideoRatio(this.workModel));
    } else if (this.workModel.getPublishFrom() == 4104) {
      int height = EnvUtils.screenHeight();
      int width = EnvUtils.screenWidth();
      retInit = VEEditorUtils.initBlurEditor(this.workModel, this.mVEEditor,
          width, height);
    } else {
      // Karaoke drafts pass no transitions and no audio paths here; their audio is added later by
      // applyKaraokeMix.
      retInit = this.mVEEditor.init(this.workModel.getVideoFilePaths(),
          this.isKaraoke ? null : this.workModel.getTransitions(),
          !this.isKaraoke ? this.resolveAudioPaths() : null,
          WorkModelHelper.getPreVideoRatio(this.workModel));
    }
    // A non-zero init result shows a toast and finishes the activity, and none of the setup below
    // runs.
    if (retInit != 0) {
      IESUIUtils.displayToast(this, R.string.kn_);
      finish();
    } else {
      if (!this.isKaraoke) {
        VEEditorUtils.initFilter(this.workModel, this.mVEEditor);
        this.applyVolumes();
        VEEditorUtils.initSoundEffect(this.workModel, this.mVEEditor);
        VEEditorUtils.initCaption(this.workModel, this.mVEEditor);
        VEEditorUtils.initInfoSticker(this.workModel, this.mVEEditor);
        // Useful and vote stickers are deferred with surfaceView.post, so they run in a later
        // main-thread pass and read getInitSize at that time.
        this.surfaceView.post(() -> {
          VEEditorUtils.initUsefulSticker(
              DraftPreviewActivity.this.workModel, DraftPreviewActivity.this.mVEEditor,
              DraftPreviewActivity.this.mVEEditor.getInitSize());
          VEEditorUtils.initVoteSticker(
              DraftPreviewActivity.this.workModel, DraftPreviewActivity.this.mVEEditor,
              DraftPreviewActivity.this.mVEEditor.getInitSize());
        });
      }
      this.screenAdapter = new PreviewScaler(this, this.mVEEditor,
              this.workModel.getVideoHeight(), this.workModel.getVideoWidth());
      // MV drafts keep their surface layout; others get the size that PreviewScaler computes from
      // the video height and width.
      if (TextUtils.isEmpty(this.workModel.getMvSourcePath())) {
        this.surfaceView.setLayoutParams(
                this.screenAdapter.adaptScreen());
      }

      this.mVEEditor.setUseLargeMattingModel(true);
      // Source 4104 uses canvas scaling; every other source uses center crop.
      if (this.workModel.getPublishFrom() == 4104) {
        this.mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CANVAS);
      } else {
        this.mVEEditor.setScaleMode(
                VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP);
      }
      this.mVEEditor.setPreviewFps(30);
      this.mVEEditor.prepare();
      this.mVEEditor.setLoopPlay(true);
      // Read after prepare and needed by applyKaraokeMix, which uses it as the end time of each
      // track and filter.
      this.duration = this.mVEEditor.getDuration();
      if (this.isKaraoke) {
        this.applyKaraokeMix();
      } else {
        VEEditorUtils.initFilterEffect(this.workModel, this.mVEEditor);
        VEEditorUtils.initTimeEffect(this.workModel, this.mVEEditor);
      }
    }
  }

  /**
   * Called from BackClickListener.handleClick; closing only finishes the activity.
   */
  final void onCloseClick(View view) {
    this.finish();
  }

  @Override
  public void handleMsg(Message msg) {
    // Each 1001 message syncs the bar and queues the next one 40 ms later, so the loop runs until
    // onDestroy clears the queue.
    if (msg.what == 1001) {
      this.syncProgress();
      this.mHandler.sendEmptyMessageDelayed(1001, 40L);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.tools.preview.DraftPreviewActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.hc1);
    // The draft must be read before the karaoke check, the view event and bindViews, which all use
    // it; initEditor must come before initTimeline, which reads the editor's duration.
    this.workModel =
        (WorkModel) this.getIntent().getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
    this.isKaraoke = NewOldModelConverter.isFromKaraoke(this.workModel);
    EnvUtils.graph().inject(this);
    this.getWindow().addFlags(128);
    this.liveMonitor = EnvUtils.graph().getLiveMonitor();
    this.reportDraftView();
    this.bindViews();
    this.initEditor();
    this.initTimeline();
    ActivityAgent.onTrace("com.ss.android.ugc.live.tools.preview.DraftPreviewActivity", "onCreate", false);
  }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.preview.DraftPreviewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
