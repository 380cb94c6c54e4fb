/*
 * Hosts the short-video camera screen: it reads launch extras into a WorkModel and a shared
 * DataCenter, creates the VERecorder that draws into a SurfaceView, and loads the camera, album,
 * record, function, music, tab and speed widgets into one container. onCreate has to keep its
 * order: the data center comes first because parseIntentExtras writes into it, parseIntentExtras
 * chooses workDir before initVERecorder uses it, and the widgets load only after the recorder is
 * stored. After that, state moves mostly through DataCenter keys. The activity watches four keys
 * in onChanged and puts others, such as back presses, focus changes and destruction, for the
 * widgets to act on.
 */
package com.ss.android.ugc.live.tools.window;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.HsWidgetManager;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.log.LogUtil;
import com.ss.android.medialib.coexist.VideoSdkCore;
import com.ss.android.ttve.editorInfo.EditorInfoBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.screen.FoldableScreen;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.CameraFirstFrameMonitor;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.LongClickModeDialog;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.manager.MusicImportManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.manager.VEBeautyManager;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.music.fragment.NewKaraokeMusicFragment;
import com.ss.android.ugc.live.shortvideo.provider.MRPresenterProvider;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.ThumbHelper;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.ugc.live.tools.animation.AnimaManager;
import com.ss.android.ugc.live.tools.gesture.GestureObserverManager;
import com.ss.android.ugc.live.tools.utils.RecordSettingsUtil;
import com.ss.android.ugc.live.tools.utils.TraceUtil;
import com.ss.android.ugc.live.tools.widget.AlbumWidget;
import com.ss.android.ugc.live.tools.widget.BottomTabWidget;
import com.ss.android.ugc.live.tools.widget.CameraWidget;
import com.ss.android.ugc.live.tools.widget.FunctionWidget;
import com.ss.android.ugc.live.tools.widget.MusicWidget;
import com.ss.android.ugc.live.tools.widget.NewRecordWidget;
import com.ss.android.ugc.live.tools.widget.NewSpeedWidget;
import com.ss.android.vesdk.VEAppField;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VERecorder;
import com.ss.android.vesdk.VESdkConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Implements Observer<KVData> so that onChanged gets every update for the keys registered in
 * initDataCenter; dataCenter.removeObserver in onDestroy ends those updates.
 */
public class RecorderActivity extends ShortVideoSSActivity implements Observer<KVData> {
    private static final String TAG = RecorderActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance. It is false until the first onResume finishes and
     * is set back to false in onDestroy, so onResume calls showPreview only when an earlier
     * onResume has run without an onDestroy since.
     */
    private static boolean firstResume;

    /**
     * Recording limit in milliseconds, 15000 by default. It is public static and rewritten by
     * setupRecordingTimeLimit and again in onResume from the "cur_max_recording_time" key.
     */
    public static int curMaxRecordingTime = 15000;
    private WorkModel workModel;
    private SurfaceView surfaceView; //预览SurfaceView
    /**
     * Created when the field is initialized, before onCreate runs, and handed to BottomTabWidget
     * in loadWidgets.
     */
    IKaraokFragment karaokeFragment = NewKaraokeMusicFragment.newInstance("", "video_take");//k歌
    private View widgetContainer; //组件Container
    //params
    private HashTag hashTag;
    private Circle circle;
    private long activityId;
    private String recordType;
    /**
     * Key-value hub shared with every widget through widgetManager; most cross-component signals
     * in this class are put or read here.
     */
    public DataCenter dataCenter;
    private boolean isLive;
    private int jsbMark;
    /**
     * Mirrors the "window_status" key through onChanged. While true, onBackPressed only puts
     * "hide_window" and does nothing else.
     */
    private boolean windowStatus;
    /**
     * True when the launch intent carried a WorkModel, meaning an existing draft is reopened. It
     * then skips enter-source reporting and the time-limit setup, and onResume leaves
     * ShortVideoConfig's max recording time alone.
     */
    private boolean hasWorkModel;
    /**
     * Filled by EnvUtils.graph().inject in onCreate, which runs before startCollect uses it.
     */
    @Inject IAntiSpam antiSpam;
    private String duetType;
    private boolean isOriginalVoice;

    private String coVideoPath;
    private boolean fromLiveEndDialog;
    private CameraWidget cameraWidget;
    private BottomTabWidget bottomTabWidget;
    private FunctionWidget functionWidget;
    private MusicWidget musicWidget;
    private NewRecordWidget recordWidget;
    private NewSpeedWidget speedWidget;
    private AlbumWidget albumWidget;
    private HsWidgetManager widgetManager;
    /**
     * Set in parseIntentExtras, either to an existing work root or to a freshly created draft
     * folder, and passed to the VERecorder constructor. This is why parseIntentExtras must run
     * before initVERecorder.
     */
    private String workDir;
    private LongClickModeDialog longClickDialog;
    private LinearLayout previewContainer;

    /**
     * Forwards every SDK monitor log to the monitor service with an empty second argument.
     * setupVideoSdk clears the SDK's monitor list before registering this shared instance, so
     * repeated creations do not stack listeners.
     */
    public static final VEListener.s MONITOR_LISTENER = new VEListener.s() {
        @Override
        public void monitorLog(String key, JSONObject jsonObject) {
            EnvUtils.monitorService().monitorCommonLog(key, "", jsonObject);
        }
    };

