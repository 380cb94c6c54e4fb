/*
 * Lets the user pick a segment of a karaoke video before publishing it. onCreate reads the work
 * model from the intent and opens the video through FFMpegManager to learn its length and
 * thumbnail size. It then builds a horizontal thumbnail strip, which a background task fills, and
 * places left and right handles over the strip. Scrolling the strip or dragging a handle turns
 * pixel positions into a start time and duration (getStartTime, calculateTime) and seeks the
 * native player. A handler message that keeps reposting itself loops the chosen segment. Next
 * stores start and duration in the work model and routes to the publish page.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.bytedance.router.SmartRouter;
import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.medialib.coexist.player.EffectConfig;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.live.shortvideo.adapter.RecycleViewAdapter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoResourceLoader;
import com.ss.android.ugc.live.shortvideo.karaok.util.MixAudioProvider;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.KarapkMixAudioModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.CopyRaw2Disk;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.NavigationBarUtil;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.libsdl.app.coexist.SDLActivity;

public class KaraokChosenActivity extends SDLActivity implements View.OnTouchListener, WeakHandler.IHandler {

  @Inject FFMpegManager ffMpegManager;
  @Inject public IFileOperation fileOperation;
  @Inject public ProgressDialogHelper progressDialogHelper;
  @Inject public ILiveStreamService liveStreamService;
  @Inject public ILogService logService;
  @Inject public ILiveMonitor liveMonitor;
  private RecyclerView mRecyclerView;
  public ImageView mRightSlide;
  public ImageView mLeftSlide;
  public TextView mTimeSelected;
  private AutoRTLImageView mBack;
  private TextView mNext;
  public RelativeLayout mBottom;
  private WeakHandler mHandler = new WeakHandler(this);
  private WorkModel workModel = new WorkModel();
  /**
   * Sum of every horizontal dx reported by the strip's scroll listener, in pixels; getStartTime
   * adds it to the left handle's position.
   */
  public int mOverallXScroll = 0;

  // 采样间隔(毫秒)
  public long mSampleTime;
  // 视频&裁剪界面 的比例关系
  private int mCropHeight;
  /**
   * Pixel width of one thumbnail cell; each cell stands for mSampleTime milliseconds, which is the
   * scale used for every pixel-to-time conversion.
   */
  private int mCropWidth;
  /**
   * Left inset of the selectable track, one twelfth of the screen width (90 px on a 1080 px
   * screen).
   */
  public int mBottomLeftMargin;

  /**
   * Time in milliseconds that the whole handle track represents; lowered to the video length in
   * initRecyclerView when the video is shorter.
   */
  public long mMaxCutTime;
  private View thumbContainer;
  private int mInitRightSlideLeftMargin;
  /**
   * Rightmost x the right handle may take, equal to its initial position.
   */
  private int mSlideRangeMax;
  public int mSlideWidth;
  /**
   * Minimum pixel gap between the handles, set in calculateTime so that it corresponds to
   * MIN_CHOSEN_TIME on the track scale.
   */
  private int minDistance;
  private int mDuration;
  public View topView;
  public View bottomView;

  /**
   * 原视频时长
   */
  public long mVideoLength;
  public int mVideoWidth;
  public int mVideoHeight;
  public int mThumbWidth;
  public int mThumbHeight;
  /**
   * Surface size computed in setSurfaceView and passed to nativeEnterMixEditorState in
   * onPlayerReady.
   */
  public int w;
  public int h;

  public LinearLayout mSurfaceContainer;
  private float mDownX;
  private float mSlideNowX;
  /**
   * Wall-clock time of the last seek; handleMsg compares it with mDuration to decide when to loop.
   */
  private long mCurStartTime;
  private int mStartTime;
  // 是否停止抽取缩略图
  public volatile boolean mStop;
  public RecycleViewAdapter mRecycleViewAdapter;
  /**
   * Shared list: the thumbnail task appends to it and the adapter reads it, so new bitmaps show up
   * after notifyDataSetChanged.
   */
  public List<Bitmap> mBitmaps = new ArrayList<>();
  KarapkMixAudioModel karapkMixAudioModel;

  /**
   * Defaults that onPlayerReady replaces with the values stored in the mix model.
   */
  private ReverbParams currentReverbParams = MixAudioProvider.getRpByMixKey(0);
  private EqualizerParams currentEqParams = MixAudioProvider.EQ_NONE;

  /**
   * calculateTime must run first because cutVideoSync seeks to the mStartTime it sets.
   */
  public void cutVideo() {
    calculateTime();
    cutVideoSync();
  }

  @Override protected void onPause() {
    super.onPause();
    AudioFocusUtils.returnFocus();
  }

  /**
   * 截取采样图的时轴
   */
  private void setThumb() {
    // Frame count is the ceiling of length over the sample interval: a 10000 ms video with 4000 ms
    // samples gives 3 frames, at 0, 4000 and 8000 ms. The loop ends early when mStop is set or a
    // frame comes back null. Bitmaps are created on the worker thread and the adapter is notified
    // on the UI thread. uninitVideoToGraph afterwards releases the graph that initVideoInfo
    // opened.
    TaskManager.inst().commit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        int count = 0;
        if (mVideoLength % mSampleTime == 0) {
          count = (int) (mVideoLength / mSampleTime);
        } else {
          count = (int) (mVideoLength / mSampleTime + 1);
        }
        for (int i = 0; i < count && !mStop; i++) {
          int framTime = (int) ((int) i * mSampleTime);
          if (framTime > mVideoLength) {
            framTime = (int) mVideoLength;
          }
          int[] framePixelArray =
              FFMpegManager.getInstance().getFrameThumbnail(framTime, 1, true);
          if (framePixelArray == null) {
            break;
          }
          // The pixel array is read as mThumbWidth by mThumbHeight ARGB values, the thumbnail size
          // that initVideoInfo reported.
          final Bitmap bitmap =
              Bitmap.createBitmap(framePixelArray, mThumbWidth, mThumbHeight,
                  Bitmap.Config.ARGB_8888);
          mBitmaps.add(bitmap);
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              mRecycleViewAdapter.notifyDataSetChanged();
            }
          });
        }
        FFMpegManager.getInstance().uninitVideoToGraph();
        return null;
      }
    });
  }

  @Override public void finish() {
    // Stops frame extraction and sets mStop so that the thumbnail loop in setThumb exits.
    FFMpegManager.getInstance().stopGetFrameThumbnail();
    mStop = true;
    super.finish();
  }

  @Override public void onBackPressed() {
    playPause();
    finish();
    destroy();
  }

  private void cutVideoSync() {
    // Records when playback restarted, seeks to the start (milliseconds times 1000) and starts the
    // message-291 loop that handleMsg keeps alive.
    mCurStartTime = System.currentTimeMillis();
    SDLActivity.nativeSeekPlay(mStartTime * 1000);
    if (!isFinishing()) {
      mHandler.sendEmptyMessage(291);
    }
  }

  private void mocShowEvent() {
    V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "part_select_page")
        .submit("part_select_page_show", logService);
  }

  /**
   * startX is the pixel offset of the left handle's inner edge within the strip, scroll included;
   * at rest it is 0, because the handle sits at mBottomLeftMargin minus mSlideWidth. The offset is
   * converted at mSampleTime per mCropWidth: with 118 px cells, 4000 ms samples and 177 px of
   * scroll, 177*4000/118 = 6000 ms. mSampleTime is a long, so the product does not overflow int.
   */
  public int getStartTime() {
    int startX =
        (int) (mOverallXScroll + mLeftSlide.getX() + mSlideWidth - mBottomLeftMargin);
    if (startX < 0) {
      startX = 0;
    }

    int startTime = (int) (startX * mSampleTime / mCropWidth);
    return startTime;
  }

  /**
   * Copies the chosen start and duration and the publish-from code into the work model, then opens
   * the publish route with that model as an extra.
   */
  private void goPublishPage() {
    mocNextEvent();
    if (workModel != null) {
      workModel.setChooseStartTime(mStartTime);
      workModel.setChooseDuration(mDuration);
      workModel.setPublishFrom(4100);
    }
    SmartRouter.buildRoute(this, "//camera/publish")
        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
        .open();
  }

  private void mocNextEvent() {
    // is_changed is "0" only when the selection starts at 0 and its duration equals
    // MAX_CHOSEN_TIME.
    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "part_select_page")
        .put("duration", mDuration / 1000)
        .put("is_changed", mStartTime == 0
            && mDuration == ShortVideoConfig.MAX_CHOSEN_TIME ? "0" : "1")
        .submit("part_select_confirm", logService);
  }

  /**
   * Reached only after storage permission is granted. Selections under 3000 ms are refused with a
   * toast, and so is low free disk space; otherwise thumbnail extraction stops and the publish
   * page opens.
   */
  public void handleNext() {
    // 至少选择3s
    if (mDuration < 3 * 1000) {
      IESUIUtils.displayToast(this, R.string.kmg);
    } else {
      if (fileOperation.getSDAvailableSize() < ShortVideoConfig.MIN_DISK_AMOUNT) {
        ToastLancet.toastShow(ToastLancet
                .makeText(getApplicationContext(), getResources().getString(R.string.kj0),
                        0));

      } else {
        mStop = true;
        goPublishPage();
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // Every thumbnail is recycled, so the adapter must not draw these bitmaps after this point.
    for (Bitmap bitmap : mBitmaps) {
      if (bitmap != null) {
        bitmap.recycle();
      }
    }
    FFMpegManager.getInstance().setmFFMpagCaller(null);
  }

  @Override
  protected void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokChosenActivity", "onResume", true);
    super.onResume();
    // Posted to a view so that it runs after layout, because calculateTime reads the handles'
    // positions through getX.
    mLeftSlide.post(new Runnable() {
      @Override public void run() {
        cutVideo();
      }
    });
    AudioFocusUtils.gainFocus();
    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokChosenActivity", "onResume", false);
  }

  private void initArguments() {

    // One cell is the screen width less 64 dp, divided by 7.5. On a 1080 px screen at density 3
    // this is (1080-192)/7.5 = 118 px.
    mCropWidth = (int) ((UIUtils.getScreenWidth(this) - UIUtils.dip2Px(this, 64)) / 7.5f);
    mCropHeight = (int) UIUtils.dip2Px(this, 58);
    workModel = (WorkModel) getIntent().getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL");
    karapkMixAudioModel = workModel.getKarapkMixAudioModel();
    // initVideoInfo overwrites this video size with the size the decoder reports.
    mVideoHeight = workModel.getVideoHeight();
    mVideoWidth = workModel.getVideoWidth();
  }

  private void initDefaultRpAndEq() {
    currentReverbParams = ReverbParams.fromString(karapkMixAudioModel.getParams());
    currentEqParams = EqualizerParams.fromString(karapkMixAudioModel.getEqParams());
    setAudioNoiseCanceling(karapkMixAudioModel.isNoiseCanceling());
    setReverb(currentReverbParams);
    setEqParams(currentEqParams);
    // Stored volumes are divided by 50, so a stored 50 becomes a mixer gain of 1.0 and 25 becomes
    // 0.5.
    setBgMixerArg(0, SharedPrefUtil.getEditManVolume(this) * 1.0f / 50,
        SharedPrefUtil.getEditMusicVolume(this) * 1.0f / 50);
  }

  private void initRecyclerView() {
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
    layoutParams.width = UIUtils.getScreenWidth(this);
    // mBottomLeftMargin is set here and used by the adapter and by every later pixel-to-time
    // conversion.
    mBottomLeftMargin = (int) (1.0 * UIUtils.getScreenWidth(KaraokChosenActivity.this) / 12);
    layoutParams.leftMargin = 0;
    layoutParams.height = mCropHeight;
    mRecyclerView.setLayoutParams(layoutParams);
    SSLinearLayoutManager linearLayoutManager = new SSLinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    mRecyclerView.setLayoutManager(linearLayoutManager);

    mRecycleViewAdapter =
        new RecycleViewAdapter(this, (List<Bitmap>) mBitmaps, mCropWidth, mCropHeight,
            mVideoLength, mBottomLeftMargin);
    mRecyclerView.setAdapter(mRecycleViewAdapter);

    // A drag that comes to rest restarts the segment loop. While scrolling, the preview seeks to
    // the new start on each horizontal step.
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          cutVideo();
        }
      }

      @Override public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dx != 0) {
          mOverallXScroll = mOverallXScroll + dx;
          SDLActivity.nativeSeekPlay(getStartTime() * 1000);
        }
      }
    });

    // Must be set before setThumb and initSlide run, because both divide by it.
    mSampleTime = 4 * 1000;
    mMaxCutTime = Math.min(mVideoLength, ShortVideoConfig.MAX_CHOSEN_TIME);
    mRecycleViewAdapter.setSampleTime(mSampleTime);
  }

  private void initVideoInfo() {
    // Result array: a non-zero [0] means the video could not be opened. [1] is the length, [2] and
    // [3] the video size, [4] and [5] the thumbnail size.
    int[] videoSize = ffMpegManager.initVideoToGraph(workModel.getVideoFilePaths()[0]);
    if (videoSize[0] != 0) {
      IESUIUtils.displayToast(KaraokChosenActivity.this, R.string.klw);
      FFMpegManager.getInstance().uninitVideoToGraph();
      finish();
      return;
    } else {
      mVideoLength = videoSize[1];
      // Default selection is MAX_CHOSEN_TIME; initRecyclerView later caps mMaxCutTime at the video
      // length.
      mDuration = (int) ShortVideoConfig.MAX_CHOSEN_TIME;
      mMaxCutTime = ShortVideoConfig.MAX_CHOSEN_TIME;
      mVideoWidth = videoSize[2];
      mVideoHeight = videoSize[3];
      mThumbWidth = videoSize[4];
      mThumbHeight = videoSize[5];
    }
  }

  private void initView() {
    mBottom = (RelativeLayout) findViewById(R.id.e9h);
    mRecyclerView = (RecyclerView) findViewById(R.id.g6r);
    // Created in code rather than taken from the layout; initSlide adds it to mBottom once layout
    // is done.
    mTimeSelected = new TextView(this);
    mSurfaceContainer = (LinearLayout) findViewById(R.id.ewu);

    thumbContainer = findViewById(R.id.e8w);

    mBack = (AutoRTLImageView) findViewById(R.id.e6v);
    mNext = (TextView) findViewById(R.id.fv9);

    mBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
        ActionLogger.onViewClick(v, false);
      }
    });
    mNext.setOnClickListener(new NextClickListener(this));
    thumbContainer.setAlpha(0.16f);
    addVideoView();
  }

  /**
   * lineWidth is the pixel length of the track that represents mMaxCutTime. For a long enough
   * video it spans the screen minus both margins; otherwise it runs from the left margin to the
   * right handle's start. Duration is the handle gap scaled onto that track and clamped to between
   * 3000 ms and the video length. For example, a 900 px track with mMaxCutTime of 15000 ms and a
   * 450 px gap gives 7500 ms. The label shows the duration rounded to whole seconds.
   */
  private void calculateTime() {
    int lineWidth;
    if (mMaxCutTime >= ShortVideoConfig.MAX_CHOSEN_TIME) {
      lineWidth = UIUtils.getScreenWidth(this) - mBottomLeftMargin * 2;
    } else {
      lineWidth = mInitRightSlideLeftMargin - mBottomLeftMargin;
    }

    minDistance =
        (int) (lineWidth * 1.0f * ShortVideoConfig.MIN_CHOSEN_TIME / mMaxCutTime);
    long duration =
        (int) (mMaxCutTime * 1.0 * (mRightSlide.getX() - mLeftSlide.getX() - mSlideWidth) / lineWidth);
    int startTime = getStartTime();
    if (duration < 3 * 1000) {
      duration = 3 * 1000;
    }
    if (duration > mVideoLength) {
      duration = mVideoLength;
    }
    mDuration = (int) duration;
    double timeSelected = (Math.round(duration * 1.0 / 1000));
    mTimeSelected.setText(
        String.format(getResources().getString(R.string.kn3), (int) timeSelected));
    mStartTime = startTime;
  }

  @Override public void OnPlayMovieVideo() {
    // Output goes to a random mp4 name under the work root. The four effect images are passed from
    // sDir in index order 0, 3, 2, 1, with no filter, no effect type and no models.
    String desPath = workModel.getWorkRoot() + ShortVideoConfig.getRandomMp4FileName();
    startPlayThread(workModel.getVideoFilePaths()[0],
            karapkMixAudioModel.getReverbWavFile(),
            0, desPath,karapkMixAudioModel.getOriginVoiceFile(), "", "",
        ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[0] + ".png",
        ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[3] + ".png",
        ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[2] + ".png",
        ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[1] + ".png", new String[0],
            karapkMixAudioModel.getBgMusicFile(), null);
  }

  private void initSlide() {
    mRightSlide = new ImageView(this);
    mRightSlide.setScaleType(ImageView.ScaleType.FIT_XY);
    mBottom.addView(mRightSlide);
    mRightSlide.setImageResource(R.drawable.c8z);
    int bottom_slide_height = (int) UIUtils.dip2Px(KaraokChosenActivity.this, 64);
    mSlideWidth = (int) UIUtils.dip2Px(KaraokChosenActivity.this, 16);
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(mSlideWidth, bottom_slide_height);
    layoutParams.topMargin = (int) UIUtils.dip2Px(KaraokChosenActivity.this, 16);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

    // The right handle starts where the video ends on the strip: whole cells plus a fraction for
    // the remainder. A 10000 ms video with 4000 ms samples and 118 px cells gives 90 + 2*118 +
    // 2000/4000*118 = 385 px. The result is capped at screen width minus the margin.
    int sampleNumber = (int) (mVideoLength / mSampleTime);

    if (mVideoLength % mSampleTime == 0) {
      mInitRightSlideLeftMargin = mBottomLeftMargin + sampleNumber * mCropWidth;
    } else {
      int lastDuration = (int) (mVideoLength % mSampleTime);
      mInitRightSlideLeftMargin =
          (int) (mBottomLeftMargin + sampleNumber * mCropWidth + lastDuration * 1.0
              / mSampleTime * mCropWidth);
    }
    if (mInitRightSlideLeftMargin > UIUtils.getScreenWidth(this) - mBottomLeftMargin) {
      mInitRightSlideLeftMargin = UIUtils.getScreenWidth(this) - mBottomLeftMargin;
    }
    layoutParams.leftMargin = mInitRightSlideLeftMargin;
    mSlideRangeMax = mInitRightSlideLeftMargin;
    mRightSlide.setLayoutParams(layoutParams);
    mRightSlide.setOnTouchListener(this);
    mRightSlide.setTag("right");

    mLeftSlide = new ImageView(this);
    mLeftSlide.setScaleType(ImageView.ScaleType.FIT_XY);
    mBottom.addView(mLeftSlide);
    mLeftSlide.setImageResource(R.drawable.c8y);

    RelativeLayout.LayoutParams layoutParams3 =
        new RelativeLayout.LayoutParams(mSlideWidth, bottom_slide_height);
    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    layoutParams3.topMargin = (int) UIUtils.dip2Px(KaraokChosenActivity.this, 16);
    // The left handle sits one handle-width left of the margin, so its right edge lines up with
    // the start of the strip and getStartTime yields 0.
    layoutParams3.leftMargin = mBottomLeftMargin - mSlideWidth;
    RelativeLayout.LayoutParams layoutParams4 =
        (RelativeLayout.LayoutParams) thumbContainer.getLayoutParams();
    layoutParams4.leftMargin = mBottomLeftMargin;
    thumbContainer.setLayoutParams(layoutParams4);

    mLeftSlide.setLayoutParams(layoutParams3);
    mLeftSlide.setOnTouchListener(this);
    mLeftSlide.setTag("left");

    // Runs after layout so the handles' getX values are final. It creates the views that
    // changeYellowLine resizes, and the initial label shows mMaxCutTime in seconds.
    mRecyclerView.post(new Runnable() {
      @Override public void run() {

        topView = new View(KaraokChosenActivity.this);
        bottomView = new View(KaraokChosenActivity.this);
        mBottom.addView(topView);
        mBottom.addView(bottomView);
        topView.setBackgroundColor(getResources().getColor(R.color.auc));
        bottomView.setBackgroundColor(getResources().getColor(R.color.auc));
        changeYellowLine(mBottomLeftMargin,
            (int) (mRightSlide.getX() - mLeftSlide.getX() - mSlideWidth));

        double timeSelected = Math.round(1.0 * mMaxCutTime / 1000);
        mTimeSelected.setTextColor(getResources().getColor(R.color.asd));
        mTimeSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTimeSelected.setText(String.format(Locale.US,
            getResources().getString(R.string.kn3), (int) timeSelected));
        mBottom.addView(mTimeSelected);
        // addView has just given the label default RelativeLayout params, so the cast holds.
        RelativeLayout.LayoutParams layoutParams2 =
            (RelativeLayout.LayoutParams) mTimeSelected.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.bottomMargin = (int) UIUtils.dip2Px(KaraokChosenActivity.this, 8);
        mTimeSelected.setLayoutParams(layoutParams2);
      }
    });
  }

  private float dp2px(int dp) {
    return UIUtils.dip2Px(KaraokChosenActivity.this, dp);
  }

  @Override protected void onPlayerReady(int l) {
    super.onPlayerReady(l);
    initDefaultRpAndEq();
    // Uses the w and h computed in setSurfaceView.
    SDLActivity.nativeEnterMixEditorState(false, w, h);
  }

  @Override protected void setSurfaceView(final TextureView surfaceView) {
    super.setSurfaceView(surfaceView);
    mSurfaceContainer.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          // The listener removes itself so it runs once. The surface keeps the video's aspect
          // ratio at the container's height: a 720x1280 video in an 800 px container becomes
          // 450x800.
          @Override public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT >= 16) {
              mSurfaceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
              mSurfaceContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            w = (int) ((mSurfaceContainer.getHeight()) * 1.0f
                * mVideoWidth
                / mVideoHeight);
            h = mSurfaceContainer.getHeight();
            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams((int) (mSurfaceContainer.getHeight() * 1.0f
                    * mVideoWidth
                    / mVideoHeight), mSurfaceContainer.getHeight());
            surfaceView.setLayoutParams(params);
            mSurfaceContainer.addView(surfaceView, 0);
          }
        });
  }

  @Override public void handleMsg(Message message) {
    switch (message.what) {
      case 291:
        // Reposts without delay, polling until mDuration has passed since the last seek, then
        // seeks back to the start; this loops the chosen segment. Polling stops once the activity
        // is finishing.
        if (System.currentTimeMillis() - mCurStartTime >= mDuration) {
          cutVideoSync();
        } else if (!isFinishing()) {
          mHandler.sendEmptyMessage(291);
        }
        break;
      default:
    }
  }
  private void handleLeftSlide(MotionEvent event) {
    // New x is the handle's position at ACTION_DOWN plus the drag distance. The minDistance clamp
    // is applied first and the left-boundary clamp last, so the boundary wins if the two conflict.
    float newX = event.getRawX() - mDownX + mSlideNowX;
    if ((mRightSlide.getX() - newX - mSlideWidth) < minDistance) {
      newX = mRightSlide.getX() - mSlideWidth - minDistance;
    }
    if (newX < (mBottomLeftMargin - mSlideWidth)) {
      newX = (mBottomLeftMargin - mSlideWidth);
    }
    mLeftSlide.animate().x(newX).y(mLeftSlide.getY()).setDuration(0).start();
    // The yellow bars start at the handle's inner edge and span the gap plus 1 dp.
    changeYellowLine((int) newX + mSlideWidth,
        (int) (mRightSlide.getX() - newX - mSlideWidth + UIUtils.dip2Px(
            KaraokChosenActivity.this, 1)));
  }
  private void handleRightSlide(MotionEvent event) {
    float newX = event.getRawX() - mDownX + mSlideNowX;
    // The range cap is applied first and the minDistance clamp last, so the minimum gap wins over
    // mSlideRangeMax.
    if (newX > mSlideRangeMax) {
      newX = mSlideRangeMax;
    }
    if ((newX - mLeftSlide.getX() - mSlideWidth) < minDistance) {
      newX = minDistance + mSlideWidth + mLeftSlide.getX();
    }
    mRightSlide.animate().x(newX).y(mRightSlide.getY()).setDuration(0).start();
    changeYellowLine((int) mLeftSlide.getX() + mSlideWidth,
        (int) (newX - mLeftSlide.getX() - mSlideWidth + UIUtils.dip2Px(
            KaraokChosenActivity.this, 1)));
  }

  /**
   * 初始化界面
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokChosenActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    // Order matters: initView creates mBottom and the strip, initArguments loads workModel, and
    // initVideoInfo supplies mVideoLength. initRecyclerView sets mSampleTime before setThumb and
    // initSlide divide by it.
    ShortVideoResourceLoader.inst();
    EnvUtils.graph().inject(this);
    NavigationBarUtil.setColor(this, getResources().getColor(R.color.aq7));
    setContentView(R.layout.hbz);
    initView();
    initArguments();
    initVideoInfo();
    initRecyclerView();
    setThumb();
    initSlide();
    liveStreamService.disableSlide(this);
    mocShowEvent();
    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokChosenActivity", "onCreate", false);
  }

  /**
   * Draws two 3 dp bars over the selected span. The top bar sits at 16 dp, level with the handles;
   * the bottom bar sits 19 dp plus the strip height down, just below the thumbnails.
   */
  public void changeYellowLine(int leftMargin, int width) {

    RelativeLayout.LayoutParams layoutParams1 =
        new RelativeLayout.LayoutParams(width, (int) dp2px(3));
    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    layoutParams1.leftMargin = leftMargin;

    layoutParams1.topMargin = (int) dp2px(16);
    topView.setLayoutParams(layoutParams1);

    RelativeLayout.LayoutParams layoutParams2 =
        new RelativeLayout.LayoutParams(width, (int) dp2px(3));
    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    layoutParams2.leftMargin = leftMargin;
    layoutParams2.topMargin = (int) dp2px(19) + mCropHeight;
    bottomView.setLayoutParams(layoutParams2);
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // Stops the parent from intercepting, so a handle drag is not taken over by the scrolling
    // strip.
    v.getParent().requestDisallowInterceptTouchEvent(true);
    String tag = (String) v.getTag();
    // Only views tagged "left" or "right" are handled. Returning true for these keeps the rest of
    // the gesture coming to this listener.
    if (tag == null) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mDownX = event.getRawX();
        if (tag.equals("left")) {
          mSlideNowX = mLeftSlide.getX();
        } else {
          mSlideNowX = mRightSlide.getX();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (tag.equals("left")) {
          handleLeftSlide(event);
          // Only the left handle changes the start, so only it seeks the preview while dragging.
          SDLActivity.nativeSeekPlay(getStartTime() * 1000);
        } else {
          handleRightSlide(event);
        }
        calculateTime();
        break;
      case MotionEvent.ACTION_UP:
        // On release the selection is recomputed and the loop restarts from the new start.
        cutVideo();
        break;
    }
    return true;
  }

  @Override public int startPlayThread(String mSourcePath, String reverbFilePath,int musicType, String dstFile, String bgmFilePath, String filter,
      String effectType, String effectFile1, String effectFile2, String effectFile3,
      String effectFile4, String[] metals,String mBgmFilePath, float[] effectModels) {
    // metals is read in triples, each joined as "a,b,c"; six entries give two models. Entries left
    // over beyond a multiple of three are dropped.
    String[] mModels = new String[metals.length / 3];
    for (int i = 0; i < mModels.length; i++) {
      mModels[i] = metals[i * 3] + ","+metals[i*3+1] + ","+metals[i * 3 +2];
    }
    mEffectConfig =
        new EffectConfig().setFilter(filter).setEffectFiles(effectFile1, effectFile2, effectFile3, effectFile4).setEffectModels(mModels).setEffectBuildChainType(ShortVideoConfig.effectRenderChain());;
    return startPlayThread(mSourcePath, reverbFilePath,bgmFilePath,  mEffectConfig , mBgmFilePath, effectModels);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokChosenActivity",
            "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
