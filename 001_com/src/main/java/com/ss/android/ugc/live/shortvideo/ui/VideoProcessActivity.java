/*
 * Runs the short-video edit screen. It reads the clip, voice track and options from the launching
 * Intent, probes the clip's length and size with FFMpegManager, and starts the native SDL player
 * through startPlayThread. Edits to background music, voice and music volume, filter and special
 * effects update fields that wrapSynthModel later packs into a SynthModel, which goes either to
 * the draft database or to PublishVideoActivity. Slow work runs on TaskManager or plain threads,
 * and the results come back as messages on mHandler for handleMsg to dispatch. Drafting and
 * publishing both require a logged-in user and wait until the first-frame cover file has been
 * written.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.common.utility.CollectionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.crashlytics.android.Crashlytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.medialib.FFMpegManager;
import com.ss.android.medialib.config.SenseConfig;
import com.ss.android.sdk.app.SpipeHolder;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.basemodule.constants.CommonConstants;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.ugc.live.shortvideo.util.StatusBarUtil;
import com.ss.android.ugc.live.core.event.login.LoginRequestEvent;
import com.ss.android.ugc.live.core.event.login.LoginSuccessEvent;
import com.ss.android.ugc.live.core.utils.FocusHelper;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoMobHelper;
import com.ss.android.ugc.live.shortvideo.dialog.MusicPopUpWindow;
import com.ss.android.ugc.live.shortvideo.manager.DraftDBManager;
import com.ss.android.ugc.live.shortvideo.manager.DraftSpHelper;
import com.ss.android.ugc.live.shortvideo.manager.MusicManager;
import com.ss.android.ugc.live.shortvideo.manager.VideoRecordTimeManager;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.util.CopyRaw2Disk;
import com.ss.android.ugc.live.shortvideo.util.IntentUtil;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.view.INeedPauseView;
import com.ss.android.ugc.live.shortvideo.widget.ChangeVolumeLayoutView;
import com.ss.android.ugc.live.shortvideo.widget.FilterLayoutView;
import com.ss.android.ugc.live.shortvideo.widget.StubSpEffect;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.SDLActivity;

public class VideoProcessActivity extends SDLActivity
        implements OnClickListener, OnTouchListener, WeakHandler.IHandler,
        MusicPopUpWindow.OnQuitMusicListener,
        MusicPopUpWindow.OnWindowDismissListener, INeedPauseView,
        ChangeVolumeLayoutView.OnFinishChangeVolumeListener,
        FilterLayoutView.OnChangeFilterCallBack,
        FilterLayoutView.OnClickFinishChooseFilterCallBack,
        StubSpEffect.OnFinishEffectCallBack,
        StubSpEffect.ScaleAnimationListener {
    /**
     * Hot-patch hook read by the PatchProxy guards in this class's own methods. When a guard
     * reports support, the replacement runs through accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code used to start ChooseOnlineMusicActivity. onActivityResult does not compare it,
     * so any OK result that carries a music path is handled as a music pick.
     */
    public static int REQUEST_CODE_CHOOSE_MUSIC = 110;
    /**
     * True between this instance's onCreate and onDestroy.
     */
    public static boolean sActivityRunning = false;
    private static final String TAG = "VideoProcessActivity";
    private static final int FILTER_LOCAL = 1;
    private static final int FILTER_SENSE = 2;
    /**
     * Message codes handled by handleMsg: cover-write result, cover-write polling, go to the
     * publish page, and end of an audio mix.
     */
    private static final int MSG_SAVE_COVER = 273;
    private static final int MSG_CHECK_WRITE_PROCESS = 274;
    private static final int MSG_GO_PULISH = 275;
    private static final int MSG_MIX_FINISH = 276;
    private static final int MSG_SCALE_ANIMA = 1313;
    /**
     * Values for mNextOperation. The draft and next-step buttons set them, and they are acted on
     * once the cover file is written.
     */
    private static final int NEXT_DRAFT = 11;
    private static final int NEXT_PULISH = 12;
    RelativeLayout mActionBar;
    ImageView mBack;
    RelativeLayout mBottomLayout;
    RelativeLayout mChangeVolume;
    ChangeVolumeLayoutView mChangeVolumeEffecLayout;
    RelativeLayout mChooseFilter;
    ImageView mCutMusic;
    LinearLayout mCutMusicLayout;
    RelativeLayout mCutMusicRelativeLayout;
    FilterLayoutView mFilterLayoutView;
    LinearLayout mImgFilter;
    LinearLayout mMusicEffect;
    RelativeLayout mRootView;
    TextView mSaveToDraft;
    ScrollView mScrollView;
    LinearLayout mSetting;
    LinearLayout mSurfaceContainer;
    RelativeLayout mSpEffectBtn;
    View spEffectContainer;
    TextView mNextStep;
    private ProgressDialog mCommitDialog;
    private ProgressDialog mReverseVideoDialog;
    private MusicPopUpWindow mMusicModePopWindow;
    /**
     * Messages and posted runnables land in handleMsg on the UI thread. onDestroy removes every
     * pending callback and message so nothing runs against a destroyed screen.
     */
    private WeakHandler mHandler = new WeakHandler(this);
    private int mAnimaCount;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Raw ARGB pixels of the first unfiltered frame, as delivered to OnFrameForDefaultCover.
     */
    private int[] mCoverData;
    private boolean mActivityVisible;
    public TextureView mSurfaceView;
    /**
     * Pending action after login and cover write, either NEXT_DRAFT or NEXT_PULISH. It stays 0
     * until a button is pressed, and 0 matches neither case in the switches.
     */
    private int mNextOperation;
    /**
     * Set by OnSynthetiseFinished. It is cleared at once if the screen is visible; otherwise
     * onResume clears it.
     */
    private boolean mProcessFinished;
    /**
     * Tags which edit started the current mix, so MSG_MIX_FINISH reports to the matching monitor
     * key. 17 comes from a music pick, 19 from a volume change and 20 from removing music; 20 has
     * no case in handleMsg, so it reports nothing.
     */
    private int mMixSource;
    /**
     * Set when quit() runs or the clip cannot be opened, so onPause does not reopen the settings
     * row while leaving. onResume resets it.
     */
    private boolean mForceQuit;
    /**
     * Clip size from initVideoInfo. It drives the surface layout, the cover bitmap size and the
     * draft and publish extras.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Input clip path from the Intent. removeFile deletes it when the user leaves without keeping
     * the edit.
     */
    private String mPath;
    /**
     * True once music has been picked here. It makes the music button open the popup instead of
     * the picker, and checkIsEdit counts it as an edit.
     */
    private boolean mChangeMusic;
    /**
     * Null when no background music is set, which makes mixAudio mix the voice alone and
     * wrapSynthModel mark music as unused.
     */
    private String mMusicPath;
    /**
     * Offset into the music where resampling starts, passed to resampleCycleAudioToWav.
     */
    private int mMusicStart;
    private String mDir;
    /**
     * Recorded voice track. When it is present, playback starts in mode 0 on this file; otherwise
     * it starts in mode 1 on the music file.
     */
    private String mWavFile;
    /**
     * Created lazily by whichever of OnPlayMovieVideo and mixAudio runs first. Both then write the
     * same wav, and the model records it.
     */
    private String mOutPutWavFile;
    private String mOutputFile;
    /**
     * Chosen once, guarded by mHasGetCoverPath, so every cover frame overwrites the same file.
     */
    private String mCoverPath;
    private boolean mHasGetCoverPath;
    private Bitmap mFirstCoverBitmap;
    /**
     * Slot 1 of the initVideoToGraph result. It sizes StubSpEffect and is stored in the model.
     */
    private int mVideoLength;
    /**
     * Set in onResume; onPause adds the time since then to VideoRecordTimeManager.
     */
    private long mMakeStart;
    private int mFaceBeauty;
    private String mStickerPath;
    private String mStickerId;
    /**
     * The inverse of EXTRA_IS_USE_FILTER. When false, the filter button is removed from the row
     * and playback uses mFilterFile as its filter.
     */
    private boolean isShowFilterBtn;
    /**
     * Read from the RECORD_FILTER extra. It picks the "source" value, 1 or 2, for the edit event,
     * and 1 or 0 for the draft and publish source.
     */
    private boolean mWillGoOnShortVideo;
    private int mBeautyLevel;
    private String mOriginFilterFile;
    /**
     * Starts empty and is replaced each time the filter panel reports a new file through
     * onChangeFilter.
     */
    private String mFilterFile;
    /**
     * True once the cover bitmap has been written. onChangeFilter clears it, so the next draft or
     * publish waits for a fresh MSG_SAVE_COVER success.
     */
    private boolean mHasWriteSuccess;
    /**
     * Percent levels from 0 to 100, with 100 meaning unchanged. mixAudio divides them by 100, and
     * checkIsEdit treats any value below 100 as an edit.
     */
    private int mMusicVolume = 100;
    private int mVoiceVolume = 100;
    /**
     * Stamped when the mix task starts; MSG_MIX_FINISH subtracts it to report handle_time.
     */
    private long mStartTime;
    /**
     * -1 means no synthesis timing is pending, so OnSynthetiseFinished logs a duration only for
     * another value.
     */
    private long mSynthetiseStartTime = -1;
    /**
     * Cleared in onDestroy so a late native init failure no longer shows a toast or finishes the
     * screen.
     */
    boolean mIsViewValid = true;
    /**
     * Source of the clip from the Intent. It selects mPublishFrom, and "camera" or "gallery"
     * chooses which back and edit events are sent.
     */
    private String mSourceType = "";
    private int mFilterId;
    private int[] mSpecialEffectInPoints = new int[4];
    /**
     * 2 when checkSenseValid passes, else 1. wrapSynthModel tests bit 2 to choose the sense
     * face-beauty file over the local one.
     */
    private int mUseFilter = 0;
    /**
     * Publish origin code derived from mSourceType. It stays 0 for a source type with no branch.
     */
    private int mPublishFrom;
    /**
     * When true, the music and sound-effect buttons are hidden and checkIsEdit ignores music and
     * volume changes.
     */
    private boolean mIsMusicUsed;
    private boolean mIsVideoHardWare;
    private String mVideoBeforeSynthFeature = "";
    /**
     * Origin and target geometry of the preview surface. changeToSPEffectStatus fills them, and
     * the scale animation reads them on every frame in both directions, so they must not change
     * while an animation runs.
     */
    private int mTargetHeight;
    private int mOriginSurfaceW;
    private int mOriginTopMargin;
    private int mOriginSurfaceH;
    private int mTargetTopMargin;
    private int mTargetWidth;
    private boolean mIsCutFullScreen;
    private boolean mUseCover = false;
    /**
     * Built in initVideoInfo from the clip length. It stays null if the Intent gave no path, which
     * onResume and onDestroy check for.
     */
    private StubSpEffect mStubSpEffect;
    /**
     * Photo-film count from the Intent, -1 when absent. A positive value hides the special-effect
     * entry.
     */
    private int mVideoPicNum;
    /**
     * Thread that pauses native playback when the volume panel opens. The mix task joins it and
     * sets it back to null.
     */
    private Thread mStopNativePlay = null;
    private Thread mMixThread = null;
    private Thread mReverseThread = null;
    /**
     * This default is replaced in initArgumentsAndDatas by a random mp4 under sDir. The player and
     * the model both receive it.
     */
    private String mReversePath = ShortVideoConfig.sTmpDir + "reverse.mp4";
    /**
     * True while the volume panel or the music picker is in use, so OnResumeCallback pauses
     * playback again. onActivityResult and a finished mix clear it.
     */
    private boolean mNeedPause;
    /**
     * Limits the draft-failure monitor event to one report per screen.
     */
    private boolean mHasMonitored;

    /**
     * Deletes the input clip and, if one was given, the recorded voice wav. It runs only after
     * finish() when the user leaves without keeping the edit.
     */
    private void removeFile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17346, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17346, new Class[0], Void.TYPE);
            return;
        }
        Logger.e(TAG, "删除中间临时文件, " + mPath + ", " + mWavFile);
        ShortVideoContext.inst().getIFileOperation().removeFile(mPath);
        if (mWavFile != null) {
            ShortVideoContext.inst().getIFileOperation().removeFile(mWavFile);
        }
    }

    /**
     * Sets up the window, then reads the Intent, probes the clip and builds views, in that order,
     * and registers for login events.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17347, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17347, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Passing 0, 0 before super.onCreate turns off the enter transition for this screen.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // The translucent navigation flag exists from API 19 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_video_process);
        sActivityRunning = true;
        mIsViewValid = true;
        StatusBarUtil.hideStatusBar(this);

        // Order matters here. initVideoInfo needs mPath from the Intent, setViewsVisibility needs
        // the Intent flags, and setSurfaceView sizes the surface from the width and height that
        // initVideoInfo sets.
        initArgumentsAndDatas();
        initVideoInfo();
        initViews();
        initPopupWindow();

        // The guard avoids registering twice. onDestroy unregisters, and EventBus delivers
        // LoginSuccessEvent and LoginRequestEvent to the two onEvent methods.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only scaleSurfaceView and cancelAllAnimation use this list, and both are reached after
        // onCreate returns.
        animators = new ArrayList<>();
    }

    /**
     * Shrinks the preview into the area above the effect panel and shows the panel. The panel area
     * is the screen minus 240dp, with a 48dp bar on top.
     */
    private void changeToSPEffectStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17348, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17348, new Class[0], Void.TYPE);
            return;
        }
        int targetWidth;
        int targetHeight;
        mOriginSurfaceW = mSurfaceView.getWidth();
        mOriginSurfaceH = mSurfaceView.getHeight();
        // Assumes the surface is centred on the real display height, as setSurfaceView places it.
        // Example: a 1920 px display with a 1920 px surface gives 0.
        mOriginTopMargin = (ExtraUIUtil.getRealDisplayHeight(this) - mOriginSurfaceH) / 2;
        // Portrait clip: the new height fills the free space and the width keeps the aspect ratio.
        // With 1dp equal to 3px, a 1920 px screen and a 1080x1920 surface, targetHeight is
        // 1920-720-144=1056 and targetWidth is 1080*1056/1920=594.
        if (mVideoHeight > mVideoWidth) {
            targetHeight = (int) (UIUtils.getScreenHeight(this) - UIUtils.dip2Px(getContext(), 240f) - UIUtils.dip2Px(getContext(), 48f));
            targetWidth = (int) (mOriginSurfaceW * targetHeight * 1.0f / mOriginSurfaceH);
            // A surface taller than the target sits right under the 48dp bar (144 px in the
            // example). A shorter one is centred in the free area below the bar.
            if (mOriginSurfaceH > targetHeight) {
                mTargetTopMargin = (int) UIUtils.dip2Px(getContext(), 48f);
            } else {
                mTargetTopMargin = (int) ((targetHeight - mOriginSurfaceH) / 2 + UIUtils.dip2Px(getContext(), 48f));
            }
        } else {
            // Landscape clip: the width becomes half the screen and the height keeps the ratio. On
            // a 1080 px wide, 1920 px high screen with a 1080x608 surface, this gives 540x304 and
            // a top margin of (1920-720-144-304)/2+144=520.
            targetWidth = UIUtils.getScreenWidth(this) / 2;
            targetHeight = (int) (mOriginSurfaceH * targetWidth * 1.0f / mOriginSurfaceW);
            mTargetTopMargin = (int) ((ExtraUIUtil.getRealDisplayHeight(this)  - UIUtils.dip2Px(getContext(), 240f) - UIUtils.dip2Px(getContext(), 48f) - targetHeight) / 2f + UIUtils
                    .dip2Px(getContext(), 48f));
        }
        mTargetHeight = targetHeight;
        mTargetWidth = targetWidth;
        // The stub is inited and given its listener before it is shown.
        // onScaleAnimationStart(true) hides the bar, the bottom row and the settings 100 ms later.
        initEffectStub();
        mStubSpEffect.setScaleAnimationListener(this);
        mStubSpEffect.showSpEffect();
        scaleSurfaceView(true);
        onScaleAnimationStart(true);
        mStubSpEffect.startEffectAnima(mSurfaceView, this, targetWidth, targetHeight, true, mOriginSurfaceW,
                mOriginSurfaceH, true);
    }

    /**
     * Running scale animators. Each one removes itself in onAnimationEnd, and cancelAllAnimation
     * empties the list.
     */
    private List<Animator> animators;

    /**
     * Animates the surface between the origin and target geometry over 400 ms. isToSmall plays the
     * animator forward; otherwise it plays in reverse, from target back to origin.
     */
    private void scaleSurfaceView(final boolean isToSmall) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isToSmall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17349, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isToSmall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17349, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Cancels earlier scale animations first so two animators never write the surface layout
        // params at once.
        cancelAllAnimation();
        // Rewinds native playback to 0 and puts the player in mix-editor state at the original
        // size while the surface changes shape.
        SDLActivity.nativeSeekPlay(0);
        SDLActivity.nativeEnterMixEditorState(true, mOriginSurfaceW, mOriginSurfaceH);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17395, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17395, new Class[]{ValueAnimator.class}, Void.TYPE);
                    return;
                }
                // Linear blend of each value. At 0.5 with the portrait example, the width is
                // 1080+(594-1080)*0.5=837 and the height is 1920+(1056-1920)*0.5=1488.
                float currentPosition = (float) (animation.getAnimatedValue());
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSurfaceView.getLayoutParams();
                int topMargin = (int) (mOriginTopMargin + (mTargetTopMargin - mOriginTopMargin) * currentPosition);
                params.topMargin = topMargin;
                float width = mOriginSurfaceW + (mTargetWidth - mOriginSurfaceW) * currentPosition;
                params.width = (int) width;
                float height = mOriginSurfaceH + currentPosition * (mTargetHeight - mOriginSurfaceH);
                params.height = (int) (height);
                mSurfaceView.setLayoutParams(params);
                mSurfaceView.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Per-animator flag. A cancelled run still reaches onAnimationEnd, and this flag stops
            // it from touching native playback.
            boolean isCancel = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17404, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17404, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationCancel(animation);
                isCancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17405, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17405, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                // Removing itself keeps the list to running animators only. cancelAllAnimation
                // iterates backwards because of this removal.
                animators.remove(animation);
                // Only a natural end, 100 ms later, changes native state.
                if (!isCancel) {
                    mHandler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17406, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17406, new Class[0], Void.TYPE);
                                return;
                            }
                            // After shrinking, the player leaves mix-editor state at the target
                            // size, resumes, and seeks to the stub's current time point times
                            // 1000. After growing, it just calls pauseResume(false, true).
                            if (isToSmall) {
                                SDLActivity.nativeEnterMixEditorState(false, mTargetWidth, mTargetHeight);
                                SDLActivity.pauseResume(true, true);
                                SDLActivity.nativeSeekPlay(mStubSpEffect.getCurTimePoint() * 1000);
                            } else {
                                pauseResume(false, true);
                            }
                        }
                    }, 100);
                }
            }

        });
        if (isToSmall) {
            animator.start();
        } else {
            animator.reverse();
        }
        animators.add(animator);
    }

    /**
     * Sets the effect callback on every call, but inflates the stub into mRootView and places its
     * play icon only the first time.
     */
    private void initEffectStub() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17350, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17350, new Class[0], Void.TYPE);
            return;
        }
        mStubSpEffect.setOnEffectCallBack(this);
        if (!mStubSpEffect.hasViewInited()) {
            mStubSpEffect.initSpEffect(mRootView);
            mStubSpEffect.initPlayIconPosition();
        }
    }

    /**
     * Binds views, wires the edit buttons and the panel callbacks, then attaches the video view
     * and applies the Intent-driven visibility.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17351, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17351, new Class[0], Void.TYPE);
            return;
        }
        mSetting = (LinearLayout) findViewById(R.id.ll_setting);
        mCutMusicRelativeLayout = (RelativeLayout) findViewById(R.id.rl_cut_music);
        mCutMusic = (ImageView) findViewById(R.id.iv_cut_music);
        mCutMusicLayout = (LinearLayout) findViewById(R.id.ll_cut_music);
        mMusicEffect = (LinearLayout) findViewById(R.id.ll_music_effect);
        mChangeVolume = (RelativeLayout) findViewById(R.id.rl_change_volume);
        mChooseFilter = (RelativeLayout) findViewById(R.id.rl_filter);
        mSaveToDraft = (TextView) findViewById(R.id.tv_draft);
        mNextStep = (TextView) findViewById(R.id.tv_next_step);
        mBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_view);
        mActionBar = (RelativeLayout) findViewById(R.id.actionBar);
        mScrollView = (ScrollView) findViewById(R.id.scrollView1);
        mImgFilter = (LinearLayout) findViewById(R.id.ll_new_filter);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mRootView = (RelativeLayout) findViewById(R.id.root_view);
        mSurfaceContainer = (LinearLayout) findViewById(R.id.surfaceview_container);
        mFilterLayoutView = (FilterLayoutView) findViewById(R.id.filter_layout);
        mChangeVolumeEffecLayout = (ChangeVolumeLayoutView) findViewById(R.id.change_volume_layout);
        mSpEffectBtn = (RelativeLayout) findViewById(R.id.rl_sp_effect);
        spEffectContainer = findViewById(R.id.ll_sp_effect);

        mFilterLayoutView.setOnChangeFilterCallBack(this);
        mFilterLayoutView.setOnClickFinishChooseFilterCallBack(this);
        mChangeVolumeEffecLayout.setOnFinishChangeVolumeListener(this);

        // Opens the volume panel: it hides the settings, marks mNeedPause, pauses native playback
        // on a separate thread, and lets the panel preview the voice and music.
        mChangeVolume.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17407, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17407, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Clicks are ignored until the panel's audio track exists.
                if (!mChangeVolumeEffecLayout.hasInitAudioTrack()) {
                    return;
                }

                Crashlytics.log("mChangeVolume 111");
                Map<String, String> paramsV3 = new HashMap<>();
                paramsV3.put("edit_type", "volume");
                paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                MobClickCombinerHs.onEventV3("video_edit", paramsV3);

                showChangeVolume(true);
                showSetting(false);
                mNeedPause = true;
                // nativeVAPause runs off the UI thread. The mix task in mixAudio joins this thread
                // before clearing it.
                mStopNativePlay = new Thread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17408, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17408, new Class[0], Void.TYPE);
                            return;
                        }
                        nativeVAPause();
                    }
                });
                mStopNativePlay.start();
                mChangeVolumeEffecLayout
                        .changeToPlayAudioMusicMode(mWavFile, mMusicStart, mMusicPath);
            }
        });
        // Once music has been picked here, this button opens the music popup, with options such as
        // removing the music. Otherwise it starts the online music picker.
        this.mCutMusicRelativeLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View arg0) {
                if (PatchProxy.isSupport(new Object[]{arg0}, this, changeQuickRedirect, false, 17409, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{arg0}, this, changeQuickRedirect, false, 17409, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Crashlytics.log("mCutMusic 111");
                if (mChangeMusic && mMusicModePopWindow != null && !mMusicModePopWindow.isShowing()) {
                    Map<String, String> paramsV3 = new HashMap<>();
                    paramsV3.put("edit_page", "video_edit");
                    paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                    MobClickCombinerHs.onEventV3("change_music_show", paramsV3);

                    mMusicModePopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                } else {
                    Crashlytics.log("beigin to choose music");
                    Map<String, String> paramsV3 = new HashMap<>();
                    paramsV3.put("edit_ype", "music");
                    paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                    MobClickCombinerHs.onEventV3("video_edit_features", paramsV3);

                    // The picker's result arrives in onActivityResult. mNeedPause makes
                    // OnResumeCallback pause playback when the player resumes meanwhile.
                    Intent intent = new Intent(VideoProcessActivity.this, ChooseOnlineMusicActivity.class);
                    VideoProcessActivity.this.startActivityForResult(intent, REQUEST_CODE_CHOOSE_MUSIC);
                    mNeedPause = true;
                }
            }
        });

        mChooseFilter.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View arg0) {
                if (PatchProxy.isSupport(new Object[]{arg0}, this, changeQuickRedirect, false, 17410, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{arg0}, this, changeQuickRedirect, false, 17410, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Map<String, String> paramsV3 = new HashMap<>();
                paramsV3.put("edit_type", "filter");
                paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                MobClickCombinerHs.onEventV3("video_edit", paramsV3);

                showFilterLayout(true);
                showSetting(false);
            }
        });

        // Saves a draft. It records the pending action, skips fast repeat clicks, then asks for
        // login or waits for the cover file.
        mSaveToDraft.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View arg0) {
                if (PatchProxy.isSupport(new Object[]{arg0}, this, changeQuickRedirect, false, 17411, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{arg0}, this, changeQuickRedirect, false, 17411, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                HashMap<String, String> paramsV3 = new HashMap<>();
                paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                MobClickCombinerHs.onEventV3("video_draft", paramsV3);

                setNextOperation(NEXT_DRAFT);
                if (ShortVideoContext.inst().getiViewHelper().isDoubleClick(R.id.tv_draft)) {
                    return;
                }
                // Without login only the dialog is shown. onEvent(LoginSuccessEvent) later repeats
                // the click only for publishing, not for drafts.
                if (!SpipeHolder.instance().isLogin()) {
                    ShortVideoContext.inst().getmILoginHelper()
                            .showLoginDialog(VideoProcessActivity.this, R.string.login_dialog_message, "video_edit", -1);
                } else {
                    checkWriteProcess();
                }
            }
        });

        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first.
        mSaveToDraft.setBackgroundResource(R.drawable.bg_btn_new_draft);
        // draw drawable
        Drawable draw = ContextCompat.getDrawable(this,R.drawable.btn_tool_new_draft);
        draw.setBounds(0,0,draw.getMinimumWidth(),draw.getMinimumHeight());
        mSaveToDraft.setCompoundDrawables(draw,null,null,null);

        Context context = ShortVideoContext.inst().getIApplicationContext().getApplicationContext();
        mSaveToDraft.setTextColor(context.getResources().getColor(R.color.hs_w1));

        // Publishes. It logs the selected filter, then follows the same login and cover-write path
        // as the draft button, with NEXT_PULISH.
        mNextStep.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View arg0) {
                if (PatchProxy.isSupport(new Object[]{arg0}, this, changeQuickRedirect, false, 17412, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{arg0}, this, changeQuickRedirect, false, 17412, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Map<String, String> paramsV3 = new HashMap<>();
                paramsV3.put("edit_type", "filter");
                paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                paramsV3.put("filter_id", String.valueOf(mFilterLayoutView.getSelectedFilterId()));
                MobClickCombinerHs.onEventV3("video_edit_features", paramsV3);
                MobClickCombinerHs.onEventV3("video_release_click", null);
                if (ShortVideoContext.inst().getiViewHelper().isDoubleClick(R.id.tv_draft)) {
                    return;
                }
                // Set after the repeat-click check, so a swallowed click leaves the previous
                // action in place.
                setNextOperation(NEXT_PULISH);
                if (!SpipeHolder.instance().isLogin()) {
                    ShortVideoContext.inst().getmILoginHelper()
                            .showLoginDialog(VideoProcessActivity.this, R.string.login_dialog_message, "video_edit", -1);
                } else {
                    checkWriteProcess();
                }
            }

        });

        // The top back arrow takes the same path as the system back key when no panel is open.
        mBack.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View arg0) {
                if (PatchProxy.isSupport(new Object[]{arg0}, this, changeQuickRedirect, false, 17413, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{arg0}, this, changeQuickRedirect, false, 17413, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Logger.e(TAG, "点击了返回键");
                Crashlytics.log("back111");

                quit();
            }
        });

        // Enters special-effect mode. The posted runnable runs after this click returns, and
        // changeToSPEffectStatus then reads the surface's current width and height.
        mSpEffectBtn.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View arg0) {
                if (PatchProxy.isSupport(new Object[]{arg0}, this, changeQuickRedirect, false, 17414, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{arg0}, this, changeQuickRedirect, false, 17414, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                V3Utils.newEvent(V3Utils.TYPE.CLICK,"video", "edit_page")
                        .put("take_type", "sp_effect")
                        .put("videotake_type", ShortVideoMobHelper.getTakeType())
                        .submit("video_take");
                mBottomLayout.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17415, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17415, new Class[0], Void.TYPE);
                            return;
                        }
                        changeToSPEffectStatus();
                    }
                });
            }
        });
        // setViewsVisibility runs last so its removals and bringToFront calls apply after the
        // views are wired.
        addVideoView();
        setViewsVisibility();
    }

    /**
     * After a successful login, this waits 1 s, hides the soft keyboard if any view has focus, and
     * re-clicks next step when publishing was pending.
     */
    public void onEvent(LoginSuccessEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17352, new Class[]{LoginSuccessEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17352, new Class[]{LoginSuccessEvent.class}, Void.TYPE);
            return;
        }
        mHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17396, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17396, new Class[0], Void.TYPE);
                    return;
                }
                View view = getCurrentFocus();
                if (null != view) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (mNextOperation == NEXT_PULISH) {
                    mNextStep.performClick();
                }
            }
        }, 1000);
    }

    /**
     * Probes the clip with initVideoToGraph, then releases the graph once length, width and height
     * are copied out.
     */
    private void initVideoInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17353, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17353, new Class[0], Void.TYPE);
            return;
        }
        int[] videoInfo = FFMpegManager.getInstance()
                .initVideoToGraph(mPath);
        // A nonzero status means the clip cannot be used. The method shows a toast, releases the
        // graph, sets mForceQuit and finishes the screen.
        if (videoInfo[0] != 0) {
            ToastUtils.displayToast(this,R.string.video_not_perfect);
            FFMpegManager.getInstance().uninitVideoToGraph();
            mForceQuit = true;
            finish();
        }
        // 0:right, other:wrong
        // 1:frameLen
        mVideoLength = videoInfo[1];
        // 2:w
        mVideoWidth = videoInfo[2];
        // 3:h
        mVideoHeight = videoInfo[3];

        // The effect stub is sized to the clip length read just above.
        mStubSpEffect = new StubSpEffect(mVideoLength);

        FFMpegManager.getInstance().uninitVideoToGraph();
        // 成品宽*高的监控
        ShortVideoContext.inst().getILiveMonitor().monitorDirectOnTimer("hotsoon_movie_publish", "process_resolution", mVideoWidth * mVideoHeight);
    }

    /**
     * Copies the Intent extras into fields and maps the source type to mPublishFrom and entry
     * events. It also picks the reverse path, the filter mode and an empty effect list.
     */
    private void initArgumentsAndDatas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17354, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17354, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // A null Intent leaves every Intent-driven field at its default.
        if (intent != null) {
            mPath = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_INPUT_PATH");
            mDir = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_DIR");
            mWavFile = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WAV");
            Crashlytics.log("CutActivity： process: " + mPath + ", 文件大小： " + IOUtils.getFileSize(mPath));
            Crashlytics.log("CutActivity： process: " + mWavFile + ", 文件大小： " + IOUtils.getFileSize(mWavFile));
            mFaceBeauty = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_FACE_BEAUTY", 0);
            mStickerPath = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.STICKER_PATH");
            mStickerId = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.STICKER_ID");
            mFilterId = getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.FILTER_ID", 0);

            // Music extras are read only when no voice wav was given, so a recorded voice track
            // takes precedence over Intent music.
            if(StringUtils.isEmpty(mWavFile)){
                mMusicPath = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH");
                mMusicStart = getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", 0);
            }

            isShowFilterBtn = !getIntent().getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_USE_FILTER", false);

            mWillGoOnShortVideo = getIntent().getBooleanExtra("com.ss.android.ugc.live.intent.extra.RECORD_FILTER", false);
            mBeautyLevel = getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_FACE_LEVEL", 0);

            mOriginFilterFile = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_FILTER_FILE");
            mFilterFile = "";
            mSourceType = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE");
            mIsVideoHardWare = getIntent().getBooleanExtra("is_video_hardware", true);

            Map<String, String> paramsV3;

            // Only camera and gallery send video_edit_click. The other listed sources just set
            // mPublishFrom, and an unlisted source leaves it at 0.
            if (TextUtils.equals(mSourceType, "camera")) {
                paramsV3 = new HashMap<>();
                paramsV3.put("enter_from", "video");
                paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                MobClickCombinerHs.onEventV3("video_edit_click", paramsV3);
                mPublishFrom = 546;
            } else if (TextUtils.equals(mSourceType, "gallery")) {
                paramsV3 = new HashMap<>();
                paramsV3.put("enter_from", "gallery");
                paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                MobClickCombinerHs.onEventV3("video_edit_click", paramsV3);
                mPublishFrom = 273;
            } else if (TextUtils.equals(mSourceType, "unknow")) {
                mPublishFrom = 1092;
            } else if (TextUtils.equals(mSourceType, "hashtag_aggregation")) {
                mPublishFrom = 1911;
            } else if (TextUtils.equals(mSourceType, "music_video")) {
                mPublishFrom = 2184;
            } else if (TextUtils.equals(mSourceType, "music_track")) {
                mPublishFrom = 2457;
            }
            mIsMusicUsed = getIntent().getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_USED", false);
            mVideoBeforeSynthFeature = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_BEFORE_SYNTH_FEATURE");
            mIsCutFullScreen = getIntent().getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FULLSCREEN_CUT", false);
            mVideoPicNum = getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.extra_photo_film_count", -1);
        }
        // A fresh random mp4 under sDir replaces the field's initial tmp path for this session.
        mReversePath = ShortVideoConfig.sDir + ShortVideoConfig.getRandomMp4FileName();
        AppLog.onEvent(this, "umeng", "log_refer_video_edit", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
        if (mWillGoOnShortVideo) {
            MobClickCombinerHs.onEvent(this, "video_edit", "source", 1L, 0L);
        } else {
            MobClickCombinerHs.onEvent(this, "video_edit", "source", 2L, 0L);
        }
        // mUseFilter is 2 when sense config is valid and 1 otherwise, matching the bit that
        // wrapSynthModel tests.
        if (ShortVideoConfig.checkSenseValid()) {
            mUseFilter = 2;
        } else {
            mUseFilter = 1;
        }
        // Starts empty, so draft and publish send an empty effect array until an effect is saved.
        mEffectArr = new int[0];
    }

    /**
     * Builds the music popup with this activity as its quit and dismiss listener, and sets its
     * menu text.
     */
    private void initPopupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17355, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17355, new Class[0], Void.TYPE);
            return;
        }
        mMusicModePopWindow = new MusicPopUpWindow(this, VideoProcessActivity.this, this, 18);
        mMusicModePopWindow.changeMenuText();
    }

    /**
     * INeedPauseView hook that other views use to set mNeedPause, which OnResumeCallback reads.
     */
    @Override
    public void setNeedPause(boolean need) {
        mNeedPause = need;
    }

    /**
     * INVISIBLE keeps the panel's layout space. bringToFront keeps it above the surface.
     */
    private void showFilterLayout(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17356, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17356, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        mFilterLayoutView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mFilterLayoutView.bringToFront();
    }

    private void showChangeVolume(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17357, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17357, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        mChangeVolumeEffecLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mChangeVolumeEffecLayout.bringToFront();
    }

    /**
     * Installs the player's TextureView, sized by calScreenSurfaceLocation and centred vertically
     * on the real display height.
     */
    public void setSurfaceView(final TextureView sv) {
        if (PatchProxy.isSupport(new Object[]{sv}, this, changeQuickRedirect, false, 17358, new Class[]{TextureView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sv}, this, changeQuickRedirect, false, 17358, new Class[]{TextureView.class}, Void.TYPE);
            return;
        }
        super.setSurfaceView(sv);
        mSurfaceView = (TextureView) sv;
        int screenW = UIUtils.getScreenWidth(this);
        int screenH = ExtraUIUtil.getRealDisplayHeight(this);
        float[] dstRect = ExtraUIUtil.calScreenSurfaceLocation(this, screenW, screenH, mVideoWidth, mVideoHeight);
        int dstWidth = (int) dstRect[2];
        int dstHeight = (int) dstRect[3];
        LinearLayout.LayoutParams surfaceLayoutParams = new LinearLayout.LayoutParams(dstWidth, dstHeight);
        // The surface is centred only when it is shorter than the screen. Example: a 608 px tall
        // surface on a 1920 px display gets a top margin of (1920-608)>>1=656.
        if (surfaceLayoutParams.height < screenH) {
            surfaceLayoutParams.topMargin = (screenH - surfaceLayoutParams.height) >> 1;
        }
        mSurfaceView.setLayoutParams(surfaceLayoutParams);
        // Index 0 puts the surface behind the container's other children.
        mSurfaceContainer.addView(mSurfaceView, 0);
        ScrollView sv2 = (ScrollView) this.findViewById(R.id.scrollView1);
        // swallow touches so the scroll view cannot be scrolled by the user
        sv2.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });
        // Keeps the scroll view parked at its bottom, since user scrolling is blocked above.
        scrollView2Bottom();

        // Lifts the filter row above the newly added surface.
        ViewGroup bottomLayout = (ViewGroup) this.findViewById(R.id.ll_filter);
        bottomLayout.bringToFront();
    }

    /**
     * Posting waits until the ScrollView has laid out its new content before scrolling to the
     * bottom.
     */
    private void scrollView2Bottom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17359, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17359, new Class[0], Void.TYPE);
            return;
        }
        mScrollView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17397, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17397, new Class[0], Void.TYPE);
                    return;
                }
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Applies the Intent flags to the edit buttons and raises the bottom row, settings and action
     * bar above the surface.
     */
    private void setViewsVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17360, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17360, new Class[0], Void.TYPE);
            return;
        }
        // The filter button is removed, not hidden, so the settings row closes the gap.
        if (!isShowFilterBtn) {
            mSetting.removeView(mImgFilter);
        }
        mCutMusicLayout.setVisibility(mIsMusicUsed ? View.GONE : View.VISIBLE);
        mMusicEffect.setVisibility(mIsMusicUsed ? View.GONE : View.VISIBLE);
        mBottomLayout.setVisibility(View.VISIBLE);
        mBottomLayout.bringToFront();
        mSetting.setVisibility(View.VISIBLE);
        mSetting.bringToFront();
        mActionBar.setVisibility(View.VISIBLE);
        mActionBar.bringToFront();
        // A positive photo-film count hides the special-effect entry.
        if (mVideoPicNum > 0) {
            spEffectContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the model and inserts a draft when both the input clip and the cover file exist.
     * Otherwise it shows a toast and reports a draft failure.
     */
    private void saveToDraft() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17361, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17361, new Class[0], Void.TYPE);
            return;
        }
        SynthModel model = wrapSynthModel();
        model.setVideoHardWare(mIsVideoHardWare);
        if (model != null) {
            if (IOUtils.exists(model.getInputFile()) && IOUtils.exists(mCoverPath)) {
                DraftItem item = getDraftItem(model);
                // handleMsg case 34 treats a DraftItem or an Exception in msg.obj as the insert
                // result.
                DraftDBManager.inst(ShortVideoContext.inst().getIApplicationContext().getApplicationContext())
                        .addOneDraftItem(item, mHandler);
            } else {
                ToastUtils.displayToast(this, R.string.draft_lost_hint);
                //增加保存草稿失败数量计数监控
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("videotake_type", ShortVideoMobHelper.getTakeType());
                    jsonObject.put("error_desc", "草稿文件损坏");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The monitor event is reported at most once per screen, because the flag stays
                // true afterwards.
                if (!mHasMonitored) {
                    ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_draft_create_fail_rate", 1, jsonObject);
                }
                mHasMonitored = true;
            }
        }
    }

    /**
     * Only the draft and next-step click handlers call this.
     */
    private void setNextOperation(int op) {
        mNextOperation = op;
    }

    /**
     * 确保封面文件已经写入成功
     */
    private void checkWriteProcess() {
        // Runs the pending action once the cover file is written. If it is not written yet, a
        // loading dialog is shown and MSG_CHECK_WRITE_PROCESS polls until mHasWriteSuccess turns
        // true.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17362, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17362, new Class[0], Void.TYPE);
            return;
        }
        if (!mHasWriteSuccess) {
            ShortVideoContext.inst().getmICustomDialog().showLoadingDialog(this, getResources().getString(R.string.process));
            // The first check waits 50 ms; later ones in handleMsg repost with no delay.
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_WRITE_PROCESS, 50);
        } else {
            // Stops the volume panel's players and pauses native playback before leaving for the
            // draft or publish flow.
            mChangeVolumeEffecLayout.stopDoublePlayer();
            playPause();
            switch (mNextOperation) {
                case NEXT_DRAFT:
                    saveToDraft();
                    break;
                case NEXT_PULISH:
                    mHandler.sendEmptyMessage(MSG_GO_PULISH);
                    break;
            }
        }
    }

    /**
     * Wraps the model with user, cover, size, effect and source data. Cover position -1 and an
     * empty title mean no cover or title has been picked yet.
     */
    private DraftItem getDraftItem(SynthModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 17363, new Class[]{SynthModel.class}, DraftItem.class)) {
            return (DraftItem) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 17363, new Class[]{SynthModel.class}, DraftItem.class);
        }
        DraftItem item = new DraftItem();
        item.setmUserId(ShortVideoContext.inst().getIUserInfo().getCurUserId());
        item.setmSynthModel(model);
        item.setmCoverPath(mCoverPath);
        item.setmCoverPos(-1);
        item.setmTitle("");
        item.setmVideoPath(model.getOutputFile());
        item.setmVideoWidth(mVideoWidth);
        item.setmVideoHeight(mVideoHeight);
        item.setmActivityId(getIntent().getLongExtra("activity_id", 0));
        item.setmActionId(MakeVideoPathUtil.getInstance().getActionId());
        item.setmSource(mWillGoOnShortVideo ? 1 : 0);
        item.setMaterialList(UmengDottedValueManager.inst().getMaterialJsonString());
        item.setEffectArr(mEffectArr);
        item.setCutFullScreen(mIsCutFullScreen);
        return item;
    }

    /**
     * Remixes voice and background music at the given percent levels on TaskManager. The
     * Callable's return code comes back to handleMsg as MSG_MIX_FINISH.
     */
    private void mixAudio(final int voice, final int music) {
        if (PatchProxy.isSupport(new Object[]{voice, music}, this, changeQuickRedirect, false, 17364, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voice, music}, this, changeQuickRedirect, false, 17364, new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        Crashlytics.log("mix music 111");
        // The dialog is hidden when MSG_MIX_FINISH arrives.
        ShortVideoContext.inst().getmICustomDialog().showLoadingDialog(this,
                getString(R.string.process_video));
        TaskManager.inst().commit(mHandler, new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public Object call() throws Exception {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17398, new Class[0], Object.class)) {
                    return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17398, new Class[0], Object.class);
                }
                mStartTime = System.currentTimeMillis();

                // The percent is turned into a gain, so a slider value of 80 becomes 0.8.
                double voiceVolume = voice * 1.0 / 100;
                double musicVolume = music * 1.0 / 100;

                //改变背景音乐音量，并截取
                int ret = 0;
                // With music, the track is resampled from mMusicStart into a wav beside it and
                // mixed with the voice into mDir/mix.wav. Without music, only the voice is mixed,
                // with an empty second path and a -1 volume.
                if (mMusicPath != null) {
                    FFMpegManager.getInstance().resampleCycleAudioToWav(mMusicPath, mMusicPath + ".wav", mMusicStart, ShortVideoConfig.MAX_RECORDING_TIME);
                    ret =  FFMpegManager.getInstance().mixAudioFile(mDir, mMusicPath + ".wav", musicVolume, mWavFile, voiceVolume, mDir + "/mix.wav", ShortVideoConfig.MAX_RECORDING_TIME);
                } else {
                    //不用混背景音乐，只是改变说话声音音量
                    ret =  FFMpegManager.getInstance().mixAudioFile(mDir, mWavFile, voiceVolume, "", -1, mDir + "/mix.wav", ShortVideoConfig.MAX_RECORDING_TIME);
                }

                if (TextUtils.isEmpty(mOutPutWavFile)) {
                    mOutPutWavFile = ShortVideoConfig.getRandomWavFile();
                }

                // Hands the mixed file and the shared output wav to updateAudio before playback
                // resumes.
                updateAudio(mDir + "/mix.wav", mOutPutWavFile, 0,
                        ShortVideoConfig.MAX_RECORDING_TIME);
                // Resumes the playback that the volume panel or onQuitMusicMode paused, and clears
                // the pause request for OnResumeCallback.
                SDLActivity.nativeVAResume();
                mNeedPause = false;
                // Joining makes sure the earlier pause call has returned before the task reports,
                // so the pause cannot run after this resume.
                if (mStopNativePlay != null) {
                    try {
                        mStopNativePlay.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mStopNativePlay = null;
                }
                return ret;
            }
        }, MSG_MIX_FINISH);
    }

    /**
     * Asks whether to drop the edit. Cancel only logs an event; confirm logs, finishes and deletes
     * the input files.
     */
    private void showNotSaveDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17365, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17365, new Class[0], Void.TYPE);
            return;
        }
        String content = getString(R.string.giveup_draft);
        SystemDialogUtil.showDefaultSystemDialog(this, content, "", new SystemDialogUtil.OnNegativeBtnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNegativeBtnClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17399, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17399, new Class[0], Void.TYPE);
                    return;
                }
                HashMap<String, String> paramsV3 = new HashMap<>();
                paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                if (TextUtils.equals(mSourceType, "camera")) {
                    MobClickCombinerHs.onEventV3("video_edit_back_cancel", paramsV3);
                } else if (TextUtils.equals(mSourceType, "gallery")) {
                    MobClickCombinerHs.onEventV3("gallery_edit_back_cancel", paramsV3);
                }
            }
        }, new SystemDialogUtil.OnPositiveBtnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPositiveBtnClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17400, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17400, new Class[0], Void.TYPE);
                    return;
                }
                HashMap<String, String> paramsV3 = new HashMap<>();
                paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                if (TextUtils.equals(mSourceType, "camera")) {
                    MobClickCombinerHs.onEventV3("video_edit_back_confirm", paramsV3);
                } else if (TextUtils.equals(mSourceType, "gallery")) {
                    MobClickCombinerHs.onEventV3("gallery_edit_back_confirm", paramsV3);
                }
                finish();
                removeFile();
            }
        });
    }

    /**
     * Returns true when music was picked, a level is below 100, or a filter other than 0 is
     * chosen. Example: mVoiceVolume 80 counts only when mIsMusicUsed is false, and the filter
     * counts only when its button is shown.
     */
    private boolean checkIsEdit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17366, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17366, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean isEdit = false;
        if (!mIsMusicUsed && mChangeMusic) {
            isEdit = true;
        }

        if ((!mIsMusicUsed && mMusicVolume < 100) || (!mIsMusicUsed && mVoiceVolume < 100)) {
            isEdit = true;
        }

        if (isShowFilterBtn && mFilterLayoutView.getSelectedFilterId() != 0) {
            isEdit = true;
        }
        return isEdit;
    }

    /**
     * Tears down animations, worker threads, dialogs, players, event registration, handler
     * messages and panel listeners.
     */
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17367, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17367, new Class[0], Void.TYPE);
            return;
        }
        // Cancelling first sets each animator's isCancel, so no delayed native call is posted from
        // onAnimationEnd.
        cancelAllAnimation();
        mIsViewValid = false;
        sActivityRunning = false;
        if (mMixThread != null) {
            try {
                mMixThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The reverse job is told to stop before the join, so the wait ends with the job rather
        // than after its full run.
        if (mReverseThread != null) {
            FFMpegManager.getInstance().stopReverseVideo();
            try {
                mReverseThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mReverseThread = null;
        }
        ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
        if (mReverseVideoDialog != null && mReverseVideoDialog.isShowing()) {
            mReverseVideoDialog.dismiss();
            mReverseVideoDialog = null;
        }
        Crashlytics.log("begin to Destroy 11111");
        Crashlytics.log("begin to Destroy 222222");
        // The panel's players are stopped before super.onDestroy.
        mChangeVolumeEffecLayout.stopDoublePlayer();
        Crashlytics.log("begin to Destroy 333333");
        super.onDestroy();
        Crashlytics.log("begin to Destroy 4444444");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops delayed runnables such as the 1 s login follow-up and the cover-write polling.
        mHandler.removeCallbacksAndMessages(null);
        if (mChangeVolumeEffecLayout != null) {
            mChangeVolumeEffecLayout.setOnFinishChangeVolumeListener(null);
        }
        if (mFilterLayoutView != null) {
            mFilterLayoutView.setOnChangeFilterCallBack(null);
            mFilterLayoutView.setOnClickFinishChooseFilterCallBack(null);
        }
        if (mStubSpEffect != null) {
            mStubSpEffect.onDestroy();
        }
    }

    private void cancelAllAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17368, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17368, new Class[0], Void.TYPE);
            return;
        }
        if (!CollectionUtils.isEmpty(animators)) {
            for (int i = animators.size() - 1; i >= 0; i--) {
                Animator animator = animators.get(i);
                if (animator != null) {
                    animator.cancel();
                }
            }
            animators.clear();
        }
    }

    public void onClick(View v) {

    }

    /**
     * Native init failures come as negative values. Values from -2001 to -2003 also mark sense
     * config invalid before the screen is closed through mSingleton.
     */
    public void onNativeInitCallback(int value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 17369, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 17369, new Class[]{int.class}, Void.TYPE);
            return;
        }
        if (value < 0) {
            if (value >= -2003 && value <= -2001) {
                SenseConfig.setSenseValid(false);
            }
            if (mIsViewValid) {
                ToastUtils.displayToast(this, R.string.native_init_failed);
                mSingleton.finish();
            }
        }
    }

    /**
     * Prepares native playback. It copies the raw and sense resources to disk, picks the output
     * wav and file, chooses the filter path, and starts the play thread in voice mode 0 or music
     * mode 1.
     */
    public void OnPlayMovieVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17370, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17370, new Class[0], Void.TYPE);
            return;
        }
        String[] names = new String[CopyRaw2Disk.names.length - 1];
        for (int i = 0; i < CopyRaw2Disk.names.length - 1; i++) {
            names[i] = mDir + CopyRaw2Disk.names[i] + CopyRaw2Disk.suffix;
        }
        CopyRaw2Disk.getInstance().copy(this, mDir);

        String[] senseFiles = new String[CommonConstants.sensetimeNames.length - 1];
        for (int i = 0; i < CommonConstants.sensetimeNames.length - 1; i++) {
            senseFiles[i] = ShortVideoConfig.sDir + CommonConstants.sensetimeNames[i] + CopyRaw2Disk.senseSuffix;
        }
        ShortVideoContext.inst().getIFileOperation().ensureDirExists(mDir);
        CopyRaw2Disk.getInstance().copySenseFile(this, ShortVideoConfig.sDir);
        String senseFile = mDir + CommonConstants.sensetimeNames[0];

        // The output wav is shared with mixAudio, so only the first caller creates it.
        if (TextUtils.isEmpty(mOutPutWavFile)) {
            mOutPutWavFile = ShortVideoConfig.getRandomWavFile();
        }

        mOutputFile = ShortVideoConfig.getRandomFile();
        ShortVideoConfig.getFaceFilterType(mFaceBeauty, mUseFilter, mFilterLayoutView.getSelectedFilterId());

        // The first built-in filter is the default. With the filter button hidden, mFilterFile is
        // used instead, and it stays empty until onChangeFilter sets it.
        String filter = ShortVideoConfig.sDir + "filter/hts_filter/" + CopyRaw2Disk.NEW_FILTER_NAMES[0];

        if (!isShowFilterBtn) {
            filter = mFilterFile;
        }
        // A voice wav is resampled from offset 0. Without one, the music is resampled from
        // mMusicStart.
        if (mWavFile != null) {
            FFMpegManager.getInstance().resampleCycleAudioToWav(mWavFile, mOutPutWavFile, 0, ShortVideoConfig.MAX_RECORDING_TIME);
            super.startPlayThread(mPath, mReversePath, 0, mOutputFile, mOutPutWavFile, filter, filter, ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[0] + ".png", ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[3] + ".png", ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[2] + ".png", ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[1] + ".png", new String[0], true);
        } else {
            FFMpegManager.getInstance().resampleCycleAudioToWav(mMusicPath, mOutPutWavFile, mMusicStart, ShortVideoConfig.MAX_RECORDING_TIME);
            super.startPlayThread(mPath, mReversePath, 1, mOutputFile, mOutPutWavFile, filter, filter, ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[0] + ".png", ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[3] + ".png", ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[2] + ".png", ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[1] + ".png", new String[0], true);
        }
    }

    /**
     * Closes whichever edit panel is open, restores the settings row, and returns true. It returns
     * false when no panel was open.
     */
    private boolean dismissSetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17371, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17371, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (mChangeVolumeEffecLayout.getVisibility() == View.VISIBLE) {
            showChangeVolume(false);
            showFilterLayout(false);
            showSetting(true);
            mChangeVolumeEffecLayout.stopDoublePlayer();
            // Closing the volume panel remixes at the stored levels. That run also resumes the
            // native playback paused when the panel opened.
            onFinishChangeVolume(mVoiceVolume, mMusicVolume);
            return true;
        } else if (mFilterLayoutView.getVisibility() == View.VISIBLE) {
            showChangeVolume(false);
            showFilterLayout(false);
            showSetting(true);
            return true;
        }
        return false;
    }

    /**
     * Back is handled in order: first the effect panel, then an open edit panel, and only then
     * leaving the screen.
     */
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17372, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17372, new Class[0], Void.TYPE);
            return;
        }
        if (mStubSpEffect.isSpEffectShown()) {
            mStubSpEffect.onEffectBackPressed();
        } else if (!dismissSetting()){
            quit();
        }
    }

    /**
     * Marks synthesis done. When visible, it logs the elapsed time if a start was stamped and
     * clears the flag; otherwise onResume clears it.
     */
    public void OnSynthetiseFinished(final boolean isL) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isL ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17373, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isL ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17373, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        super.OnSynthetiseFinished(isL);
        Crashlytics.log("OnSynthetiseFinished ret = " + isL);
        mProcessFinished = true;
        if (mActivityVisible) {
            if (mSynthetiseStartTime != -1) {
                long duration = System.currentTimeMillis() - mSynthetiseStartTime;
                AppLog.onEvent(this, "umeng", "log_load_video_edit_next",
                        ShortVideoConfig.LABEL, duration, MakeVideoPathUtil.getInstance().getActionId(), null);
                mSynthetiseStartTime = -1;
            }
            mProcessFinished = false;
        }
    }

    /**
     * Leaves the screen. An edited session shows the discard dialog instead and keeps the input
     * files, while an unedited one finishes and deletes them.
     */
    private void quit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17374, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17374, new Class[0], Void.TYPE);
            return;
        }
        MobClickCombinerHs.onEvent(VideoProcessActivity.this, "edit_back" , "camera".equals(mSourceType) ? "video" : "gallery" , 0, 0);
        HashMap<String, String> paramsV3 = new HashMap<String, String>();
        paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
        // Both branches behave the same way. mForceQuit keeps onPause from reopening the settings
        // row during exit.
        if (mWillGoOnShortVideo) {
            mForceQuit = true;
            if (checkIsEdit()) {
                paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
                if (TextUtils.equals(mSourceType, "camera")) {
                    MobClickCombinerHs.onEventV3("video_edit_back_show", paramsV3);
                } else if (TextUtils.equals(mSourceType, "gallery")) {
                    MobClickCombinerHs.onEventV3("gallery_edit_back_show", paramsV3);
                }
                // Returning here skips removeFile, so the dialog's confirm button does the
                // deletion.
                showNotSaveDialog();
                return;
            }
            paramsV3.put("videotake_type", ShortVideoMobHelper.getTakeType());
            if (TextUtils.equals(mSourceType, "camera")) {
                MobClickCombinerHs.onEventV3("video_edit_back", paramsV3);
            } else if (TextUtils.equals(mSourceType, "gallery")) {
                MobClickCombinerHs.onEventV3("gallery_edit_back", paramsV3);
            }
            finish();
        } else {
            mForceQuit = true;
            if (checkIsEdit()) {
                if (TextUtils.equals(mSourceType, "camera")) {
                    MobClickCombinerHs.onEventV3("video_edit_back_show", paramsV3);
                } else if (TextUtils.equals(mSourceType, "gallery")) {
                    MobClickCombinerHs.onEventV3("gallery_edit_back_show", paramsV3);
                }
                showNotSaveDialog();
                return;
            }
            if (TextUtils.equals(mSourceType, "camera")) {
                MobClickCombinerHs.onEventV3("video_edit_back", paramsV3);
            } else if (TextUtils.equals(mSourceType, "gallery")) {
                MobClickCombinerHs.onEventV3("gallery_edit_back", paramsV3);
            }
            finish();
        }
        removeFile();
    }

    /**
     * Closes open panels unless quitting, then records time spent editing since onResume.
     */
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17375, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17375, new Class[0], Void.TYPE);
            return;
        }
        if (!mForceQuit) {
            dismissSetting();
            Logger.e(TAG, "dismissSetting");
        }
        super.onPause();
        mActivityVisible = false;
        VideoRecordTimeManager.getInstance().addDuration(System.currentTimeMillis() - mMakeStart);
        FocusHelper.returnFocus();
    }

    /**
     * If the effect panel was showing, it resumes playback 300 ms later and seeks to the stub's
     * time point times 1000.
     */
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17376, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17376, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        Logger.e(TAG, "onResume..");
        mActivityVisible = true;
        mForceQuit = false;
        if (mProcessFinished) {
            mProcessFinished = false;
        }
        if (mStubSpEffect != null && mStubSpEffect.isSpEffectShown()) {
            mHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17401, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17401, new Class[0], Void.TYPE);
                        return;
                    }
                    pauseResume(true, true);
                    SDLActivity.nativeSeekPlay(mStubSpEffect.getCurTimePoint() * 1000);
                }
            },300);
        }
        mMakeStart = System.currentTimeMillis();
        FocusHelper.gainFocus();
    }

    /**
     * Pauses again when the native player resumes while the volume panel or the music picker wants
     * it paused.
     */
    public void OnResumeCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17377, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17377, new Class[0], Void.TYPE);
            return;
        }
        super.OnResumeCallback();
        Logger.e(TAG, "OnResumeCallback()");
        if (mNeedPause) {
            playPause();
        }
    }

    /**
     * Hidden settings and the back arrow keep their layout space. The draft and next text buttons
     * collapse with GONE.
     */
    private void showSetting(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17378, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17378, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        mSetting.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mSetting.bringToFront();
        mBack.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mBack.bringToFront();
        mSaveToDraft.setVisibility(show ? View.VISIBLE : View.GONE);
        mSaveToDraft.bringToFront();
        mNextStep.setVisibility(show ? View.VISIBLE : View.GONE);
        mNextStep.bringToFront();
    }

    /**
     * Any OK result with a music path becomes the new background music: the icon changes and a mix
     * runs with source 17.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17379, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17379, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        mNeedPause = false;
        if (resultCode == RESULT_OK && data != null) {
            if (data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH") != null) {
                Logger.e(TAG, "hookActivityResult");
                Crashlytics.log("choose music success");
                mChangeMusic = true;
                mCutMusic.setImageResource(R.drawable.icon_tool_music_selected);

                mMusicPath = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH");
                mMusicStart = data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", 0);

                handleMusic(17);
            }
        }
    }

    /**
     * Restores the settings row, records the mix source for monitoring, and remixes at the current
     * levels.
     */
    private void handleMusic(int from) {
        if (PatchProxy.isSupport(new Object[]{from}, this, changeQuickRedirect, false, 17380, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{from}, this, changeQuickRedirect, false, 17380, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        showSetting(true);
        mMixSource = from;
        mixAudio(mVoiceVolume, mMusicVolume);
    }

    /**
     * Dispatches worker results and the follow-up steps of the draft, publish and mix flows on the
     * UI thread.
     */
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17381, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17381, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        switch (msg.what) {
            // msg.obj is the Boolean returned by the cover-writing Callable.
            case MSG_SAVE_COVER:
                boolean res = (Boolean) msg.obj;
                if (res) {
                    mHasWriteSuccess = true;
                    Logger.e(TAG, "save cover success");
                } else {
                    Logger.e(TAG, "save cover failed");
                }
                break;
            // Reposts itself until the cover is written, then performs the same steps as the
            // written branch of checkWriteProcess.
            case MSG_CHECK_WRITE_PROCESS:
                if (!mHasWriteSuccess) {
                    mHandler.sendEmptyMessage(MSG_CHECK_WRITE_PROCESS);
                } else {
                    if (mCommitDialog != null && mCommitDialog.isShowing()) {
                        mCommitDialog.dismiss();
                    }
                    mChangeVolumeEffecLayout.stopDoublePlayer();
                    playPause();
                    switch (mNextOperation) {
                        case NEXT_DRAFT:
                            saveToDraft();
                            break;
                        case NEXT_PULISH:
                            mHandler.sendEmptyMessage(MSG_GO_PULISH);
                            break;
                    }
                }
                break;
            case MSG_GO_PULISH:
                // Takes the larger of the panel's filter id and the Intent's FILTER_ID. With
                // nothing picked (0) and a recorded filter 4, the model gets 4.
                mFilterLayoutView.setSelectedFilterId(Math.max(mFilterLayoutView.getSelectedFilterId(), mFilterId));
                SynthModel model = wrapSynthModel();
                model.setVideoHardWare(mIsVideoHardWare);
                Logger.e("synthModel", model.toString());
                if (mCommitDialog != null && mCommitDialog.isShowing()) {
                    mCommitDialog.dismiss();
                    mCommitDialog = null;
                }
                goPublishPage(model);
                break;
            case MSG_MIX_FINISH: {
                // msg.obj carries the int code returned by the mix Callable; 0 counts as success
                // below.
                int ret = (int) msg.obj;
                ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
                long handleTime = System.currentTimeMillis() - mStartTime;
                JSONObject jsonObject = new JSONObject();
                JSONObject errorJson = new JSONObject();
                try {
                    jsonObject.put("handle_time", handleTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.e(TAG, "ret: " + ret);
                // Success logs a duration and a success rate under the edit's key. Failure logs a
                // failure rate with the code. A source with no case reports nothing.
                switch (mMixSource) {
                    case 18:
                        if (ret == 0) {
                            ShortVideoContext.inst().getILiveMonitor().monitorDuration("hotsoon_video_edit_cutmusic_duration", jsonObject, null);
                            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_cutmusic_succed_rate", 0, null);
                        } else {
                            try {
                                errorJson.put("videotake_type", ShortVideoMobHelper.getTakeType());
                                errorJson.put("errorCode", ret);
                                errorJson.put("errorDesc", "cut music failed");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_cutmusic_succed_rate", 1, errorJson);
                        }
                        break;
                    case 17:
                        if (ret == 0) {
                            ShortVideoContext.inst().getILiveMonitor().monitorDuration("hotsoon_video_edit_addmusic_duration", jsonObject, null);
                            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_addmusic_succed_rate", 0, null);
                        } else {
                            try {
                                errorJson.put("videotake_type", ShortVideoMobHelper.getTakeType());
                                errorJson.put("errorCode", ret);
                                errorJson.put("errorDesc", "add music failed");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_addmusic_succed_rate", 1, errorJson);
                        }
                        break;
                    case 19:
                        if (ret == 0) {
                            ShortVideoContext.inst().getILiveMonitor().monitorDuration("hotsoon_video_edit_voiceeffect_duration", jsonObject, null);
                            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_voiceeffect_succed_rate", 0, null);
                        } else {
                            try {
                                errorJson.put("videotake_type", ShortVideoMobHelper.getTakeType());
                                errorJson.put("errorCode", ret);
                                errorJson.put("errorDesc", "handle voice effect failed");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_voiceeffect_succed_rate", 1, errorJson);
                        }
                        break;
                }
            }
            break;
            // Draft insert result. An Exception is only logged. A DraftItem bumps the draft count,
            // stores it as newest, and opens the main activity on the profile tab.
            case 34:
                Logger.e(TAG, "草稿插入返回");
                if (msg.obj instanceof Exception) {
                    Logger.e(TAG, "草稿插入失败： " + msg.obj.toString());
                } else {
                    Logger.e(TAG, "草稿插入成功");
                    ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_draft_create_fail_rate", 0, null);
                    DraftItem draftItem = (DraftItem) msg.obj;
                    if (draftItem != null) {
                        DraftSpHelper.inst().increaseOneDraftCount(this);
                        DraftSpHelper.inst().updateNewestDraftItem(draftItem,this);
                        Intent i = new Intent(this, ShortVideoContext.inst().getIUIRooter().getMainActivityClass());
                        i.putExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", "profile");
                        startActivity(i);
                    }
                }
                break;
        }
    }

    /**
     * Starts PublishVideoActivity with the model, size, cover, effects and origin extras.
     */
    private void goPublishPage(SynthModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 17382, new Class[]{SynthModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 17382, new Class[]{SynthModel.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, PublishVideoActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL", model);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_WIDTH", mVideoWidth);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HEIGHT", mVideoHeight);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_FROM", "edit_page");
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_SOURCE", mWillGoOnShortVideo ? 1 : 0);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ACTION_ID", MakeVideoPathUtil.getInstance().getActionId());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", getIntent().getLongExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", 0));
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", false);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB", mCoverPath);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_EFFECT_ARR", mEffectArr);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FULLSCREEN_CUT", mIsCutFullScreen);
        intent.putExtra("publish_from", mPublishFrom);
        IntentUtil.checkAndCopyPassThroughValue(this, intent);
        startActivity(intent);
    }

    /**
     * 封装synth model
     */
    private SynthModel wrapSynthModel() {
        // Builds the SynthModel from the current edit state, which both draft and publish rely on.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17383, new Class[0], SynthModel.class)) {
            return (SynthModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17383, new Class[0], SynthModel.class);
        }
        // The filter id is 1-based into the name tables. Id 3 picks entry 2 when the table has
        // more than 3 entries; 0 or an id not below the length falls back to entry 0.
        int filterIndex = mFilterLayoutView.getSelectedFilterId();
        String faceBeautyPath;
        if ((mUseFilter & 2) != 0) {
            faceBeautyPath = ShortVideoConfig.sDir + CommonConstants.sensetimeNames[filterIndex > 0 && filterIndex < CommonConstants.sensetimeNames.length ? filterIndex - 1 : 0] + CopyRaw2Disk.senseSuffix;
        } else {
            faceBeautyPath = mDir + CopyRaw2Disk.names[filterIndex > 0 && filterIndex < CopyRaw2Disk.names.length ? filterIndex - 1
                    : 0] + CopyRaw2Disk.suffix;
        }
        int filpV = 0;

        MusicManager musicManager = MusicManager.getInstance();
        // Constructor arguments are positional. Music is flagged 1 only when mMusicPath is
        // non-empty. Music id, type, title, author, album and volume are filled only while
        // MusicManager reports music in use, and are otherwise empty or 0.
        SynthModel model = new SynthModel(mDir
                , mPath
                , mReversePath
                , mOutPutWavFile
                , TextUtils.isEmpty(mMusicPath) ? 0 : 1
                , ShortVideoConfig.getRandomFile()
                , 0
                , 0
                , filterIndex
                , faceBeautyPath
                , mFaceBeauty
                , mDir + CopyRaw2Disk.names[6] + CopyRaw2Disk.suffix
                , mVideoWidth
                , mVideoHeight
                , mCoverPath
                , MakeVideoPathUtil.getInstance().getActionId()
                , mUseFilter
                , mDir + CopyRaw2Disk.names[6] + CopyRaw2Disk.suffix
                , mStickerPath
                , TextUtils.isEmpty(mFilterFile) ? "" : mFilterFile
                , mBeautyLevel, ShortVideoConfig.sDir + "filter/hts_filter/" + CopyRaw2Disk.NEW_FILTER_NAMES[0]
                ,filpV
                , filterIndex
                , 0
                , musicManager.isUseMusic() ? musicManager.getMusicId() : ""
                , musicManager.isUseMusic() ? MusicManager.getInstance().getMusicTypeUmengVal() : 0
                , musicManager.isUseMusic() ? mMusicVolume : 0
                , mVoiceVolume
                , mUseCover
                , musicManager.isUseMusic() ? musicManager.getTitle() : ""
                , musicManager.isUseMusic() ? musicManager.getAuthor() : ""
                , musicManager.isUseMusic() ? musicManager.getAlbum() : ""
                , 0
                , mVideoLength
                , mVideoBeforeSynthFeature
                , mVideoPicNum);

        return model;
    }

    /**
     * Shows the login dialog the event asks for. The fragment tag comes from the event's text id,
     * so requests with the same text share a tag.
     */
    public void onEvent(LoginRequestEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17384, new Class[]{LoginRequestEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17384, new Class[]{LoginRequestEvent.class}, Void.TYPE);
            return;
        }
        if (event != null) {
            final String dialogTag = "login_dialog" + (event.getLoginDialogTextId());
            ShortVideoContext.inst().getmILoginHelper().showDialogFragment(getSupportFragmentManager(), event, dialogTag);
        }
    }

    /**
     * Keeps the first unfiltered frame as a bitmap and writes it to the cover file on TaskManager.
     * The Boolean result arrives as MSG_SAVE_COVER.
     */
    public void OnFrameForDefaultCover(int index, int[] data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), data}, this, changeQuickRedirect, false, 17385, new Class[]{Integer.TYPE, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), data}, this, changeQuickRedirect, false, 17385, new Class[]{Integer.TYPE, int[].class}, Void.TYPE);
            return;
        }

        super.OnFrameForDefaultCover(index, data);
        Logger.e("Draft", "获取到第一帧未选滤镜的封面");
        mCoverData = data;
        // createBitmap needs data to hold at least width times height ARGB ints for the probed
        // clip size.
        mFirstCoverBitmap = Bitmap.createBitmap(mCoverData, mVideoWidth, mVideoHeight, Bitmap.Config.ARGB_8888);

        if (!mHasGetCoverPath) {
            mCoverPath = ShortVideoConfig.getRandomFile(".pic");
            mHasGetCoverPath = true;
        }

        TaskManager.inst().commit(mHandler, new Callable<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public Boolean call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17402, new Class[0], Object.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17402, new Class[0], Object.class);
                }
                return ShortVideoConfig.bitmap2File(mCoverPath, mFirstCoverBitmap);
            }
        }, MSG_SAVE_COVER);
    }

    /**
     * Returns false, so touches are not consumed.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Removes the background music. It pauses playback, clears MusicManager and the music fields,
     * resets the icon, and remixes the voice alone, which resumes playback.
     */
    @Override
    public void onQuitMusicMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17386, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17386, new Class[0], Void.TYPE);
            return;
        }
        nativeVAPause();
        Crashlytics.log("mDeleteMusicView 111");
        MusicManager.getInstance().setUseMusic(false);
        MusicManager.getInstance().clear();
        mMixSource = 20;
        Crashlytics.log("mDeleteMusicView 222");
        mCutMusic.setImageResource(R.drawable.icon_tool_music);
        mMusicPath = null;
        mMusicStart = 0;
        mChangeMusic = false;
        mixAudio(mVoiceVolume, mMusicVolume);
    }

    /**
     * Shows the bottom row again when the music popup closes.
     */
    @Override
    public void onMusicMenuDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17387, new Class[0], Void.TYPE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the filter panel and restores the settings row.
     */
    @Override
    public void onClickFinishChooseFilterCallBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17388, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17388, new Class[0], Void.TYPE);
            return;
        }
        showFilterLayout(false);
        showSetting(true);
        return;
    }

    /**
     * Applies the chosen filter file to playback. It also clears mHasWriteSuccess, so draft and
     * publish wait for a new cover write.
     */
    @Override
    public void onChangeFilter(String filterFile) {
        if (PatchProxy.isSupport(new Object[]{filterFile}, this, changeQuickRedirect, false, 17389, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterFile}, this, changeQuickRedirect, false, 17389, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mFilterFile = filterFile;
        setFilter(filterFile, filterFile);
        mHasWriteSuccess = false;
    }

    /**
     * Stores the panel's levels, restores the settings row, and remixes with source 19.
     */
    @Override
    public void onFinishChangeVolume(int voiceVolume, int musicVolume) {
        if (PatchProxy.isSupport(new Object[]{voiceVolume, musicVolume}, this, changeQuickRedirect, false, 17390, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voiceVolume, musicVolume}, this, changeQuickRedirect, false, 17390, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        showChangeVolume(false);
        showSetting(true);
        mMixSource = 19;
        mVoiceVolume = voiceVolume;
        mMusicVolume = musicVolume;
        mixAudio(mVoiceVolume, mMusicVolume);
    }

    /**
     * Special-effect data sent with drafts and publishing, empty when no effect is saved.
     */
    private int[] mEffectArr;
    /**
     * Discards the effects and leaves effect mode.
     */
    @Override
    public void onClearEffect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17391, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17391, new Class[0], Void.TYPE);
            return;
        }
        mEffectArr = new int[]{};
        changeToOriginUI();
    }

    /**
     * Restores the normal controls and grows the surface back to its origin geometry.
     */
    private void changeToOriginUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17392, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17392, new Class[0], Void.TYPE);
            return;
        }
        showSetting(true);
        mActionBar.setVisibility(View.VISIBLE);
        mActionBar.bringToFront();

        mBottomLayout.setVisibility(View.VISIBLE);
        mBottomLayout.bringToFront();
        scaleSurfaceView(false);
    }

    /**
     * Keeps the effect data from the stub, then leaves effect mode.
     */
    @Override
    public void onSaveEffect(int[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17393, new Class[]{int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17393, new Class[]{int[].class}, Void.TYPE);
            return;
        }
        mEffectArr = data;
        changeToOriginUI();
    }

    /**
     * On start, it hides the action bar, the bottom row and the settings 100 ms later, and tells
     * the stub its next click is the first.
     */
    @Override
    public void onScaleAnimationStart(boolean start) {
        if (PatchProxy.isSupport(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17394, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17394, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        if (start) {
            mHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17403, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17403, new Class[0], Void.TYPE);
                        return;
                    }
                    mStubSpEffect.setIsFirstClick(true);
                    mActionBar.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.GONE);
                    showSetting(false);
                }
            }, 100);
        }
    }

    /**
     * Nothing happens when the stub's scale animation ends.
     */
    @Override
    public void onScaleAnimationEnd(boolean start) {

    }
}