    /**
     * Static accessor for firstResume, read by onResume before onResume sets the flag itself.
     */
    public static boolean isIsFirstResume() {
        return firstResume;
    }

    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Camera.Download;
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit animation replaces the default close transition.
        superOverridePendingTransition(0, R.anim.v);
    }

    @Override
    protected boolean isNeedChangeStatusBarColor() {
        // True on every API level except KitKat (19); isNeedChangeStatusBarLightMode below uses
        // the same test.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT;
    }

    @Override
    protected boolean isNeedChangeStatusBarLightMode() {
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each onTrace(..., true) is paired with a false call, including the one on the
        // early-return path below, so the traced section always closes.
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.RecorderActivity", "onCreate", true);
        TraceUtil.markTraceBegin("setContentView");
        // Drops the support library's saved fragment state before super.onCreate, so that
        // fragments from an earlier instance are not restored over the widgets this activity
        // rebuilds.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Injection has to come before antiSpam is used at the end of onCreate.
        EnvUtils.graph().inject(this);
        // All three first-frame stages start timing here, before the SDK and recorder are set up,
        // so their durations include that setup.
        CameraFirstFrameMonitor.INSTANCE.recordStageStartTime("stage_camera_open");
        CameraFirstFrameMonitor.INSTANCE.recordStageStartTime("stage_native_init");
        CameraFirstFrameMonitor.INSTANCE.recordStageStartTime("stage_first_frame_render_success");
        this.superOverridePendingTransition(R.anim.u, R.anim.t);
        setContentView(R.layout.hct);
        EnvUtils.liveStreamService().disableSlide(this);
        EditorInfoBuilder.resetEditorInfo();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TraceUtil.markTraceEnd();
        // Configures the SDK's product, recorder mode, monitor and app fields before
        // initVERecorder constructs a VERecorder.
        setupVideoSdk();
        widgetContainer = findViewById(R.id.b80);
        surfaceView = (SurfaceView) findViewById(R.id.gjn);
        previewContainer = (LinearLayout) findViewById(R.id.gjl);
        TraceUtil.markTraceBegin("initArgs");
        // 1. 初始化数据中心相关
        initDataCenter();
        //获取传参
        parseIntentExtras();
        TraceUtil.markTraceEnd();
        TraceUtil.markTraceBegin("initVERecorder");
        // 2. 初始化VERecorder和预览播放相关
        initVERecorder();
        setupPreviewSurface();
        TraceUtil.markTraceEnd();
        // 3. 组件初始化
        loadWidgets();

        // Free space is checked only after the widgets are loaded. On failure the activity shows a
        // toast, finishes and returns, skipping the singleton resets and the antiSpam start below.
        if (!hasEnoughDiskSpace()) {
            IESUIUtils.displayToast(this, R.string.kj0);
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.RecorderActivity", "onCreate", false);
            return;
        }

        // Resets shared singleton state, such as the selected media, the imported music model and
        // the makeup-sticker flag, so nothing from an earlier session carries into this one.
        MediaSelectManager.init();
        MusicImportManager.inst().setMusicModel(null);
        VEBeautyManager.inst().setMakeupStickerUsing(false);

        // Sensor collection runs for the activity's lifetime; onDestroy calls stopCollect.
        antiSpam.startCollect(getApplicationContext(), "sensor_videorecord");
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.RecorderActivity", "onCreate", false);
    }

    /**
     * All seven widgets go into the same container id through the widgetManager built in
     * initDataCenter, in the order of the chained load calls. The value 777 is passed to both the
     * record and function widgets.
     */
    private void loadWidgets() {
        cameraWidget = new CameraWidget();
        albumWidget = new AlbumWidget();
        bottomTabWidget = new BottomTabWidget(karaokeFragment);
        recordWidget = new NewRecordWidget(777);
        functionWidget = new FunctionWidget(widgetContainer, 777);
        musicWidget = new MusicWidget(widgetContainer);
        speedWidget = new NewSpeedWidget();
        widgetManager
                .load(R.id.b80, cameraWidget, true)
                .load(R.id.b80, albumWidget, true)
                .load(R.id.b80, recordWidget, true)
                .load(R.id.b80, functionWidget, true)
                .load(R.id.b80, musicWidget, true)
                .load(R.id.b80, bottomTabWidget, true)
                .load(R.id.b80, speedWidget, true);
    }

    /**
     * createAppInfo also calls VESdkConfig.setAppFiled itself, so the SDK receives the same
     * VEAppField object twice, the second time from this method.
     */
    private void setupVideoSdk() {
        // 设置VideoSdk产品方
        VideoSdkCore.setProduct(1);
        VESdkConfig.enableNewRecorder(true);
        VESdkConfig.monitorClear();
        VESdkConfig.monitorRegister(MONITOR_LISTENER);
        VESdkConfig.setAppFiled(createAppInfo());
    }

    private boolean hasEnoughDiskSpace() {
        // Passes when the available size is at least MIN_DISK_AMOUNT; a value exactly equal to it
        // passes.
        long diskSize = EnvUtils.graph().getFileOperation().getSDAvailableSize();
        return diskSize >= ShortVideoConfig.MIN_DISK_AMOUNT;
    }

    /**
     * Adds the surface only when the container has no children, so repeated calls from onResume
     * and onChanged never add a second copy of the view.
     */
    private void showPreview() {
        if (surfaceView != null && previewContainer != null) {
            surfaceView.setVisibility(View.VISIBLE);
            if (previewContainer.getChildCount() <= 0) {
                previewContainer.addView(surfaceView);
            }
        }
    }

    /**
     * Detaching the SurfaceView from its container lets its surface be torn down, which fires the
     * surfaceDestroyed callback set in setupPreviewSurface. showPreview puts the view back.
     */
    private void hidePreview() {
        if (surfaceView != null && previewContainer != null) {
            previewContainer.removeView(surfaceView);
            surfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * The sticker callback is released only when the activity is really finishing, not on every
     * pause such as a trip to another screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing() && functionWidget != null) {
            functionWidget.destroyStickerCallBack();
        }
    }

    /**
     * True when recording may exceed 15 s and the work is not a split (duet) recording. For
     * example, a global max of 60000 with no original voice gives true; a workModel max type of
     * 15000 also gives true; any non-empty split video path gives false. Reads workModel, so it
     * must run after parseIntentExtras has set it.
     */
    private boolean isLongRecordingMode() {
        return ((ShortVideoConfig.MAX_RECORDING_TIME > 15000L && !isOriginalVoice)
                || (workModel.getVideoMaxType() >= 15000))
                && TextUtils.isEmpty(workModel.getSplitVideoPath());

    }

    /**
     * The DataCenter is scoped to this activity through ViewModelProviders. "window_status" is
     * registered with an extra true flag, unlike the other three keys. The widget manager is bound
     * to widgetContainer, so this must run after that view is found in onCreate.
     */
    private void initDataCenter() {
        dataCenter = DataCenter.create(ViewModelProviders.of(this), this);
        dataCenter.observe("work_model", this)
                .observe("update_tab_type", this)
                .observe("window_status", this, true)
                .observe("on_go_karaoke", this);

        widgetManager = HsWidgetManager.of(this, widgetContainer);
        widgetManager.setDataCenter(dataCenter);
    }

    /**
     * 获取应用信息
     */
    private VEAppField createAppInfo() {
        // Fills version, user id and device id, pushes them to the SDK as shared parameters, and
        // records did and uid in the editor info. EditorInfoBuilder was reset earlier in onCreate,
        // so these entries start a fresh set.
        VEAppField appInfo = new VEAppField();
        //版本信息
        appInfo.version = EnvUtils.logService().getVersion(this);
        //用户id
        appInfo.userId = String.valueOf(EnvUtils.liveStreamService().getCurUserId());
        //用户did
        appInfo.deviceId = EnvUtils.logService().getDeviceId();

        //设置VESdk的公共参数
        VESdkConfig.setAppFiled(appInfo);
        //设置Editor的公共信息
        EditorInfoBuilder.addInfo("did", EnvUtils.logService().getDeviceId());
        EditorInfoBuilder.addInfo("uid", EnvUtils.liveStreamService().getCurUserId());
        return appInfo;
    }

    // 数据中心基本数据一次性初始化
    private void initVERecorder() {
        // preSurfaceCreated is called right after construction, while the surface may not exist
        // yet. The recorder is stored under "ve_recorder", which onResume and onDestroy read back
        // with a cast.
        VERecorder veRecorder = new VERecorder(workDir, EnvUtils.context(), surfaceView);
        veRecorder.getRenderView().preSurfaceCreated();
        dataCenter.put("ve_recorder", veRecorder);
        MRPresenterProvider.inst().setVeRecorder(veRecorder);


        // The live camera position is fixed at 1, while the normal camera position comes from the
        // stored property, so the latter survives across sessions.
        dataCenter.put("live_camera_position", 1);
        dataCenter.put("camera_position", Properties.KEY_CAMERA_POSITION
                .getValue());

        // Runs after the recorder is stored so the settings helper can reach both the data center
        // and the recorder.
        RecordSettingsUtil.initRecordSettings(dataCenter, veRecorder, this, antiSpam);
    }

    /**
     * 设置预览Surface的布局参数，并监听Surface销毁
     */
    private void setupPreviewSurface() {
        // Height is the real display height; on cut-out screens the status bar is subtracted. For
        // example, a 2340 display with an 80 status bar gives 2260.
        int screenWidth = UIUtils.getScreenWidth(this);
        int screenHeight = ExtraUIUtil.getRealDisplayHeight(this);
        if (EnvUtils.liveStreamService().isDigHole(this)) {
            int statusbar = UIUtils.getStatusBarHeight(EnvUtils.context());
            screenHeight = ExtraUIUtil.getRealDisplayHeight(this) - statusbar;
        }
        // Asks for a 9:16 surface within the screen. From the returned array, index 0 is the left
        // offset, 2 the width and 3 the height.
        float[] surfaceLocations = ExtraUIUtil.calScreenSurfaceLocation(this,
                screenWidth, screenHeight, 9, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) surfaceLocations[2], (int) surfaceLocations[3]);
        params.leftMargin = (int) surfaceLocations[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and later the start margin is set too, so right-to-left layouts get the
            // same offset.
            params.setMarginStart((int) surfaceLocations[0]);
        }
        // When the 9:16 surface is taller than the screen, a negative top margin centers it. For
        // example, a 2000 height on a 1920 screen gives (1920 - 2000) / 2 = -40.
        if (surfaceLocations[3] > screenHeight) {
            params.topMargin = (int) ((screenHeight - surfaceLocations[3]) / 2);
        }
        surfaceView.setLayoutParams(params);
        // Only surfaceDestroyed does anything. Each call to this method, including those from
        // onConfigurationChanged, adds another callback to the same holder.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                dataCenter.put("native_init_finish", 1);
            }
        });
    }

    /**
     * Returns the parent folder with a trailing slash; for example, "/a/b/v.mp4" gives "/a/b/".
     * Empty or null input gives an empty result.
     */
    private String parentDirOf(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        return new File(dir).getParent() + '/';
    }

    /**
     * Never calls super, so Back never closes the activity directly. It only posts keys:
     * "hide_window" while a window is shown, nothing while recording, "game_sticker_back" in
     * game-sticker mode, and otherwise a log event plus "on_back".
     */
    @Override
    public void onBackPressed() {
        if (windowStatus) {
            dataCenter.put("hide_window", true);
        } else {
            if (!dataCenter.get("is_recording", false)) {
                if (dataCenter.get("is_game_sticker", false)) {
                    dataCenter.put("game_sticker_back", 1);
                } else {
                    EnvUtils.logService().onMobCombinerEventV3("video_take_back", null);
                    dataCenter.put("on_back", true);
                }
            }
        }
    }

    /**
     * The recorder is destroyed and "is_destroying" is put before this activity stops observing
     * and before the shared singletons are cleared. firstResume is reset so the next instance
     * starts fresh.
     */
    @Override
    protected void onDestroy() {
        antiSpam.stopCollect(getApplicationContext());
        firstResume = false;
        VERecorder veRecorder = (VERecorder) dataCenter.get("ve_recorder");
        if (veRecorder != null) {
            veRecorder.onDestroy();
        }
        dataCenter.put("is_destroying", true);
        MRPresenterProvider.inst().setVeRecorder(null);
        GestureObserverManager.inst().clearGestureObsever();
        EnvUtils.graph().liveFragment().removeFragment(getSupportFragmentManager());
        StickerManager.getInstance().setIsStickerUsed(false);
        dataCenter.removeObserver(this);
        AnimaManager.clearAllAnima();
        // Reset again so later screens do not see this session's media selection.
        MediaSelectManager.init();
        super.onDestroy();
    }

    /**
     * Called from parseIntentExtras only for a new draft without original voice. In long mode the
     * limit is VIDEO_DURATION seconds times 1000; for example, 60 gives 60000, which is written to
     * the static field, the data center and the workModel. Otherwise the limit goes back to 15000.
     */
    private void setupRecordingTimeLimit() {
        // The dialog is created on every call but shown only on the first long-mode entry, when
        // the shared-preference flag says so.
        longClickDialog = new LongClickModeDialog(RecorderActivity.this, 0);
        if (isLongRecordingMode()) {
            curMaxRecordingTime = ShortVideoSettingKeys.VIDEO_DURATION
                    .getValue() * 1000;
            dataCenter.put("cur_max_recording_time", curMaxRecordingTime);
            // The thumbnail sample time is scaled from the global max. For example, 60000 / 7.5
            // gives 8000 ms; the short mode below uses a flat 2000 ms.
            ThumbHelper.sSAMPLETIME = (long) (ShortVideoConfig.MAX_RECORDING_TIME / 7.5);
            workModel.setVideoMaxType(ShortVideoSettingKeys.VIDEO_DURATION
                    .getValue() * 1000);
            // The updated workModel is put again so observers, this activity's onChanged included,
            // get the new max type.
            dataCenter.put("work_model", workModel);
            // 第一次进入15s以上创作模式编辑页
            if (SharedPrefUtil.isFirstEnterLongMode(this)) {
                if (longClickDialog != null && !longClickDialog.isShowing()) {
                    longClickDialog.show();
                }
                SharedPrefUtil.setFirstLongMode(this, false);
            } else {
                // Later long-mode entries show a configured toast, or R.string.jth when none is
                // configured, instead of the dialog.
                String toastTip = ShortVideoSettingKeys.VIDEO_SHOOTING_CONF
                        .getValue().getVideoToast();
                if (TextUtils.isEmpty(toastTip)) {
                    toastTip = getResources().getString(
                            R.string.jth);
                }
                if (!hasWorkModel) {
                    IESUIUtils.displayToast(this, toastTip);
                }
            }
        } else {
            ThumbHelper.sSAMPLETIME = 2 * 1000;
            curMaxRecordingTime = 15000;
            dataCenter.put("cur_max_recording_time", curMaxRecordingTime);
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.RecorderActivity", "onResume", true);
        super.onResume();
        // Appends "take_page" unless it is already the last entry, so repeated resumes do not
        // stack duplicates; an empty list always gets it.
        List<String> pageList = UmengDottedValueManager.inst().getPageList();
        if (!CollectionUtils.isEmpty(pageList)) {
            if (!TextUtils.equals(pageList.get(pageList.size() - 1), "take_page")) {
                UmengDottedValueManager.inst().addPage("take_page");
            }
        } else if (CollectionUtils.isEmpty(pageList)) {
            UmengDottedValueManager.inst().addPage("take_page");
        }

        // The recorder is registered with the presenter provider again on every resume, since
        // onDestroy clears it to null.
        MRPresenterProvider.inst().setVeRecorder((VERecorder) dataCenter.get("ve_recorder"));

        // Reads back the limit set during parseIntentExtras, 15000 when the key is unset. Only new
        // drafts push it to ShortVideoConfig, because reopened drafts already set it from the
        // workModel.
        curMaxRecordingTime = dataCenter.get("cur_max_recording_time",
                15000);
        if (!hasWorkModel) {
            ShortVideoConfig.setMaxRecordingTime(curMaxRecordingTime);
        }

        if (isIsFirstResume()) {
            showPreview();
        }
        // A local variable with the same name as the field; it holds the workModel's root, and
        // that folder is created if missing.
        String workDir = workModel.getWorkRoot();
        EnvUtils.fileOperation().ensureDirExists(workDir);
        firstResume = true;

        // Picks one of three cut modes: 555 for original-voice takes, 222 when the current limit
        // equals the configured long duration, and 111 otherwise.
        if (isOriginalVoice) {
            ShortVideoConfig.setCutMode(555);
        } else {
            if (curMaxRecordingTime == ShortVideoSettingKeys.VIDEO_DURATION
                    .getValue() * 1000) {
                ShortVideoConfig.setCutMode(222);
            } else {
                ShortVideoConfig.setCutMode(111);
            }
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.RecorderActivity", "onResume", false);
    }

    /**
     * Turns every launch extra into workModel fields and data-center keys, creating a new
     * WorkModel for a new draft. It ends by choosing workDir and publishing "cur_work_root" and
     * "work_model". Nothing is set when there is no intent.
     */
    private void parseIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null; hasWorkModel records which case applies for the rest of
            // this method and for onResume.
            workModel = (WorkModel) getIntent().getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
            if (workModel == null) {
                hasWorkModel = false;
            } else {
                hasWorkModel = true;
            }

            coVideoPath = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.CO_VIDEO_PATH");
            duetType = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.DUET_TYPE");
            String splitAdio = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SPLIT_AUDIO");
            String splitVideo = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SPLIT_VIDEO");
            long duetId = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.DUET_ID", 0);
            isOriginalVoice = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGINAL_VOICE_TAKE", false);
            int autoShowSticker = intent.getIntExtra("show_sticker_panel", 0);
            String specialSticker = intent.getStringExtra("special_sticker");
            boolean isOpenDebate = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_OPEN_CIRCLE_DEBATE", false);

            boolean isCreateDebate = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENABLE_CREATE_DEBATE", false);
            String enterFrom = intent.getStringExtra("enter_from"); // V3统计字段
            String liveFrom = intent.getStringExtra("live_enter_from");
            String jsbStickerId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_STICKER_ID");
            String jsbMusicId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_MUSIC_ID");
            // Stored in a field because applyCircleExtra later copies it into the circle type.
            jsbMark = intent.getIntExtra("jsb_mark", 0);
            dataCenter.put("jsb_music_id", jsbMusicId);
            dataCenter.put("jsb_sticker_id", jsbStickerId);
            String jsbMvId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_MV_ID");
            String jsbTopicId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_TOPIC_ID");
            String jsbStickerUid = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_STICKER_CATEGORY_KEY");
            String jsbUploadId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_UPLOAD_ID");
            String jsbJumpToMv = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JUMP_TO_MV");
            if (TextUtils.equals(jsbTopicId, "-1")) {
                dataCenter.put("jsb_topic_id", jsbTopicId);
            }
            if (TextUtils.equals(jsbUploadId, "-1")) {
                dataCenter.put("jsb_upload_id", jsbUploadId);
            }
            if (TextUtils.equals(jsbJumpToMv, "-1")) {
                dataCenter.put("jump_to_mv", jsbJumpToMv);
            }
            if (!TextUtils.isEmpty(jsbStickerUid)) {
                dataCenter.put("jsb_sticker_category_key", jsbStickerUid);
            }

            // True when a sticker id came in; applyCircleExtra forces it back to false if a circle
            // is present, and reportEnterSource reads the final value.
            dataCenter.put("same_sticker_mode", !TextUtils.isEmpty(jsbStickerId));
            if (!TextUtils.isEmpty(jsbMvId)) {
                if (TextUtils.equals(jsbMvId, "-1")) {
                    dataCenter.put("default_template_id", "-1");
                } else {
                    dataCenter.put("default_template_id", jsbMvId);
                }
            }
            // Falls back to "camera" when no live entry source is given.
            dataCenter.put("live_enter_from", StringUtils.isEmpty(liveFrom) ? "camera" : liveFrom);
            if (TextUtils.equals(enterFrom, "diamond_project")) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "").putEnterFrom("diamond_project").submit("spring_camera");
            }
            boolean liveNotShow = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HIDE_LIVE_TAB", false);
            if (liveNotShow) {
                dataCenter.put("hide_live_tab", true);
            }

            // 无论是否首次进入录制都设置
            dataCenter.put("auto_show_sticker", autoShowSticker);
            dataCenter.put("special_sticker", specialSticker);
            dataCenter.put("is_original_take", isOriginalVoice);
            // New-draft branch. It marks the draft as new, copies the debate flags, resets the
            // recording time to 0 and clears the material list left by earlier sessions.
            if (workModel == null) {
                workModel = new WorkModel();
                workModel.setNewDraft(true);
                workModel.setIsOpenDebate(isOpenDebate);
                workModel.setIsCreateDebate(isCreateDebate);
                // Duet fields are set only when a co-video path is present. The work root becomes
                // the split video's parent folder, for example "/a/b/" for "/a/b/v.mp4".
                if (!TextUtils.isEmpty(coVideoPath)) {
                    workModel.setSplitVideoPath(splitVideo);
                    workModel.setSplitAudiPath(splitAdio);
                    workModel.setWorkRoot(parentDirOf(splitVideo));
                    workModel.setDuetId(duetId);
                }
                dataCenter.put("is_origin_status", true);
                dataCenter.put("is_draft_editing", false);
                dataCenter.put("cur_recording_time", 0l);
                workModel.setPublishFrom(546);
                UmengDottedValueManager.inst().clearMaterialList();
            } else {
                // Reopened-draft branch. The recorded time is rebuilt from the saved time-speed
                // segments, and the material list is parsed from the segment-info JSON when
                // present.
                dataCenter.put("is_draft_editing", true);
                dataCenter.put("is_origin_status", false);
                long recordingTime = TimeSpeedModel.calculateRealTime(workModel.getTimeSpeedModels());
                dataCenter.put("cur_recording_time", recordingTime);
                if (!TextUtils.isEmpty(workModel.getVideoSegmentInfo())) {
                    UmengDottedValueManager.inst().setMaterialList(JSON.parseArray(workModel.getVideoSegmentInfo(), MaterialModel.class));
                }
            }
            recordType = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_TYPE");
            isLive = intent.getBooleanExtra("live", false);

            //MICO连接数据
            String micoInfo = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.MICO_INFO");
            workModel.setMicoSource(intent.getIntExtra("com.ss.android.ugc.live.intent.extra.MICO_SOURCE", 0));
            workModel.setMicoInfo(micoInfo);
            String tab = intent.getStringExtra("entrance_tab");
            if (!TextUtils.isEmpty(tab)) {
                workModel.setEntranceTab(tab);
            }
            // The hash tag is applied before the circle, so the circle's reset of
            // "same_sticker_mode" wins.
            applyHashTagExtra(intent);
            applyCircleExtra(intent);

            /* 活动ID */
            if (!TextUtils.isEmpty(getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID"))) {
                activityId = Long.parseLong(getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID"));
                workModel.setActivityId(activityId);
            }
            String source = intent.getStringExtra("source");
            fromLiveEndDialog = TextUtils.equals(source, "live_end_dialog");
            int recordEntranceType = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 0);

            String unionSource = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_UNION_SOURCE");
            workModel.setMusicUnionSource(unionSource);
            // shouldOpenLiveTab is called twice. Its first call may flip the first-enter and
            // live-fragment properties, so the second call can take its other branch.
            if (shouldOpenLiveTab(recordEntranceType)) {
                dataCenter.put("turn_to_live_tab", true);
            } else {
                dataCenter.put("turn_to_live_tab", false);
            }
            if (shouldOpenLiveTab(recordEntranceType)) {
                EnvUtils.logService().onAppLogEvent(this, "umeng", "log_refer_start_live", ShortVideoConfig.LABEL,
                        0, MakeVideoPathUtil.getInstance().getActionId(), null);
            } else {
                EnvUtils.logService().onAppLogEvent(this, "umeng", "log_refer_take_video", ShortVideoConfig.LABEL,
                        0, MakeVideoPathUtil.getInstance().getActionId(), null);
            }
            // New drafts report their entry source and, except for original-voice takes, set the
            // time limit. Reopened drafts take the max from the workModel.
            if (!hasWorkModel) {
                reportEnterSource(recordEntranceType);
                if (!isOriginalVoice) {
                    setupRecordingTimeLimit();
                }
            } else {
                ShortVideoConfig.setMaxRecordingTime(
                        workModel.getVideoMaxType());
            }
            // 初始化工作目录
            if (!TextUtils.isEmpty(workModel.getWorkRoot()) && EnvUtils.fileOperation().checkFileExists(workModel.getWorkRoot())) {
                workDir = workModel.getWorkRoot();
            } else {
                workDir = ToolFileIniter.draftDir() + String.valueOf(System.currentTimeMillis())
                        + "_" + ToolFileUtil.getRandomPathName();
                ToolFileUtil.ensureDirExists(workDir);
            }
            // The two frame folders are created only when they do not already exist.
            if (!EnvUtils.fileOperation().checkFileExists(workDir + "video_frame/")) {
                ToolFileUtil.ensureDirExists(workDir + "video_frame/");
            }
            if (!EnvUtils.fileOperation().checkFileExists(workDir + "verity_video_frame/")) {
                ToolFileUtil.ensureDirExists(workDir + "verity_video_frame/");
            }
            // Published last, so observers get the final work root and the workModel with every
            // field above applied.
            dataCenter.put("cur_work_root", workDir);
            dataCenter.put("work_model", workModel);
        }
    }

    /**
     * Any exception from the superclass save is swallowed, so saving state never crashes the
     * activity; the saved bundle may then be incomplete.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            // 忽略保存状态时的异常
        }
    }

    /**
     * Returns null when the extra is absent or the JSON does not parse, because parse errors are
     * caught here.
     */
    private HashTag parseHashTagExtra(Intent intent) {
        try {
            if (intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL") != null) {
                return JSON.parseObject(
                        intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL"), HashTag.class);
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Copies a parsed hash tag into the workModel and "hash_mode". A non-empty mv id also sets
     * "default_template_id", with "-1" handled apart from real ids. Any exception leaves the state
     * as far as it got.
     */
    private void applyHashTagExtra(Intent intent) {
        try {
            hashTag = parseHashTagExtra(intent);
            if (hashTag != null) {
                workModel.setHashTag(hashTag);
                if (hashTag != null && !TextUtils.isEmpty(hashTag.getMvId())) {
                    if (TextUtils.equals(hashTag.getMvId(), "-1")) {
                        dataCenter.put("default_template_id", "");
                    } else {
                        dataCenter.put("default_template_id", hashTag.getMvId());
                    }
                }
                dataCenter.put("hash_mode", hashTag);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns a visible Circle only when the extra exists and its id is 0 or more. A present id of
     * -1, which is also the default, gives null.
     */
    private Circle parseCircleExtra(Intent intent) {
        try {
            if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_CIRCLE_ID")) {
                long circle_id = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_CIRCLE_ID", -1);
                if (circle_id >= 0) {
                    Circle circle = new Circle();
                    circle.setId(circle_id);
                    circle.setVisible(true);
                    return circle;
                }
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Depends on jsbMark, which parseIntentExtras sets before calling this. A circle turns off
     * same-sticker mode and is published as "circle_mode".
     */
    private void applyCircleExtra(Intent intent) {
        try {
            circle = parseCircleExtra(intent);
            if (circle != null) {
                workModel.setCircle(circle);
                workModel.setCircleType(jsbMark);
                dataCenter.put("circle_mode", circle);
                dataCenter.put("same_sticker_mode", false);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Always stores the source under "record_enter_source", then sets the workModel's source and
     * shoot type and logs an event per source value. Unlisted values only store the key.
     */
    private void reportEnterSource(int source) {
        Map<String, String> params = new HashMap<>();
        dataCenter.put("record_enter_source", source);
        switch (source) {
            case 1:
                params.put("enter_from", "plus");
                params.put("is_login", "logoff");
                if (!TextUtils.isEmpty(workModel.getEntranceTab())) {
                    params.put("entrance_tab", workModel.getEntranceTab());
                }
                workModel.setSourceFrom("plus");
                EnvUtils.logService().onMobCombinerEventV3("camera", params);
                break;
            // Same as source 1 except the is_login value.
            case 2:
                params.put("enter_from", "plus");
                params.put("is_login", "login");
                if (!TextUtils.isEmpty(workModel.getEntranceTab())) {
                    params.put("entrance_tab", workModel.getEntranceTab());
                }
                workModel.setSourceFrom("plus");
                EnvUtils.logService().onMobCombinerEventV3("camera", params);
                break;
            case 7:
                params.put("enter_from", "live");
                workModel.setSourceFrom("anchor_live_over");
                EnvUtils.logService().onMobCombinerEventV3("camera", params);
                break;
            case 4:
                params.put("enter_from", "message");
                workModel.setSourceFrom("message");
                EnvUtils.logService().onMobCombinerEventV3("camera", params);
                break;
            case 5:
                params.put("enter_from", "push");
                // Only this case reads the live login state; cases 1 and 2 fix the value.
                params.put("is_login", EnvUtils.liveStreamService().isLogin() ? "login" : "logoff");
                workModel.setSourceFrom("push");
                EnvUtils.logService().onMobCombinerEventV3("camera", params);
                break;
            case 6:
                params.put("enter_from", "web");
                workModel.setSourceFrom("web");
                EnvUtils.logService().onMobCombinerEventV3("camera", params);
                break;
            // Music entries log a page view with the workModel's music name and id instead of the
            // "camera" event.
            case 9:
                V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "video_take")
                        .put("music", workModel.getMusicName())
                        .put("music_id", workModel.getMusicId())
                        .putEnterFrom("music_track").submit("video_take_show", EnvUtils.logService());
                workModel.setSourceFrom("music_track");
                break;
            case 10:
                V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "video_take")
                        .put("music", workModel.getMusicName())
                        .put("music_id", workModel.getMusicId())
                        .putEnterFrom("music_video").submit("video_take_show", EnvUtils.logService());
                workModel.setSourceFrom("music_video");
                break;
            // Sources 11 and 16 share one path and differ only in the enter-from label.
            // Same-sticker mode takes priority over the duet and origin-music shoot types.
            case 11:
            case 16:
                String fromWhere;
                if (source == 16) {
                    fromWhere = "circle_aggregation";
                } else {
                    fromWhere = "hashtag_aggregation";
                }
                V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "video_take")
                        .put("hashtag_content", hashTag == null ? "" : hashTag.getTitle())
                        .put("hashtag_id", hashTag == null ? "0" : String.valueOf(hashTag.getId()))
                        .putEnterFrom(fromWhere).submit("video_take_show", EnvUtils.logService());
                if (dataCenter.get("same_sticker_mode", false)) {
                    workModel.setSourceFrom("video_detail");
                    workModel.setShootType("same_sticker");
                } else {
                    workModel.setSourceFrom(fromWhere);
                    if (!TextUtils.isEmpty(coVideoPath)) {
                        workModel.setShootType("cooperation");
                        workModel.setCooperationType(duetType);
                    } else {
                        workModel.setShootType("origin_music");
                    }
                }
                break;
            // Shoot type precedence: cooperation when a co-video path exists, then same_album when
            // a template id was set, otherwise origin_music.
            case 12:
                workModel.setSourceFrom("video_detail");
                if (!TextUtils.isEmpty(coVideoPath)) {
                    workModel.setShootType("cooperation");
                    workModel.setCooperationType(duetType);
                } else if (!TextUtils.isEmpty(dataCenter.<String>get("default_template_id", ""))) {
                    workModel.setShootType("same_album");
                } else {
                    workModel.setShootType("origin_music");
                }
                break;
            case 13:
                workModel.setSourceFrom("cooperation_aggregation");
                workModel.setShootType("cooperation");
                workModel.setCooperationType(duetType);
                break;
            case 15:
                params.put("enter_from", "my_collection");
                workModel.setSourceFrom("my_collection");

                break;
            default:
                break;
        }
    }

    /**
     * Only source 8 counts here; shouldOpenLiveTab uses it to open the live tab whatever else is
     * set.
     */
    private boolean isLiveTakeSource(int source) {
        return source == 8;
    }

    /**
     * Sources 11, 12, 9, 10, 15 and 16; shouldOpenLiveTab uses them to stop the remembered
     * live-tab preference from applying.
     */
    private boolean isAggregationSource(int source) {
        return ((source == 11) ||
                (source == 12) ||
                (source == 9) ||
                (source == 10) ||
                (source == 15) ||
                (source == 16));
    }

    /**
     * The first branch runs once per device. When live taking is enabled, the first-enter flag is
     * still set and the default tab setting is 1, it clears the flag, remembers the live fragment
     * and returns true. After that, the else branch decides.
     */
    private boolean shouldOpenLiveTab(int source) {
        boolean enableLiveTake = AppConfig2.IS_VIGO && ShortVideoSettingKeys.ENABLE_LIVE_RECORD_I18N.getValue();

        // 第一次新用户进入，根据后台配置
        if (enableLiveTake && Properties.KEY_FIRST_ENTER_FOR_DEFAULT_TAB.getValue() && ShortVideoSettingKeys.DEFAULT_ENTER_TAB.getValue() == 1) {
            Properties.KEY_FIRST_ENTER_FOR_DEFAULT_TAB.setValue(false);
            Properties.KEY_LIVE_FRAGMENT.setValue(true);
            return true;
        } else {
            // 海外版需开启直播录制开关
            return (!AppBuildConfig.I18N || enableLiveTake) && (
                    "live".equals(recordType) ||
                            isLive ||
                            (Properties.KEY_LIVE_FRAGMENT.getValue() && !isAggregationSource(source) && !hasWorkModel && !fromLiveEndDialog)
                            || isLiveTakeSource(source)
            );
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only foldable screens re-lay out the preview and tell the widgets about the new
        // configuration.
        if (FoldableScreen.isFoldableScreen()) {
            setupPreviewSurface();
            dataCenter.put("notify_configuration_changed", newConfig);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.RecorderActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
        // Every focus change is posted for the widgets; the activity itself keeps no copy.
        dataCenter.put("window_focus_change", hasFocus);
    }

    /**
     * Handles the four keys registered in initDataCenter. "work_model" keeps the local workModel
     * in step with widget edits, tab types 1 and 2 show the preview, and "on_go_karaoke" hides it.
     */
    @Override
    public void onChanged(KVData data) {
        switch (data.getKey()) {
            case "work_model":
                workModel = (WorkModel) data.getData();
                break;
            case "window_status":
                windowStatus = (boolean) data.getData();
                break;
            case "update_tab_type":
                int tabType = (int) data.getData();
                if (tabType == 1 || tabType == 2) {
                    showPreview();
                }
                break;
            case "on_go_karaoke":
                hidePreview();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "onActivityResult resultCode:" + resultCode);
        // Only result codes 1, 2 and 276 are passed on to this activity's caller and close the
        // screen; any other code leaves it open.
        if (resultCode == 1 || resultCode == 2 || resultCode == 276) {
            setResult(resultCode);
            finish();
        }
    }
}
