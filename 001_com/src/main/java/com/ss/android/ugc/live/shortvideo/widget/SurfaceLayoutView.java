/*
 * Runs the camera preview and recording surface of the short-video record screen, tying the
 * camera, a native MediaProcessPresenter, a buffered audio recorder, motion sensors, a looping
 * filter pager and the sticker and beauty dialogs together. The constructors build the views,
 * pager, dialogs and listeners through init(), but the native pipeline only starts in the
 * SurfaceHolder's surfaceCreated callback, which creates the presenter, initializes face beauty,
 * activates the media process, opens the camera and registers sensors; surfaceDestroyed undoes
 * this. Methods that call mMediaProcessPresenter directly, such as startRecord, tryRestore and
 * setStickerPath, need surfaceCreated to have run first. Filter choice is shared by the ViewPager,
 * BeautyToolsManager and BeautyToolsDialog and kept in step through mFakeSelectedFilterPos and the
 * selected filter id, while sticker choice drives the sticker path, the enlarge-eyes controls and
 * a face-detection hint fed by FaceBeautyInvoker.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.FaceBeautyManager;
import com.ss.android.medialib.a.CameraInfo;
import com.ss.android.medialib.a.CameraOpenCallback;
import com.ss.android.medialib.a.FocusStrategy;
import com.ss.android.medialib.a.FocusStrategyFactory;
import com.ss.android.medialib.c.CameraPreviewSizeCallback;
import com.ss.android.medialib.c.CameraRotationCallback;
import com.ss.android.medialib.c.MediaProcessPresenter;
import com.ss.android.medialib.c.RecordViewCallback;
import com.ss.android.medialib.listener.FaceDetectListener;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.basemodule.constants.CommonConstants;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.shortvideo.EaseBounceOutInterpolator;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.adapter.LoopViewPagerAdapter;
import com.ss.android.ugc.live.shortvideo.config.CpuInfo;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.BeautyToolsDialog;
import com.ss.android.ugc.live.shortvideo.dialog.LongClickModeDialog;
import com.ss.android.ugc.live.shortvideo.dialog.StickerDialog;
import com.ss.android.ugc.live.shortvideo.event.FocusEvent;
import com.ss.android.ugc.live.shortvideo.fragment.EmptyFragment;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.HsToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.RecordTabManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;
import com.ss.android.ugc.live.shortvideo.plugin.EffectStickerPresenter;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;
import com.ss.android.ugc.live.shortvideo.presenter.StickerPresenter;
import com.ss.android.ugc.live.shortvideo.ui.VideoRecordActivity;
import com.ss.android.ugc.live.shortvideo.util.CopyRaw2Disk;
import com.ss.android.ugc.live.shortvideo.util.EventBusUtil;
import com.ss.android.ugc.live.shortvideo.util.MetaDataUtil;
import com.ss.android.ugc.live.shortvideo.util.ScrollViewUtil;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.view.IBottomDialogView;
import com.ss.android.ugc.live.shortvideo.view.IStickerSelectView;
import com.ss.android.ugc.live.shortvideo.view.IViewpagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.AudioRecorderInterface;
import org.libsdl.app.BufferedAudioRecorder;

/**
 * Acts as the receiver for several collaborators at once: the camera manager reports preview size
 * and rotation, the presenter reports concat results, the dialogs call back for filter and sticker
 * choices, and the BufferedAudioRecorder writes its WAV data through the AudioRecorderInterface
 * methods.
 */
public class SurfaceLayoutView extends RelativeLayout implements WeakHandler.IHandler, CameraPreviewSizeCallback, RecordViewCallback, CameraRotationCallback, IBottomDialogView, IStickerSelectView, IViewpagerView, AudioRecorderInterface {

    private static final String TAG = SurfaceLayoutView.class.getSimpleName();

    /**
     * Error codes placed in monitor extras: -100 when only face-beauty init failed, -200 when only
     * startPlay failed, -300 when both failed, -400 when the temp directory is missing, -500 when
     * the activation file is missing, and -600 for any other init failure.
     */
    private static final int ERROR_CODE_INITFACE_FAIL = -100;
    private static final int ERROR_CODE_STARTPLAY_FAIL = -200;
    private static final int ERROR_CODE_INIT_FAIL = -300;
    private static final int ERROR_CODE_TMP_NOT_EXISTS = -400;
    private static final int ERROR_CODE_LICENSE_NOT_EXISTS = -500;
    private static final int ERROR_CODE_OTHER_REASON = -600;

    /**
     * Return codes of startPlay (set in initCamera) and initFaceBeautyPlay (set in
     * surfaceCreated); 0 means success, and startRecord reads both to classify a failed start.
     */
    private int mStartPlayCode;
    private int mInitFaceCode;
    /**
     * Pending fade-out of the filter name label; onPageSelected removes the old one before posting
     * a new one, so only the latest selection fades.
     */
    private Runnable mFilterNameRunnable;

    private OnBottomDialogDismissListener mBottomDialogDismissListener;

    /**
     * Stays null until surfaceCreated registers the sensors, and is set back to null by
     * unRegisterSensor.
     */
    public SensorEventListener mGravitySensorListener;

    private LoopViewPagerAdapter mLoopViewPagerAdapter;
    private LinearLayout mFilterNameLayout;
    private TextView mFilterName;
    /**
     * Indexed by the real filter position from onPageSelected, so its entries must line up with
     * CopyRaw2Disk.NEW_FILTER_NAMES.
     */
    private String[] mFilterLabels;
    private SensorEventListener mRotationSensorListener;
    private Sensor mRotationSensor;

    /**
     * Receives the result of the native concat started by concat(); onConcatFinished forwards it
     * here when a listener is set.
     */
    public interface OnConcatFinishListener {
        void onConcatFinish(int result);
    }
    private OnConcatFinishListener mConcatFinishListener;

    public void setConcatFinishListener(OnConcatFinishListener concatFinishListener) {
        mConcatFinishListener = concatFinishListener;
    }

    public SurfaceLayoutView(Context context) {
        super(context);
        init();
    }

    public SurfaceLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SurfaceLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: initDatas creates the handler and beauty manager, initViews finds the views
     * that initViewPager and initSurfaceView use, and initPresenter must precede initDialog
     * because both dialogs are built with mStickerPresenter and mBeautyToolsManager.
     */
    private void init() {
        initDatas();
        initViews();
        initMedia();
        initViewPager();
        initSurfaceView();
        initFilterNameAnimation();
        initPresenter();
        initDialog();
        initFaceDetect();
    }

    private BeautyToolsDialog mBeautyToolsDialog;
    private StickerDialog mStickerDialog;
    private LongClickModeDialog mLongDurationDialog;
    private BufferedAudioRecorder mBufferedAudioRecorder;

    /**
     * Shared singleton camera controller; surfaceDestroyed also detaches it through
     * CameraInfo.getInstance(), which is the same instance.
     */
    private CameraInfo mCameraManager = CameraInfo.getInstance();  //相机动作管理者
    /**
     * Holds 0 or 1; reverseCamera toggles it with 1 - position, and initDatas replaces the default
     * with the value saved in preferences.
     */
    private int mCameraPosition = 1;
    private FocusStrategy mFocusStrategy = FocusStrategyFactory.getFocusStrategy();
    /**
     * Fallback frame size used in the concat metadata until the first previewSize callback
     * replaces it.
     */
    private int mWidth = 1280;
    private int mHeight = 720;
    private MediaProcessPresenter mMediaProcessPresenter;
    private AlphaAnimation mAlphaAnimation;
    private TextView mOpenMouthHint;
    private RelativeLayout mRoot;
    private String mStickerName;

