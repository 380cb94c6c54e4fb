/*
 * Trims an imported video to a range chosen with two sliders over a horizontally scrolling strip
 * of thumbnails, with a live preview, a playback speed of 0.5x, 1x or 2x, and a crop and rotate
 * helper. Strip scroll and slider positions in pixels are turned into times at sampleTime per
 * frameWidth, and calculateTime stores the result in cutStartTime and mDuration. Those two values
 * drive the editor's in and out points, every seek, and a 40 ms polling loop that moves the
 * playhead indicator. Changing speed reruns the onCreate setup sequence through refreshTimeline.
 * On Next, computeNotFastFlags decides whether the work model can point at the original file with
 * recorded cut times or whether VideoCompiler must first write split video and audio files; either
 * way goEditorActivity saves five thumbnails and opens EditorActivity, and its return rebuilds the
 * editor.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.ss.com.vboost.Status;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.vboost.VBoostManager;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.adapter.RecycleViewAdapter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.manager.VideoRecordTimeManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.IntentUtil;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.ugc.live.tools.album.compile.CompileListener;
import com.ss.android.ugc.live.tools.album.util.CutRotateManager;
import com.ss.android.ugc.live.tools.album.util.VideoCompiler;
import com.ss.android.ugc.live.tools.edit.EditorActivity;
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor;
import com.ss.android.ugc.live.tools.utils.VideoFrameManager;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.ag;
import com.ss.android.vesdk.ak;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Acts as the touch listener only for the two slider images, which carry the tags "left" and
 * "right"; the indicator and the buttons get lambdas in bindViews.
 */
public class CameraCutActivity extends ShortVideoSSActivity implements View.OnTouchListener {

    public static final String TAG = CameraCutActivity.class.getSimpleName();
    /**
     * Last editor playback position in ms, refreshed on each 40 ms tick of initInterval.
     */
    public int curTimePosition;
    /**
     * Set by layoutSliders and changeLine; the indicator code uses it to map a time offset inside
     * the cut to an x offset.
     */
    public int mProgressWidth;//滑块进度的宽度
    public Context mContext;
    public VEEditor mVEEditor;
    //////////////////////////////////滑块移动指示
    private int indicatorStartX;
    /**
     * Raw screen x where a drag of the playhead indicator began; with indicatorStartX it gives the
     * indicator's target x during ACTION_MOVE.
     */
    private int touchDownRawX;
    /**
     * Time in ms computed on the last indicator ACTION_MOVE; ACTION_UP seeks there, so a tap with
     * no move reuses the previous value.
     */
    private int seekPosition;
    /**
     * Set in onResume; onPause adds the time elapsed since then to VideoRecordTimeManager.
     */
    long lastResumeTime;
    ILogService logService;
    ILiveMonitor liveMonitor;
    IFileOperation fileOperation;
    ProgressDialogHelper progressDialogHelper;
    ILiveStreamService liveStreamService;
    /**
     * Filled by EnvUtils.graph().inject in injectServices and handed to VideoCompiler.
     */
    @Inject
    IAntiSpam antiSpam;
    private RecyclerView frameRecycler;
    private SurfaceView previewSurface;
    public ImageView mRightSlide;
    private TextView speedNormalText;
    private LinearLayout bottomBar;
    private TextView speedSlowText;
    private TextView speedFastText;
    public ImageView mLeftSlide;
    private View maskView;
    private TextView durationText;
    private AutoRTLImageView backButton;
    private TextView nextButton;//下一步
    /**
     * Built in onCreate after readWorkModel so that both split paths already exist; it writes to
     * them only when fast import is off.
     */
    private VideoCompiler compileHelper;

    private WorkModel workModel;
    /**
     * Written on the main thread and read inside the frame callback of loadFrames, which runs on
     * an io thread, so volatile keeps the writes visible there. finish() and the speed buttons set
     * it, and refreshTimeline clears it before each load.
     */
    private volatile boolean finishing;
    /**
     * Work root plus split.mp4, and below it split.wav; these are the outputs of the compiled cut
     * used when fast import is off.
     */
    private String splitVideoPath;
    private String splitAudioPath;
    /**
     * Read from output[7] in probeVideoInfo; used by updateBottomBarVisibility and passed to
     * compileHelper.setParam.
     */
    private int videoRate;
    /**
     * Milliseconds of video covered by one thumbnail of width frameWidth; every pixel-to-time
     * conversion in this class uses this ratio.
     */
    private long sampleTime;//采样的时间间隔
    /**
     * Equal to min(video length, max cut time); calculateTime treats it as the time the full track
     * width stands for.
     */
    private long cutDuration; // 选取的原视频长度
    /**
     * Any value other than 2222 or 3333 falls back to 1x in both applySpeedRatio and
     * updateSpeedTabs.
     */
    private int speedMode = 1111;//1111 1x 2222 0.5x 3333 2x
    /**
     * Raw size from the file, not swapped for rotation, unlike the width and height stored on
     * workModel.
     */
    private int videoWidth; //视频宽度
    private int videoHeight;//视频高度
    private int frameWidth; //采样的图片的宽度
    private int frameHeight; //采样的图片的高度
    /**
     * Copied from getStartTime by calculateTime; in and out points, thumbnails and the compile all
     * read it.
     */
    private int cutStartTime; //裁剪起点时间
    /**
     * Number of strip thumbnails, ceil(video length / sampleTime), set in loadFrames.
     */
    private int frameCount;//采样总个数
    /**
     * Holds the full-screen and rotation state read by computeNotFastFlags, fillWorkModel and
     * handleNext.
     */
    private CutRotateManager layoutHelper;
    /**
     * Shared with frameAdapter. loadFrames recycles and clears it before refilling, and notifies
     * the adapter so no recycled bitmap stays bound.
     */
    private List<Bitmap> frameBitmaps = new ArrayList<>();
    private RecycleViewAdapter frameAdapter;
    private View progressLine;
    /**
     * Selected cut length in ms, set by calculateTime and capped at the video length.
     */
    public int mDuration;
    /**
     * Upper bound for the right slider's x, equal to mInitRightSlideLeftMargin after
     * computeSliderRange.
     */
    private int maxRightMargin;//右边滑块左移最大的距离
    private float sliderOffset; // 滑动的偏移量
    private RelativeLayout.LayoutParams progressLineParams;
    private RelativeLayout.LayoutParams progressLineBottomParams;
    /**
     * Pixel distance that equals 3000 ms, from calculateTime; both slider moves keep at least this
     * gap.
     */
    private float minSliderGap; //右边滑块向左最大滑动距离
    /**
     * Playhead polling subscription; releaseInterval disposes it.
     */
    private Disposable intervalDisposable;
    private View progressLineBottom;
    /**
     * Subscription of the five-thumbnail job started by extractThumbnails; onDestroy disposes it.
     */
    private Disposable frameDisposable;
    /**
     * Becomes true once a slider drag sees ACTION_MOVE; only then does ACTION_UP log a cut event.
     */
    private boolean sliderMoved; // 是否滑动
    /**
     * Collects the five thumbnails handed to the editor; created only when workModel is non-null
     * and cleared on return from the editor.
     */
    public VideoFrameManager vfManager;

