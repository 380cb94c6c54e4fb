/*
 * Runs the karaoke clip screen: it previews an imported video through a VEEditor drawn on a
 * SurfaceView and lets the user pick a time range with two draggable handles over a horizontally
 * scrolling thumbnail strip. The user can also rotate, fill the screen and pan, or change playback
 * speed. After a release, touch handlers and the strip's scroll listener do not drive playback
 * themselves; they set mCurStatus, and a 40 ms polling loop started by playAndIndicator turns that
 * state into seeks, play calls and indicator moves. Pixel positions map to milliseconds at
 * mSampleTime per mCropWidth pixels, and calculateTime folds them into mStartTime and mDuration.
 * On Next, a second VEEditor encodes the chosen range to an MP4 plus a WAV under the work root,
 * and the result goes to the karaoke editor screen. onCreate's init order matters, because later
 * steps read sizes, lengths and margins that earlier steps set.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.adapter.RecycleViewAdapter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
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
import com.ss.android.ugc.live.shortvideo.util.MetaDataUtil;
import com.ss.android.ugc.live.shortvideo.util.NavigationBarUtil;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.vesdk.AudioFileUtils;
import com.ss.android.vesdk.EditorCallback;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.VESdkConfig;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the touch listener for the two trim handles created in initView, which are told apart
 * by their view tags "left" and "right".
 */
public class KaraokeVideoCutActivity extends ShortVideoSSActivity implements View.OnTouchListener {
    public SurfaceView mSurfaceView;
    /**
     * Shared with the adapter by reference, so adding or clearing here changes what the strip
     * shows once it is notified; getThumb recycles every bitmap before clearing.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecycleViewAdapter mRecycleViewAdapter;
    public ImageView mRightSlide; // 右侧指示条
    public ImageView mLeftSlide; // 左侧指示条
    public TextView mTxtSlideHint;
    private View topView;
    private View bottomView;
    private RelativeLayout mBottom;
    public int mTouchIndicatorX;// touch down 时的触点X坐标
    private RelativeLayout.LayoutParams topLayoutParam;
    private RelativeLayout.LayoutParams bottomLayoutParam;
    private AutoRTLImageView mBack;
    private TextView mNext;
    private int mCropHeight;
    private int mCropWidth; //高度一定。裁剪的时候所用的参数就是宽度。
    private long mSampleTime; //每张缩略图对应的毫秒数
    private LinearLayout mChangeSpeedLl;
    private TextView mSlowTv;
    private TextView mFastTv;
    private TextView mStandardTv;

    /**
     * Selected range in milliseconds on the speed-adjusted preview timeline. calculateTime writes
     * both (initVideoInfo also seeds mDuration), and the poller, the indicator drag and veCompile
     * read them.
     */
    public int mStartTime;
    public int mDuration;
    /**
     * Horizontal pan in screen pixels used only while full screen; the drag handler clamps it and
     * goOriginVideoSize resets it to 0.
     */
    public int mTranslationX = 0;
    public float mScaleX;
    public float mScaleY;
    public float mRotation = 0.0f;

    /**
     * initVideoInfo first sets it to the configured maximum, then setSampleTime narrows it to
     * min(video length, maximum); calculateTime divides by it.
     */
    private long mMaxCutTime; // 最大所截时长

    public int mCurTime; // 在拖动时会改变
    public int currentRotation = 0;// 当前的旋转角度

    /**
     * Built up from RecyclerView dx values in onScrolled and reset to 0 whenever the strip is
     * rebuilt, so it only stays right while the list scroll also starts from 0.
     */
    public int mOverallXScroll; // 横向列表总共向左偏移量
    public int mSlideWidth; // 指示条宽度
    public int mProgressWidth;

    private TextView mTimeSelected;

    private boolean mIsMove;
    private float mSlideNowX;
    public int mInitRightSlideLeftMargin = 0;

    private int mSlideRangeMax;// 滑动范围最大值
    private float mDownX;
    private Disposable mDisposable;
    /**
     * Volatile because the thumbnail extraction callback reads it on an io thread; while it is
     * true that callback returns false and stops producing frames.
     */
    public volatile boolean mStop;
    /**
     * 每尺框左边距
     */
    public int mBottomLeftMargin;
    public ImageView mImgFullScreen;
    public ImageView mImgRotate;

    public int mStartX;
    public int mEndX;
    public float mStartTranslateX;

    private LinearLayout mVideoContainer;
    /**
     * Poller states: 1 records the start and resumes tracking, 2 seeks to the start and updates
     * both range ends, 3 seeks to the start and updates the in point, 4 seeks to the end and
     * updates the out point, 5 tracks after an indicator drag, 6 tracks playback. 7, and any other
     * value including the initial 0, does nothing.
     */
    public int mCurStatus;// 播放状态, 由 playAndIndicator 定时轮询处理
    public long mCurStartTime;// 每次切换状态后, 播放的起始位置

    public int mIndicatorRLX;//indicatorRL.X, 滑动时刻度尺的x坐标

    /**
     * Speed code: 1111 is standard, 2222 maps to 0.5x and 3333 to 2x wherever it is read. The
     * initial 0 matches neither special code, so it takes the standard branches.
     */
    public float mCurSpeed;
    private View thumbBg;

    public WorkModel mWorkModel;

    public RelativeLayout mIndicatorRl;
    private ImageView mIndicator;

    private int mOriginW;
    private int mOriginH;

    private int mThumbCount;
    /**
     * mVEEditor previews on the surface for the life of the screen; mCompileEditor is created in
     * each veCompile call only to encode, and is destroyed when the compile ends.
     */
    public VEEditor mVEEditor;
    public VEEditor mCompileEditor;

    /**
     * mCutting stays true from veCompile until the compile ends, and onResume returns early while
     * it is set. mCutFinished lets onResume carry out a navigation that goEditorActivity skipped
     * while the screen was not visible.
     */
    public volatile boolean mCutFinished = false; // 是否切割完成
    public volatile boolean mCutting = false;

    /**
     * Wall-clock start of the Next action; -1 means there is no timing left to report, and
     * goEditorActivity sets it back to -1 after reporting.
     */
    private long mCutStartTime = -1;
    public Context mContext;

    private boolean mDialogShowing = false;

    /**
     * True between onResume and onPause; goEditorActivity only navigates while it is set.
     */
    private boolean mActivityVisible;
    private RelativeLayout mRootContainer;
    private int mVideoFPS;
    private int heightFromVE;
    private int widthFromVE;

    private String mWavPath;
    private String mMp4File;
    public int mSlideDistance;
    IFileOperation fileOperation;
    private RelativeLayout mThumbContainer;
    private KaraokeWorkModel mKaraokeWorkModel;
    public boolean isFullScreen;
    /**
     * Total off-screen width in source-video pixels at the full-screen scale, twice the left
     * overflow measured when full screen starts; setVideoRes divides mOriginCutX by it to get the
     * crop position.
     */
    private float mOverScreenLength;
    /**
     * Source-video pixels hidden to the left of the screen in full-screen mode, recomputed on
     * entry and after each pan gesture.
     */
    public float mOriginCutX = 0;
    long mMakeStart;
    private Disposable mMusicDispose;
    ProgressDialogHelper progressDialogHelper;
    /**
     * isHwEnc records whether the current compile asked for hardware encoding. isSecondTryEncode
     * marks that the software retry has started, so the next error ends the screen instead of
     * retrying again.
     */
    public boolean isHwEnc;
    private int mTargetW;
    private int mTargetH;
    public boolean isSecondTryEncode;
    /**
     * Scale restored when leaving full screen; set to the final animated scale at the end of each
     * rotation.
     */
    public float mOriginScaleY = 1.0f;
    public float mOriginScaleX = 1.0f;

    /**
     * Maps the work model's ratio code to the editor's output ratio: 1 gives 1:1, 2 gives 4:3, 3
     * gives 3:4, 4 gives 16:9, 5 gives 9:16, and any other value keeps the original. Both the
     * preview and compile editors use it, so their frames match.
     */
    public static VEEditor.VIDEO_RATIO getPreVideoRatio(WorkModel mWorkModel) {
        VEEditor.VIDEO_RATIO resultRation = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL;
        switch (mWorkModel.getVideoRatio()) {
            case 1:
                resultRation = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_1_1;
                break;
            case 2:
                resultRation = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_4_3;
                break;
            case 3:
                resultRation = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_3_4;
                break;
            case 4:
                resultRation = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_16_9;
                break;
            case 5:
                resultRation = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_9_16;
                break;
            default:
                resultRation = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL;
        }
        return resultRation;
    }

    /**
     * Pixel gap that stands for 3000 ms, recomputed by calculateTime; both handle drags keep the
     * inner gap between the handles at least this wide.
     */
    private float minDistance;