    private WeakHandler mHandler;
    private float[] mMPV = new float[16];
    /**
     * Raw page index in the looping adapter, not the filter index; the real filter index comes
     * from getRealPos or from BeautyToolsManager's selected id.
     */
    private int mFakeSelectedFilterPos = 0;
    /**
     * Remembered visibility of the face-detect hint: INVISIBLE after a face was detected or the
     * hint was cleared, VISIBLE after a result with no face; changeSurfaceView restores it and
     * onSelectStickerSuccess branches on it.
     */
    private int mFacedetectVisibility = View.INVISIBLE;

    /**
     * Both names are joined to ShortVideoConfig.sDir; initDatas replaces the video name with a
     * random one, while the audio name is kept as declared.
     */
    private String mInputVideoPath = "huoshan.mp4"; //输入视频文件名
    private String mInputWavPath = "huoshan.wav";  //输入音频文件名

    private Runnable mGuideTextDisappearRunnable;
    private Runnable mFaceDetectRunnable;
    private Runnable mHintRunnable;
    private Runnable mCheckSurfaceViewSingleTap;

    private Sensor mGravitySensor;
    private double mSpeed;
    private RelativeLayout mSurfaceContainer;
    private RelativeLayout mTextGuide;
    private ScrollView mScrollView;
    private LinearLayout mFaceDetectHint;
    /**
     * Bit-packed flag: the default face type shifted left by one with the low bit set, which
     * checkMediTek clears by decrementing.
     */
    private int mUseBeautyFace;
    private BeautyToolsManager mBeautyToolsManager;
    private IStickerPresenter mStickerPresenter;
    private int mOriginPosition = Integer.MAX_VALUE;