    /**
     * Setup order matters. readWorkModel fills workModel for every later step, and probeVideoInfo
     * sets frameWidth and frameHeight before setupFrameList builds frameAdapter. frameAdapter must
     * exist before updateSampleTime, and the run from updateSpeedTabs to calculateTime repeats
     * refreshTimeline without its final seek.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraCutActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setEventPage("clip_page");
        injectServices();
        setContentView(R.layout.hb_);
        mContext = this;


        logService.onAppLogEvent(mContext, "umeng", "log_refer_cut_video", ShortVideoConfig.LABEL, 0L, MakeVideoPathUtil.getInstance().getActionId(), null);
        bindViews();
        readWorkModel();
        initEditorSdk();
        probeVideoInfo();
        initVEEditor();
        setupFrameList();
        adjustPreviewSurface();
        initInterval();
        updateSpeedTabs();
        applySpeedRatio();
        mOverallXScroll = 0;
        // Read from the editor after applySpeedRatio and before updateSampleTime and
        // computeSliderRange, which both derive from it.
        workModel.setVideoLength(mVEEditor.getDuration());
        frameAdapter.setDuration(workModel.getVideoLength());
        updateSampleTime();
        computeSliderRange();
        layoutSliders();
        finishing = false;
        loadFrames();
        resetIndicatorRl();
        calculateTime();
        // Restricts playback to cutStartTime through cutStartTime + mDuration, values computed
        // just above by calculateTime.
        mVEEditor.setInOut(cutStartTime, cutStartTime + mDuration, VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
        compileHelper = new VideoCompiler(this, workModel, splitVideoPath, splitAudioPath, antiSpam);
        layoutHelper = new CutRotateManager((TextView) findViewById(R.id.gz1), (ImageView) findViewById(R.id.f8w), (ImageView) findViewById(R.id.f97), (LinearLayout) findViewById(R.id.ewu), workModel.getVideoWidth(), workModel.getVideoHeight(), mVEEditor);
        // Posted so the surface has been laid out and reports its real height and width when the
        // helper reads them.
        previewSurface.post(() -> layoutHelper.initSurfaceViewParam(previewSurface.getHeight(), previewSurface.getWidth()));
        layoutHelper.init();
        if (workModel == null) {
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraCutActivity", "onCreate", false);
        } else {
            vfManager = new VideoFrameManager(null, workModel.getWorkRoot());
            compileHelper.setCallBack(new CompileListener() {
                @Override
                public void onCompileSuccess() {
                    // On success the split files are written, so goEditorActivity takes its
                    // thumbnails from splitVideoPath starting at 0.
                    goEditorActivity();
                }

                @Override
                public void onCompileFail() {
                    // Ends the compile user scene with an error and leaves the screen.
                    UserStat.onEventEndWithError(HotsoonUserScene.Camera.Compile, "Reaction", false, "");
                    finish();
                }

                @Override
                public void onCompileProgress(float progress) {
                    // The dialog is updated through runOnUiThread because this callback is not
                    // tied to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a visible dialog is updated, and only with values under 100:
                            // 0.995 shows 99, while 1.0 is skipped.
                            if (progressDialogHelper.isProgressDialogShowing() && progress * 100 < 100) {
                                progressDialogHelper.setProgress((int) (progress * 100));
                            }
                        }
                    });
                }
            });
            // Needs videoWidth, videoHeight and videoRate from probeVideoInfo, and layoutHelper
            // from above.
            updateBottomBarVisibility();
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraCutActivity", "onCreate", false);
        }
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    /**
     * Setting finishing first makes the loadFrames callback stop building bitmaps for a screen
     * that is going away.
     */
    @Override
    public void finish() {
        finishing = true;
        super.finish();
    }

    /**
     * Routes through the on-screen back button so the gallery_back event is logged the same way.
     */
    @Override
    public void onBackPressed() {
        backButton.performClick();
    }