    @Inject IAntiSpam antiSpam;
    ILiveStreamService liveStreamService;
    ILiveMonitor liveMonitor;

    /**
     * Hands control back to the poller in state 5 after an indicator drag has sought and restarted
     * playback.
     */
    public void playGoOn() {
        mCurStatus = 5;
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    @Override
    public void finish() {
        // Setting mStop first makes any running thumbnail extraction stop handing out frames
        // before the screen closes.
        mStop = true;
        super.finish();
    }

    @Override public void onBackPressed() {
        // Routes Back through the back button's listener, so both exits go through finish.
        mBack.performClick();
    }

    /**
     * Disposes only the polling loop; thumbnail subscriptions are not tracked here.
     */
    private void cancelSubscription() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * The order below is required: initArguments loads mWorkModel, initVESDK reads file info and
     * builds the editor, initRecyclerView sets mBottomLeftMargin, and the slide, thumbnail and
     * range steps then use those values.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokeVideoCutActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setEventPage("clip_page");
        initInject();
        NavigationBarUtil.setColor(this, getResources().getColor(R.color.aq7));
        setContentView(R.layout.hc4);
        mContext = this;
        initView();
        initArguments();
        initVESDK();
        initRecyclerView();
        adaptScreen();
        initSurfaceView();
        showSpeedLl();
        playAndIndicator();
        setSpeedText();
        updateSpeed();
        mOverallXScroll = 0;
        // The strip length comes from the editor's duration after updateSpeed has applied the
        // current ratio, not from the raw file info.
        mWorkModel.setVideoLength(mVEEditor.getDuration());
        mRecycleViewAdapter.setDuration(mWorkModel.getVideoLength());
        setSampleTime();
        setInitRightSlideLeftMargin();
        initSlide();
        mStop = false;
        getThumb();
        resetIndicatorRl();
        calculateTime();
        // Limits preview playback to the initial selection on the speed-adjusted timeline.
        mVEEditor.setInOut(mStartTime, mDuration, VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokeVideoCutActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokeVideoCutActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // State 7 makes any poll tick still in flight do nothing before the editor is destroyed.
        mCurStatus = 7;
        cancelSubscription();
        mVEEditor.destroy();
        if (mMusicDispose != null && !mMusicDispose.isDisposed()) {
            mMusicDispose.dispose();
        }
    }

    private void initInject() {
        // Injects antiSpam, then pulls the other services from the same graph; all of them are
        // used later without null checks.
        EnvUtils.graph().inject(this);
        liveStreamService = EnvUtils.graph().getLiveStreamService();
        liveMonitor = EnvUtils.graph().getLiveMonitor();
        fileOperation = EnvUtils.graph().getFileOperation();
        progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
    }

    private void initSurfaceView() {
        final int screenWidth = UIUtils.getScreenWidth(this);

        // Full screen is disabled for videos at least as tall as 9:16, within 10 units: 1080x1920
        // gives 17280 >= 17270 and is disabled, while 1080x1440 gives 12960 < 17270 and stays
        // enabled.
        if (mWorkModel.getVideoHeight() * 9 >= mWorkModel.getVideoWidth() * 16 - 10) {
            mImgFullScreen.setEnabled(false);
            mImgFullScreen.setAlpha(0.32f);
        }
        mImgFullScreen.setImageResource(R.drawable.ct0);
        mImgFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgFullScreen.setImageResource(isFullScreen ? R.drawable.ct0 : R.drawable.ct2);
                // Entering full screen shows the pan hint only if the stored flag allows it, then
                // clears the flag so it appears once. Rotation is disabled while full screen
                // because the crop math assumes a fixed rotation.
                if (!isFullScreen) {
                    boolean show = SharedPrefUtil.getVideoSlideHint(getApplicationContext());
                    mTxtSlideHint.setVisibility(show ? View.VISIBLE : View.GONE);

                    mImgRotate.setAlpha(0.32f);
                    mImgRotate.setClickable(false);
                    goFullScreen(screenWidth);
                    isFullScreen = true;
                    show = false;
                    SharedPrefUtil.setVideoSlideHint(getApplicationContext(), show);
                } else {
                    mImgRotate.setAlpha(1);
                    mImgRotate.setClickable(true);
                    mTxtSlideHint.setVisibility(View.GONE);
                    goOriginVideoSize();
                    isFullScreen = false;
                }
            }
        });
    }

    private void playAndIndicator() {

        // Ticks every 40 ms on the main thread (about 25 times a second) and acts on mCurStatus.
        // handleNext disposes it, and onActivityResult starts it again.
        mDisposable = Flowable.interval(0, 40, TimeUnit.MILLISECONDS)//
            .onBackpressureBuffer()
            .subscribeOn(Schedulers.io())//
            .observeOn(AndroidSchedulers.mainThread())//
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    switch (mCurStatus) {
                        case 1://记录起始位置后进入播放
                            // Resumes tracking from the current selection start without seeking;
                            // this runs after playback or tracking reaches the end of the range,
                            // or when the editor reports event 4098.
                            mCurStartTime = getStartTime();
                            if (mStatusActive && !mDialogShowing) {
                                mCurStatus = 6;
                            }
                            break;

                        case 2://跳转到开始点并更新入点和出点
                            if (mStatusActive && !mDialogShowing) {
                                // State 7 is set right after issuing the seek so later ticks do
                                // not issue another seek; the seek callback then starts playback
                                // and moves on to state 6.
                                mVEEditor.seek(getStartTime(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateInOut, new VEListener.SeekListener() {
                                    @Override
                                    public void onSeekDone(int i) {
                                        mCurStartTime = mVEEditor.getCurPosition();
                                        mVEEditor.play();
                                        mCurStatus = 6;
                                    }
                                });
                                mCurStatus = 7;
                            }
                            break;

                        case 3://左指示条松手后跳转到开始点
                            if (mStatusActive && !mDialogShowing) {
                                mVEEditor.seek(getStartTime(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateIn, new VEListener.SeekListener() {
                                    @Override
                                    public void onSeekDone(int i) {
                                        mCurStartTime = mVEEditor.getCurPosition();
                                        mVEEditor.play();
                                        mCurStatus = 6;
                                    }
                                });
                                mCurStatus = 7;
                            }
                            break;

                        case 4://右指示条松手后跳转到结束点
                            if (mStatusActive && !mDialogShowing) {
                                mVEEditor.seek(mStartTime + mDuration, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_UpdateOut, new VEListener.SeekListener() {
                                    @Override
                                    public void onSeekDone(int i) {
                                        mCurStartTime = mVEEditor.getCurPosition();
                                        mVEEditor.play();
                                        mCurStatus = 6;
                                    }
                                });
                                mCurStatus = 7;
                            }
                            break;

                        case 5://拖动指示器后继续播放
                            // Maps the editor position to an x offset past the left handle's inner
                            // edge. With start 4000, duration 10000, progress width 600 and
                            // position 6500, the offset is 2500/10000*600 = 150 px.
                            if (mVEEditor.getCurPosition() < (mStartTime + mDuration)) {
                                int currentX = (int) ((mStartTime == 0 ? (mVEEditor.getCurPosition()) : (mVEEditor.getCurPosition() - mStartTime)) * 1.0f / mDuration * mProgressWidth + mLeftSlide.getX() + mSlideWidth);
                                mIndicatorRl.animate().x(currentX).setDuration(0).start();
                                mIndicatorRLX = (int) mIndicatorRl.getX();
                            } else {
                                mCurStatus = 1;
                            }
                            break;

                        case 6://播放中, 更新指示器位置
                            // Elapsed time is measured from mCurStartTime. When it reaches
                            // mDuration, the state falls back to 1 and the indicator jumps back to
                            // the left handle.
                            mIndicatorRLX = (int) mIndicatorRl.getX();
                            long pos = mVEEditor.getCurPosition();
                            if ((pos - mCurStartTime) < mDuration) {
                                int controlX = (int) (((pos - mCurStartTime) * 1.0f / mDuration * mProgressWidth + mLeftSlide.getX()) + mSlideWidth);
                                mIndicatorRl.animate().x(controlX).setDuration(0).start();
                            } else {
                                mCurStatus = 1;
                                resetIndicatorRl();
                            }
                            break;

                        default:
                            break;
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
    }

    private void setSampleTime() {
        // One thumbnail covers 1/7.5 of the maximum recording time when that exceeds 15 s, for
        // example 60000 ms gives 8000 ms per thumbnail; otherwise each thumbnail covers 2000 ms.
        if (ShortVideoConfig.MAX_RECORDING_TIME > 15000) {
            mSampleTime = (long) (ShortVideoConfig.MAX_RECORDING_TIME / 7.5);
        } else {
            mSampleTime = 2000;
        }
        // Overwrites the maximum set in initVideoInfo, so a video shorter than the limit makes the
        // full strip width map to its own length.
        mMaxCutTime = Math.min(mWorkModel.getVideoLength(), ShortVideoConfig.MAX_RECORDING_TIME);
        mRecycleViewAdapter.setSampleTime(mSampleTime);
    }

    private void setTimeSelect() {
        // Rounds milliseconds to whole seconds, half up: 7499 shows 7 and 7500 shows 8.
        int selectedTime = (int)Math.round(mDuration * 1.0 / 1000);
        mTimeSelected.setText(String.format(this.getResources()
            .getString(R.string.kn3), selectedTime));
    }

    private void updateSpeed() {
        // Applies the speed code to the preview editor; codes other than 2222 and 3333 play at
        // 1.0.
        if (mCurSpeed == 2222.0f) {
            mVEEditor.setSpeedRatioAndUpdate(0.5f);
        } else if (mCurSpeed == 3333.0f) {
            mVEEditor.setSpeedRatioAndUpdate(2.0f);
        } else {
            mVEEditor.setSpeedRatioAndUpdate(1.0f);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and idles the poller so no seek fires while hidden. It also adds the time since
        // onResume to the recording-time total and gives up audio focus.
        if (mVEEditor != null) {
            mVEEditor.pause();
        }
        mCurStatus = 7;
        mStop = true;
        mActivityVisible = false;
        VideoRecordTimeManager.getInstance().addDuration(System.currentTimeMillis() - mMakeStart);
        AudioFocusUtils.returnFocus();
    }

    /**
     * 调整播放界面尺寸
     */

    private void adaptScreen() {
        // Only videos whose coded width is below their coded height are resized; index 2 and 3 of
        // the computed location are used as width and height.
        if (widthFromVE < heightFromVE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSurfaceView.getLayoutParams();
            int screenHeight = ExtraUIUtil.getRealDisplayHeight(this);
            float[] location = ExtraUIUtil.calScreenSurfaceLocation(this, UIUtils.getScreenWidth(this), screenHeight, mWorkModel.getVideoWidth(), mWorkModel.getVideoHeight());
            lp.width = (int)location[2];
            lp.height = (int)location[3];

            if (lp.height < screenHeight) {
                // Subtraction binds tighter than the shift, so this is half the leftover height: a
                // 2340 px display and a 1920 px surface give a top margin of 210.
                lp.topMargin = screenHeight - lp.height >> 1;
            }
            mSurfaceView.setLayoutParams(lp);
        }
    }

    private void goEditor() {
        // The dialog is hidden through runOnUiThread, and mCutFinished is cleared before starting
        // the editor so onResume does not navigate a second time.
        IESUIUtils.displayToast(mContext, R.string.km6);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialogHelper.hideProgressDialog();
            }
        });
        mDialogShowing = false;
        Intent intent = new Intent(mContext, NewKaraokeEditorActivity.class);
        IntentUtil.checkAndCopyPassThroughValue(this, intent);
        mKaraokeWorkModel.setSourceFrom("from_video_cut");
        // Hands the karaoke model the path of the freshly encoded MP4; onActivityResult matches
        // request code 2003.
        mKaraokeWorkModel.setVideoPath(mMp4File);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", mKaraokeWorkModel);
        mCutFinished = false;
        startActivityForResult(intent, 2003);
        liveMonitor.monitorDirectOnTimer("hotsoon_karaoke_movie_publish", "karaoke_import_duration", mDuration);
    }

    private void initRecyclerView() {
        // The strip spans the full screen width with no margin, and its height equals the
        // thumbnail height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        lp.width = UIUtils.getScreenWidth(this);
        // The left handle margin is one twelfth of the screen width, for example 90 px on a 1080
        // px screen; the adapter receives the same value.
        mBottomLeftMargin = (int)(1.0 * UIUtils.getScreenWidth(this) / 12);
        lp.leftMargin = 0;
        lp.height = mCropHeight;
        mRecyclerView.setLayoutParams(lp);
        LinearLayoutManager manager = new SSLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecycleViewAdapter = new RecycleViewAdapter(this, mBitmaps, mCropWidth, mCropHeight, mWorkModel.getVideoLength(), mBottomLeftMargin);
        mRecyclerView.setAdapter(mRecycleViewAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, the range is recomputed and state 2 seeks to the new
                // start and updates both range ends. While the strip moves, playback tracking
                // idles and the indicator returns to the left handle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateTime();
                    mCurStatus = 2;
                } else {
                    mCurStatus = 7;
                    resetIndicatorRl();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps a running total of horizontal scroll and scrubs the preview to the start
                // time implied by the new offset.
                if (dx != 0) { // 滑动后
                    mOverallXScroll += dx;
                    int time = getStartTime();
                    mVEEditor.seek(time, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                }
            }
        });
    }

    private void initVESDK() {
        // Configures the SDK before building the editor. initVideoInfo must run before the
        // VEEditor is constructed because it fills the work model's size, length and the crop
        // dimensions.
        ToolsSourceProvider.initDownloadModel();
        VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        VESdkConfig.init(this, ShortVideoConfig.sDir);

        VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        initVideoInfo();
        long initStart = System.currentTimeMillis();
        mVEEditor = new VEEditor(mWorkModel.getWorkRoot(), mSurfaceView);
        int ret = mVEEditor.init(new String[] {mWorkModel.getVideoImportPath()}, mWorkModel.getTransitions(), null, getPreVideoRatio(mWorkModel));
        // Reports the init return code and its duration in milliseconds.
        uploadInitLiveMonitor(ret, initStart);
        /**
         * 使用centerCrop绘制图像
         */
        mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP);

        /**
         * 设置循环播放
         */
        mVEEditor.setLoopPlay(true);
        mVEEditor.setOnInfoListener(new EditorCallback() {
            @Override
            public void onCallback(int i, int i1, float v, String s) {
                // Info event 4098 switches the poller to state 1; other info events are ignored.
                switch (i) {
                    case 4098:
                        mCurStatus = 1;
                        break;
                    default:
                        break;
                }
            }
        });
        mVEEditor.setOnErrorListener(new EditorCallback() {
            @Override
            public void onCallback(int i, int i1, float v, String s) {
                // Errors only produce a monitoring record holding all four callback values;
                // playback state is left alone.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("editor_callback_type", i);
                    jsonObject.put("editor_callback_ext", i1);
                    jsonObject.put("editor_callback_f", v);
                    jsonObject.put("editor_callback_msg", s);
                } catch (JSONException e) {
                }
                liveMonitor.monitorStatusRate("karaoke_cut_editor_veditor_on_callback", -1, jsonObject);
            }
        });
        mVEEditor.setPageMode(0x01);
        mVEEditor.setPreviewFps(30);
        mVEEditor.prepare();
    }

    private float dp2px(int dp) {
        return UIUtils.dip2Px(mContext, dp);
    }

    public void resetIndicatorRl() {// 重置指示条
        // Places the indicator at the left handle's inner edge, which is the selection start.
        float controlX = mLeftSlide.getX() + mSlideWidth;
        mIndicatorRl.animate().x(controlX).start();
    }

    private void setIndicatorToMax() {
        // Places the indicator at the right handle's x, which is the selection end.
        float controlX = mRightSlide.getX();
        mIndicatorRl.animate().x(controlX).start();
    }

    /**
     * 开始裁剪
     *
     * @param withFilter 为 true 时关闭硬编码重试
     */

    public void veCompile(boolean withFilter) {
        // Encodes the selected range through a fresh editor. The first compile error calls this
        // again with true, forcing software encoding; an error on that second attempt finishes the
        // screen.
        mCutting = true;
        /**
         * 区分数据统计
         */
        int isRecord = 0;
        // The comment JSON records is_record 0, is_cropped 1 only in full-screen mode, and a Unix
        // timestamp in seconds; it is encrypted and stored as the "comment" metadata.
        int isCropped = 0;
        JSONObject commentObject = new JSONObject();
        String comment = "";
        if (!isFullScreen) {
            try {
                commentObject.put("is_record", isRecord);
                commentObject.put("is_cropped", isCropped);
                commentObject.put("ts", System.currentTimeMillis() / 1000);
                comment = commentObject.toString();
            } catch (Exception e) {
            }
        } else {
            try {
                isCropped = 1;
                commentObject.put("is_record", isRecord);
                commentObject.put("is_cropped", isCropped);
                commentObject.put("ts", System.currentTimeMillis() / 1000);
                comment = commentObject.toString();
            } catch (Exception e) {
            }
        }
        final String euri = comment;

        // With true, hardware encoding is turned off and the retry flag is set; otherwise a
        // setting chooses hardware.
        if (withFilter) {
            isHwEnc = false;
            isSecondTryEncode = true;
        } else {
            isHwEnc = ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_HARDWARE.getValue() == 1;
        }

        VEVideoEncodeSettings.EncodeSettingsBuilder builder = new VEVideoEncodeSettings.EncodeSettingsBuilder(3)
            .setCompileType(VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4).setRotate(currentRotation).setSupportHwEnc(isHwEnc).setGopSize(30);

        // Software encoding uses CRF 12, and hardware encoding uses a fixed 4*1024*1024 = 4194304
        // bits per second.
        if (!isHwEnc) {
            builder.setSWCRF(12);
        } else {
            builder.setBps(4 * 1024 * 1024);
        }

        setVideoFPS(builder);
        setVideoRes(builder);

        // The output names are appended directly to the work-root string, and the WAV is written
        // next to the MP4.
        mMp4File = mWorkModel.getWorkRoot() + "split.mp4";
        mWavPath = mWorkModel.getWorkRoot() + "split.wav";
        mCompileEditor = new VEEditor(mWorkModel.getWorkRoot());
        mCompileEditor.init(new String[] {mWorkModel.getVideoImportPath()}, mWorkModel.getTransitions(), null,
                getPreVideoRatio(mWorkModel));
        setVideoSpeed(builder);
        if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
            builder.overrideWithCloudConfig();
        }
        // Halves the range for slow and doubles it for fast, the same factors getThumb applies to
        // thumbnail times. For example, slow with start 4000 and duration 10000 gives in 2000 and
        // out 7000.
        if (mCurSpeed == 2222.0f) {
            mCompileEditor.setInOut(mStartTime / 2, (mStartTime + mDuration) / 2);
        } else if (mCurSpeed == 3333.0f) {
            mCompileEditor.setInOut(mStartTime * 2, (mStartTime + mDuration) * 2);
        } else {
            mCompileEditor.setInOut(mStartTime, mStartTime + mDuration);
        }
        mCompileEditor.prepare();
        // Metadata is added after prepare and before compile; the description records full-screen
        // state, source path, duration and source size.
        mCompileEditor.addMetadata("description", MetaDataUtil.getMetaData(false, isFullScreen, mWorkModel.getVideoImportPath(), mDuration, mWorkModel.getVideoWidth(), mWorkModel.getVideoHeight()));
        mCompileEditor.addMetadata("comment", antiSpam.encrypt(euri));

        UserStat.onEventStart(HotsoonUserScene.Karaoke.Compile);
        mCompileEditor.compile(mMp4File, mWavPath, builder.build(), new VEListener.CompileListener() {
            @Override
            public void onCompileDone() {
                // Flags are cleared before navigating, so onResume does not skip its work because
                // of mCutting. goEditorActivity then navigates only if the screen is visible;
                // otherwise onResume does it later through mCutFinished.
                mCutFinished = true;
                mCutting = false;
                JSONObject extJson = new JSONObject();
                try {
                    extJson.put("errorDesc", null);
                    extJson.put("errorCode", 0);
                    extJson.put("hardEncode", isHwEnc);
                    extJson.put("is_new", true);
                } catch (JSONException e) {
                }
                liveMonitor.monitorStatusRate("hotsoon_karaoke_video_clip_success_rate", 0, extJson);

                if (mCompileEditor != null) {
                    mCompileEditor.destroy();
                }
                UserStat.onEventEnd(HotsoonUserScene.Karaoke.Compile);
                goEditorActivity();
            }

            @Override
            public void onCompileProgress(final float v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress arrives as a fraction and is shown as a percentage; 100 itself
                        // is not set, and updates stop once the dialog is gone.
                        if (progressDialogHelper.isProgressDialogShowing() && v * 100 < 100) {
                            progressDialogHelper.setProgress((int)(v * 100));
                        }
                    }
                });
            }

            @Override
            public void onCompileError(int i, int error, final float v, final String msg) {
                // Only one retry: the recursive call sets isSecondTryEncode, so any later error
                // reaches the reporting branch.
                if (!isSecondTryEncode) {
                    veCompile(true);
                } else {
                    JSONObject extJson = new JSONObject();
                    try {
                        extJson.put("errorDesc", msg);
                        extJson.put("errorCode", error);
                        extJson.put("hardEncode", false);
                        extJson.put("is_new", true);
                    } catch (JSONException e) {
                    }
                    liveMonitor.monitorStatusRate("hotsoon_karaoke_video_clip_success_rate", error, extJson);

                    mCutFinished = true;
                    mCutting = false;
                    UserStat.onEventEndWithError(HotsoonUserScene.Karaoke.Compile, "Reaction", false, "");
                    if (mCompileEditor != null) {
                        mCompileEditor.destroy();
                    }

                    finish();
                }
            }
        });
    }

    private void uploadInitLiveMonitor(int status, long initStart) {
        // Sends the init status with its elapsed milliseconds; any exception while building or
        // sending is dropped.
        long initEnd = System.currentTimeMillis();

        JSONObject initJson = new JSONObject();
        try {
            initJson.put("duration", (int)(initEnd - initStart));
            liveMonitor.monitorStatusRate("karaoke_editor_veditor_init_status_rate", status, initJson);
        } catch (Exception e) {
        }
    }

    /**
     * 重置选中区域上下边线
     */
    public void changeLine(int left, int width) {
        // Draws 3 dp lines above and below the thumbnails across the selection and stores the
        // width as mProgressWidth, which the poller and indicator drag use to turn pixels into
        // time.
        mProgressWidth = width;
        topLayoutParam.width = width;
        topLayoutParam.leftMargin = left;
        topLayoutParam.topMargin = (int)dp2px(16);
        topView.setLayoutParams(topLayoutParam);

        bottomLayoutParam.width = width;
        bottomLayoutParam.leftMargin = left;
        // The bottom line sits one thumbnail height below the top line's offset plus its 3 dp
        // thickness.
        bottomLayoutParam.topMargin = (int)dp2px(19) + mCropHeight;
        bottomView.setLayoutParams(bottomLayoutParam);
    }

    private void setInOut(final VEEditor mVEEditor) {

    }

    private void initArguments() {
        // Both models are required extras; the maximum recording time is then set from the karaoke
        // model's length, and setSampleTime and calculateTime depend on it.
        Intent intent = getIntent();
        mWorkModel = (WorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
        mKaraokeWorkModel = (KaraokeWorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");
        ShortVideoConfig.setMaxRecordingTime(mKaraokeWorkModel.getVideoLength());
    }

    private void initSlide() {
        // Each handle is 16 dp wide and 64 dp tall, 16 dp from the top. The left handle's right
        // edge sits at mBottomLeftMargin, and the right handle's left edge sits at
        // mInitRightSlideLeftMargin.
        int slideHeight = (int) UIUtils.dip2Px(this, 64);
        mSlideWidth = (int) UIUtils.dip2Px(this, 16);
        RelativeLayout.LayoutParams rightlp = new RelativeLayout.LayoutParams(mSlideWidth, slideHeight);
        rightlp.topMargin = (int) UIUtils.dip2Px(this, 16);
        rightlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rightlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightlp.leftMargin = mInitRightSlideLeftMargin;

        mRightSlide.setLayoutParams(rightlp);
        RelativeLayout.LayoutParams leftlp = new RelativeLayout.LayoutParams(mSlideWidth, slideHeight);
        leftlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        leftlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftlp.topMargin = (int) UIUtils.dip2Px(this, 16);
        leftlp.leftMargin = mBottomLeftMargin - mSlideWidth;
        mLeftSlide.setLayoutParams(leftlp);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbBg.getLayoutParams();
        layoutParams.leftMargin = mBottomLeftMargin;
        thumbBg.setLayoutParams(layoutParams);

        // The indicator container is 24 dp by 70 dp at 12 dp from the top, holding an 8 dp bar.
        int mIndicatorWidthDefault = (int) UIUtils.dip2Px(mContext, 24);
        int mHeight = (int) UIUtils.dip2Px(mContext, 70);
        int mMarginTopDis = (int) UIUtils.dip2Px(mContext, 12);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mIndicatorWidthDefault, mHeight);

        params.leftMargin = mBottomLeftMargin - mSlideWidth;
        params.topMargin = mMarginTopDis;

        mIndicatorRl.setLayoutParams(params);

        mIndicator.setBackgroundResource(R.drawable.c70);

        int width = (int) UIUtils.dip2Px(mContext, 8f);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, mHeight);
        mIndicator.setLayoutParams(lp2);

        // The initial selection runs from the left margin to the right handle, for example 621 -
        // 90 = 531 px.
        mProgressWidth = mInitRightSlideLeftMargin - mBottomLeftMargin;
        mLeftSlide.setX(mBottomLeftMargin - mSlideWidth); // left margin
        mRightSlide.setX(mInitRightSlideLeftMargin); // right margin

        // Positions are set at once and again after the next layout pass, because the new layout
        // params would otherwise reset where the handles are drawn.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                changeLine(mBottomLeftMargin, mProgressWidth); // 初始状态下的选中范围宽度
                mLeftSlide.animate()
                        .x(mBottomLeftMargin - mSlideWidth)
                        .y((int) UIUtils.dip2Px(mContext, 16))
                        .start();
                mRightSlide.animate()
                        .x(mInitRightSlideLeftMargin)
                        .y((int) UIUtils.dip2Px(mContext, 16))
                        .start();
            }
        });
    }

    /**
     * 计算所截取视频的时长
     */

    public void calculateTime() {
        // v is the pixel width that stands for mMaxCutTime. With a 1080 px screen, a 90 px margin
        // and a 15000 ms maximum, v is 900, minDistance is 900*3000/15000 = 180 px, and a 450 px
        // gap between the handles gives 7500 ms.
        int v;
        if (mMaxCutTime >= ShortVideoConfig.MAX_RECORDING_TIME) {
            v = UIUtils.getScreenWidth(this) - mBottomLeftMargin * 2;
        } else {
            v = (mInitRightSlideLeftMargin - mBottomLeftMargin);
        }
        minDistance = v * 1.0f * 3000 / mMaxCutTime;

        double durationDou = 1.0 * mMaxCutTime * (mRightSlide.getX() - mLeftSlide.getX() - mSlideWidth) / v;
        int startTime = getStartTime();

        // The duration is capped at the video length so it never runs past the end of the clip.
        mDuration = (int) (durationDou > mWorkModel.getVideoLength() ? mWorkModel.getVideoLength() : durationDou);

        setTimeSelect();
        mStartTime = startTime;
    }

    public int getStartTime() {
        // Start time comes from the left handle's inner edge plus the scroll offset, measured from
        // the margin and clamped at 0. With a 236 px offset, mSampleTime 2000 and mCropWidth 118,
        // it is 236*2000/118 = 4000 ms.
        int v = (int) ((mLeftSlide.getX() + mOverallXScroll) + mSlideWidth - mBottomLeftMargin);
        v = v < 0 ? 0 : v;
        int startTime = (int) (v * mSampleTime / mCropWidth);
        return startTime;
    }

    public void goEditorActivity() {
        // Does nothing while hidden; onResume retries through mCutFinished. It reports compile
        // time and bytes per millisecond once, then resets mCutStartTime.
        if (mActivityVisible) {
            if (mCutStartTime > 0) {
                long costTime = System.currentTimeMillis() - mCutStartTime;
                //compile time
                liveMonitor.monitorDirectOnTimer("hotsoon_karaoke_movie_publish", "karaoke_crop_time", costTime);
                //compile speed
                File mp4File = new File(mMp4File);
                if (mp4File.exists()) {
                    long size = mp4File.length();
                    float speed = (float) (size) / costTime;
                    liveMonitor.monitorDirectOnTimer("hotsoon_karaoke_movie_publish", "karaoke_crop_speed", speed);
                }

                mCutStartTime = -1;
            }
            goEditor();
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokeVideoCutActivity", "onResume", true);
        super.onResume();
        // While a compile is running, resuming leaves playback paused and skips audio focus and
        // page tracking.
        if (mCutting) {
            ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokeVideoCutActivity", "onResume", false);
            return;
        }
        if (mVEEditor != null) {
            mVEEditor.play();
        }
        mCurStatus = 1;
        mActivityVisible = true;
        mStop = false;
        // Completes a navigation to the editor that was deferred because the compile finished
        // while this screen was hidden.
        if (mCutFinished) {
            goEditorActivity();
            mCutFinished = false;
        }
        mMakeStart = System.currentTimeMillis();
        AudioFocusUtils.gainFocus();

        // Appends this page to the tracked page list unless it is already the last entry, so a
        // resume does not add a duplicate in a row.
        List<String> pages = UmengDottedValueManager.inst().getPageList();

        if (!CollectionUtils.isEmpty(pages)) {
            if (!TextUtils.equals(pages.get(pages.size() - 1), "clip_page")) {
                UmengDottedValueManager.inst().addPage("clip_page");
            }
        } else if (CollectionUtils.isEmpty(pages)) {
            UmengDottedValueManager.inst().addPage("clip_page");
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokeVideoCutActivity", "onResume", false);
    }

    public void rotate() {

        float startScaleX;
        float startScaleY;

        // Both scales animate from the video's short-to-long relation. For a 1080x1920 model at
        // rotation 0 they go from 1 to 0.5625 over 300 ms, and at rotation 90 from 0.5625 back to
        // 1.
        if (currentRotation % 180 == 0) {
            startScaleY = 1;
            startScaleX = mWorkModel.getVideoWidth() * 1.0f / mWorkModel.getVideoHeight();
        } else {
            startScaleY = mWorkModel.getVideoWidth() * 1.0f / mWorkModel.getVideoHeight();
            startScaleX = 1;
        }

        final float scaleXDelta = startScaleX - startScaleY;
        ValueAnimator animator = ValueAnimator.ofFloat(new float[] {0f, 1f});
        final float finalStartScaleX = startScaleY;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                mRotation = currentRotation + 90 * fraction;
                mScaleX = finalStartScaleX + scaleXDelta * fraction;
                mScaleY = fraction * scaleXDelta + finalStartScaleX;
                mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0);

            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Rotation wraps from 270 back to 0; any non-zero angle marks the model as
                // rotated, and the final scale becomes the one full screen exits to.
                currentRotation += 90;
                if (currentRotation >= 360) {
                    currentRotation = 0;
                }
                mWorkModel.setIsRotated(currentRotation > 0 ? 1 : 0);

                changeFullScreenBtnStatus(currentRotation);

                mOriginScaleX = mScaleX;
                mOriginScaleY = mScaleY;
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * At 0 and 180 the original full-screen rule applies; at 90 and 270 it is inverted, since the
     * displayed width and height swap.
     */
    public void changeFullScreenBtnStatus(int mRation) {
        mImgFullScreen.setVisibility(View.VISIBLE);
        switch (mRation) {
            case 0:
                if (mWorkModel.getVideoHeight() * 9 >= mWorkModel.getVideoWidth() * 16 - 10) {
                    mImgFullScreen.setEnabled(false);
                    mImgFullScreen.setAlpha(0.32f);
                } else {
                    mImgFullScreen.setEnabled(true);
                    mImgFullScreen.setAlpha(1);
                }
                break;
            case 90:
                if (mWorkModel.getVideoHeight() * 9 >= mWorkModel.getVideoWidth() * 16 - 10) {
                    mImgFullScreen.setEnabled(true);
                    mImgFullScreen.setAlpha(1);
                } else {
                    mImgFullScreen.setEnabled(false);
                    mImgFullScreen.setAlpha(0.32f);
                }
                break;
            case 180:
                if (mWorkModel.getVideoHeight() * 9 >= mWorkModel.getVideoWidth() * 16 - 10) {
                    mImgFullScreen.setEnabled(false);
                    mImgFullScreen.setAlpha(0.32f);
                } else {
                    mImgFullScreen.setEnabled(true);
                    mImgFullScreen.setAlpha(1);
                }
                break;
            case 270:
                if (mWorkModel.getVideoHeight() * 9 >= mWorkModel.getVideoWidth() * 16 - 10) {
                    mImgFullScreen.setEnabled(true);
                    mImgFullScreen.setAlpha(1);
                } else {
                    mImgFullScreen.setEnabled(false);
                    mImgFullScreen.setAlpha(0.32f);
                }
                break;
        }
    }

    public void goFullScreen(final int screenWidth) {

        // Only acts when the video shows wider than tall: portrait sources rotated 90 or 270,
        // landscape sources at 0 or 180. The scale makes the displayed height fill the real
        // display height.
        if (mWorkModel.getVideoHeight() > mWorkModel.getVideoWidth()) { //竖屏视频自适应屏宽
            if (currentRotation == 90 || currentRotation == 270) {
                mOriginW = mVEEditor.getInitSize().width;
                mTargetW = ExtraUIUtil.getRealDisplayHeight(this);
                mScaleX = mTargetW * 1.0f / mOriginW;
                mScaleY = mTargetW * 1.0f / mOriginW;
                mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0);
                int realSurfaceHeight = (int) (mSurfaceView.getHeight() * mScaleY);
                mOriginCutX = ((realSurfaceHeight - screenWidth) / 2 - mTranslationX * 1.0f) * 1.0f * mWorkModel.getVideoHeight() / realSurfaceHeight;
            }
        } else {
            if (currentRotation == 0 || currentRotation == 180) {
                mOriginH = mVEEditor.getInitSize().height;
                mTargetH = ExtraUIUtil.getRealDisplayHeight(this);
                mScaleY = mTargetH * 1.0f / mOriginH;
                mScaleX = mTargetH * 1.0f / mOriginH;
                mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0);
                int realSurfaceWidth = (int) (mSurfaceView.getWidth() * mScaleX);
                // Converts the half-overflow to source pixels. A surface width of 1080 scaled 2.2
                // gives 2376 px, so (2376-1080)/2 = 648 px and 648*1920/2376 ≈ 523.6 source px at
                // zero pan.
                mOriginCutX = ((realSurfaceWidth - screenWidth) / 2 - mTranslationX * 1.0f) * 1.0f * mWorkModel.getVideoWidth() / realSurfaceWidth;
            }
        }
        // Measured with the current pan, which is 0 on entry because leaving full screen resets
        // it, so this is the whole overflow.
        mOverScreenLength = mOriginCutX * 2.0f;
        mVideoContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Stops parents from taking over the gesture; the hint is hidden as soon as the
                // user touches the video.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                mTxtSlideHint.setVisibility(View.GONE);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = (int) event.getX();
                        mStartTranslateX = mTranslationX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mEndX = (int) event.getX();
                        mSlideDistance = mEndX - mStartX;
                        int translateX = (int) (mStartTranslateX + mSlideDistance);
                        int movableXRange;
                        if (currentRotation != 0 && currentRotation != 180) {
                            movableXRange = ((int) (mSurfaceView.getHeight() * mScaleY) - screenWidth) / 2;
                        } else {
                            movableXRange = ((int) (mSurfaceView.getWidth() * mScaleX) - screenWidth) / 2;
                        }
                        // The pan is clamped to half the overflow on each side; in the example
                        // above that is ±648 px.
                        if (Math.abs(translateX) > movableXRange) {
                            translateX = translateX > 0 ? movableXRange : -movableXRange;
                        }
                        mTranslationX = translateX;
                        mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // After a pan, the hidden left width is recomputed: panning right by 200
                        // px in the example leaves (648-200)*1920/2376 ≈ 362 source px hidden.
                        if (currentRotation == 0 || currentRotation == 180) {//自适应屏高时，其实就是自适应了视频高度，所以这里是WidthRealSurfaceWidth
                            int realSurfaceWidth = (int) (mSurfaceView.getWidth() * mScaleX);
                            mOriginCutX = ((realSurfaceWidth - screenWidth) / 2 - mTranslationX * 1.0f) * 1.0f * mWorkModel.getVideoWidth() / realSurfaceWidth;
                        } else {
                            int realSurfaceHeight = (int) (mSurfaceView.getHeight() * mScaleY);
                            mOriginCutX = ((realSurfaceHeight - screenWidth) / 2 - mTranslationX * 1.0f) * 1.0f * mWorkModel.getVideoHeight() / realSurfaceHeight;
                        }
                        break;
                }
                return true;
            }
        });
    }

    public void goOriginVideoSize() {
        // Restores the scale from the last rotation and clears the pan while keeping the rotation.
        mScaleX = mOriginScaleX;
        mScaleY = mOriginScaleY;
        mTranslationX = 0;
        mVEEditor.setDisplayState(mScaleX, mScaleY, mRotation, mTranslationX, 0);
    }

    private void showSpeedLl() {
        int height;
        int width;
        // Orders the coded size so width is the short side, making the checks independent of
        // orientation.
        if (widthFromVE <= heightFromVE) {
            width = widthFromVE;
            height = heightFromVE;
        } else {
            width = heightFromVE;
            height = widthFromVE;
        }

        // Speed options show for sizes strictly below 1080x1920, or up to 1080x1920 when below 35
        // fps. 1080x1920 at 30 fps shows them; at 60 fps, or at 1440x2560, they are hidden.
        if ((width < 1080) && (height < 1920)
                || (width <= 1080) && (height <= 1920) && (mVideoFPS < 35)) {
            mChangeSpeedLl.setVisibility(View.VISIBLE);
        } else {
            mChangeSpeedLl.setVisibility(View.GONE);

            // With the speed row hidden, the full-screen and rotate buttons are placed 122 dp from
            // the bottom.
            ViewGroup.MarginLayoutParams fullParams = (ViewGroup.MarginLayoutParams) mImgFullScreen.getLayoutParams();
            fullParams.bottomMargin = (int) UIUtils.dip2Px(mContext, 122);
            mImgFullScreen.setLayoutParams(fullParams);

            ViewGroup.MarginLayoutParams rotateParams = (ViewGroup.MarginLayoutParams) mImgRotate.getLayoutParams();
            rotateParams.bottomMargin = (int) UIUtils.dip2Px(mContext, 122);
            mImgRotate.setLayoutParams(rotateParams);
        }
    }

    private void setSpeedText() {
        // The selected speed label gets a larger 16 sp size and the selected state; the other two
        // go back to 14 sp.
        if (mCurSpeed == 3333.0f) {
            mFastTv.setSelected(true);
            mFastTv.setTextSize(16);
            mSlowTv.setSelected(false);
            mSlowTv.setTextSize(14);
            mStandardTv.setSelected(false);
            mStandardTv.setTextSize(14);
        } else if (mCurSpeed == 2222.0f) {
            mSlowTv.setSelected(true);
            mSlowTv.setTextSize(16);
            mFastTv.setSelected(false);
            mFastTv.setTextSize(14);
            mStandardTv.setSelected(false);
            mStandardTv.setTextSize(14);
        } else {
            mStandardTv.setSelected(true);
            mStandardTv.setTextSize(16);
            mSlowTv.setSelected(false);
            mSlowTv.setTextSize(14);
            mFastTv.setSelected(false);
            mFastTv.setTextSize(14);
        }
    }

    private void setInitRightSlideLeftMargin() {
        // Places the right handle where the video ends on the strip. For 9000 ms, 2000 ms per
        // thumbnail, 118 px thumbnails and a 90 px margin, that is 4*118 + 90 + 0.5*118 = 621.
        if (mWorkModel.getVideoLength() % mSampleTime == 0) {
            int widthTime = (int) (mWorkModel.getVideoLength() / mSampleTime);// 插值的整数
            mInitRightSlideLeftMargin = widthTime * mCropWidth + mBottomLeftMargin;// 时长对应的横坐标
        } else {
            int restPart = (int) (mWorkModel.getVideoLength() % mSampleTime);// 插值的余数
            int widthTime = (int) (mWorkModel.getVideoLength() / mSampleTime);// 插值的整数
            mInitRightSlideLeftMargin = (int) (widthTime * mCropWidth + mBottomLeftMargin + (restPart * 1.0 / mSampleTime * mCropWidth));
        }

        // Caps the position at the screen width minus the margin, so a 20000 ms clip's 1270
        // becomes 990 on a 1080 px screen; the cap is also the drag limit.
        if (mInitRightSlideLeftMargin > UIUtils.getScreenWidth(this) - mBottomLeftMargin) {// 最大不能超过右侧指示条的最右边坐标
            mInitRightSlideLeftMargin = UIUtils.getScreenWidth(this) - mBottomLeftMargin;
        }

        mSlideRangeMax = mInitRightSlideLeftMargin;
    }

    public void switchSpeed() {
        setSpeedText();
        updateSpeed();
        // Rebuilds the whole strip and selection for the new speed in the same order as onCreate,
        // then state 2 restarts playback from the new start.
        mOverallXScroll = 0;
        mWorkModel.setVideoLength(mVEEditor.getDuration());
        mRecycleViewAdapter.setDuration(mWorkModel.getVideoLength());
        setSampleTime();
        setInitRightSlideLeftMargin();
        initSlide();
        mStop = false;
        getThumb();
        resetIndicatorRl();
        calculateTime();
        mVEEditor.setInOut(mStartTime, mDuration, VEEditor.SET_RANGE_MODE.EDITOR_TIMERANGE_FLAG_AFTER_SPEED);
        mCurStatus = 2;
    }

    private void getThumb() {
        // Bitmaps are recycled and the adapter is notified before new frames arrive, so it rebinds
        // against the empty list.
        if (mBitmaps != null && mBitmaps.size() > 0) {
            for (Bitmap bitmap : mBitmaps) {
                bitmap.recycle();
            }
            mBitmaps.clear();
            mRecycleViewAdapter.notifyDataSetChanged();
        }
        // The count is the length divided by the step, rounded up: 9000 ms at 2000 ms gives 5
        // thumbnails.
        if (mWorkModel.getVideoLength() % mSampleTime == 0) {
            mThumbCount = (int) (mWorkModel.getVideoLength() / mSampleTime);
        } else {
            mThumbCount = (int) (mWorkModel.getVideoLength() / mSampleTime + 1);
        }
        int[] timeArray = new int[mThumbCount];
        for (int i = 0; i < mThumbCount; i++) {
            long sampletime = mSampleTime;
            // The step is halved for slow and doubled for fast, matching the factors veCompile
            // uses for its range; each time is capped at the video length.
            if (mCurSpeed == 2222.0f) {
                sampletime = mSampleTime / 2;
            } else if (mCurSpeed == 3333.0f) {
                sampletime = mSampleTime * 2;
            }
            int j = (int) (sampletime * i);
            if (j > mWorkModel.getVideoLength()) {
                j = mWorkModel.getVideoLength();
            }
            timeArray[i] = j;
        }
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> observableEmitter) {
                // Frames are read from the source file on an io thread and scaled to the thumbnail
                // size; each is copied into a new ARGB_8888 bitmap and handed to the main thread
                // in order.
                AudioFileUtils.getVideoFrames(mWorkModel.getVideoImportPath(), timeArray, mCropWidth, mCropHeight, true, (byteBuffer, width, height, lineSize) -> {
                    if (mStop) {
                        return false;
                    } else {
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(byteBuffer.position(0));
                        observableEmitter.onNext(bitmap);
                    }
                    return true;
                });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                mBitmaps.add(bitmap);
                mRecycleViewAdapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });

    }

    public static void zip(String[] files, String zipFile) throws IOException {
        BufferedInputStream origin;
        // Writes each file as a zip entry named after the text following its last '/', copying
        // through a 1 KB buffer. The finally blocks close each input and the archive even when a
        // copy fails.
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile)));
        try {
            int BUFFER_SIZE = 1024;
            byte data[] = new byte[BUFFER_SIZE];

            for (int i = 0; i < files.length; i++) {
                FileInputStream fi = new FileInputStream(files[i]);
                origin = new BufferedInputStream(fi, BUFFER_SIZE);
                try {
                    // Files in different folders that share a base name produce duplicate entry
                    // names, which ZipOutputStream rejects with an exception.
                    ZipEntry entry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            }
        } finally {
            out.close();
        }
    }

    private void initVideoInfo() {
        // Thumbnail width fits 7.5 thumbnails into the screen less 64 dp: a 1080 px screen at
        // density 3 gives 888/7.5 = 118 px, and height is 58 dp.
        mCropWidth = (int) ((UIUtils.getScreenWidth(this) - UIUtils.dip2Px(this, 64)) / 7.5f);
        mCropHeight = (int) UIUtils.dip2Px(this, 58);

        // Odd sizes are bumped up to the next even value, for example 117 becomes 118.
        if (mCropWidth % 2 == 1) {
            mCropWidth++;
        }
        if (mCropHeight % 2 == 1) {
            mCropHeight++;
        }

        /**
         * 格式：video width, video height, video rotate angle, video length, video coded bit rate,video frame count,audio bit rate,video fps
         * Format: 视频width，视频height，视频角度，视频时长，视频码率，视频总帧数，音频码率，视频帧率
         */
        int[] fileInfo = new int[10];
        int videoFileInfo = AudioFileUtils.getVideoFileInfo(mWorkModel.getVideoImportPath(), fileInfo);
        // A zero return means the info array was filled; any other value closes the screen, but
        // onCreate keeps running with the model's previous values.
        if (videoFileInfo == 0) {
            mDuration = mWorkModel.getVideoLength();
            mMaxCutTime = ShortVideoConfig.getMaxRecordingTime();
            int rotate = fileInfo[2];
            widthFromVE = fileInfo[0];
            heightFromVE = fileInfo[1];
            // For 90 or 270 rotation, the model stores the displayed width and height swapped,
            // while widthFromVE and heightFromVE keep the coded values.
            if (rotate == 90 || rotate == 270) {
                mWorkModel.setVideoWidth(heightFromVE);
                mWorkModel.setVideoHeight(widthFromVE);
            } else {
                mWorkModel.setVideoWidth(widthFromVE);
                mWorkModel.setVideoHeight(heightFromVE);
            }
            mWorkModel.setVideoLength(fileInfo[3]);
            mVideoFPS = fileInfo[7];
        } else {
            finish();
        }
    }

    private void setVideoSpeed(VEVideoEncodeSettings.EncodeSettingsBuilder builder) {
        // Puts the same speed factor into the encoder that the preview uses: 0.5 for slow, 2 for
        // fast, 1.0 otherwise.
        if (mCurSpeed == 2222.0f) {
            builder.setSpeed(0.5f);
        } else if (mCurSpeed == 3333.0f) {
            builder.setSpeed(2);
        } else {
            builder.setSpeed(1.0f);
        }
    }

    private void setVideoFPS(VEVideoEncodeSettings.EncodeSettingsBuilder builder) {
        if (mCurSpeed == 2222.0f) {
            // Caps output at 30 fps when the speed-adjusted rate would exceed it and passes -1
            // otherwise. For a 60 fps source, slow gives 30 (not above 30, so -1) and fast gives
            // 120 (so 30).
            builder.setFps(mVideoFPS * 1.0 / 2 > 30 ? 30 : -1);
        } else if (mCurSpeed == 3333.0f) {
            builder.setFps(mVideoFPS * 1.0 * 2 > 30 ? 30 : -1);
        } else {
            builder.setFps(mVideoFPS * 1.0 > 30 ? 30 : -1);
        }
    }

    private void setVideoRes(VEVideoEncodeSettings.EncodeSettingsBuilder builder) {
        // The 720 setting only affects full-screen output; the other branch always uses 576 as the
        // short side.
        int resolution = 576;
        if (ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue() == 1) {
            resolution = 720;
        }
        if (isFullScreen) {
            // Full-screen output is 9:16: 576x1024, or 720x1280 with the setting. Resize mode 2
            // with resizeX at cut/overflow places the crop, for example 0.5 when centered.
            builder.setVideoRes(resolution, (int) (resolution / 9f * 16f));
            builder.setResizeMode(2);
            builder.setResizeX((1.0f * mOriginCutX) / mOverScreenLength);
        } else {
            int videoWidth = mWorkModel.getVideoWidth();
            int videoHeight = mWorkModel.getVideoHeight();
            // At 90 or 270 the width and height are swapped first, so the output follows the
            // rotated picture.
            if (currentRotation == 90 || currentRotation == 270) {//横竖屏翻转
                videoWidth = mWorkModel.getVideoHeight();
                videoHeight = mWorkModel.getVideoWidth();
            }

            int height;
            int width;
            // The short side becomes 576 and the long side is scaled to match: 1920x1080 encodes
            // at 1024x576.
            if (videoHeight > videoWidth) {
                height = (int) (videoHeight * 576f / videoWidth);
                width = 576;
            } else {
                width = (int) (videoWidth * 576f / videoHeight);
                height = 576;
            }
            builder.setVideoRes(width, height);
        }

    }

    public void handleNext() {
        // Requires almost 3 s; the 2950 ms floor leaves room for rounding at the 3000 ms minimum
        // that minDistance enforces.
        if (mDuration < 2950) {//进入编辑页最少视频时长
            IESUIUtils.displayToast(this, R.string.kmf);
            return;
        }
        // Stops before any encoding if free storage is below the configured minimum.
        if (fileOperation.getSDAvailableSize() < ShortVideoConfig.MIN_DISK_AMOUNT) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.kj0), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stops thumbnail extraction, records the start time for metrics, pauses the preview and
        // disposes the poller so no seek races the encode.
        mStop = true;
        mCutStartTime = System.currentTimeMillis();

        mVEEditor.pause();
        mCurStatus = 7;
        cancelSubscription();
        progressDialogHelper.showProgressDialog(this, getResources().getString(R.string.kng));
        mDialogShowing = true;
        calculateTime();
        // ensureDirExists is only tried when the storage checks or the directory check fail; if
        // both paths fail, the screen closes.
        if (((ToolFileUtil.isSdcardAvailable() && ToolFileUtil.isSdcardWritable()) && (EnvUtils.fileOperation().checkFileExists(mWorkModel.getWorkRoot())))
                || (ToolFileUtil.ensureDirExists(mWorkModel.getWorkRoot()))) {
            veCompile(false);
        } else {
            IESUIUtils.displayToast(mContext, "sdcard is not available, please try again!");
            finish();
        }
    }

    private void initView() {
        mBottom = (RelativeLayout) findViewById(R.id.e9h);
        mRecyclerView = (RecyclerView) findViewById(R.id.g6r);
        mSurfaceView = (SurfaceView) findViewById(R.id.gjm);
        mImgFullScreen = (ImageView) findViewById(R.id.f8w);
        mTxtSlideHint = (TextView) findViewById(R.id.gz1);
        mImgRotate = (ImageView) findViewById(R.id.f97);
        mVideoContainer = (LinearLayout) findViewById(R.id.ewu);
        mStandardTv = (TextView) findViewById(R.id.gif);
        mChangeSpeedLl = (LinearLayout) findViewById(R.id.edy);
        mSlowTv = (TextView) findViewById(R.id.ggd);
        mFastTv = (TextView) findViewById(R.id.eum);
        thumbBg = findViewById(R.id.e8w);
        mThumbContainer = (RelativeLayout) findViewById(R.id.g_8);
        thumbBg.setAlpha(0.16f);
        // The time label, handles, selection lines and indicator are created in code and added to
        // the bottom layout.
        mTimeSelected = new TextView(this);
        mRightSlide = new ImageView(this);
        mLeftSlide = new ImageView(this);

        topView = new View(mContext);
        bottomView = new View(mContext);
        mIndicator = new ImageView(mContext);
        mIndicatorRl = new RelativeLayout(mContext);
        topView.setBackgroundColor(this.getResources().getColor(R.color.auc));
        bottomView.setBackgroundColor(this.getResources().getColor(R.color.auc));
        mLeftSlide.setScaleType(ImageView.ScaleType.FIT_XY);

        mLeftSlide.setImageResource(R.drawable.c8y);
        mRightSlide.setScaleType(ImageView.ScaleType.FIT_XY);
        mRightSlide.setImageResource(R.drawable.c8z);
        mIndicator.setScaleType(ImageView.ScaleType.FIT_XY);
        mTimeSelected.setTextColor(this.getResources().getColor(R.color.asd));
        mTimeSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Both handles share this activity's onTouch, which uses the tag to pick the handle.
        mRightSlide.setOnTouchListener(this);
        mRightSlide.setTag("right");
        mLeftSlide.setOnTouchListener(this);
        mLeftSlide.setTag("left");
        mBottom.addView(mRightSlide);
        mBottom.addView(mLeftSlide);
        mBottom.addView(topView);
        mBottom.addView(bottomView);
        mBottom.addView(mTimeSelected);

        RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) mTimeSelected.getLayoutParams();
        tlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tlp.bottomMargin = (int)UIUtils.dip2Px(mContext, 8);
        mTimeSelected.setLayoutParams(tlp);

        mIndicatorRl.addView(mIndicator);
        mBottom.addView(mIndicatorRl);

        // Both lines start with zero width; changeLine sets their size and position.
        topLayoutParam = new RelativeLayout.LayoutParams(0, (int)dp2px(3));
        topLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        bottomLayoutParam = new RelativeLayout.LayoutParams(0, (int)dp2px(3));
        bottomLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bottomLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mBack = (AutoRTLImageView) findViewById(R.id.e6v);

        mIndicatorRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Dragging the indicator pauses playback and scrubs the preview. On release it
                // performs a final seek, then playGoOn hands tracking back to the poller.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mVEEditor.pause();
                        mCurStatus = 7;
                        mTouchIndicatorX = (int) event.getRawX();
                        mIndicatorRLX = (int) mIndicatorRl.getX();

                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The indicator stays between the left handle's inner edge and the right
                        // handle. An offset of 300 px out of 600 with duration 10000 and start
                        // 4000 gives 9000 ms.
                        float controlX = event.getRawX() - mTouchIndicatorX + mIndicatorRLX;
                        float min = Math.min(controlX, mRightSlide.getX());
                        float max = Math.max(min, mLeftSlide.getX() + mSlideWidth);
                        mCurTime = (int) ((max - mLeftSlide.getX() - mSlideWidth)//
                                / mProgressWidth * mDuration + mStartTime);
                        mVEEditor.seek(mCurTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                        mIndicatorRl.animate().x(max).setDuration(0).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        mVEEditor.seek(mCurTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, new VEListener.SeekListener() {
                            @Override
                            public void onSeekDone(int i) {
                                mCurStartTime = mVEEditor.getCurPosition();
                                mVEEditor.play();
                                playGoOn();
                            }
                        });
                        break;
                }
                return true;
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNext = (TextView) findViewById(R.id.fv9);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNext();
            }
        });

        mImgRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the rotate button are filtered, so a single rotation animation
                // runs at a time.
                if (!DoubleClickUtil.isDoubleClick(R.id.f97)) {
                    rotate();
                }
            }
        });
        mStandardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each speed button acts only when the speed changes. It stops extraction, stores
                // the new code and rebuilds everything through switchSpeed.
                if (mCurSpeed != 1111.0f) {
                    mStop = true;
                    mCurSpeed = 1111.0f;
                    switchSpeed();
                }
            }
        });
        mSlowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurSpeed != 2222.0f) {
                    mStop = true;
                    mCurSpeed = 2222.0f;
                    switchSpeed();
                }
            }
        });
        mFastTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurSpeed != 3333.0f) {
                    mStop = true;
                    mCurSpeed = 3333.0f;
                    switchSpeed();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keeps parents from intercepting the handle drag; views without a tag are passed back
        // unhandled.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        String tag = (String) v.getTag();
        if (tag == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing a handle pauses playback, idles the poller and stores the finger and
                // handle positions for drag deltas.
                mIsMove = false;
                mCurStatus = 7;
                mVEEditor.pause();
                mDownX = event.getRawX();
                if (tag.equals("left")) {
                    mSlideNowX = mLeftSlide.getX();
                } else {
                    mSlideNowX = mRightSlide.getX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mIsMove = true;
                // Dragging the left handle puts the indicator at the new start and scrubs there;
                // dragging the right handle puts the indicator at the end and scrubs to start plus
                // duration.
                if (tag.equals("left")) {
                    handleLeftSlide(event);
                    resetIndicatorRl();

                    int startTime = getStartTime();
                    mVEEditor.seek(startTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                } else {
                    handleRightSlide(event);
                    setIndicatorToMax();

                    mVEEditor.seek(mStartTime + mDuration, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                }

                calculateTime();
                break;
            case MotionEvent.ACTION_UP:
                // On release, the range is recomputed and state 3 or 4 seeks to the moved edge,
                // updating only that end of the editor range.
                if (tag.equals("left")) {
                    calculateTime();
                    mCurStatus = 3;
                } else {
                    calculateTime();
                    mCurStatus = 4;
                }
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the editor resets the compile flags, reloads the thumbnails and
        // restarts the poller that handleNext disposed; result 44 is passed on and closes this
        // screen as well.
        if (requestCode == 2003) {
            mStop = false;
            mCutFinished = false;
            mCutting = false;
            getThumb();
            playAndIndicator();
            if (resultCode == 44) {
                setResult(44);
                finish();
            }
        }
    }

    private void handleRightSlide(MotionEvent event) {
        // The right handle follows the finger but is limited to mSlideRangeMax. For example, with
        // the left inner edge at 90 and minDistance 180, it cannot go below 270.
        float controlX = event.getRawX() - mDownX + mSlideNowX;
        if (controlX > mSlideRangeMax) {//不能超过最大滑动范围
            controlX = mSlideRangeMax;
        }
        if ((controlX - mLeftSlide.getX() - mSlideWidth) < minDistance) {
            controlX = minDistance + mSlideWidth + mLeftSlide.getX();
        }

        mRightSlide.animate()
                .x(controlX)
                .y(mRightSlide.getY())
                .setDuration(0)
                .start();
        // The lines get 1 dp extra width so they reach under the right handle.
        changeLine((int) mLeftSlide.getX() + mSlideWidth, (int) ((controlX - mLeftSlide.getX() - mSlideWidth) + UIUtils.dip2Px(this, 1)));
    }

    private void handleLeftSlide(MotionEvent event) {
        float controlX = event.getRawX() - mDownX + mSlideNowX;
        // The left handle keeps at least minDistance before the right handle, then is clamped to
        // the strip start; the start clamp runs last and wins if both apply.
        if ((mRightSlide.getX() - controlX - mSlideWidth) < minDistance) {// 减去滑块宽度后,小于最小截取距离
            controlX = mRightSlide.getX() - mSlideWidth - minDistance;

        }
        if (controlX < (mBottomLeftMargin - mSlideWidth)) {
            controlX = (mBottomLeftMargin - mSlideWidth);
        }
        mLeftSlide.animate()
                .x(controlX)
                .y(mLeftSlide.getY())
                .setDuration(0)
                .start();
        changeLine(((int) controlX + mSlideWidth), (int) ((mRightSlide.getX() - controlX - mSlideWidth) + UIUtils.dip2Px(this, 1)));

    }

}