    /**
     * 美颜SDK初始化结果回调
     */
    private NativeInitListener mNativeInitListener = new NativeInitListener() {
        @Override
        public void onNativeInitCallBack(int ret) {
            Logger.e("Licenseret: " + ret);
            // Requires the view's context to be a VideoRecordActivity; any other context makes
            // this cast throw.
            final VideoRecordActivity activity = (VideoRecordActivity) getContext();
            JSONObject extra = new JSONObject();
            try {
                extra.put("errorCode", ret);
                extra.put("record_hard_encode",
                        ShortVideoContext.inst().getIShortVideoSettings().isVideoIsHardware() ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_sensetime_init_fail", ret, extra);
            if (ret == 0) {
                Logger.e(TAG, "初始化成功");
                if (activity != null) {
                    // allowClick is routed through runOnUiThread so it runs on the UI thread
                    // whatever thread delivered this callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.allowClick();
                        }
                    });
                }
                // Without the beauty manager there are no levels to reapply, so the effect setup
                // below is skipped.
                if (mBeautyToolsManager == null) {
                    return;
                }
                // Effects chosen before native init finished are pushed again now: eye level
                // follows the same sticker rule as getEnlargeEyeLevel, then beauty level, the
                // current sticker and the current filter.
                if (StickerManager.getInstance().isStickerUsed()) {
                    HsToolsManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getEnLargeEyesLevel());
                } else {
                    HsToolsManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getUniqueEyesLevel());
                }
                HsToolsManager.inst().switchBeautyLevel(getBeautyLevel());
                // Type 0 uses setStickerPath, which calls the presenter directly; type 110 uses
                // setStickerEffect, which checks the presenter for null first; any other type
                // leaves the sticker alone.
                switch (ShortVideoContext.inst().getIShortVideoSettings().getToolsSdkType()) {
                    case 0:
                        setStickerPath(mStickerPath);
                        break;
                    case 110:
                        setStickerEffect(mStickerPath);
                        break;
                    default:
                        break;
                }
                HsToolsManager.inst().setFilter(mFilterFile);
            }
            if (ret < 0) {
                // Only codes from -2003 to -2001, for example -2002, turn the presenter's static
                // validity flag off; other negatives such as -1 are reported and end the activity
                // without touching it.
                if (ret >= -2003 && ret <= -2001) {
                    MediaProcessPresenter.setSenseValid(false);
                }
                Logger.e(TAG, "初始化失败原因 " + ret);
                JSONObject statusExtra = new JSONObject();
                try {
                    statusExtra.put("status_code", ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logs the status separately from the rate monitor above, so a failure appears in
                // both.
                ShortVideoContext.inst().getILiveMonitor()
                        .monitorCommonLog("key_sensetime_init", "key_sensetime_init", statusExtra);
                finishAcitivity();
            }
        }

        @Override
        public void onNativeInitHardEncoderRetCallback(int ret) {
            Logger.e(TAG, "onNativeInitHardEncoderRetCallback ret = " + ret);
            if (ret == 1) {
                mIsVideoHardWare = false;
            } else {
                mIsVideoHardWare = true;
            }
        }

        @Override
        public void onSTCallBack(int ret) {
        }
    };

    /**
     * Needs mBeautyToolsManager, which initDatas and initPresenter create during construction.
     */
    public int getEnlargeEyeLevel() {
        if (StickerManager.getInstance().isStickerUsed()) {
            return mBeautyToolsManager.getEnLargeEyesLevel();
        }
        return mBeautyToolsManager.getUniqueEyesLevel();
    }

    public int getUniqueEnlargeEyeLevel() {
        return mBeautyToolsManager.getUniqueEyesLevel();
    }

    private boolean isFromClick;


    public long getmInitMediaProcessTimeStamp() {
        return mInitMediaProcessTimeStamp;
    }

    public int isUserBeautyFace() {
        return mUseBeautyFace;
    }

    private long mInitMediaProcessTimeStamp;

    /**
     * Both paths are only meaningful once ShortVideoConfig.sDir is set; surfaceCreated skips all
     * native setup when it is empty.
     */
    public String getInputFilePath() {
        return ShortVideoConfig.sDir + mInputVideoPath;
    }

    public String getInputWavFilePath() {
        return ShortVideoConfig.sDir + mInputWavPath;
    }

    /**
     * Registers this view on the event bus, so onDestroy must run to unregister it.
     */
    private void initDatas() {
        // initPresenter later replaces this manager with another built from the same cached
        // levels, and the dialogs are given that second instance.
        mBeautyToolsManager = new BeautyToolsManager(0,
            ShortVideoContext.inst().getISharePreCache().getBeautyLevel(),
            ShortVideoContext.inst().getISharePreCache().getEnlargeEyesLevel(),
            ShortVideoContext.inst().getISharePreCache().getUniqueEnlargeEyeLevel(),
            0);
        // Example: a default face type of 2 gives (2 << 1) + 1 = 5; checkMediTek, called next,
        // decrements it to 4 when its check passes, leaving the type bits unchanged.
        mUseBeautyFace = (ShortVideoConfig.getDefaultFaceType(ShortVideoConfig.checkSenseValid()) << 1) + 1;

        mSpeed = 1.0;
        mInitMediaProcessTimeStamp = 0;
        checkMediTek();
        mFilterLabels = getResources().getStringArray(R.array.new_filter_name);
        // WeakHandler calls back into handleMsg, which is empty; the handler is used here only to
        // post and cancel the delayed face-detect hint.
        mHandler = new WeakHandler(this);
        mCameraPosition = ShortVideoContext.inst().getISharePreCache().getCameraPosition();
        // A random file name is drawn each time a view is built, so each instance records into a
        // fresh video file.
        mInputVideoPath = ShortVideoConfig.getRandomMp4FileName();
        EventBusUtil.register(this);
    }

    private void initViews() {
        Context context = getContext();
        if (context instanceof Activity) {
            // On KITKAT and newer, the navigation bar is made translucent so the preview can
            // extend under it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ((Activity) context).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
        inflate(context, R.layout.video_surface_layout, this);
        mSurfaceView = findViewById(R.id.surfaceView);
        // The returned array places a 9:16 surface within the full display; index 0 is used as the
        // x offset and indices 2 and 3 as width and height.
        float[] location = ExtraUIUtil.calScreenSurfaceLocation(context,
            UIUtils.getScreenWidth(context), ExtraUIUtil.getRealDisplayHeight(context), 9, 16);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            (int) location[2], (int) location[3]);
        mSurfaceView.setLayoutParams(layoutParams);
        mSurfaceView.setX(location[0]);
        mScrollView = findViewById(R.id.scroll_view);
        mSurfaceContainer = findViewById(R.id.surfaceContainer);
        mViewPager = findViewById(R.id.viewpager);
        mRoot = findViewById(R.id.rl_root);
        mFilterNameLayout = findViewById(R.id.rl_filter_name);
        mTextGuide = findViewById(R.id.rl_text_guide);
        mFilterName = findViewById(R.id.tv_filter_name);
        mFaceDetectHint = findViewById(R.id.face_detect_layout);
        mOpenMouthHint = findViewById(R.id.hint_open_mouth);
        // The ScrollView only holds the surface and must not move with touches, so its scrolling
        // is turned off.
        ScrollViewUtil.disableScroll(mScrollView);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    /**
     * Position 0 is the only tab that keeps the face-detect hint and pager swipes; other tabs hide
     * the hint while saving its visibility, so returning to 0 restores it.
     */
    public void changeSurfaceView(int position) {
        mTextGuide.setVisibility(View.INVISIBLE);
        if (mGuideTextDisappearRunnable != null) {
            mTextGuide.removeCallbacks(mGuideTextDisappearRunnable);
            mGuideTextDisappearRunnable = null;
        }
        if (position != 0) {
            mFacedetectVisibility = mFaceDetectHint.getVisibility();
            mFaceDetectHint.setVisibility(View.INVISIBLE);
        } else {
            mFaceDetectHint.setVisibility(mFacedetectVisibility);
        }
        mViewPager.setCanScroll(position == 0);
    }

    /**
     * Drops the pending face-detect hint and, when the camera position is 0, flips it to 1 before
     * leaving for live.
     */
    public void onGoToLive() {
        if (mFaceDetectRunnable != null) {
            mFaceDetectRunnable = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mFaceDetectRunnable);
        }
        if (mCameraPosition == 0) {
            reverseCamera();
        }
    }

    /**
     * 只在第一次进入时展示操作提示
     */
    public void checkIsFirstEnter() {
        if (ShortVideoContext.inst().getISharePreCache().isFirstEnterVideoRecord()) {
            startGuideTextAnimation();
            ShortVideoContext.inst().getISharePreCache().setFirstEnterVideoRecord(false);
        } else {
            mTextGuide.setVisibility(View.GONE);
        }
        mFaceDetectHint.setVisibility(View.INVISIBLE);
    }

    public interface OnBottomDialogDismissListener {
        void onBottomDialogDismiss();
    }

    /**
     * Delegates to the presenter, so it only works after surfaceCreated has built
     * mMediaProcessPresenter.
     */
    public int tryRestore(int seekTime, String outputFilePath) {
        return mMediaProcessPresenter.tryRestore(seekTime, outputFilePath);
    }

    public void deleteLastFrag() {
        mMediaProcessPresenter.deleteLastFrag();
    }

    public void setViewPagerScroll(boolean scroll) {
        mViewPager.setCanScroll(scroll);
    }

    /**
     * 合并视频和音频
     *
     * @param totalRecordTime 视频时长
     */
    public void concat(final long totalRecordTime) {
        new Thread() {
            @Override
            public void run() {
                JSONObject extra = new JSONObject();
                String metaData = "";
                try {
                    extra.put("is_record", 1);
                    extra.put("is_cropped", 0);
                    // Seconds since the epoch: 12345678 ms becomes 12345 after integer division.
                    extra.put("ts", System.currentTimeMillis() / 1000);
                    metaData = extra.toString();
                } catch (Exception e) {

                }
                // The recorded video and WAV paths are merged; mWidth and mHeight come from the
                // first previewSize callback, and totalRecordTime is cast to int.
                mMediaProcessPresenter.concat(ShortVideoConfig.sDir + mInputVideoPath,
                        ShortVideoConfig.sDir + mInputWavPath,
                        MetaDataUtil.getMetaData(true, false, getContext(),
                                ShortVideoConfig.sDir + mInputVideoPath, (int) totalRecordTime, mWidth, mHeight),
                        ShortVideoContext.getInstance().getIApiConfig().transcode(metaData)
                );
            }
        }.start();
    }

    /**
     * 开始录制，并上报录制状态
     */
    public int startRecord(int orientation) {
        int ret = mMediaProcessPresenter.startRecord(mSpeed, !ShortVideoContext.inst().getIShortVideoSettings().isVideoIsHardware(),
            ShortVideoContext.inst().getIShortVideoSettings().getVideoRateControl() / 1000f,
            false);

        JSONObject extraInfo = new JSONObject();
        // Extras are only filled when the start failed; a successful start is still reported below
        // with empty extras.
        if (ret != 0) {
            try {
                if (mInitFaceCode != 0 && mStartPlayCode == 0) {
                    extraInfo.put("error_code", ERROR_CODE_INITFACE_FAIL);
                    extraInfo.put("error_desc", "initFaceBeauty fail");
                } else if (mInitFaceCode == 0 && mStartPlayCode != 0) {
                    extraInfo.put("error_code", ERROR_CODE_STARTPLAY_FAIL);
                    extraInfo.put("error_desc", "startPlay fail");
                } else if (mInitFaceCode != 0 && mStartPlayCode != 0) {
                    extraInfo.put("error_code", ERROR_CODE_INIT_FAIL);
                    extraInfo.put("error_desc", "init fail");
                }
                // Checked after the init codes, so a missing temp directory overwrites any earlier
                // error_code with -400.
                if (TextUtils.isEmpty(ShortVideoConfig.sTmpDir) || !ShortVideoContext.inst().getIFileOperation().checkFileExists(ShortVideoConfig.sTmpDir)) {
                    extraInfo.put("error_code", ERROR_CODE_TMP_NOT_EXISTS);
                    extraInfo.put("error_desc", "tmp path not exists");
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }

        }
        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_start_record_status", ret, extraInfo);
        return ret;
    }

    /**
     * 开始录制音频
     *
     * @param speed 播放速度
     */
    public void startRecording(double speed) {
        // Audio capture runs on the BufferedAudioRecorder, whose PCM data returns through
        // initWavFile, addPCMData and closeWavFile.
        mBufferedAudioRecorder.startRecording(speed);
    }

    /**
     * 播放背景音乐
     *
     * @param filename   音频路径
     * @param speed      播放速度
     * @param start_time 开始播放时间
     * @param duration   播放时长
     */
    public void playMusic(String filename, double speed, long start_time, int duration) {
        mMediaProcessPresenter.playMusic(filename, speed, start_time, duration, new float[0], true);
    }

    /**
     * 停止录制，停止音乐和音频
     */
    public void stopRecord() {
        mMediaProcessPresenter.stopMusicImmediately();
        mMediaProcessPresenter.stopMusic();
        mBufferedAudioRecorder.stopRecording();
        mMediaProcessPresenter.stopRecord();
    }

    public void setBeautyFace(int value) {
    }

    public void showStickerDialog() {
        if (mStickerDialog != null && !mStickerDialog.isShowing()) {
            mStickerDialog.show();
        }
    }

    public void shwoBeautyToolsDialog() {
        if (mBeautyToolsDialog != null && !mBeautyToolsDialog.isShowing()) {
            mBeautyToolsDialog.show();
        }
    }

    public String getStickerId() {
        return mStickerPresenter.getSelectedId();
    }

    public boolean isVideoHardWare() {
        return mIsVideoHardWare;
    }

    public int getFilterId() {
        return mBeautyToolsManager.getSelectedFilterId();
    }

    public void setOnBottomDialogDismissListener(OnBottomDialogDismissListener listener) {
        mBottomDialogDismissListener = listener;
    }

    /**
     * 展示操作提示，3秒后隐藏
     */
    public void startGuideTextAnimation() {
        mTextGuide.setVisibility(View.VISIBLE);
        if (mGuideTextDisappearRunnable != null && mTextGuide != null) {
            mTextGuide.removeCallbacks(mGuideTextDisappearRunnable);
        }
        // The field is cleared when the hide runs, so a null value means no hide is pending.
        mGuideTextDisappearRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTextGuide != null) {
                    mTextGuide.setVisibility(View.INVISIBLE);
                    mGuideTextDisappearRunnable = null;
                }
            }
        };
        // postDelayed is itself scheduled through post, so the 3000 ms timer starts once the
        // view's queue runs this message.
        mTextGuide.post(new Runnable() {
            @Override
            public void run() {
                mTextGuide.postDelayed(mGuideTextDisappearRunnable, 3000);
            }
        });
    }

    private boolean mHasSetFilterFile;

    /**
     * One empty fragment per filter image: pages carry no content, and swiping between them only
     * changes the active filter.
     */
    private void initViewPager() {
        mFilterNameLayout.setVisibility(View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < CopyRaw2Disk.NEW_FILTER_IMG_NAMES.length; i++) {
            fragments.add(EmptyFragment.newInstance());
        }
        VideoRecordActivity activity = (VideoRecordActivity) getContext();
        if (activity != null) {
            mLoopViewPagerAdapter = new LoopViewPagerAdapter(activity.getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(mLoopViewPagerAdapter);
            mViewPager.setCanScroll(true);
            // Starts on a whole multiple of the filter count near the middle, so the user can
            // swipe both ways; with a MAX_COUNT of 1000 and 12 filters this gives (1000 / 2 / 12)
            // * 12 = 41 * 12 = 492.
            mFakeSelectedFilterPos = (LoopViewPagerAdapter.MAX_COUNT / 2 / fragments.size()) * fragments.size();
            mViewPager.setCurrentItem(mFakeSelectedFilterPos, false);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (positionOffset != 0) {
                        mTextGuide.setVisibility(View.GONE);
                        if (mGuideTextDisappearRunnable != null) {
                            mTextGuide.removeCallbacks(mGuideTextDisappearRunnable);
                            mGuideTextDisappearRunnable = null;
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    mHasSetFilterFile = false;
                    mFakeSelectedFilterPos = position;
                    position = mLoopViewPagerAdapter.getRealPos(position);
                    Logger.e(TAG, "onPageSelected = " + position);
                    // Out-of-range indices are ignored, so nothing below reads outside
                    // NEW_FILTER_NAMES or mFilterLabels.
                    if (position < 0 || position > CopyRaw2Disk.NEW_FILTER_NAMES.length - 1) {
                        return;
                    }
                    // Example for type 0 with image name x: the path becomes root +
                    // NEW_FILTER_NAMES[position] + /x/x.png; other SDK types keep the directory
                    // path.
                    mFilterFile = ToolsSourceProvider.getFilterSourceRootDir() + CopyRaw2Disk.NEW_FILTER_NAMES[position];
                    if (ShortVideoContext.inst().getIShortVideoSettings().getToolsSdkType() == 0) {
                        String name = CopyRaw2Disk.NEW_FILTER_IMG_NAMES[position];
                        mFilterFile = mFilterFile + File.separator + name + File.separator + name + ".png";
                    }
                    // Index 0 means no filter, so an empty path is sent to HsToolsManager.
                    if (position == 0) {
                        mFilterFile = "";
                    }
                    HsToolsManager.inst().setFilter(mFilterFile);
                    // Cancels the previous fade and clears its fill-after state so the label is
                    // fully visible again for the new name.
                    if (mFilterNameRunnable != null) {
                        mFilterNameLayout.removeCallbacks(mFilterNameRunnable);
                        mFilterNameLayout.clearAnimation();
                    }
                    mFilterNameRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mFilterNameLayout.startAnimation(mAlphaAnimation);

                        }
                    };
                    // Clears the highlight of the previously selected id before highlighting the
                    // new position, so only one item stays highlighted.
                    if (mBeautyToolsDialog != null) {
                        mBeautyToolsDialog.setBgSelectState(false, mBeautyToolsManager.getSelectedFilterId());
                        mBeautyToolsDialog.setBgSelectState(true, position);
                    }
                    // The early returns fire when the manager already holds this id, as after
                    // chooseNextFilter or choosePreviousFilter, which update the id before
                    // switching and call scrollToSelected themselves.
                    if (position == 0) {
                        mFilterNameLayout.setVisibility(View.GONE);
                        if (position == mBeautyToolsManager.getSelectedFilterId()) {
                            return;
                        }
                        mBeautyToolsManager.setSelectedFilterId(position);
                    } else {
                        mFilterNameLayout.setVisibility(View.VISIBLE);
                        mFilterName.setText(mFilterLabels[position]);
                        mFilterNameLayout.bringToFront();
                        mFilterNameLayout.setAlpha(1.0f);
                        // The label stays visible for 2000 ms, then the 800 ms alpha animation
                        // fades it out.
                        mFilterNameLayout.postDelayed(mFilterNameRunnable, 2000);
                        if (position == mBeautyToolsManager.getSelectedFilterId()) {
                            return;
                        }
                        mBeautyToolsManager.setSelectedFilterId(position);
                    }
                    if (mBeautyToolsDialog != null) {
                        mBeautyToolsDialog.scrollToSelected();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

            });
        }
    }

    /**
     * Setting the SurfaceView GONE in onStop releases its surface and triggers surfaceDestroyed;
     * making it VISIBLE again here brings back surfaceCreated, which rebuilds the camera and
     * presenter.
     */
    public void onResume() {
        if (mSurfaceView != null && mSurfaceView.getVisibility() != VISIBLE) {
            mSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    public void onStop() {
        if (mSurfaceView != null && mSurfaceView.getVisibility() == VISIBLE) {
            mSurfaceView.setVisibility(View.GONE);
        }
    }

    public void onPause() {
    }

    /**
     * Cancels pending UI callbacks, detaches native listeners and unregisters from the event bus
     * that initDatas registered with.
     */
    public void onDestroy() {
        if (mGuideTextDisappearRunnable != null && mTextGuide != null) {
            mTextGuide.removeCallbacks(mGuideTextDisappearRunnable);
        }
        if (mFaceDetectRunnable != null) {
            mFaceDetectRunnable = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mFaceDetectRunnable);
        }
        if (mAlphaAnimation != null) {
            mAlphaAnimation.cancel();
        }
        // Compared by identity, so a listener set by another instance is left in place.
        if (FaceBeautyInvoker.getNativeInitListener() == mNativeInitListener) {
            FaceBeautyInvoker.setNativeInitListener(null);
        }
        FaceBeautyInvoker.setFaceDetectListener(null);
        EventBusUtil.unRegister(this);
    }

    private boolean mIsVideoHardWare;

    public void setUseMusic(int useMusic) {
        mUseMusic = useMusic;
    }

    private int mUseMusic;

    public void setIsFromClick(boolean isFromClick) {
        this.isFromClick = isFromClick;
    }

    /**
     * Fades from fully opaque to transparent over 800 ms; fill-after keeps the label invisible
     * when it ends.
     */
    private void initFilterNameAnimation() {
        mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        mAlphaAnimation.setFillAfter(true);
        mAlphaAnimation.setDuration(800);
    }

    /**
     * Passing this as the recorder's interface routes its WAV callbacks to the presenter through
     * initWavFile, addPCMData and closeWavFile.
     */
    private void initMedia() {

        mBufferedAudioRecorder = new BufferedAudioRecorder(this);
        mBufferedAudioRecorder.init(1);
    }

    /**
     * 初始化相机管理者，并启动
     */
    private void initCamera() {
        mCameraManager.close();
        mCameraManager.open(mCameraPosition, new CameraOpenCallback() {
            @Override
            public void onOpenSuccess() {
                mCameraManager.setCameraPreviewSizeInterface(SurfaceLayoutView.this);
                Activity activity = (Activity) getContext();
                mCameraManager.start(activity);
                mStartPlayCode = mMediaProcessPresenter.startPlay(mSurfaceHolder.getSurface(), Build.DEVICE);

            }

            @Override
            public void onOpenFail() {
                // A failed open is treated as missing permission, and the user is offered settings
                // or an exit.
                checkPermission();
            }
        });
    }

    public int getBeautyLevel() {
        return mBeautyToolsManager.getBeautyLevel();
    }

    private int mTrulyDestWidth;
    private int mTrulyDestHeight;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceTexture mSurfaceTexture;
    private int mZoom;
    private SurfaceView mSurfaceView;

    /**
     * 初始化SurfaceView，SurfaceHolder,CameraManager
     */
    private void initSurfaceView() {
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The output and temp directories must exist before initFaceBeautyPlay and
                // recording write into them.
                ShortVideoContext.inst().getIFileOperation().ensureDirExists(ShortVideoConfig.sDir);
                ShortVideoContext.inst().getIFileOperation().ensureDirExists(ShortVideoConfig.sTmpDir);
                // A new presenter is built on every surface creation; the old one was stopped and
                // finished in surfaceDestroyed.
                mMediaProcessPresenter = new MediaProcessPresenter(SurfaceLayoutView.this);
                FaceBeautyInvoker.setNativeInitListener(mNativeInitListener);
                // Set before setup so sensor callbacks may forward to the presenter;
                // surfaceDestroyed clears it first.
                mIsNativeInited = true;
                // With no output directory the camera is never opened and the sensors never
                // registered.
                if (!TextUtils.isEmpty(ShortVideoConfig.sDir)) {
                    mMediaProcessPresenter.setRenderType(0);
                    mCameraManager.attach(mSurfaceHolder, mMediaProcessPresenter);
                    mCameraManager.setCameraRotationInterface(SurfaceLayoutView.this);
                    mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    mCameraManager.setCameraPreviewSizeInterface(SurfaceLayoutView.this);
                    List<TimeSpeedModel> list = SharedPrefUtil.getTimeSpeedModel(getContext(), -1);

                    // When saved time-speed segments exist, the size saved in onDetachedFromWindow
                    // is reused so restored segments keep their dimensions; otherwise 1024x576 is
                    // used.
                    if (list != null && list.size() > 0) {
                        mTrulyDestWidth = SharedPrefUtil.getVideoDestWidth(getContext());
                        mTrulyDestHeight = SharedPrefUtil.getVideoDestHeight(getContext());
                    } else {
                        mTrulyDestWidth = 1024;
                        mTrulyDestHeight = 576;
                    }

                    if (mTrulyDestHeight == 540) {
                        // 录制高度为540时关闭16位对齐
                        FaceBeautyManager.getInstance().enableUse16BitAlign(false);
                    }

                    // The camera's capture size is the source and the chosen size the destination;
                    // a non-zero result aborts the screen below.
                    mInitFaceCode = mMediaProcessPresenter.initFaceBeautyPlay(mCameraManager.getsWidth(),
                            mCameraManager.getsHeight(), ShortVideoConfig.sTmpDir,
                            mTrulyDestWidth, mTrulyDestHeight, null, "", mUseMusic);
                    Logger.e(TAG, "mInitFaceCode: " + mInitFaceCode);
                    JSONObject extra = new JSONObject();
                    // A non-zero code is labelled -600 when the temp directory exists, else -400,
                    // so a missing temp directory is told apart from other failures.
                    if (mInitFaceCode != 0) {

                        try {
                            if (!TextUtils.isEmpty(ShortVideoConfig.sTmpDir) && ShortVideoContext.inst().getIFileOperation().checkFileExists(ShortVideoConfig.sTmpDir)) {
                                extra.put("errorCode", ERROR_CODE_OTHER_REASON);
                                extra.put("errorDesc", "其它原因");

                            } else {
                                extra.put("errorCode", ERROR_CODE_TMP_NOT_EXISTS);
                                extra.put("errorDesc", "分段视频存放路径无效");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_record_env_init",
                            mInitFaceCode, extra);

                    if (mInitFaceCode != 0) {
                        finishAcitivity();
                    } else {
                        // Order after a successful init: activate the media process and face
                        // model, open the camera, relayout the surface, let the activity recover
                        // an earlier recording, then start the sensors.
                        initMediaProcess();
                        initCamera();
                        // Reapplying the same layout params and requesting layout forces the
                        // surface to be measured again after the camera setup.
                        mSurfaceView.setLayoutParams(mSurfaceView.getLayoutParams());
                        mSurfaceView.requestLayout();

                        final VideoRecordActivity activity = (VideoRecordActivity) getContext();
                        if (activity != null) {
                            activity.tryToRecoverVideo();
                        }
                        registerGravitySensor();
                        registerRotationSensor();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Cleared first so sensor callbacks stop forwarding to the presenter that is about
                // to be finished.
                mIsNativeInited = false;
                if (mCameraManager.currentValid()) {
                    releaseCamera();
                    mCameraManager.setCameraRotationInterface(null);
                    mCameraManager.setCameraPreviewSizeInterface(null);
                }

                // The camera is detached even when no camera was valid above.
                CameraInfo.getInstance().detach();
                if (mMediaProcessPresenter != null) {
                    mMediaProcessPresenter.setOnOpenGLCallback(null);
                    mMediaProcessPresenter.stopPlay();
                    mMediaProcessPresenter.finish();
                }
                if (mSurfaceTexture != null) {
                    mSurfaceTexture.setOnFrameAvailableListener(null);
                }


                unRegisterSensor();
            }
        });
        // Older platform versions need the push-buffer type for a camera preview surface; it is
        // set again in surfaceCreated.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Saves the chosen destination size so a later surfaceCreated with saved segments reuses it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SharedPrefUtil.setVideoDestWidth(getContext(), mTrulyDestWidth);
        SharedPrefUtil.setVideoDestHeight(getContext(), mTrulyDestHeight);
    }

    /**
     * 注册旋转传感器
     */
    private void registerRotationSensor() {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        // The raw rotation-vector values go to the presenter only while mIsNativeInited is true.
        mRotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        mRotationSensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (mIsNativeInited) {
                    mMediaProcessPresenter.setDeviceRotation(event.values);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // 100000 is the sampling period in microseconds, about ten events per second.
        mSensorManager.registerListener(mRotationSensorListener, mRotationSensor, 100000);
    }

    /**
     * 注册重力感应器
     */
    private void registerGravitySensor() {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        mGravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        mGravitySensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // 根据重力方向计算设备旋转角度
                int rotation;
                // Example: x = 9.6, y = 0.5 fails the first test but passes x > 0 and |y| < x,
                // giving 270; a ground-facing x = -9.6 falls through to 90.
                if (y > 0 && (Math.abs(x) < y)) {
                    rotation = 0;
                } else if (x > 0 && (Math.abs(y) < x)) {
                    rotation = 270;
                } else if (y < 0 && (Math.abs(x) < -y)) {
                    rotation = 180;
                } else {
                    rotation = 90;
                }
                // One device model always reports 0 whatever the gravity reading.
                if (TextUtils.equals(Build.MODEL, "vivo X9")) {
                    rotation = 0;
                }

                if (mIsNativeInited) {
                    mMediaProcessPresenter.updateRotation(0, 0, rotation);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        mSensorManager.registerListener(mGravitySensorListener, mGravitySensor, 100000);
    }

    /**
     * 检测联发科芯片，如果是联发科，需要关闭美颜
     */
    public void checkMediTek() {
        if (CpuInfo.isMediTek()) {
            mUseBeautyFace--;
            Logger.e(TAG, "联发科芯片， 关闭美颜");
        }
    }

    /**
     * 前后摄像头切换
     */
    public void reverseCamera() {
        mIsChangingCamera = true;
        try {
            // Example: a 1280x720 capture gives 1280 / 720, about 1.78; float division keeps the
            // fraction.
            float cameraRatio = (float) mCameraManager.getsWidth() / mCameraManager.getsHeight();
            mMediaProcessPresenter.setPreviewSizeRatio(cameraRatio);
            mCameraPosition = 1 - mCameraPosition;
            Activity activity = (Activity) getContext();
            mCameraManager.changeCamera(activity, mCameraPosition, new CameraOpenCallback() {
                @Override
                public void onOpenSuccess() {
                    ShortVideoContext.inst().getISharePreCache().setCameraPosition(mCameraPosition);
                    // 切换前后摄像头完成后
                    mIsChangingCamera = false;
                    mMediaProcessPresenter.updateCameraInfo();
                }

                @Override
                public void onOpenFail() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mIsChangingCamera = false;
        }
    }

    /**
     * Both buttons end the activity; the positive one first tries to open the app's settings page,
     * and a failure to launch it is only logged.
     */
    private void checkPermission() {
        final Activity activity = (Activity) getContext();
        if (activity != null) {
            SystemDialogUtil.showDefaultSystemDialog(getContext(), activity.getString(R.string.title_hint),
                    activity.getString(R.string.apply_permission),
                    new SystemDialogUtil.OnNegativeBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick() {
                            activity.finish();
                        }
                    },

                    new SystemDialogUtil.OnPositiveBtnClickListener() {

                        @Override
                        public void onPositiveBtnClick() {
                            try {
                                Uri packageURI = Uri.parse("package:com.ss.android.ugc.live");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                activity.startActivityForResult(intent, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            activity.finish();

                        }
                    }

            );
        }
    }

    /**
     * Activates the native media process and face-tracking model, reports each status, then
     * enables filter swiping and records the init time.
     */
    public void initMediaProcess() {
        String gencodePath = ShortVideoConfig.sDir + CommonConstants.sensetimeNames[0];
        JSONObject extraInfo = new JSONObject();
        // A missing activation file is reported as -20000, but activation is still attempted
        // below.
        if (TextUtils.isEmpty(gencodePath) || !ShortVideoContext.inst().getIFileOperation().checkFileExists(gencodePath)) {
            try {
                extraInfo.put("errorCode", ERROR_CODE_LICENSE_NOT_EXISTS);
                extraInfo.put("errorDesc", "证书文件损坏或不存在");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_record_env_init",
                    -20000, extraInfo);
        }
        String savedActiveCode = SharedPrefUtil.getActiveCode(getContext());

        // An empty result counts as failure and the native return code is reported; a non-empty
        // result is reported as 0.
        String genCode = FaceBeautyManager.getInstance().activeSenseTime(getContext(), gencodePath, null);
        int activeCode;
        if (TextUtils.isEmpty(genCode)) {
            activeCode = FaceBeautyManager.getInstance().nativeGetSensetimeGenCodeReturn();
        } else {
            activeCode = 0;
        }
        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_sense_active_rate", activeCode, null);
        // The activation result is stored on every call, including an empty one.
        SharedPrefUtil.setActiveCode(getContext(), genCode);

        int faceCode = mMediaProcessPresenter.createSenseTimeInstance(getContext(), "face_track.model");
        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_face_model_rate", faceCode, null);
        // Filter swiping is enabled only now, after the media process is set up.
        mViewPager.setCanScroll(true);
        mInitMediaProcessTimeStamp = System.currentTimeMillis();
    }

    /**
     * Shows a failure toast and finishes the activity on the UI thread; called from the native
     * init callback and from surfaceCreated.
     */
    private void finishAcitivity() {
        final VideoRecordActivity activity = (VideoRecordActivity) getContext();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.bytedance.ies.uikit.toast.ToastUtils.displayToast(ShortVideoContext.inst().getIApplicationContext().getApplicationContext(), R.string.native_init_failed);
                    activity.finish();
                }
            });
        }
    }

    private float mFocusDisOrigin;

    /**
     * Draws a focus ring at the touch point once the camera accepts the focus area; mRoot's tag
     * works as a busy flag, 1 while a ring is shown.
     */
    private void setFocus(float x, float y) {
        int isFocusTag = mRoot.getTag() == null ? 0 : (int) mRoot.getTag();
        if (isFocusTag == 1) {  //正在对焦时不重复对焦
            return;
        }
        // Without a preview size there is no frame to map the touch onto, so focusing is skipped.
        if (mCameraManager.getPreviewWH() == null) {
            return;
        }
        mCameraManager.cancelAutoFocus();
        // The touch point, surface and current camera rotation go to the camera; the ring is only
        // drawn when it reports success.
        if (mCameraManager.setFocusAreas(mSurfaceView, new float[]{x, y}, mCameraRotation)) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.mipmap.focusing_button);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = (int) UIUtils.dip2Px(getContext(), 65);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            // Centers the ring on the touch using a 60 dp offset; e.g. at density 3, x = 20 gives
            // 20 - 90 = -70, which the clamp below raises to 0.
            params.leftMargin = (int) ((int) x - (UIUtils.dip2Px(getContext(), 60) / 2f));
            params.topMargin = (int) y - (int) (UIUtils.dip2Px(getContext(), 60) / 2);

            // Keeps the 65 dp ring on screen: margins are clamped between 0 and screen size minus
            // ring size.
            if (params.leftMargin > UIUtils.getScreenWidth(getContext()) - size) {
                params.leftMargin = UIUtils.getScreenWidth(getContext()) - size;
            }
            if (params.leftMargin < 0) {
                params.leftMargin = 0;
            }
            if (params.topMargin > UIUtils.getScreenHeight(getContext()) - size) {
                params.topMargin = UIUtils.getScreenHeight(getContext()) - size;
            }
            if (params.topMargin < 0) {
                params.topMargin = 0;
            }
            imageView.setLayoutParams(params);
            mRoot.addView(imageView);
            mRoot.setTag(1);
            ObjectAnimator scaleXValues = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.1f, 0.95f);
            ObjectAnimator scaleYValues = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.1f, 0.95f);
            // After the 1500 ms bounce the ring is hidden, then removed 500 ms later, when the tag
            // returns to 0 and focusing is allowed again.
            scaleXValues.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    imageView.setVisibility(GONE);
                    if (mRoot != null) {
                        mRoot.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRoot.removeView(imageView);
                                mRoot.setTag(0);
                            }
                        }, 500);

                    }
                }
            });
            scaleXValues.setInterpolator(new EaseBounceOutInterpolator());
            scaleYValues.setInterpolator(new EaseBounceOutInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXValues, scaleYValues);
            animatorSet.setDuration(1500).start();
        }
    }

    /**
     * 释放相机
     */
    public void releaseCamera() {
        mCameraManager.close();
    }

    /**
     * Stores the path even when the presenter is missing, so the native init callback can apply it
     * later.
     */
    public void setStickerEffect(String path) {
        mStickerPath = path;
        if (mMediaProcessPresenter != null) {
            int resultCode = mMediaProcessPresenter.setStickerPath(path);
            Logger.e("Effect resultCode: ", resultCode + "");
        }
    }

    private String mStickerPath;

    public String getStickerPath() {
        return mStickerPath;
    }

    public void setSpeed(double speed) {
        mSpeed = speed;
    }

    private String mFilterFile;
    private boolean mIsNativeInited;

    private boolean mIsChangingCamera;

    public String getFilterFile() {
        return mFilterFile;
    }

    public int getCameraPosition() {
        return mCameraPosition;
    }

    private SViewPager mViewPager;

    /**
     * Accepts raw pager indices from 0 to MAX_COUNT; setCurrentItem then triggers onPageSelected,
     * which applies the filter.
     */
    private void switchFilter(int pos) {
        if (pos < 0 || pos > LoopViewPagerAdapter.MAX_COUNT) {
            return;
        }
        mViewPager.setCurrentItem(pos);
    }

    @Override
    public int initWavFile(int channelLayout, int sampleFormat, double speed) {
        return mMediaProcessPresenter.initWavFile(channelLayout, sampleFormat, mSpeed);
    }

    @Override
    public int addPCMData(byte[] pcm, int len) {
        return mMediaProcessPresenter.addPCMData(pcm, len);
    }

    @Override
    public int closeWavFile() {
        return mMediaProcessPresenter.closeWavFile();
    }

    @Override
    public void lackPermission() {
        checkPermission();
    }

    private boolean mFFMpegInited;

    @Override
    public void previewSize(int w, int h) {
        if (!mFFMpegInited) {
            mFFMpegInited = true;
            mWidth = w;
            mHeight = h;
        }
    }

    @Override
    public void onConcatFinished(int result) {
        if (mConcatFinishListener != null) {
            mConcatFinishListener.onConcatFinish(result);
        }
    }

    private int mCameraRotation;

    @Override
    public void onCameraRotationChanged(int rotation) {
        mCameraRotation = rotation;
        Logger.e(TAG, "摄像头旋转角度是: " + rotation);
    }

    @Override
    public void onFilterItemClick(int pos) {
        int maxSize = mLoopViewPagerAdapter.getSize();
        int iterated = (mFakeSelectedFilterPos / maxSize) * maxSize;
        mFakeSelectedFilterPos = iterated + pos;
        switchFilter(mFakeSelectedFilterPos);
    }

    @Override
    public void chooseNextFilter() {
        mFakeSelectedFilterPos++;
        // A raw index one past MAX_COUNT is moved back by one full cycle, so switchFilter receives
        // an index it accepts.
        if (mFakeSelectedFilterPos == LoopViewPagerAdapter.MAX_COUNT + 1) {
            mFakeSelectedFilterPos -= mLoopViewPagerAdapter.getSize();
        }
        mBeautyToolsDialog.setBgSelectState(false, mBeautyToolsManager.getSelectedFilterId());
        mBeautyToolsManager.incFilterId();
        if (mBeautyToolsManager.getSelectedFilterId() == mLoopViewPagerAdapter.getSize()) {
            mBeautyToolsManager.setSelectedFilterId(0);
        }
        mBeautyToolsDialog.setBgSelectState(true, mBeautyToolsManager.getSelectedFilterId());
        switchFilter(mFakeSelectedFilterPos);

        mBeautyToolsDialog.scrollToSelected();
    }

    @Override
    public void choosePreviousFilter() {
        mFakeSelectedFilterPos--;
        if (mFakeSelectedFilterPos == -1) {
            mFakeSelectedFilterPos += mLoopViewPagerAdapter.getSize();
        }

        mBeautyToolsDialog.setBgSelectState(false, mBeautyToolsManager.getSelectedFilterId());
        mBeautyToolsManager.decFilterId();
        int filterId = mBeautyToolsManager.getSelectedFilterId();
        if (filterId < 0) {
            mBeautyToolsManager.setSelectedFilterId(filterId + mLoopViewPagerAdapter.getSize());
        }
        mBeautyToolsDialog.setBgSelectState(true, mBeautyToolsManager.getSelectedFilterId());
        switchFilter(mFakeSelectedFilterPos);

        mBeautyToolsDialog.scrollToSelected();
    }

    @Override
    public void onBottomDialogDismiss() {
        if (mBottomDialogDismissListener != null) {
            mBottomDialogDismissListener.onBottomDialogDismiss();
        }
    }

    /**
     * Picks the effect-based sticker presenter when AppConfig2.IS_I18N is set, otherwise the
     * standard one, and starts loading sticker data early.
     */
    private void initPresenter() {
        mStickerPresenter = AppConfig2.IS_I18N ? new EffectStickerPresenter(this) : new StickerPresenter(this);
        mBeautyToolsManager = new BeautyToolsManager(0,
            ShortVideoContext.inst().getISharePreCache().getBeautyLevel(),
            ShortVideoContext.inst().getISharePreCache().getEnlargeEyesLevel(),
            ShortVideoContext.inst().getISharePreCache().getUniqueEnlargeEyeLevel(),
            0);
        mStickerPresenter.preloadStickerApi();
    }

    /**
     * Dismissing either dialog notifies mBottomDialogDismissListener through
     * onBottomDialogDismiss.
     */
    private void initDialog() {
        mStickerDialog = new StickerDialog(getContext(), mStickerPresenter, this, mBeautyToolsManager);
        mStickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBottomDialogDismiss();
            }
        });
        mStickerPresenter.setStickerDialog(mStickerDialog);
        mBeautyToolsDialog = new BeautyToolsDialog(getContext(), mBeautyToolsManager, this, this);
        mBeautyToolsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBottomDialogDismiss();
            }
        });

    }

    private SensorManager mSensorManager;

    @Override
    public void selectNoneSticker() {
        Logger.e("xusheng", "selectNoneSticker()...");
        unRegisterSensor();
        StickerManager.getInstance().setIsStickerUsed(false);
        if (mBeautyToolsDialog != null) {
            mBeautyToolsDialog.enableRadioGroup();
            HsToolsManager.inst().switchEnlargeEyesLevel(mBeautyToolsManager.getUniqueEyesLevel());
        }
        switch (ShortVideoContext.inst().getIShortVideoSettings().getToolsSdkType()) {
            case 0:
                setStickerPath(null);
                break;
            case 110:
                setStickerEffect(null);
                break;
        }

        mStickerPath = null;
        mFaceDetectHint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSelectStickerSuccess(StickerBean selectedItem) {
        List<String> descriptions = selectedItem.getDescriptions();
        if (selectedItem != null) {
            int sdkType = ShortVideoContext.inst().getIShortVideoSettings().getToolsSdkType();
            String stickerPath = StickerUtils.getStickerPath(selectedItem);
            mStickerPath = stickerPath;
            switch (sdkType) {
                case 0:
                    setStickerPath(stickerPath);
                    break;
                case 110:
                    setStickerEffect(stickerPath);
                    break;
            }
        }
        StickerManager.getInstance().setIsStickerUsed(true);
        // The enlarge-eyes control is shown for stickers without a reshape or facemask tag and
        // hidden otherwise.
        if (mStickerDialog != null && !checkIsReshape(descriptions)) {
            mStickerDialog.showEnlargeEyes();
        } else {
            mStickerDialog.hideEnlargeEyes();
        }
        if (mBeautyToolsDialog != null) {
            mBeautyToolsDialog.disableRadioGroup();
        }
        Logger.e(TAG, "show hint....");
        // INVISIBLE means a face was last seen or the hint was cleared, so the sticker's own hint
        // text is shown at once.
        if (mFacedetectVisibility == View.INVISIBLE) {
            showStickerDetail();
        } else {
            mFaceDetectRunnable = new Runnable() {
                @Override
                public void run() {
                    mFaceDetectHint.setVisibility(VISIBLE);
                    mOpenMouthHint.setVisibility(View.INVISIBLE);
                }
            };
            // Matting and cat stickers need no face, so the hint is hidden and face detection
            // results are no longer delivered.
            if (descriptions.contains("matting")) {
                mFaceDetectHint.setVisibility(View.INVISIBLE);
                FaceBeautyInvoker.setFaceDetectListener(null);
            } else if (checkIsCatSticker(descriptions)) {
                mFaceDetectHint.setVisibility(View.INVISIBLE);
                FaceBeautyInvoker.setFaceDetectListener(null);
            } else {
                // The listener is installed again and the hint is shown 500 ms later unless a
                // detection result arrives first and cancels it.
                initFaceDetect();
                mHandler.postDelayed(mFaceDetectRunnable, 500);
            }
        }
    }

    /**
     * Nulls the manager too, so both register methods fetch it again; unregistering a null
     * listener is caught and logged.
     */
    private void unRegisterSensor() {
        try {
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(mGravitySensorListener);
                mSensorManager.unregisterListener(mRotationSensorListener);
                mGravitySensorListener = null;
                mGravitySensor = null;
                mRotationSensorListener = null;
                mRotationSensor = null;
                mSensorManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the presenter without a null check, so it must only run after surfaceCreated.
     */
    private void setStickerPath(String path) {
        mStickerPath = path;
        int resultCode = mMediaProcessPresenter.setStickerPath(path);
        Logger.e("old sdk resultCode: ", resultCode + "");
    }

    public void clearHint() {
        mTextGuide.setVisibility(View.INVISIBLE);
        mOpenMouthHint.setVisibility(View.INVISIBLE);
    }

    /**
     * True as soon as any tag is reshape or facemask; an empty list gives false.
     */
    public boolean checkIsReshape(List<String> descriptions) {
        for (int i = 0; i < descriptions.size(); i++) {
            Logger.e("xs", "description: " + descriptions.get(i));
            if (TextUtils.equals(descriptions.get(i), "reshape")) {
                return true;
            }  else if(TextUtils.equals(descriptions.get(i), "facemask")) {
                return true;
            }
        }
        return false;
    }

    public boolean checkIsMatting(List<String> descriptions) {
        for (int i = 0; i < descriptions.size(); i++) {
            if (TextUtils.equals(descriptions.get(i), "matting")) {
                return true;
            }
        }
        return false;
    }

    public boolean checkIsCatSticker(List<String> descriptions) {
        for (int i = 0; i < descriptions.size(); i++) {
            if (TextUtils.equals(descriptions.get(i), "cat")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the selected sticker's hint for 3000 ms; a null hint becomes empty and nothing is
     * shown.
     */
    private void showStickerDetail() {
        if (!StickerManager.getInstance().isStickerUsed()) {
            return;
        }
        mStickerPresenter.getSelectedItem();
        String hint = mStickerPresenter.getSelectedItem().getHint();
        if (hint == null) {
            hint = "";
        }
        mOpenMouthHint.setText(hint);
        if (!hint.equals("")) {
            showHint(mOpenMouthHint, 3000);
        }
    }

    /**
     * Only one hide timer exists; a new call removes the pending one from the given view before
     * posting its own.
     */
    private void showHint(final View v, int delay) {
        v.setVisibility(View.VISIBLE);
        v.bringToFront();
        if (mHintRunnable != null) {
            v.removeCallbacks(mHintRunnable);
            mHintRunnable = null;
        }
        mHintRunnable = new Runnable() {
            @Override
            public void run() {
                v.setVisibility(View.INVISIBLE);
                mHintRunnable = null;
            }
        };
        v.postDelayed(mHintRunnable, delay);
    }

    /**
     * Replaces any earlier face listener; each result is handled on the main thread via
     * TaskManager.
     */
    public void initFaceDetect() {
        FaceBeautyInvoker.setFaceDetectListener(new FaceDetectListener() {
            @Override
            public void onResult(final int ret) {
                TaskManager.inst().postMain(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("xusheng", "detecting....");
                        // A result of 1 means a face was found and the hint is hidden; any other
                        // value shows it only when the tab is not 2, a sticker is used and it is
                        // not a cat sticker.
                        if (ret == 1) {
                            Logger.e("xusheng", "detect a face...");
                            mFacedetectVisibility = View.INVISIBLE;
                            mFaceDetectHint.setVisibility(View.INVISIBLE);
                        } else {
                            Logger.e("xusheng", "not detect a face...");
                            mFacedetectVisibility = View.VISIBLE;
                            mOpenMouthHint.setVisibility(View.INVISIBLE);
                            if (RecordTabManager.inst().getTabId() != 2 &&
                                StickerManager.getInstance().isStickerUsed()) {
                                StickerBean selectedItem = mStickerPresenter.getSelectedItem();
                                if (selectedItem != null && checkIsCatSticker(selectedItem.getDescriptions())) {
                                    mFaceDetectHint.setVisibility(View.INVISIBLE);
                                } else {
                                    mFaceDetectHint.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Whichever result arrives first cancels the delayed hint posted by
                        // onSelectStickerSuccess.
                        if (mFaceDetectRunnable != null) {
                            mHandler.removeCallbacks(mFaceDetectRunnable);
                            mFaceDetectRunnable = null;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onFirstUseStickerSuccess() {
        startGuideTextAnimation();
    }

    /**
     * Event-bus handler, active between initDatas and onDestroy; null events are ignored and tap
     * coordinates go to setFocus.
     */
    public void onEventMainThread(FocusEvent event) {
        if (event == null) {
            return;
        }
        setFocus(event.x, event.y);
    }



}