    /**
     * Wrapped in runOnUiThread so it can be called from either handleNext or the compile callback.
     * It destroys the preview editor before starting EditorActivity with request 2003, and
     * onActivityResult builds a new one.
     */
    private void openEditor() {
        runOnUiThread(() -> {
            IESUIUtils.displayToast(mContext, R.string.km6);
            progressDialogHelper.hideProgressDialog();
            UserStat.onEventEnd(HotsoonUserScene.Camera.Compile);
            mVEEditor.destroy();
            Intent intent = new Intent(mContext, EditorActivity.class);
            IntentUtil.checkAndCopyPassThroughValue(this, intent);
            // Runs before the model is put into the intent so the editor receives the cut times,
            // paths and flags.
            fillWorkModel();
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel);
            startActivityForResult(intent, 2003);
            // Reports the cut length mDuration, in ms, as the import duration.
            liveMonitor.monitorDirectOnTimer("hotsoon_movie_publish", "import_duration", mDuration);
        });
    }

    /**
     * Runs in onCreate ahead of initVEEditor; the cloud-config and asset flags come from
     * ToolsSourceProvider.
     */
    private void initEditorSdk() {
        ToolsSourceProvider.initDownloadModel();
        ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        ag.init(this,
                ShortVideoConfig.sDir);
        ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
    }

    /**
     * Puts the playhead on the right slider's x while that slider is dragged, matching the seek to
     * the cut end.
     */
    private void syncIndicatorToSlide() {
        float destinationX = mRightSlide.getX();

        mIndicatorRl.animate().x(destinationX).start();
    }

    //startTime
    public int getStartTime() {
        // Pixel offset of the left slider's inner edge from the strip start, plus the strip's
        // scroll. At rest the left slider sits at mBottomLeftMargin - mSlideWidth, so this equals
        // mOverallXScroll.
        int t = (int) (mOverallXScroll + mLeftSlide.getX() + mSlideWidth - mBottomLeftMargin);
        // Clamped so the start time is never negative.
        if (t < 0){
            t = 0;
        }
        // Pixels to ms at sampleTime per frameWidth: 300 px with frameWidth 120 and sampleTime
        // 2000 gives 5000 ms.
        return (int) (t * sampleTime / frameWidth);
    }

    /**
     * With no not-fast flags the cut is still inside the original file at cutStartTime; otherwise
     * the compiled split file holds only the cut, so its thumbnails start at 0.
     */
    public void goEditorActivity() {
        if (computeNotFastFlags() == 0) {
            extractThumbnails(workModel.getVideoImportPath(), cutStartTime);
        } else {
            extractThumbnails(splitVideoPath, 0);
        }
        openEditor();
    }

    /**
     * Pauses playback and adds the time since lastResumeTime to the record timer; onResume starts
     * both again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVEEditor != null)
            mVEEditor.pause();

        //上次切换到后台的播放时长
        VideoRecordTimeManager.getInstance().addDuration(System.currentTimeMillis() - this.lastResumeTime);
        AudioFocusUtils.returnFocus();
    }

    /**
     * Leaves a null or already disposed subscription alone, so initInterval can call it first
     * without a check.
     */
    public void releaseInterval(){
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }


    /**
     * Moves the playhead to the left slider's inner edge, the x that stands for cutStartTime.
     */
    public void resetIndicatorRl(){
        float rightMaxX = mLeftSlide.getX() + mSlideWidth;
        mIndicatorRl.animate().x(rightMaxX).start();
    }

    /**
     * Normalizes to a portrait size, then shows the bar for anything below 1080x1920, or at most
     * that size with a rate under 35. A 1920x1080 file at 60 becomes 1080x1920: belowFHD is false
     * because 1080 is not under 1080, and lowRateFHD is false because of the rate, so the bar is
     * hidden. A 1280x720 file shows the bar.
     */
    private void updateBottomBarVisibility() {
        int w;
        int h;
        if (videoWidth <= videoHeight) {
            w = videoWidth;
            h = videoHeight;
        } else {
            w = videoHeight;
            h = videoWidth;
        }
        boolean belowFHD = w < 1080 && h < 1920;
        boolean lowRateFHD = w <= 1080 && h <= 1920 && videoRate < 35;
        if (belowFHD || lowRateFHD) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
            // When the bar is hidden, the helper's image position is reset as well.
            layoutHelper.resetImageLocation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraCutActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The timeline shows 7.5 thumbnails' worth of the shorter of video length and max cut time.
     * For a 30000 ms video with a max of 15000, sampleTime is 2000 and cutDuration is 15000.
     */
    private void updateSampleTime() {
        long duration = workModel.getVideoLength();
        long maxCutDuration = ShortVideoConfig.getMaxCutTime();
        long origDuration = duration < maxCutDuration ? duration : maxCutDuration;
        this.sampleTime = (long) (origDuration / 7.5);
        this.cutDuration = Math.min(duration, maxCutDuration);
        // A length of 0 to 7 ms gives 0 after the division; 2000 stands in so later divisions by
        // sampleTime do not fail.
        if (sampleTime == 0) {
            sampleTime = 2000;
        }
        frameAdapter.setSampleTime(this.sampleTime);
    }

    /**
     * Must run before the first log call in onCreate. antiSpam is filled by inject, and the other
     * services are fetched from the graph directly.
     */
    private void injectServices() {
        EnvUtils.graph().inject(this);
        liveStreamService = EnvUtils.graph().getLiveStreamService();
        logService = EnvUtils.graph().getLogService();
        liveMonitor = EnvUtils.graph().getLiveMonitor();
        fileOperation = EnvUtils.graph().getFileOperation();
        progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
    }

    /**
     * 2222 plays at 0.5x, 3333 at 2x, and anything else at 1x.
     */
    private void applySpeedRatio() {
        if (speedMode == 2222) {
            mVEEditor.setSpeedRatioAndUpdate(0.5f);
        } else if (speedMode == 3333) {
            mVEEditor.setSpeedRatioAndUpdate(2.0f);
        } else {
            mVEEditor.setSpeedRatioAndUpdate(1.0f);
        }
    }

    /**
     * Restarts the playhead loop; releaseInterval runs first so two loops never move the indicator
     * at once.
     */
    public void  initInterval() {
        //初始化轮询
        releaseInterval();
        // Ticks every 40 ms and delivers buffered ticks on the main thread, where the editor and
        // views are read and moved.
        intervalDisposable = Flowable.interval(40,
                TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        curTimePosition = mVEEditor.getCurPosition();
                        // Milliseconds of playback past the cut start.
                        int index = curTimePosition - getStartTime();
                        //向右边移动的距离
                        int rightX = (int) (index * 1.0f / mDuration * mProgressWidth + mLeftSlide.getX() + mSlideWidth);
                        mIndicatorRl.animate().x(rightX).setDuration(0).start();
                    }
                }, throwable -> { });
    }


    /**
     * Pauses and stops polling before destroying the editor, so no tick reads a destroyed editor;
     * then stops any pending thumbnail job.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVEEditor.pause();
        releaseInterval();
        mVEEditor.destroy();
        if (frameDisposable != null && !frameDisposable.isDisposed()) {
            frameDisposable.dispose();
        }
    }

    /**
     * Called from onCreate and again from onActivityResult after openEditor destroyed the previous
     * instance; each call builds a new editor on previewSurface with the single import path.
     */
    private void initVEEditor() {
        long startTime = System.currentTimeMillis();
        mVEEditor = new VEEditor(workModel.getWorkRoot(), previewSurface);
        int code = mVEEditor.init(new String[]{workModel.getVideoImportPath()}, workModel.getTransitions(), null, WorkModelHelper.getPreVideoRatio(workModel));
        // Reports the init return code together with the elapsed ms.
        reportEditorInit(code, startTime);

        this.mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP);
        this.mVEEditor.setLoopPlay(true);
        mVEEditor.setOnErrorListener((type, ext, f, msg) -> {
            logService.onALogErrorEvent("CameraCut", "Error: type:" + type + " ext: " + ext + " f: " + f + " msg: " + msg);
        });
        this.mVEEditor.setPageMode(1);
        mVEEditor.setPreviewFps(30);
        // prepare runs last, after scale mode, loop play, error logging, page mode and preview fps
        // are set.
        this.mVEEditor.prepare();
    }

    /**
     * Any exception while building or sending the metrics is dropped.
     */
    private void reportEditorInit(int code, long startTime) {
        long endTime = System.currentTimeMillis();
        JSONObject metrics = new JSONObject();
        try {
            metrics.put("duration", (int)(endTime - startTime));
            liveMonitor.monitorStatusRate("editor_veditor_init_status_rate", code, metrics);
        } catch (Exception e){
        }
    }

    /**
     * Takes five frames spaced by mDuration / 5 from startTime: start 3000 with mDuration 10000
     * gives 3000, 5000, 7000, 9000 and 11000.
     */
    private void extractThumbnails(String videoPath, int startTime) {
        // five evenly spaced frames of the cut range
        int[] frameTimes = new int[5];
        for (int i = 0; i < 5; i++) {
            frameTimes[i] = startTime;
            startTime += mDuration / 5;
        }
        // Stored in frameDisposable so onDestroy can dispose it; runs on an io thread.
        frameDisposable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            // Counts frames for this subscription only.
            int receivedCount;

            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // Frames are requested at 360 by 640, and each one is copied into a new ARGB_8888
                // bitmap from buffer position 0.
                ak.getVideoFrames(videoPath, frameTimes, 360, 640, false, (frameBytes, width, height, time) -> {
                    Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    b.copyPixelsFromBuffer(frameBytes.position(0));
                    Pair<Bitmap, Integer> frame = new Pair<>(b, time);
                    vfManager.addVideoFrame(frame.first, frame.second);
                    receivedCount++;
                    // After the fifth frame, the verify files and the zip are written once and
                    // true is emitted; the callback answers false from then on and true before
                    // that.
                    if (receivedCount == 5) {
                        vfManager.createVerifyFiles(vfManager.getBitmaps());
                        vfManager.zipVideoFrames(true);
                        emitter.onNext(true);
                        return false;
                    } else {
                        return true;
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> { }, throwable -> { });
    }

    /**
     * The split paths append their file names directly to the work root, with no separator added.
     */
    private void readWorkModel() {
        workModel = (WorkModel) getIntent().getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
        splitVideoPath = workModel.getWorkRoot() + "split.mp4";
        splitAudioPath = workModel.getWorkRoot() + "split.wav";
    }

    /**
     * Places the right slider at mInitRightSlideLeftMargin and the left slider, mask and indicator
     * just outside mBottomLeftMargin, so the initial selection covers the whole track.
     */
    private void layoutSliders() {
        mSlideWidth = (int) UIUtils.dip2Px(this, 16);
        RelativeLayout.LayoutParams rParam = (RelativeLayout.LayoutParams) mRightSlide.getLayoutParams();
        rParam.leftMargin = mInitRightSlideLeftMargin;
        mRightSlide.setLayoutParams(rParam);
        RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) mLeftSlide.getLayoutParams();
        lParam.leftMargin = mBottomLeftMargin - mSlideWidth;
        mLeftSlide.setLayoutParams(lParam);
        RelativeLayout.LayoutParams mParam = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
        mParam.leftMargin = mBottomLeftMargin;
        maskView.setLayoutParams(mParam);
        RelativeLayout.LayoutParams iParam = (RelativeLayout.LayoutParams) mIndicatorRl.getLayoutParams();
        iParam.leftMargin = mBottomLeftMargin - mSlideWidth;
        mIndicatorRl.setLayoutParams(iParam);

        // The initial selection width equals the full track width between the two margins.
        mProgressWidth = mInitRightSlideLeftMargin - mBottomLeftMargin;
        mLeftSlide.setX(mBottomLeftMargin - mSlideWidth);
        mRightSlide.setX(mInitRightSlideLeftMargin);
        // Posted to run after the recycler's next layout, where it redraws the progress lines and
        // animates both sliders to their x and a 16dp y.
        frameRecycler.post(new Runnable() {
            @Override
            public void run() {
                changeLine(mBottomLeftMargin, mProgressWidth);
                mLeftSlide.animate().x(mBottomLeftMargin - mSlideWidth).y((int) UIUtils.dip2Px(mContext, 16)).start();
                mRightSlide.animate().x(mInitRightSlideLeftMargin).y((int) UIUtils.dip2Px(mContext, 16)).start();
            }
        });
    }


    /**
     * The right slider stops where the video ends on the strip. A 10000 ms video with sampleTime
     * 2000 ends 5 frames in; an 11000 ms video ends 5.5 frames in, using the 1000 ms remainder as
     * half a frame.
     */
    private void computeSliderRange() {
        int size = (int) (workModel.getVideoLength() / sampleTime);

        if (workModel.getVideoLength() % sampleTime == 0) {
            mInitRightSlideLeftMargin = mBottomLeftMargin + size * frameWidth;
        } else {
            int lastSample = (int) (workModel.getVideoLength() % sampleTime);
            mInitRightSlideLeftMargin = (int) (mBottomLeftMargin + size * frameWidth + 1.0 * lastSample / sampleTime * frameWidth);
        }
        //最大值
        if (mInitRightSlideLeftMargin > UIUtils.getScreenWidth(this) - mBottomLeftMargin) {
            mInitRightSlideLeftMargin = UIUtils.getScreenWidth(this) - mBottomLeftMargin;
        }
        maxRightMargin = mInitRightSlideLeftMargin;

    }

    /**
     * The strip spans the full screen width and its height is frameHeight. mBottomLeftMargin is
     * one twelfth of the screen, 90 px on a 1080 px screen, and the adapter receives it as a
     * lead-in.
     */
    private void setupFrameList() {
        // init the frame list
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameRecycler.getLayoutParams();
        layoutParams.width = UIUtils.getScreenWidth(this);
        mBottomLeftMargin = (int) (1.0 * UIUtils.getScreenWidth(this) / 12);
        layoutParams.leftMargin = 0;
        layoutParams.height = frameHeight;
        frameRecycler.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new SSLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        frameRecycler.setLayoutManager(layoutManager);
        frameAdapter = new RecycleViewAdapter(this, frameBitmaps, frameWidth, frameHeight, workModel.getVideoLength(), mBottomLeftMargin);
        frameRecycler.setAdapter(frameAdapter);
        frameRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the cut is recomputed and the editor seeks to the new
                // start, updating in and out, then plays.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateTime();
                    int startTime = getStartTime();
                    mVEEditor.seek(startTime,
                            VEEditor.SEEK_MODE.
                                    EDITOR_SEEK_FLAG_LAST_UpdateInOut, error -> mVEEditor.play());
                } else {

                    // Any drag or fling state pauses playback and parks the playhead at the cut
                    // start.
                    mVEEditor.pause();
                    resetIndicatorRl();


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mOverallXScroll accumulates every horizontal delta because getStartTime reads
                // it; the editor follows with ongoing seeks.
                if (dx != 0) {
                    mOverallXScroll = mOverallXScroll + dx;
                    int startTime = getStartTime();
                    mVEEditor.seek(startTime,
                            VEEditor.SEEK_MODE.
                                    EDITOR_SEEK_FLAG_OnGoing);
                }
            }
        });
    }

    /**
     * Only portrait videos are resized. scFull[2] and scFull[3] become the surface size, and the
     * height is centered: a 1920 px surface on a 2340 px display gets a top margin of 210.
     */
    private void adjustPreviewSurface() {
        if (videoWidth < videoHeight) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewSurface.getLayoutParams();
            int realHeight = ExtraUIUtil.getRealDisplayHeight(this);
            float[] scFull = ExtraUIUtil.calScreenSurfaceLocation(this,
                    UIUtils.getScreenWidth(this), realHeight, workModel.getVideoWidth(), workModel.getVideoHeight());
            layoutParams.width = (int) scFull[2];
            layoutParams.height = (int) scFull[3];
            if (layoutParams.height < realHeight) {
                int mar = ((realHeight - layoutParams.height) >> 1);
                layoutParams.topMargin = mar;
            }
            previewSurface.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rounds ms to whole seconds, so 2950 shows as 3. The formats come from string resources and
     * depend on AppBuildConfig.I18N.
     */
    private void updateDurationText() {
        int sec = (int) Math.round(1.0 * mDuration / 1000);
        String durationStr = ""; // 秒
        if (AppBuildConfig.I18N){
            durationStr = String.format(getResources().getString(R.string.kn3),sec);
        }else {
            durationStr = String.format(getResources().getString(R.string.d4s), sec)
                    + getResources().getString(R.string.d4t);
        }
        durationText.setText(durationStr);
    }

    /**
     * Same order as onCreate. The speed is applied before the length is read, sampleTime comes
     * before the slider range, sliders are laid out before calculateTime reads their x, and the
     * strip scroll is zeroed because the range starts over.
     */
    private void refreshTimeline() {
        updateSpeedTabs();
        applySpeedRatio();
        mOverallXScroll = 0;
        workModel.setVideoLength(mVEEditor.getDuration());
        frameAdapter.setDuration(workModel.getVideoLength());
        updateSampleTime();
        computeSliderRange();
        layoutSliders();
        finishing = false;
        loadFrames();
        resetIndicatorRl();

        calculateTime();

        mVEEditor.setInOut(cutStartTime, cutStartTime + mDuration,VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
        // Seeks to the new start, updating in and out, and resumes playback once the seek is done.
        mVEEditor.seek(getStartTime(),
                VEEditor.SEEK_MODE.
                        EDITOR_SEEK_FLAG_LAST_UpdateInOut, error -> mVEEditor.play());
    }

    /**
     * The selected speed tab is drawn at 16sp and the other two at 14sp.
     */
    private void updateSpeedTabs() {
        if (speedMode == 3333) {
            speedFastText.setSelected(true);
            speedFastText.setTextSize(16);
            speedSlowText.setSelected(false);
            speedSlowText.setTextSize(14);
            speedNormalText.setSelected(false);
            speedNormalText.setTextSize(14);
        } else if (speedMode == 2222) {
            speedSlowText.setSelected(true);
            speedSlowText.setTextSize(16);
            speedFastText.setSelected(false);
            speedFastText.setTextSize(14);
            speedNormalText.setSelected(false);
            speedNormalText.setTextSize(14);
        } else {
            speedNormalText.setSelected(true);
            speedNormalText.setTextSize(16);
            speedSlowText.setSelected(false);
            speedSlowText.setTextSize(14);
            speedFastText.setSelected(false);
            speedFastText.setTextSize(14);
        }
    }

    /**
     * Builds a bit mask of reasons the cut cannot skip compiling; 0 means fast import. For
     * example, speed 2x on a rotated video with fast import enabled gives 1 + 4 = 5.
     */
    private int computeNotFastFlags() {
        int minSide = Math.min(workModel.getVideoWidth(), workModel.getVideoHeight());
        int result = 0;
        if (ShortVideoSettingKeys.ENBALE_FAST_IMPORT.getValue() == 0) {
            result += 32;
        }
        if (speedMode != 1111) {
            result += 1; // speed
        }
        if (layoutHelper.isFullScreen()) {
            result += 2; // full screen
        }
        if (layoutHelper.getCurrentRotation() != 0) {
            result += 4; // rotate
        }
        // With ENABLE_1080P off, a short side of 1080 or more adds 8; with it on, only a short
        // side above 1080 adds 16.
        if (ShortVideoSettingKeys.ENABLE_1080P.getValue() == 0 && minSide >= 1080) {
            result += 8; // 1080p
        }
        if (ShortVideoSettingKeys.ENABLE_1080P.getValue() == 1 && minSide > 1080) {
            result += 16; // 2k
        }
        return result;
    }

    /**
     * fullDuration is the track width in pixels that stands for cutDuration ms: the whole track
     * when the video reaches the max cut time, otherwise the width up to the video's end.
     */
    public void calculateTime() {
        int fullDuration;
        if (cutDuration >= ShortVideoConfig.getMaxCutTime()) {
            // 选取片段大于最大的剪裁时间
            fullDuration = UIUtils.getScreenWidth(this) - mBottomLeftMargin * 2;
        } else {
            fullDuration = mInitRightSlideLeftMargin - mBottomLeftMargin;
        }

        // With fullDuration 900 px and cutDuration 15000 ms, 3000 ms is 180 px.
        minSliderGap = 1.0f * fullDuration * 3000 / cutDuration;
        // The gap between the sliders' inner edges is scaled to ms: 600 px of 900 px at 15000 ms
        // gives 10000 ms.
        double time = 1.0 * cutDuration * (mRightSlide.getX() - mLeftSlide.getX() - mSlideWidth) / fullDuration;

        int startTime = getStartTime();
        // Capped at the video length; cutStartTime is taken from the same slider and scroll state.
        mDuration = (int) (time > workModel.getVideoLength() ? workModel.getVideoLength() : time);
        updateDurationText();
        cutStartTime = startTime;
    }

    /**
     * Resuming while compileHelper is cutting skips the seek and playback restart, and also leaves
     * lastResumeTime and audio focus untouched.
     */
    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraCutActivity", "onResume", true);
        super.onResume();
        if (compileHelper.isCutting()) {
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraCutActivity", "onResume", false);
            return;
        }
        if (mVEEditor!= null) {
            // Seeks to the cut start and plays once the seek completes.
            mVEEditor.seek(getStartTime(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, new VEListener.m() {
                @Override
                public void onSeekDone(int ret) {
                    mVEEditor.play();
                }
            });
        }
        this.lastResumeTime = System.currentTimeMillis();
        AudioFocusUtils.gainFocus();
        // "clip_page" is added to the page list unless it is already the last entry.
        List<String> pageList = UmengDottedValueManager.inst().getPageList();
        if (!CollectionUtils.isEmpty(pageList)) {
            if (!TextUtils.equals(pageList.get(pageList.size() - 1), "clip_page")) {
                UmengDottedValueManager.inst().addPage("clip_page");
            }
        } else if (CollectionUtils.isEmpty(pageList)) {
            UmengDottedValueManager.inst().addPage("clip_page");
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraCutActivity", "onResume", false);
    }


    /**
     * frameWidth is (screen - 64dp) / 7.5, rounded up to an even number: on a 1080 px screen at
     * density 3, 888 / 7.5 gives 118. frameHeight is 58dp, also made even.
     */
    private void probeVideoInfo() {
        frameWidth = (int) ((UIUtils.getScreenWidth(this) - UIUtils.dip2Px(this, 64)) / 7.5f);
        frameHeight = (int) UIUtils.dip2Px(this, 58);
        if (frameWidth % 2 == 1) {
            frameWidth += 1;
        }

        if (frameHeight % 2 == 1) {
            frameHeight += 1;
        }
        // The probe fills output with width in [0], height in [1], angle in [2], length in [3] and
        // rate in [7]; any non-zero return finishes the activity.
        int[] output = new int[10];
        int ret = ak.getVideoFileInfo(workModel.getVideoImportPath(), output);
        if (ret == 0) {
            // mDuration takes the length the model arrived with, before output[3] replaces it.
            mDuration = workModel.getVideoLength();
            int angle = output[2];
            videoWidth = output[0];
            videoHeight = output[1];
            // For a rotating angle, the model stores the swapped size, while videoWidth and
            // videoHeight keep the raw values.
            if (CutRotateManager.isRotate(angle)) {
                workModel.setVideoWidth(videoHeight);
                workModel.setVideoHeight(videoWidth);
            } else {
                workModel.setVideoWidth(videoWidth);
                workModel.setVideoHeight(videoHeight);
            }
            workModel.setVideoLength(output[3]);
            videoRate = output[7];

            //随手拍-相册上传视频时长
            Map<String, String> uploadDuration = new HashMap<>();
            uploadDuration.put("video_duration", String.valueOf(workModel.getVideoLength()));
            logService.onMobCombinerEventV3("gallery_upload_features", uploadDuration);
        } else {
            finish();
        }
    }

    /**
     * Frees the previous strip, then requests one thumbnail per sampleTime across the video and
     * appends each one on the main thread as it arrives.
     */
    private void loadFrames() {
        if (frameBitmaps != null && frameBitmaps.size() > 0) {
            for (Bitmap b : frameBitmaps) {
                b.recycle();
            }
            frameBitmaps.clear();
            frameAdapter.notifyDataSetChanged();
        }
        // The last partial interval gets its own frame: 11000 ms at 2000 gives 6.
        if (workModel.getVideoLength() % sampleTime == 0) {
            frameCount = (int) (workModel.getVideoLength() / sampleTime);
        } else {
            frameCount = (int) (workModel.getVideoLength() / sampleTime + 1);
        }
        long sample = sampleTime;
        int duration = workModel.getVideoLength();
        // At 0.5x the sample step and end time are halved, and at 2x they are doubled. With
        // sampleTime 2000 and length 20000 at 0.5x, frames are taken every 1000 up to 10000.
        if (speedMode == 2222) {
            sample = sampleTime / 2;
            duration = workModel.getVideoLength() / 2;
        } else if (speedMode == 3333) {
            sample = sampleTime * 2;
            duration = workModel.getVideoLength() * 2;
        }
        int[] thumbTimes = new int[frameCount];
        for (int i = 0; i < thumbTimes.length; i++) {
            int time = (int) (i * sample);
            // Clamped so no request goes past the scaled end.
            thumbTimes[i] = (time > duration) ? duration : time;
        }
        Observable.create((ObservableOnSubscribe<Bitmap>) e -> ak.getVideoFrames(workModel.getVideoImportPath(),
                thumbTimes, frameWidth, frameHeight, true,
                (frameBytes, width, height, time) -> {
                    // Once finishing is set, no bitmap is built and the callback answers false.
                    if (!finishing) {
                        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        b.copyPixelsFromBuffer(frameBytes.position(0));
                        e.onNext(b);
                        return true;
                    } else {
                        return false;
                    }
                })).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(bitmap -> {
                    // Each bitmap is appended on the main thread and the adapter is refreshed.
                    frameBitmaps.add(bitmap);
                    frameAdapter.notifyDataSetChanged();
                }, throwable -> { });
    }


    /**
     * Fills the model for the editor. A missing creation id becomes the current time in ms, and
     * recommend uri and frames are cleared.
     */
    private void fillWorkModel() {
        if (TextUtils.isEmpty(workModel.getCreationId())) {
            workModel.setCreationId(String.valueOf(System.currentTimeMillis()));
        }
        workModel.setRecommendUri(null);
        workModel.setFrames(null);
        // Fast import keeps the original file and records speed, rotation and start and end times
        // through WorkModelHelper.getCutTime, with no audio path.
        if (workModel.getIsFastImport()) {
            workModel.setCutSpeed(WorkModelHelper.getCutSpeed(speedMode));
            workModel.setCutRotation(layoutHelper.getCurrentRotation());
            workModel.setCutStartTime(WorkModelHelper.getCutTime(speedMode, cutStartTime));
            workModel.setCutEndTime(WorkModelHelper.getCutTime(speedMode, cutStartTime + mDuration));
            String[] paths = new String[1];
            paths[0] = workModel.getVideoImportPath();
            workModel.setVideoFilePaths(paths);
            workModel.setAudioFilePaths(null);
        } else {
            // Otherwise the editor gets the compiled split video and audio.
            workModel.setVideoFilePaths(new String[]{splitVideoPath});
            workModel.setAudioFilePaths(new String[]{splitAudioPath});
        }
        workModel.setNotFastResult(computeNotFastFlags());
        workModel.setNewDraft(true);
        workModel.setIsFullScreenCut(layoutHelper.isFullScreen());
        workModel.setIsRotated(layoutHelper.getCurrentRotation() > 0 ? 1 : 0);
        workModel.setMultiCut(false);
    }

    /**
     * Binds views and wires listeners. The two sliders use this activity's onTouch, and the
     * indicator uses its own drag handler.
     */
    private void bindViews() {
        frameRecycler = (RecyclerView) findViewById(R.id.g6r);
        previewSurface = (SurfaceView) findViewById(R.id.gjm);
        speedNormalText = (TextView) findViewById(R.id.gif);
        bottomBar = (LinearLayout) findViewById(R.id.edy);
        speedSlowText = (TextView) findViewById(R.id.ggd);
        speedFastText = (TextView) findViewById(R.id.eum);
        maskView = findViewById(R.id.e8w);
        // A faint overlay at alpha 0.16.
        maskView.setAlpha(0.16f);
        durationText = (TextView) findViewById(R.id.bdf);
        mRightSlide = (ImageView) findViewById(R.id.g90);
        mLeftSlide = (ImageView) findViewById(R.id.fh6);
        progressLine = findViewById(R.id.gqo);
        progressLineBottom = findViewById(R.id.adn);

        mIndicatorRl = (RelativeLayout) findViewById(R.id.f9j);
        mRightSlide.setOnTouchListener(this);
        // onTouch tells the sliders apart by these tags.
        mRightSlide.setTag("right");
        mLeftSlide.setOnTouchListener(this);
        mLeftSlide.setTag("left");
        backButton = (AutoRTLImageView) findViewById(R.id.e6v);

        // Dragging the playhead pauses playback, seeks continuously while moving, and resumes
        // after the final seek on release.
        mIndicatorRl.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mVEEditor.pause();
                    touchDownRawX = (int) event.getRawX();
                    //拿到相对于父布局的距离
                    indicatorStartX = (int) mIndicatorRl.getX();
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    //实时改变显示的时间
                    float rawX = event.getRawX();
                    // Finger travel is added to the indicator's x at touch down.
                    float desX = rawX - touchDownRawX + indicatorStartX;
                    //最小的x位置
                    float minDesX = mLeftSlide.getX() + mSlideWidth;
                    //最大的x位置
                    float maxDesX = mRightSlide.getX();
                    // Kept between the left slider's inner edge and the right slider.
                    desX = Math.min(desX, maxDesX);
                    desX = Math.max(desX, minDesX);

                    float index = desX - mLeftSlide.getX() - mSlideWidth;
                    // Position within the selection, scaled to mDuration and shifted by
                    // cutStartTime: 150 px of 600 with mDuration 10000 and start 2000 gives 4500.
                    seekPosition = (int) ((index) / mProgressWidth * mDuration + cutStartTime);

                    mVEEditor.seek(seekPosition, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                    mIndicatorRl.animate().x(desX).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP: {

                    mVEEditor.seek(seekPosition,
                            VEEditor.SEEK_MODE.
                                    EDITOR_SEEK_FLAG_LastSeek,
                            new VEListener.m() {
                                @Override
                                public void onSeekDone(int ret) {
                                    mVEEditor.play();
                                }
                            });
                    break;
                }
            }
            // Always consumes the event so the gesture stays with the indicator.
            return true;
        });
        backButton.setOnClickListener(this::onBackClick);
        nextButton = (TextView) findViewById(R.id.fv9);
        nextButton.setOnClickListener(this::onNextClick);
        speedNormalText.setOnClickListener(this::onNormalClick);
        speedSlowText.setOnClickListener(this::onSlowClick);
        speedFastText.setOnClickListener(this::onFastClick);
    }

    /**
     * Rejects cuts under 2950 ms and low free space, logs the choice, then either opens the editor
     * directly or compiles first.
     */
    public void handleNext() {
        if (this.mDuration < 2950L) {
            IESUIUtils.displayToast(this, R.string.kmf);
            return;
        } else if (fileOperation.getSDAvailableSize() < ShortVideoConfig.MIN_DISK_AMOUNT) {
            ToastHelper.showSafely(ToastHelper.makeToast(getApplicationContext(), getResources().getString(R.string.kj0), Toast.LENGTH_SHORT));
            return;
        }
        Map<String, String> zoom = new HashMap<>();
        zoom.put("gallery_edit", "zoom");
        if (layoutHelper.isFullScreen()) {
            zoom.put("upload_id", "zoom_out");
        } else {
            zoom.put("upload_id", "zoom_in");
        }
        logService.onMobCombinerEventV3("gallery_upload_features", zoom);

        //随手拍-相册上传剪切视频时长
        Map<String, String> cutDuration = new HashMap<>();
        cutDuration.put("cut_duration", String.valueOf(mDuration));
        logService.onMobCombinerEventV3("gallery_upload_features", cutDuration);
        logService.onAppLogEvent(mContext,"umeng","log_ac_cut_video_next",ShortVideoConfig.LABEL,0,MakeVideoPathUtil.getInstance().getActionId(),null);

        logService.onMobCombinerEvent(getApplicationContext(), "gallery_upload_features", "zoom", layoutHelper.isFullScreen() ? 1L : 2L, 0);
        logService.onMobCombinerEvent(getApplicationContext(), "gallery_upload_features", "cut", mDuration, 0);

        // Playback and polling stop before the dialog appears and stay stopped until
        // onActivityResult.
        mVEEditor.pause();
        releaseInterval();
        progressDialogHelper.showProgressDialog(this, getResources().getString(R.string.kng));
        UserStat.onEventStart(HotsoonUserScene.Camera.Compile);
        // Recomputes cutStartTime and mDuration from the current sliders, so the values used below
        // match the screen.
        calculateTime();
        // If storage or the work root is unavailable, the root is created; if that fails, a toast
        // is shown and the screen closes.
        if (!(ToolFileUtil.isSdcardAvailable()
                && ToolFileUtil.isSdcardWritable()
                && EnvUtils.fileOperation().checkFileExists(workModel.getWorkRoot()))) {
            if (!ToolFileUtil.ensureDirExists(workModel.getWorkRoot())) {
                IESUIUtils.displayToast(mContext, "sdcard is not available, please try again!");
                finish();
                return;
            }
        }
        CameraEditMonitor.getInstance().start("cut_to_editor_duration");
        // Fast import is chosen exactly when computeNotFastFlags returns 0.
        workModel.setIsFastImport(computeNotFastFlags() == 0 ? true : false);
        if (workModel.getIsFastImport()) {
            goEditorActivity();
        } else {
            // The compiler receives the range, speed, rotation and crop values, plus the rate
            // through setParam.
            compileHelper.init(layoutHelper.isFullScreen(), cutStartTime, mDuration, speedMode, layoutHelper.getCurrentRotation(), layoutHelper.getOverScreenLength(), layoutHelper.getOriginCutX());
            if (CoreSettingKeys.ENABLE_VBOOST.getValue()) {
                VBoostManager.getInstance().notifyAppScene(android.ss.com.vboost.a_2.VIDEO_PARSE, Status.BEGIN);
            }
            compileHelper.setCutStartTime(System.currentTimeMillis());
            compileHelper.setParam(videoRate);
            // initEncryptComment runs on an io thread, then veCompile starts on the main thread;
            // errors from either are ignored.
            Single.just(true).map(aBoolean -> {
                compileHelper.initEncryptComment();
                return true;
            }).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            aBoolean -> compileHelper.veCompile(
                                    false), throwable -> { });
        }
    }

    private float dpToPx(int dip) {
        return UIUtils.dip2Px(mContext, dip);
    }

    /**
     * Re-selecting the current speed does nothing. finishing is set before refreshTimeline, which
     * clears it again just before loadFrames starts the new load.
     */
    final void onSlowClick(View v){
        if (speedMode != 2222) {
            finishing = true;
            speedMode = 2222;
            refreshTimeline();
        }
    }

    /**
     * Logs gallery_back and closes the screen; onBackPressed also comes here.
     */
    final void onBackClick(View v){
        logService.onMobCombinerEventV3("gallery_back", null);
        finish();
    }

    /**
     * Same flow as onSlowClick, for 1x.
     */
    final void onNormalClick(View v){
        if (speedMode != 1111) {
            finishing = true;
            speedMode = 1111;
            refreshTimeline();
        }
    }

    /**
     * The new x is the slider's x at touch down plus finger travel. It is capped at
     * maxRightMargin, then pushed right to keep minSliderGap past the left slider, so the gap
     * wins.
     */
    private void moveRightSlide(MotionEvent event) {
        float offset = event.getRawX() - touchDownX + sliderOffset;
        if (offset > maxRightMargin) {
            offset = maxRightMargin;
        }
        if (offset - mLeftSlide.getX() - mSlideWidth < minSliderGap) {
            offset = minSliderGap + mSlideWidth + mLeftSlide.getX();
        }
        mRightSlide.animate().x(offset).
                y(mRightSlide.getY()).setDuration(0).start();
        // The progress lines span from the left slider's inner edge to the right slider, plus 1dp.
        changeLine((int) mLeftSlide.getX() + mSlideWidth,
                (int) (offset - mLeftSlide.getX() - mSlideWidth +
                        UIUtils.dip2Px(this, 1)));
    }

    /**
     * The gap to the right slider is enforced first and the track start second, so the lower bound
     * of mBottomLeftMargin - mSlideWidth wins over the gap.
     */
    private void moveLeftSlide(MotionEvent event) {
        float offset = event.getRawX() - touchDownX + sliderOffset;
        if (mRightSlide.getX() - offset - mSlideWidth < minSliderGap) {
            offset = mRightSlide.getX() - mSlideWidth - minSliderGap;
        }
        if (offset < mBottomLeftMargin - mSlideWidth) {
            offset = mBottomLeftMargin - mSlideWidth;
        }
        mLeftSlide.animate().x(offset).
                y(mLeftSlide.getY()).setDuration(0).start();
        changeLine((int) offset + mSlideWidth,
                (int) (mRightSlide.getX() - offset - mSlideWidth +
                        UIUtils.dip2Px(this, 1)));
    }

    /**
     * Also updates mProgressWidth, which the playhead loop and the indicator drag use to map time
     * to x.
     */
    public void changeLine(int left, int width) {
        mProgressWidth = width;
        progressLineParams = (RelativeLayout.LayoutParams) progressLine.getLayoutParams();
        progressLineParams.width = width;
        progressLineParams.leftMargin = left;
        progressLine.setLayoutParams(progressLineParams);

        progressLineBottomParams = (RelativeLayout.LayoutParams) progressLineBottom.getLayoutParams();
        progressLineBottomParams.width = width;
        progressLineBottomParams.leftMargin = left;
        // The bottom line sits 19dp plus one thumbnail height below the top.
        progressLineBottomParams.topMargin = (int) dpToPx(19) + frameHeight ;
        progressLineBottom.setLayoutParams(progressLineBottomParams);
    }

    /**
     * A second tap within 3000 ms is ignored. handleNext runs only after WRITE_EXTERNAL_STORAGE is
     * granted, and a denial does nothing.
     */
    final void onNextClick(View v) {
        if (DoubleClickUtil.isDoubleClick(v.getId(), 3000)) {
            return;
        }
        PermissionRequest.with(this).request(new PermissionCallback() {
            @Override
            public void onPermissionsGrant(String... permissions) {
                handleNext();
            }

            @Override
            public void onPermissionDenied(String... permissions) {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Same flow as onSlowClick, for 2x.
     */
    final void onFastClick(View v) {
        if (speedMode != 3333) {
            finishing = true;
            speedMode = 3333;
            refreshTimeline();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops the parent from taking over the drag.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        String tag = (String) v.getTag();
        // Only the tagged slider views are handled; others return false.
        if (tag == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sliderMoved = false;
                mVEEditor.pause();
                // Stores the finger's raw x and the slider's current x as the base for each move.
                touchDownX = event.getRawX();
                if (tag.equals("left")) {
                    sliderOffset = mLeftSlide.getX();
                } else {
                    sliderOffset = mRightSlide.getX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                sliderMoved = true;
                if (tag.equals("left")) {
                    moveLeftSlide(event);
                    resetIndicatorRl();
                    // Dragging the left slider seeks to the new start, and dragging the right one
                    // seeks to the current end.
                    int startTime = getStartTime();
                    mVEEditor.seek(startTime,
                            VEEditor.SEEK_MODE.
                                    EDITOR_SEEK_FLAG_OnGoing);
                } else {
                    moveRightSlide(event);
                    syncIndicatorToSlide();
                    // The end value comes from the calculateTime of the previous move, since
                    // calculateTime runs after this seek.
                    mVEEditor.seek(cutStartTime + mDuration,
                            VEEditor.SEEK_MODE.
                                    EDITOR_SEEK_FLAG_OnGoing);
                }
                calculateTime();
                break;
            case MotionEvent.ACTION_UP:
                if (sliderMoved) {
                    Map<String, String> deleteZoom = new HashMap<>();
                    deleteZoom.put("gallery_edit", "cut");
                    logService.onMobCombinerEventV3("gallery_upload_features", deleteZoom);
                }
                // On release the range is recomputed and a final seek updates the in point for the
                // left slider or the out point for the right one, then playback resumes.
                if (tag.equals("left")) {
                    calculateTime();
                    mVEEditor.seek(getStartTime(),
                            VEEditor.SEEK_MODE.
                                    EDITOR_SEEK_FLAG_LAST_UpdateIn, error -> mVEEditor.play());
                } else {
                    calculateTime();
                    mVEEditor.seek(cutStartTime + mDuration,
                            VEEditor.SEEK_MODE.
                                    EDITOR_SEEK_FLAG_LAST_UpdateOut,  error -> mVEEditor.play());
                }
                break;
        }
        return true;
    }

    /**
     * Returning from request 2003 rebuilds the editor that openEditor destroyed: speed, length and
     * in and out points are set again, layoutHelper gets the new instance, polling restarts and
     * the thumbnails are cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2003) {
            finishing = false;
            compileHelper.setCutting(false);
            initVEEditor();
            applySpeedRatio();
            workModel.setVideoLength(this.mVEEditor.getDuration());
            this.mVEEditor.setInOut(cutStartTime, cutStartTime + mDuration, VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
            layoutHelper.resetStatus(mVEEditor);
            initInterval();
            vfManager.clearData();
        }
        // These result codes are passed up unchanged and this screen closes as well.
        if (resultCode == 1
                || resultCode == 2
                || resultCode == 276
                || resultCode == 279) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Set by computeSliderRange; also the right slider's starting x.
     */
    public int mInitRightSlideLeftMargin;//右边滑块的初始位置
    /**
     * Track start in pixels, screen width / 12; the same margin is kept on the right.
     */
    public int mBottomLeftMargin;
    /**
     * The playhead, moved by the 40 ms loop, by both slider drags and by its own touch handler.
     */
    public RelativeLayout mIndicatorRl;
    /**
     * Total horizontal scroll of the strip in pixels; reset to 0 when the timeline is rebuilt.
     */
    public int mOverallXScroll;
    /**
     * Slider width, 16dp, set in layoutSliders; positions are offset by it so times are measured
     * from the left slider's inner edge.
     */
    public int mSlideWidth;
    /**
     * Raw x at the start of a slider drag; moveLeftSlide and moveRightSlide measure finger travel
     * from it.
     */
    private float touchDownX;


}
