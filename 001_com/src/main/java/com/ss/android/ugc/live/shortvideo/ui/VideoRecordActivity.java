/*
 * Runs the short-video capture screen. Presses on the record button become a list of timed,
 * speed-tagged segments, and their progress is drawn on a segmented bar. When the user moves on,
 * SurfaceLayoutView concatenates the segments and VideoProcessActivity opens with the result and
 * the chosen music, sticker, filter and beauty settings. A segment starts either by a tap
 * (optionally after a countdown) or by a 500 ms hold. While it records, a background thread ticks
 * the WeakHandler so handleMsg can grow the bar and stop at ShortVideoConfig.MAX_RECORDING_TIME.
 * In normal mode the segment list, music choice and per-segment feature strings are mirrored into
 * SharedPrefUtil, so a later launch can rebuild the session from fragment files in sTmpDir;
 * onDestroy wipes them unless the user chose to save. The same screen also hosts a live-broadcast
 * fragment and a gallery tab, switched through RecordTabManager tab ids 0, 1 and 2.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.api.JsonParser;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.medialib.FaceBeautyManager;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionResultListener;
import com.ss.android.sdk.app.SpipeHolder;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.basemodule.function.IShortVideoPlugin;
import com.ss.android.ugc.live.basemodule.function.IThinLevel;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.core.depend.broadcast.BroadcastDepend;
import com.ss.android.ugc.live.core.depend.live.LiveDepend;
import com.ss.android.ugc.live.core.event.login.LoginRequestEvent;
import com.ss.android.ugc.live.core.event.media.ReshapeRenderEvent;
import com.ss.android.ugc.live.core.model.feed.HashTag;
import com.ss.android.ugc.live.core.utils.AudioFocusHelper;
import com.ss.android.ugc.live.core.utils.DigHoleUtil;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoMobHelper;
import com.ss.android.ugc.live.shortvideo.dialog.LongClickModeDialog;
import com.ss.android.ugc.live.shortvideo.dialog.MorePopWindow;
import com.ss.android.ugc.live.shortvideo.dialog.MusicPopUpWindow;
import com.ss.android.ugc.live.shortvideo.event.ReverseCameraEvent;
import com.ss.android.ugc.live.shortvideo.fragment.EmptyFragment;
import com.ss.android.ugc.live.shortvideo.manager.HsToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.MusicManager;
import com.ss.android.ugc.live.shortvideo.manager.RecordTabManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.manager.VideoRecordTimeManager;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;
import com.ss.android.ugc.live.shortvideo.util.AndroidBug5497Workaround;
import com.ss.android.ugc.live.shortvideo.util.CopyRaw2Disk;
import com.ss.android.ugc.live.shortvideo.util.LiveShortVideoSoLoader;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.RecordHelper;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.view.IBottomTabView;
import com.ss.android.ugc.live.shortvideo.widget.CountDownView;
import com.ss.android.ugc.live.shortvideo.widget.ProgressSegmentView;
import com.ss.android.ugc.live.shortvideo.widget.RecordButtonView;
import com.ss.android.ugc.live.shortvideo.widget.SurfaceLayoutView;
import com.ss.android.ugc.live.shortvideo.widget.TransparentCircleView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for several components: clicks, record-button touches, WeakHandler
 * messages, the popup callbacks (countdown, speed, music quit, music menu dismiss),
 * SurfaceLayoutView's bottom-dialog and concat callbacks, and the bottom tab view. Those
 * components therefore call back into the methods below rather than into separate objects.
 */
public class VideoRecordActivity extends ShortVideoSSActivity implements View.OnClickListener, View.OnTouchListener, WeakHandler.IHandler, IThinLevel, MorePopWindow.OnUpdateCountDownListener, MorePopWindow.OnUpdateSpeedListener, MusicPopUpWindow.OnQuitMusicListener, MusicPopUpWindow.OnWindowDismissListener, IBottomTabView, SurfaceLayoutView.OnBottomDialogDismissListener, SurfaceLayoutView.OnConcatFinishListener {
    public static final String SPECIAL_TAG = "fortune";
    /**
     * Redirect hook checked at the top of the guarded methods below. While it is null, each method
     * runs its own body. When it is set and PatchProxy.isSupport accepts the call, the arguments
     * go to PatchProxy.accessDispatch and the body is skipped; methods that return a value return
     * the dispatched value instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Launch modes chosen by initArgs: 1 when the intent carries EXTRA_MUSIC_MODEL, 2 when it
     * carries EXTRA_HASHTAG_MODEL instead, otherwise 0. Elsewhere RECORD_TYPE_DEFAULT is also used
     * as a plain zero in counts, times and loop bounds.
     */
    public static final int RECORD_TYPE_DEFAULT = 0;
    public static final int RECORD_TYPE_MUSIC_UNION = 1;
    public static final int RECORD_TYPE_HASHTAG = 2;
    private static final String TAG = "VideoRecordActivity";
    private static final String RECORD_TYPE_LIVE = "live";
    /**
     * Debounce window for onTouch: an ACTION_UP arriving 300 ms or less after the previous
     * accepted one is swallowed. For example, a stop tap 200 ms after a start tap is ignored and
     * recording continues.
     */
    private static final int MIN_CLICK_DURATION = 300;
    /**
     * Static flag set to true in onResume and back to false in onDestroy.
     */
    public static boolean mIsFirstResume;
    ImageView arrow0;
    ImageView arrow1;
    ImageView arrow2;
    RelativeLayout mRoot;
    RelativeLayout mBottomLayout;
    ImageView mChooseMusic;
    LinearLayout mToolsLayout;
    RelativeLayout mLayoutShowStickers;
    TextView mShowStickers;
    TextView mShowFilters;
    LinearLayout mFilterNameLayout;
    ImageView mSmallPoint;
    LinearLayout mBottomTabView;
    RadioGroup mOutSpeedRg;
    TextView mMusicInfoView;
    SimpleDraweeView mMusicCover;
    RelativeLayout mCoverLayout;
    ImageView mMore;
    SurfaceLayoutView mSurfaceLayoutView;
    FrameLayout mLiveContainer;
    LinearLayout mMusicInfoLayout;
    RelativeLayout mTabAndLine;
    /**
     * Launch mode from initArgs (0, 1 or 2). In music-union mode (1), refreshTabState and
     * showBottomIcons skip their tab work, and onCreate discards any restored segments.
     */
    private int curRecordType;
    private ImageView mCloseLive;
    private LinearLayout mCountDownParent;
    /**
     * Non-null only while a timed countdown is on screen; startCountDownAnimation creates it, and
     * the countdown callback or forceStopRecord clears it. deleteLast does nothing while it is
     * set.
     */
    private CountDownView mCountDownView;
    private Animation mCoverRotateAnimation;
    private ImageView mDeleteLast;
    private Fragment mFragment;
    private Fragment mLiveFragment;
    /**
     * True once the 500 ms hold runnable from checkLongPress has fired for the current press;
     * reset on each ACTION_DOWN. It decides whether ACTION_UP starts a tap recording, and the
     * summary reports it as take_action 2 (hold) or 1 (tap).
     */
    private boolean mLongPress;
    private ImageView mNext;
    private ProgressSegmentView mProgressSegmentView;
    private AnimatorSet mRecordAnimatorSet;
    private RecordButtonView mRecordView;
    private ImageView mReverse;
    /**
     * Pending hold detector posted on mRecordView. It is removed when the finger travels far
     * enough, is lifted early, or a new press begins.
     */
    private Runnable mRunnable;
    /**
     * Set only by the save choice in the closeLive dialog. While it is false, onDestroy deletes
     * sTmpDir and clears the persisted segments, music and analytics state.
     */
    private boolean mShouldSave;
    private long mStartTime;
    /**
     * Raw screen position at ACTION_DOWN, used to measure how far the finger has travelled during
     * ACTION_MOVE.
     */
    private float mStartX;
    private float mStartY;
    private TransparentCircleView mTransparentCircleView;
    /**
     * Thread running UpdateProgressSegmentThread for the active segment, or null when nothing is
     * recording. handleMsg drops ticks once it is null, and stopRecord joins it and then clears
     * it.
     */
    private Thread mUpdateThread;
    /**
     * Time goNext began concatenation, or -1 if it has not; onConcatFinish subtracts it to report
     * how long the step to the editor took.
     */
    private long startSynthTime = -1L;
    /**
     * Countdown in ms last chosen in the popup. Unlike mCountDownInMs it survives resetCountDown,
     * so MaterialModel, the piece event and the summary still see the delay actually used.
     */
    private int lastDelay = 0;
    /**
     * Gesture state of the current press. It is INIT after ACTION_DOWN and MOVE once the finger
     * strays 20 px or more, which cancels both the hold and the tap. It becomes RECORD once a hold
     * starts recording.
     */
    private MOVETYPE mMoveType = MOVETYPE.INIT;
    private String mMusicPic;
    private String mMusicSinger;
    /**
     * Wall-clock start of the running segment, or -1 when none is running; stopRecord treats -1 as
     * nothing to stop.
     */
    private long mRealStartTime = -1L;
    /**
     * True in camera mode and false in live mode. It is saved across recreation by
     * onSaveInstanceState and replayed by onResume through switchRecordType.
     */
    private boolean mIsRecordVideoType = true;
    /**
     * Upload activity id parsed from the launch intent and passed on to VideoProcessActivity; it
     * stays 0 when the extra is absent or not a number.
     */
    private long mActivityId = 0L;
    /**
     * 当前选择的倒计时时间
     */
    private int mCountDownInMs = 0;
    /**
     * Start of the current visible period, reset in onResume and at each recording start; onPause
     * adds the time since then to VideoRecordTimeManager.
     */
    private long mMakeStart = -1L;
    /**
     * Recording flag read by both the UI thread and the progress thread; clearing it is what ends
     * UpdateProgressSegmentThread's loop.
     */
    private boolean mIsRecording = false;
    /**
     * Finished segments in order, each holding its wall-clock length and the speed it was recorded
     * at. Its size is also the count of fragment files expected in sTmpDir and the count passed to
     * tryRestore.
     */
    private LinkedList<TimeSpeedModel> mDurings = new LinkedList<TimeSpeedModel>();
    /**
     * Speed-adjusted sum of the finished segments, as computed by
     * TimeSpeedModel.calculateRealTime. It is compared with 3000 ms to show the Next button and
     * with MAX_RECORDING_TIME to enforce the length limit.
     */
    private long mTotalRecordingTime = 0L;
    /**
     * Chosen music file, where null means no music. It selects useMusic 1 or 0 in startRecord and
     * decides whether the editor receives the recorded wav or the music extras.
     */
    private String mMusicPath;
    private String mMusicText;
    /**
     * Offset in ms into the music file where playback begins. startRecord adds the already
     * recorded length to it, so each segment resumes the song where the previous one stopped.
     */
    private int mMusicStart;
    /**
     * Recording speed factor: 0.5 slow, 1 normal, 2 fast, set by the speed radio group or the more
     * popup.
     */
    private double mSpeed = 1;
    private RadioButton mOutSpeedNormal;
    private RadioButton mOutSpeedSlow;
    private RadioButton mOutSpeedFast;
    /**
     * Delivers the progress thread's what == 1 ticks to handleMsg; it is created with this
     * activity as its IHandler.
     */
    private WeakHandler mHandler = new WeakHandler(this);
    private MorePopWindow mPopupWindow;
    RelativeLayout mMusicAlbumLayout;
    private MusicPopUpWindow mMusicModePopWindow;
    //进度条高度
    private int progressSegmentHeightInDp = 3;
    /**
     * Visibility snapshot taken by hideBottomIcons and restored by showBottomIcons, so a control
     * that was hidden before a dialog opened stays hidden after it closes.
     */
    private int mLastRecordViewVisibility = View.VISIBLE;
    private int mLastShowStickers = View.VISIBLE;
    private int mLastShowFilters = View.VISIBLE;
    private int mLastDeleteVisibility = View.INVISIBLE;
    private int mLastmNextVisibility = View.INVISIBLE;
    private int mLastTransparentViewVisibility = View.VISIBLE;
    /**
     * Enter source from EXTRA_VIDEO_ENTER_SOURCE. It is read by recordEntrance,
     * checkExtraSourceType and the live-tab decision in onCreate (source 8 opens live), and it is
     * handed to the live fragment.
     */
    private int mEnterSource;
    /**
     * True once a music pick has been applied; it switches the UI between the choose-music icon
     * and the album cover with speed buttons.
     */
    private boolean mIsMusicUsed;
    private boolean mHasSetFilterFile;
    private String mFilterImgPath;
    private HashTag mHashtag;
    /**
     * 幻术放大圆圈倍率
     */
    private float scaleRate = 1.6f;
    /**
     * Gate for the delayed steps queued by startRecordAnimation; cancelAnimation clears it, so
     * steps still in the queue do nothing.
     */
    private boolean longPressAnimationShowing = false;
    /**
     * Makes onWindowFocusChanged skip its first call, since onCreate has already hidden the status
     * bar.
     */
    private boolean mFirstHideStatusBar = true;
    /**
     * False when the free-space check in onCreate failed; onResume and onPause then skip their
     * camera work because no views were set up.
     */
    private boolean mHasEnoughStorage = true;
    /**
     * True while the sticker or filter dialog is open. onResume hides the bottom icons again if it
     * is still set, and onBottomDialogDismiss clears it.
     */
    private boolean mIsBottomDialogShowing;
    private TextView mTabOpenGallery;
    private TextView mTabStartLive;
    private TextView mTabRecordVideo;
    private View mTabLayout;

    BroadcastDepend broadcast;

    /**
     * Filter callback handed to the live fragment in changeToLiveStatus. FaceBeautyManager takes
     * each pair of values together (skin with whitening, big eyes with face lift), so each
     * callback stores its own value and resends the last value of its partner.
     */
    private final LiveDepend.FilterCallback mLiveFilterCallback = new LiveDepend.FilterCallback() {
        float mWhiteningParam = 0.0F;
        float mBeautySkinParam = 0.0F;
        float mBigEyesParam = 0.0F;
        float mFaceLiftParam = 0.0F;
        // Reshape resource directory, read once when the activity object is built.
        String resharpPath = ToolsSourceProvider.getReshapeSourceFileDir();

        @Override
        public void onWhiteningChange(float whiteningParam) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{whiteningParam}, this, changeQuickRedirect, false, 17521, new Class[]{float.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{whiteningParam}, this, changeQuickRedirect, false, 17521, new Class[]{float.class}, Void.TYPE);
                return;
            }
            mWhiteningParam = whiteningParam;
            // Resends the stored beauty-skin value with the new whitening value. For example, skin
            // 0.4 followed by whitening 0.7 applies (0.4, 0.7), not (0, 0.7).
            FaceBeautyManager.getInstance().setBeautyFace(1, null, mBeautySkinParam, mWhiteningParam);
        }

        @Override
        public void onBeautySkinChange(float beautySkinParam) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{beautySkinParam}, this, changeQuickRedirect, false, 17522, new Class[]{float.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{beautySkinParam}, this, changeQuickRedirect, false, 17522, new Class[]{float.class}, Void.TYPE);
                return;
            }
            mBeautySkinParam = beautySkinParam;
            FaceBeautyManager.getInstance().setBeautyFace(1, null, mBeautySkinParam, mWhiteningParam);
        }

        @Override
        public void onBigEyesChange(float bigEyesParam) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bigEyesParam}, this, changeQuickRedirect, false, 17523, new Class[]{float.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bigEyesParam}, this, changeQuickRedirect, false, 17523, new Class[]{float.class}, Void.TYPE);
                return;
            }
            mBigEyesParam = bigEyesParam;
            // Resends the last face-lift value alongside the new big-eyes value, the same way as
            // the beauty pair above.
            FaceBeautyManager.getInstance().setReshape(resharpPath, mBigEyesParam, mFaceLiftParam);
        }

        @Override
        public void onFaceLiftChange(float faceLiftParam) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{faceLiftParam}, this, changeQuickRedirect, false, 17524, new Class[]{float.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{faceLiftParam}, this, changeQuickRedirect, false, 17524, new Class[]{float.class}, Void.TYPE);
                return;
            }
            mFaceLiftParam = faceLiftParam;
            FaceBeautyManager.getInstance().setReshape(resharpPath, mBigEyesParam, mFaceLiftParam);
        }

        @Override
        public void onShowBeautyDialog() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17525, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17525, new Class[0], Void.TYPE);
                return;
            }
            // The live beauty dialog uses the same hide/show pair as the sticker and music
            // dialogs, so the record-screen controls are hidden while it is open.
            hideBottomIcons();
        }

        @Override
        public void onHideBeautyDialog() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17526, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17526, new Class[0], Void.TYPE);
                return;
            }
            showBottomIcons();
        }
    };

    @Override
    public void setThinLevel(int level) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, false, 17416, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, false, 17416, new Class[]{int.class}, Void.TYPE);
            return;
        }
        mThinLevel = level;
        // mFirstThinLevel follows the slider only while no segment exists, so it ends up as the
        // level in effect when the first segment began; onConcatFinish reports it.
        if (mDurings.size() == 0) {
            mFirstThinLevel = mThinLevel;
        }
    }

    private void goProcessActivityWhenFinishing(Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 17417, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 17417, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // Closes the loading dialog shown by goNext before leaving; the edit screen then opens
        // with no transition animation.
        ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
        ShortVideoMobHelper.setTakeType("take");
        startActivity(intent);
        overridePendingTransition(0, 0);
        AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_ac_take_video_next", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
    }

    /**
     * 倒计时时间回调
     * @param CountDown
     */
    @Override
    public void onUpdateCountDown(int CountDown) {
        // Stores the popup's choice in two places: mCountDownInMs is consumed by the next tap
        // start and zeroed by resetCountDown, while lastDelay keeps the value for reporting.
        mCountDownInMs = CountDown;
        lastDelay = mCountDownInMs;
    }

    @Override
    public void onUpdateSpeed(double speed, int checkedId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{speed, checkedId}, this, changeQuickRedirect, false, 17418, new Class[]{double.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{speed, checkedId}, this, changeQuickRedirect, false, 17418, new Class[]{double.class, int.class}, Void.TYPE);
            return;
        }
        // RadioGroup.check fires the change listener from initRadioGroup, which recolours the
        // buttons and sets mSpeed from the id. The explicit speed argument then overwrites mSpeed
        // and is pushed to the surface.
        mOutSpeedRg.check(checkedId);
        mSpeed = speed;
        mSurfaceLayoutView.setSpeed(mSpeed);
    }

    /**
     * 退出音乐模式
     */
    @Override
    public void onQuitMusicMode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17419, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17419, new Class[0], Void.TYPE);
            return;
        }
        // Undoes changeToMusicMode. The surface goes back to no music, the choose-music icon is
        // restored and clickable, and the album and speed controls are hidden. The persisted
        // singer, path, text and picture are cleared, so a later restore does not bring the song
        // back.
        mSurfaceLayoutView.setUseMusic(0);
        mChooseMusic.setVisibility(View.VISIBLE);
        mMusicAlbumLayout.setVisibility(View.GONE);
        mOutSpeedRg.setVisibility(View.GONE);
        mChooseMusic.setImageResource(R.drawable.icon_tool_music);
        mChooseMusic.setClickable(true);
        mChooseMusic.setOnClickListener(VideoRecordActivity.this);
        mMusicPath = null;
        mMusicStart = 0;
        mIsMusicUsed = false;
        SharedPrefUtil.setMusicSinger(this, null);
        SharedPrefUtil.setMusicPath(this, null);
        SharedPrefUtil.setMusicText(this, null);
        SharedPrefUtil.setMusicPic(this, null);
    }

    @Override
    public void onMusicMenuDismiss() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17420, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17420, new Class[0], Void.TYPE);
            return;
        }
        // Counterpart of the hideBottomIcons call made when the album cover was tapped.
        showBottomIcons();
    }

    /**
     * Stops goNext from starting a second concatenation; it is set on the first goNext call and
     * reset only in onResume.
     */
    private boolean mHasAlreadyGoNext;

    /**
     * 视频拼接完成
     */
    @Override
    public void onConcatFinish(final int statusCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{statusCode}, this, changeQuickRedirect, false, 17421, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusCode}, this, changeQuickRedirect, false, 17421, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Reports the concat result, then on the UI thread either opens VideoProcessActivity
        // (statusCode >= 0) or just closes the loading dialog. A negative code also logs whether
        // hardware video encoding was on.
        Logger.e(TAG, "concat status=" + statusCode);

        if(statusCode<0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("videoHardEncode", ShortVideoContext.inst().getIShortVideoSettings().isVideoIsHardware());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ShortVideoContext.inst().getILiveMonitor().monitorCommonLog("hotsoon_video_hard_encode", "hotsoon_video_hard_encode", jsonObject);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorDesc", "unknow error");
            jsonObject.put("errorCode", statusCode);
        } catch (JSONException e) {
           e.printStackTrace();
        }

        // Success-rate monitor: 0 for success and -20000 for any negative code, with the raw code
        // in errorCode.
        if(statusCode>=0){
            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_concat_success_rate", 0, jsonObject);
        }else{
            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_concat_success_rate", -20000, jsonObject);
        }

        // View reads, startActivity and dialog changes all happen inside this runOnUiThread block.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17508, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17508, new Class[0], Void.TYPE);
                } else {
                    if (statusCode >= 0) {
                        MobClickCombinerHs.onEvent(VideoRecordActivity.this, "video_take_feature", "reshape", mFirstThinLevel, 0);

                        Intent intent = new Intent(VideoRecordActivity.this, VideoProcessActivity.class);
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_INPUT_PATH", mSurfaceLayoutView.getInputFilePath());
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.STICKER_PATH", mSurfaceLayoutView.getStickerPath());
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.STICKER_ID", mSurfaceLayoutView.getStickerId());
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.FILTER_ID", mSurfaceLayoutView.getFilterId());
                        // Exactly one audio source reaches the editor. Without music it gets the
                        // recorded wav track; with music it gets the song path, cut start, title
                        // and cover instead.
                        if (mMusicPath == null) {
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WAV", mSurfaceLayoutView.getInputWavFilePath());
                        } else {
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", mMusicPath);
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", mMusicStart);
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", mMusicText);
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", mMusicPic);
                        }

                        //sDir 录制视频的最终路径
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_DIR", ShortVideoConfig.sDir);
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.RECORD_FILTER", true);
                        // Treats bit 0 of isUserBeautyFace as an on flag and the remaining bits as
                        // the level. For example, 7 (binary 111) gives 3, while 6 has bit 0 clear
                        // and gives 0.
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_FACE_BEAUTY", (mSurfaceLayoutView.isUserBeautyFace() & 1) != 0 ? (mSurfaceLayoutView.isUserBeautyFace() >> 1) : 0);
                        //是否使用滤镜
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_USE_FILTER", mSurfaceLayoutView.getFilterId() != 0);
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_FACE_LEVEL", getBeautyLevel());
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_FILTER_FILE", mSurfaceLayoutView.getFilterFile());
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", mActivityId);
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_USED", mIsMusicUsed);
                        intent.putExtra("is_video_hardware", mSurfaceLayoutView.isVideoHardWare());

                        // isDurationFeatureValid was set in goNext by checkDurationFeature. A
                        // mismatch tags the source as unknow, and the monitor below counts it as
                        // 1.
                        if (isDurationFeatureValid) {
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE", "camera");
                        } else {
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE", "unknow");
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("changeStep", "type_before_concat");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_change_source_video",
                                !isDurationFeatureValid ? 1 : 0, jsonObject);

                        // Passes RecordHelper's feature string for the concatenated input file.
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_BEFORE_SYNTH_FEATURE", RecordHelper.getVideoFeature(mSurfaceLayoutView.getInputFilePath()));
                        ShortVideoContext.inst().getILiveMonitor().monitorDirectOnTimer("hotsoon_movie_publish", "record_duration", mTotalRecordingTime);
                        goProcessActivityWhenFinishing(intent);
                        // Measured only when goNext stamped startSynthTime; it covers the time
                        // from the Next tap until the editor was started.
                        if (startSynthTime != -1) {
                            long duration = System.currentTimeMillis() - startSynthTime;
                            //统计拍摄页面到编辑页的时间
                            MobClickCombinerHs.onEvent(VideoRecordActivity.this, "video_take_duration", "video", duration, 0);
                            JSONObject extra = new JSONObject();
                            try {
                                extra.put("duration", String.valueOf(duration));
                                extra.put("length", mTotalRecordingTime);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ShortVideoContext.inst().getILiveMonitor().monitorCommonLog("hotsoon_video_synth_time", "record_to_process", extra);
                        }
                    } else {
                        // On failure the segments stay on this screen and only the loading dialog
                        // closes; mHasAlreadyGoNext remains set until the next onResume.
                        ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
                    }
                }
            }

        });
    }

    @Override
    public void hideBottomTabView(int recordType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recordType}, this, changeQuickRedirect, false, 17422, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recordType}, this, changeQuickRedirect, false, 17422, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // recordType is not used; the whole tab strip is hidden.
        mTabAndLine.setVisibility(View.GONE);
    }

    @Override
    public void showBottomTabView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17423, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17423, new Class[0], Void.TYPE);
            return;
        }
        // In live mode the live container is shown again with the strip, and the live fragment is
        // told its new visibility.
        mTabAndLine.setVisibility(View.VISIBLE);
        if (!mIsRecordVideoType) {
            mLiveContainer.setVisibility(View.VISIBLE);
            if (mLiveFragment != null && mLiveFragment instanceof LiveDepend.VisibilityListener) {
                ((LiveDepend.VisibilityListener) mLiveFragment).onVisibilityChange(mLiveContainer.getVisibility());
            }
        }
    }

    /**
     * Ticker for the running segment. While mIsRecording holds, it wakes about every millisecond
     * and posts a what == 1 message, leaving all time arithmetic and view updates to handleMsg. It
     * leaves the loop once stopRecord clears mIsRecording. Exceptions inside the loop are
     * swallowed.
     */
    public class UpdateProgressSegmentThread implements Runnable {
        @Override
        public void run() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17540, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17540, new Class[0], Void.TYPE);
                return;
            }
            while (mIsRecording) {
                try {
                    Thread.sleep(1);
                    // Checked again after the sleep so that no tick is posted once stopRecord has
                    // cleared the flag and is joining this thread.
                    if (!mIsRecording) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }

    }


    @Override
    public void handleMsg(Message msg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17424, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17424, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        if (msg.what == 1) {
            // Ticks already queued when stopRecord cleared mUpdateThread are dropped here.
            if (mUpdateThread == null) {
                return;
            }
            long now = System.currentTimeMillis();
            long realTime = now - mRealStartTime;
            long recordingTime = mTotalRecordingTime;
            // Projects the total including the running segment. For example, with 12000 ms stored
            // and the live part converting to 3500 ms, the sum 15500 exceeds a 15000 ms limit and
            // stopRecord is called; below the limit only the progress bar is redrawn.
            recordingTime += TimeSpeedModel.calculateRealTime(realTime, mSpeed);
            //视频录制超过最大时长，停止录制
            if (recordingTime > ShortVideoConfig.MAX_RECORDING_TIME) {
                Logger.w(TAG, "video record exceed 15 seconds, automatically jump to next page");
                stopRecord();
            } else {
                updateProgressSegment(mDurings, realTime);
            }
        }
    }

    @Override
    public boolean useImmerseMode() {
        return false;
    }

    private void hideStatusBar() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17425, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17425, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing when DigHoleUtil.isDigHole reports true. API 19 and up delegates to the
        // host's status-bar helper. API 16 to 18 sets the fullscreen window flag and system-UI
        // flag and hides the action bar. Older versions set only the window flag.
        if (DigHoleUtil.isDigHole(this)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            ShortVideoContext.inst().getIStatusBar().hideStatusBar(this);
        } else if (Build.VERSION.SDK_INT >= 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar actionBar = getActionBar();
            if (actionBar != null)
                actionBar.hide();
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17426, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17426, new Class[0], Void.TYPE);
            return;
        }
        // Looks up views used throughout the class. It must run after setContentView and before
        // initClick, which registers listeners on several of them.
        mTabLayout = findViewById(R.id.tab_layout);
        mLayoutShowStickers = (RelativeLayout) findViewById(R.id.rl_show_stickers);
        mMore = (ImageView) findViewById(R.id.more);
        mChooseMusic = (ImageView) findViewById(R.id.iv_choose_music);
        mRoot = (RelativeLayout) findViewById(R.id.root);

        arrow0 = (ImageView) findViewById(R.id.arrow0);
        arrow1 = (ImageView) findViewById(R.id.arrow1);
        arrow2 = (ImageView) findViewById(R.id.arrow2);

        mShowStickers = (TextView) findViewById(R.id.iv_show_stickers);
        mShowFilters = (TextView) findViewById(R.id.iv_show_filters);
        mToolsLayout = (LinearLayout) findViewById(R.id.ll_tools);
        mFilterNameLayout = (LinearLayout) findViewById(R.id.rl_filter_name);
        mSmallPoint = (ImageView) findViewById(R.id.iv_small_point);
        mBottomTabView = (LinearLayout) findViewById(R.id.bottom_tab);
        mOutSpeedRg = (RadioGroup) findViewById(R.id.rg_speed);
        mMusicCover = (SimpleDraweeView) findViewById(R.id.music_cover);
        mMusicInfoView = (TextView) findViewById(R.id.tv_music_info);
        mCoverLayout = (RelativeLayout) findViewById(R.id.rl_cover_layout);
        mSurfaceLayoutView = (SurfaceLayoutView) findViewById(R.id.surface_layout_view);

        mTabAndLine = (RelativeLayout) findViewById(R.id.tab_and_line);
        mLiveContainer = (FrameLayout) findViewById(R.id.live_container);
        mMusicAlbumLayout = (RelativeLayout) findViewById(R.id.rl_music_album);

        mBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_view);
        mMusicInfoLayout = (LinearLayout) findViewById(R.id.ll_music_info);
        // International builds blank the sticker and filter labels.
        if (AppConfig2.IS_I18N) {
            mShowStickers.setText("");
            mShowFilters.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17427, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17427, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Sensor start, 16-bit alignment from settings and clearing of the material analytics list
        // happen before anything else; mActivityAnimType is assigned before super.onCreate runs.
        ShortVideoContext.getInstance().getIApiConfig().startSensor(VideoRecordActivity.this, "sensor_videorecord");
        FaceBeautyManager.getInstance().enableUse16BitAlign(ShortVideoContext.getInstance().getIShortVideoSettings().useEnable16Align() == 1);
        UmengDottedValueManager.inst().clearMaterialList();
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        // Native libraries are loaded before setContentView inflates the layout.
        LiveShortVideoSoLoader.loadShortVideoSo();
        // Greenrobot EventBus rejects registering the same subscriber twice, so the flag is
        // checked first. The onEvent methods below receive ReverseCameraEvent, ReshapeRenderEvent
        // and LoginRequestEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resets the shared music and recording-time singletons before this session starts.
        MusicManager.getInstance().clear();
        VideoRecordTimeManager.getInstance().setDuration(0);
        setContentView(R.layout.activity_video_record);
        hideStatusBar();
        AndroidBug5497Workaround.assistActivity(this);
        // Keeps the screen on while this activity is in front.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // A non-numeric extra throws in parseLong, and the catch leaves the id at 0.
        mActivityId = 0;
        try {
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID"))) {
                mActivityId = Long.parseLong(getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //存储空间不足时提示并关闭页面
        if (ShortVideoContext.inst().getIFileOperation().getSDAvailableSize() < ShortVideoConfig.MIN_DISK_AMOUNT) {
            mHasEnoughStorage = false;
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.disk_full), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Order matters. Views are looked up first. initClick then wires listeners and the tab
            // state, and the progress bar and popups are built. initRecordAnimation resolves
            // mTransparentCircleView and the record button. initArgs sets curRecordType, which the
            // restore block below reads.
            initViews();
            initClick();
            initProgressSegment();
            initPopupWindow();
            initRadioGroup();
            // initView re-fetches the record button and clears the touch listener that initClick
            // just set, so recording stays off until allowClick attaches this activity again.
            initRecordAnimation();
            checkRecordMode();
            initArgs();
            boolean isOpenLive = getIntent() != null && TextUtils.equals(getIntent().getStringExtra("source"), "live_end_dialog");
            mEnterSource = getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 0);
            MobClickCombinerHs.onEvent(this, "camera", "source", mEnterSource, 0);
            recordEntrance();

            // Stays on camera only when three conditions hold: the intent's record type is not
            // live, the live fragment was not left open (unless coming from live_end_dialog), and
            // the enter source is not 8. Otherwise the live tab is clicked once the view is ready.
            if (!TextUtils.equals(getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_TYPE"), RECORD_TYPE_LIVE)
                    && (!ShortVideoContext.inst().getISharePreCache().getLiveFragmentOpen() || isOpenLive) && mEnterSource != 8) {
                AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_refer_take_video", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
            } else {
                // post defers the click to the UI queue, so it runs after onCreate has finished.
                mTabStartLive.post(new Runnable() {
                    @Override
                    public void run() {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17520, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17520, new Class[0], Void.TYPE);
                        } else {
                            mTabStartLive.performClick();
                        }
                    }
                });
                AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_refer_start_live", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
            }

            //恢复现场
            LinkedList<TimeSpeedModel> timeSpeedModel = (LinkedList<TimeSpeedModel>) SharedPrefUtil.getTimeSpeedModel(VideoRecordActivity.this, -1);
            // Rebuilds an interrupted session from SharedPrefUtil. The saved list is used only
            // when each fragment file and data.txt exist and any saved music file is still
            // present. Either missing piece returns out of onCreate entirely, which also skips the
            // setup lines after this block.
            if (timeSpeedModel != null && timeSpeedModel.size() >= 1) {
                boolean exists = checkFragmentExists(ShortVideoConfig.sTmpDir, timeSpeedModel.size());
                if (!exists) { //缺少分镜
                    Logger.e(TAG, "\u5c1d\u8bd5\u6062\u590d\u65f6\u7f3a\u5c11\u67d0\u4e2a\u5206\u6bb5\u6216\u8005\u6570\u636e\u6bb5\uff0c \u6709\u95ee\u9898");
                    return;
                }
                String musicPath = SharedPrefUtil.getMusicPath(VideoRecordActivity.this);
                if (!StringUtils.isEmpty(musicPath)) {
                    File file = new File(musicPath);
                    if (!file.exists()) {
                        //音乐文件消失
                        Logger.e(TAG, "\u97f3\u4e50\u6587\u4ef6\u6d88\u5931");
                        return;
                    }
                }
                // Adopts the saved list and recomputes the speed-adjusted total from it.
                mDurings = timeSpeedModel;
                mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
                // A music-union launch starts fresh. So does a saved total of 16000 ms or more
                // when the limit is 15000 ms; for example, 20000 ms saved during a longer mode is
                // dropped.
                if (curRecordType == RECORD_TYPE_MUSIC_UNION || (mTotalRecordingTime >= 16000L && ShortVideoConfig.getMaxRecordingTime() == 15000L)) {
                    mDurings.clear();
                    UmengDottedValueManager.inst().clearMaterialList();
                    mTotalRecordingTime = RECORD_TYPE_DEFAULT;
                }
                // -1 means there is no running segment to add to the bar.
                updateProgressSegment(mDurings, -1);
                mDeleteLast.setVisibility(View.VISIBLE);
                String musicText = SharedPrefUtil.getMusicText(VideoRecordActivity.this);
                String musicPic = SharedPrefUtil.getMusicPic(VideoRecordActivity.this);
                String musicSinger = SharedPrefUtil.getMusicSinger(VideoRecordActivity.this);
                mMusicStart = (int) SharedPrefUtil.getMusicStart(VideoRecordActivity.this);
                // A saved song is re-applied by posting onActivityResult with request code -1000
                // and EXTRA_FROM_SHARED_PREFERENCE set. That flag makes the result handler keep
                // the restored segments and read the music metadata back from preferences.
                if (!StringUtils.isEmpty(musicPath)) {
                    changeMusicBtnAlpha();
                    mMusicAlbumLayout.setClickable(false);
                    mMusicAlbumLayout.setOnClickListener(null);

                    final Intent intent = new Intent();
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", musicPath);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", musicText);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", musicPic);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_FROM_SHARED_PREFERENCE", true);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", musicSinger);
                    mTabOpenGallery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17527, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17527, new Class[0], Void.TYPE);
                            } else {
                                onActivityResult(-1000, RESULT_OK, intent);
                            }
                        }
                    });
                }

                // Material analytics are restored from the saved JSON; a parse failure leaves the
                // list as cleared at the start of onCreate.
                String jsonString = SharedPrefUtil.getVideoMaterialIdList(VideoRecordActivity.this);
                try {
                    List<MaterialModel> listModels = JsonParser.parseArray(jsonString, MaterialModel.class);
                    UmengDottedValueManager.inst().setMaterialList(listModels);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The per-segment feature string and totalRecordDuration are rebuilt, so the next
                // segment's MaterialModel starts where the restored ones end.
                mDurationFeature = SharedPrefUtil.getVideoDurationFeature(VideoRecordActivity.this);
                totalRecordDuration = RECORD_TYPE_DEFAULT;
                for (TimeSpeedModel model : mDurings) {
                    totalRecordDuration += model.getDuration();
                }
            }
            // Recording time is marked as not started until startRecord marks it.
            VideoRecordTimeManager.getInstance().setMarkStart(false);
            mSurfaceLayoutView.checkIsFirstEnter();
            // The small dot on the sticker button appears only on the first visit, and
            // onShowStickersClick hides it.
            if (ShortVideoContext.inst().getISharePreCache().isFirstEnterVideoRecord()) {
                mSmallPoint.setVisibility(View.VISIBLE);
            } else {
                mSmallPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses the launch mode from the intent extras, with music taking priority when both models
     * are present. Hashtag mode only hides the live tab, while music-union mode loads the song and
     * locks the tabs.
     */
    private void initArgs() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17428, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17428, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_MODEL")) {
            curRecordType = RECORD_TYPE_MUSIC_UNION;
        } else if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL")) {
            curRecordType = RECORD_TYPE_HASHTAG;
        } else {
            curRecordType = RECORD_TYPE_DEFAULT;
        }
        switch (curRecordType) {
            case RECORD_TYPE_MUSIC_UNION:
                gotoMusicUnionMode(intent);
                break;
            case RECORD_TYPE_HASHTAG:
                gotoHashTagMode();
                break;
        }
    }

    /**
     * Parses EXTRA_MUSIC_MODEL as JSON with fastjson; a parse exception is caught and the method
     * returns null, which gotoMusicUnionMode tolerates.
     */
    private MusicModel getMusicMode(Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 17429, new Class[]{Intent.class}, MusicModel.class)) {
            return (MusicModel) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 17429, new Class[]{Intent.class}, MusicModel.class);
        }
        MusicModel musicModel = null;
        try {
            musicModel = JSON.parseObject(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_MODEL"), MusicModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return musicModel;
    }

    /**
     * Same as getMusicMode but for EXTRA_HASHTAG_MODEL; a parse exception yields null.
     */
    private HashTag getHashTag(Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 17430, new Class[]{Intent.class}, HashTag.class)) {
            return (HashTag) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 17430, new Class[]{Intent.class}, HashTag.class);
        }
        HashTag hashTagModel = null;
        try {
            hashTagModel = JSON.parseObject(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL"), HashTag.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashTagModel;
    }

    /**
     * Music-union launch. It fills MusicManager from the model and puts the surface in music mode.
     * After layout it replays the launch intent through onActivityResult with request code 1100,
     * so the normal music-pick path sets the song, then hides the three tabs and the strip. After
     * that, tapping the album only reports an event.
     */
    private void gotoMusicUnionMode(final Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 17431, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 17431, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        MusicModel musicModel = getMusicMode(intent);
        if (musicModel != null) {
            MusicManager.getInstance().fillData(musicModel);
            mSurfaceLayoutView.setUseMusic(1);
        }
        mHashtag = getHashTag(intent);

        mMusicAlbumLayout.post(new Runnable() {
            @Override
            public void run() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17528, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17528, new Class[0], Void.TYPE);
                } else {
                    // The replay applies music only if the launch intent also carries
                    // EXTRA_MUSIC_PATH; without EXTRA_FROM_SHARED_PREFERENCE it also resets any
                    // existing segments.
                    onActivityResult(1100, RESULT_OK, intent);
                    mTabStartLive.setVisibility(View.INVISIBLE);
                    mTabRecordVideo.setVisibility(View.INVISIBLE);
                    mTabOpenGallery.setVisibility(View.INVISIBLE);
                    hideTab();
                    mTabAndLine.setVisibility(View.INVISIBLE);

                    mMusicAlbumLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17529, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17529, new Class[]{View.class}, Void.TYPE);
                            } else {
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_take").putModule("top_tab").put("music", MusicManager.getInstance().getTitle()).put("music_id", MusicManager.getInstance().getMusicId()).submit("music_video_take_icon_click");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Dims the music title and cover to 65% opacity; callers also make the album unclickable at
     * the same time.
     */
    private void changeMusicBtnAlpha() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17432, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17432, new Class[0], Void.TYPE);
            return;
        }
        mMusicInfoLayout.setAlpha(0.65F);
        mCoverLayout.setAlpha(0.65F);
    }

    /**
     * Reports where the camera was opened from. Sources 9, 10 and 11 send their own
     * video_take_show event and return early, so they skip setLiveEnterSource and the camera
     * event. Any other value, including unknown ones, falls through with whatever args were filled
     * in, possibly none.
     */
    private void recordEntrance() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17433, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17433, new Class[0], Void.TYPE);
            return;
        }
        Map<String, String> args = new HashMap<>();
        switch (mEnterSource) {
            case 4:
                args.put("enter_from", "message");
                break;
            case 6:
                args.put("enter_from", "activity");
                break;
            case 5:
                args.put("enter_from", "push");
                args.put("is_login", SpipeHolder.instance().isLogin() ? "login" : "logoff");
                break;
            case 7:
                args.put("enter_from", "live");
                break;
            case 2:
                args.put("enter_from", "plus");
                args.put("is_login", "login");
                break;
            case 1:
                args.put("enter_from", "plus");
                args.put("is_login", "logoff");
                break;
            case 9:
                V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "video_take").put("music", MusicManager.getInstance().getTitle())
                        .put("music_id", MusicManager.getInstance().getMusicId()).putEnterFrom("music_track")
                        .submit("video_take_show");
                return;
            case 10:
                V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "video_take").put("music", MusicManager.getInstance().getTitle())
                        .put("music_id", MusicManager.getInstance().getMusicId()).putEnterFrom("music_video")
                        .submit("video_take_show");
                return;
            case 11:
                if (mHashtag != null) {
                    V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "video_take").put("hashtag_content", mHashtag.getTitle()).put("hashtag_id", mHashtag.getId())
                            .putEnterFrom("hashtag_aggregation").submit("video_take_show");
                }
                return;
        }

        UmengDottedValueManager.inst().setLiveEnterSource(mEnterSource);
        MobClickCombinerHs.onEventV3("camera", args);
    }

    /**
     * Each speed change repaints all three buttons white, highlights the chosen one and sets
     * mSpeed to 2, 0.5 or 1 before passing it to the surface; an unknown id keeps the old speed.
     */
    private void initRadioGroup() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17434, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17434, new Class[0], Void.TYPE);
            return;
        }
        mOutSpeedSlow = (RadioButton) findViewById(R.id.speed_slow);
        mOutSpeedNormal = (RadioButton) findViewById(R.id.speed_normal);
        mOutSpeedFast = (RadioButton) findViewById(R.id.speed_fast);
        mOutSpeedRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 17530, new Class[]{RadioGroup.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 17530, new Class[]{RadioGroup.class, int.class}, Void.TYPE);
                    return;
                }
                resetRatioButtonStatus();
                if (checkedId == R.id.speed_fast) {
                    mOutSpeedFast.setTextColor(getResources().getColor(R.color.tab_text));
                    mSpeed = 2;
                } else if (checkedId == R.id.speed_slow) {
                    mOutSpeedSlow.setTextColor(getResources().getColor(R.color.tab_text));
                    mSpeed = 0.5;
                } else if (checkedId == R.id.speed_normal) {
                    mOutSpeedNormal.setTextColor(getResources().getColor(R.color.tab_text));
                    mSpeed = 1;
                }
                mSurfaceLayoutView.setSpeed(mSpeed);
            }
        });

    }

    /**
     * 重置速度按钮状态
     */
    public void resetRatioButtonStatus() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17435, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17435, new Class[0], Void.TYPE);
            return;
        }
        mOutSpeedFast.setTextColor(getResources().getColor(R.color.white));
        mOutSpeedSlow.setTextColor(getResources().getColor(R.color.white));
        mOutSpeedNormal.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Camera-flip events are ignored while recording or in live mode.
     */
    public void onEvent(ReverseCameraEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17436, new Class[]{ReverseCameraEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17436, new Class[]{ReverseCameraEvent.class}, Void.TYPE);
            return;
        }
        if (!mIsRecording && mIsRecordVideoType) {
            mSurfaceLayoutView.reverseCamera();
        }
    }

    /**
     * A reshape render event makes the surface release the camera.
     */
    public void onEvent(ReshapeRenderEvent reshapeRenderEvent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{reshapeRenderEvent}, this, changeQuickRedirect, false, 17437, new Class[]{ReshapeRenderEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reshapeRenderEvent}, this, changeQuickRedirect, false, 17437, new Class[]{ReshapeRenderEvent.class}, Void.TYPE);
            return;
        }
        if (mSurfaceLayoutView != null) {
            mSurfaceLayoutView.releaseCamera();
        }
    }

    /**
     * 底部dialog消失
     */
    @Override
    public void onBottomDialogDismiss() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17438, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17438, new Class[0], Void.TYPE);
            return;
        }
        // Clears the dialog flag and restores the saved icon state. When segments exist and
        // nothing is recording, it keeps the bottom tab view and arrows hidden, matching how the
        // rest of the class treats a take in progress.
        mIsBottomDialogShowing = false;
        showBottomIcons();
        mSurfaceLayoutView.setIsFromClick(false);
        if (!mIsRecording && mDurings.size() > 0) {
            mBottomTabView.setVisibility(View.GONE);
            hideTab();
        }
    }

    /**
     * Intro dialog for the longer recording mode, built in initPopupWindow and shown by
     * checkRecordMode on the first visit.
     */
    private LongClickModeDialog mLongDurationDialog;

    /**
     * 显示长视频模式dialog
     */
    private void showLongDurationModeDialog() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17439, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17439, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing before initPopupWindow has built the dialog or while it is already showing.
        if (mLongDurationDialog != null && !mLongDurationDialog.isShowing()) {
            mLongDurationDialog.show();
        }
    }

    /**
     * 判断录制模式,显示提示
     */
    private void checkRecordMode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17440, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17440, new Class[0], Void.TYPE);
            return;
        }
        // Called from onCreate on the UI thread, so runOnUiThread runs the body at once. When the
        // limit is above 15000 ms, it shifts the progress bar's first mark. It then shows the
        // intro dialog on the first visit, or a toast on later visits using the settings text when
        // non-empty and long_duration_mode otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17531, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17531, new Class[0], Void.TYPE);
                    return;
                }
                if (isCurrent30sMode()) {
                    // With a 30000 ms limit this passes 10 to setFirstLeft.
                    mProgressSegmentView.setFirstLeft((int) (ShortVideoConfig.MAX_RECORDING_TIME / 3000));
                    if (SharedPrefUtil.isFirstEnterLongMode(VideoRecordActivity.this)) {
                        showLongDurationModeDialog();
                        SharedPrefUtil.setFirstLongMode(VideoRecordActivity.this, false);
                    } else {
                        String videoToastText = ShortVideoContext.inst().getIShortVideoSettings().getVideoToast();//后台下发的文案
                        if (TextUtils.isEmpty(videoToastText)) {
                            videoToastText = getResources().getString(R.string.long_duration_mode);
                        }
                        ToastUtils.displayToast(VideoRecordActivity.this, videoToastText);
                    }
                }
            }
        });
    }

    /**
     * 是否处于30s模式
     */
    private boolean isCurrent30sMode() {
        // For example, a 30000 ms limit counts as the long mode and 15000 does not.
        return ShortVideoConfig.MAX_RECORDING_TIME > 15000L;
    }

    /**
     * 检查fragment是否存在
     */
    private boolean checkFragmentExists(String folderPath, int size) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{folderPath, size}, this, changeQuickRedirect, false, 17441, new Class[]{String.class, int.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{folderPath, size}, this, changeQuickRedirect, false, 17441, new Class[]{String.class, int.class}, Boolean.TYPE);
        }
        // Zero or fewer segments need no files. Otherwise fragment i needs i_frag_v and i_frag_a
        // for i from 1 to size, appended directly to folderPath, and data.txt must exist as well.
        // For example, size 2 checks four fragment files plus the data file.
        if (size <= RECORD_TYPE_DEFAULT) {
            return true;
        }
        for (int i = 1; i <= size; i++) {
            String videoFileName = folderPath + i + "_frag_v";
            String wavFileName = folderPath + i + "_frag_a";
            File videoFile = new File(videoFileName);
            File wavFile = new File(wavFileName);
            if (!videoFile.exists() || !wavFile.exists()) {
                return false;
            }
        }
        Logger.e(TAG, "all fragment all exists");
        String videoMetaFileName = folderPath + "data.txt";
        File metaFile = new File(videoMetaFileName);
        if (!metaFile.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Builds the segmented progress bar in code, screen-wide and 3 dp tall, and adds it to the
     * root layout. In the long mode it sets the first mark the same way checkRecordMode does.
     */
    private void initProgressSegment() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17442, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17442, new Class[0], Void.TYPE);
            return;
        }
        RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        mProgressSegmentView = new ProgressSegmentView(this, UIUtils.getScreenWidth(this), (long) UIUtils.dip2Px(this, progressSegmentHeightInDp));
        RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (UIUtils.dip2Px(this, progressSegmentHeightInDp)));
        mProgressSegmentView.setLayoutParams(pl);
        root.addView(mProgressSegmentView);
        mProgressSegmentView.setVisibility(View.VISIBLE);
        if (isCurrent30sMode()) {
            mProgressSegmentView.setFirstLeft((int) (ShortVideoConfig.MAX_RECORDING_TIME / 3000));
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17443, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17443, new Class[0], Void.TYPE);
            return;
        }
        // Stops the sensor and removes the live fragment before super.onDestroy.
        ShortVideoContext.getInstance().getIApiConfig().stopSensor(VideoRecordActivity.this);
        ShortVideoContext.inst().getiLiveFragment().removeFragment(getSupportFragmentManager());
        super.onDestroy();
        mIsFirstResume = false;
        Logger.e(TAG, "onDestroy.....");
        // Puts the shared limit back to 15000 ms, so a longer limit does not stay in
        // ShortVideoConfig after this screen closes.
        ShortVideoConfig.setMaxRecordingTime(15000L);
        // With no output directory the method ends here. The surface teardown, the wipe of unsaved
        // data, EventBus unregistration and listener cleanup below then do not run.
        if (TextUtils.isEmpty(ShortVideoConfig.sDir)) {
            return;
        }
        // mHasFinished keeps SurfaceLayoutView.onDestroy from running more than once.
        if (!mHasFinished) {
            if (mSurfaceLayoutView != null) {
                mSurfaceLayoutView.onDestroy();
            }
            mHasFinished = true;
        }
        // Unless the user saved in closeLive, this deletes the temp fragments and clears the
        // persisted segment list, music path, start, text and picture, material list and duration
        // feature, so the next launch finds nothing to restore.
        if (!mShouldSave) {
            if (!TextUtils.isEmpty(ShortVideoConfig.sTmpDir)) {
                ShortVideoContext.inst().getIFileOperation().removeDir(new File(ShortVideoConfig.sTmpDir));
            }
            SharedPrefUtil.setMusicPath(VideoRecordActivity.this, "");
            SharedPrefUtil.setMusicStart(VideoRecordActivity.this, 0);
            SharedPrefUtil.setTimeSpeedModel(VideoRecordActivity.this, null);
            SharedPrefUtil.setMusicText(VideoRecordActivity.this, "");
            SharedPrefUtil.setMusicPic(VideoRecordActivity.this, "");
            SharedPrefUtil.setVideoMaterialIdList(VideoRecordActivity.this, null);
            SharedPrefUtil.setVideoDurationFeature(VideoRecordActivity.this, null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mCoverRotateAnimation != null) {
            mCoverRotateAnimation.cancel();
        }
        StickerManager.getInstance().setIsStickerUsed(false);

        // Detaching the surface and popup listeners drops their references back to this activity.
        if (mSurfaceLayoutView != null) {
            mSurfaceLayoutView.setConcatFinishListener(null);
            mSurfaceLayoutView.setOnBottomDialogDismissListener(null);
        }
        if (mMusicModePopWindow != null) {
            mMusicModePopWindow.unRegisterListener();
        }
        if (mPopupWindow != null) {
            mPopupWindow.unRegisterListener();
        }
        ShortVideoContext.getInstance().getIApiConfig().report("camera");

        if (mLongDurationDialog != null && mLongDurationDialog.isShowing()) {
            mLongDurationDialog.dismiss();
        }
    }

    /**
     * Lets the surface prepare for live; changeToLiveStatus calls this before hiding the camera
     * controls.
     */
    private void goToLiveFragment() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17444, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17444, new Class[0], Void.TYPE);
            return;
        }
        mSurfaceLayoutView.onGoToLive();
    }

    /**
     * @param visibility 拍摄相关控件的可见性，非VISIBLE时显示直播容器
     */
    public void goToFromLiveFDragment(final int visibility) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, 17445, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, 17445, new Class[]{int.class}, Void.TYPE);
            return;
        }

        // Shows or hides the camera controls as a group. VISIBLE returns to camera mode and hides
        // the live container; any other value shows the container for the live fragment. The
        // choose-music icon is left alone once music is in use.
        mSurfaceLayoutView.clearHint();

        mProgressSegmentView.setVisibility(visibility);
        mMore.setVisibility(visibility);
        if (!mIsMusicUsed) {
            mChooseMusic.setVisibility(visibility);
        }
        mReverse.setVisibility(visibility);
        mBottomLayout.setVisibility(visibility);
        mRecordView.setVisibility(visibility);
        mTransparentCircleView.setVisibility(visibility);
        mCloseLive.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            mLiveContainer.setVisibility(View.GONE);
            mIsRecordVideoType = true;
        } else {
            mLiveContainer.setVisibility(View.VISIBLE);
        }
        // The live fragment is told the container's new visibility.
        if (mLiveFragment != null && mLiveFragment instanceof LiveDepend.VisibilityListener) {
            ((LiveDepend.VisibilityListener) mLiveFragment).onVisibilityChange(mLiveContainer.getVisibility());
        }

        // The surface view switches last, after the controls and container are set.
        mSurfaceLayoutView.changeSurfaceView(visibility);
    }

    private void initPopupWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17446, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17446, new Class[0], Void.TYPE);
            return;
        }
        // Builds the more popup (countdown and speed), the music-mode popup and the long-mode
        // dialog. The popups call back through this activity's listener interfaces and are
        // unregistered in onDestroy.
        mPopupWindow = new MorePopWindow(this, mOutSpeedRg, this, this);
        mMusicModePopWindow = new MusicPopUpWindow(this, this, this, Gravity.CENTER);
        mLongDurationDialog = new LongClickModeDialog(this, 0);

    }

    private int getBeautyLevel() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17447, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17447, new Class[0], Integer.TYPE);
        }
        return mSurfaceLayoutView.getBeautyLevel();
    }

    /**
     * 尝试还原视频
     */
    public void tryToRecoverVideo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17448, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17448, new Class[0], Void.TYPE);
            return;
        }
        // Restores saved fragments into the surface, only in normal mode with at least one saved
        // segment. A non-zero tryRestore result discards the segments and resets the screen. Zero
        // locks the tabs and music button as for a take in progress and re-applies the beauty
        // level.
        if (!ShortVideoConfig.normalMode() || mDurings == null || mDurings.size() <= RECORD_TYPE_DEFAULT) {
            return;
        }

        Logger.e(TAG, "\u5c1d\u8bd5\u6062\u590d\u73b0\u573a");
        int ret = mSurfaceLayoutView.tryRestore(mDurings.size(), ShortVideoConfig.sTmpDir);
        if (ret != 0) {
            Logger.e(TAG, "\u6062\u590d\u9519\u8bef\uff01ret = " + ret);
            mDurings.clear();
            mTotalRecordingTime = RECORD_TYPE_DEFAULT;
            updateProgressSegment(mDurings, -1);
            resetAllPlayStatus();
        } else {
            Logger.e(TAG, "\u6062\u590d\u6210\u529f");
            hideTab();
            mBottomTabView.setVisibility(View.GONE);
            mChooseMusic.setAlpha(0.65F);
            mChooseMusic.setClickable(false);
            HsToolsManager.inst().switchBeautyLevel(getBeautyLevel());
            ToastUtils.displayToast(VideoRecordActivity.this, R.string.restore);
            AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_ac_take_video_recover", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);

        }
    }

    private void addShadowForText() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17449, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17449, new Class[0], Void.TYPE);
            return;
        }
        int color = getResources().getColor(R.color.s11);

        mTabOpenGallery.setShadowLayer(4, 0, 0, color);
        mTabRecordVideo.setShadowLayer(4, 0, 0, color);
        mTabStartLive.setShadowLayer(4, 0, 0, color);
    }

    /**
     * 切换到音乐模式
     */
    private void changeToMusicMode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17450, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17450, new Class[0], Void.TYPE);
            return;
        }
        // Enters music mode. The surface is set to use music, and the album cover and speed
        // buttons are raised above other views. The button matching mSpeed is checked, with any
        // speed other than 1 or 0.5 counting as fast. The cover spins on a 2500 ms rotation kept
        // in mCoverRotateAnimation so onDestroy can cancel it.
        mSurfaceLayoutView.setUseMusic(1);
        mMusicAlbumLayout.setVisibility(View.VISIBLE);
        mMusicAlbumLayout.bringToFront();
        mOutSpeedRg.setVisibility(View.VISIBLE);
        if (mSpeed == 1) {
            mOutSpeedRg.check(R.id.speed_normal);
        } else if (mSpeed == 0.5) {
            mOutSpeedRg.check(R.id.speed_slow);
        } else {
            mOutSpeedRg.check(R.id.speed_fast);
        }
        mOutSpeedRg.bringToFront();
        mChooseMusic.setVisibility(View.GONE);
        mCoverRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);
        mCoverRotateAnimation.setDuration(2500);
        mCoverLayout.startAnimation(mCoverRotateAnimation);
    }

    private void initClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17451, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17451, new Class[0], Void.TYPE);
            return;
        }
        // Wires listeners and initial visibility. The surface reports dialog dismissal and concat
        // completion here, and the live tab has its own listener. This method also looks up
        // several views that initViews does not.
        mSurfaceLayoutView.setOnBottomDialogDismissListener(this);
        mSurfaceLayoutView.setConcatFinishListener(this);
        mReverse = (ImageView) findViewById(R.id.reverse);
        mReverse.setOnClickListener(this);
        // When the debug config is open, a long press on the reverse button opens the plugin
        // activity.
        if (ShortVideoContext.inst().getiDebugConfig().isOpen()) {
            mReverse.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17533, new Class[]{View.class}, Boolean.TYPE)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17533, new Class[]{View.class}, Boolean.TYPE);
                    }
                    Intent intent = new Intent(VideoRecordActivity.this, ShortVideoContext.inst().getIUIRooter().getPluginActivityClass());
                    startActivity(intent);
                    return true;
                }
            });
        }
        mMusicAlbumLayout.setOnClickListener(this);
        mTabStartLive = (TextView) findViewById(R.id.tv_start_live);
        mTabStartLive.setOnClickListener(mTabLiveClickListener);
        if (AppConfig2.IS_I18N) {
            mTabStartLive.setVisibility(View.GONE);
            arrow2.setVisibility(View.GONE);
        } else {
            mTabStartLive.setVisibility(View.VISIBLE);
            arrow2.setVisibility(View.VISIBLE);
        }
        mTabOpenGallery = (TextView) findViewById(R.id.tv_gallery);
        mTabOpenGallery.setOnClickListener(this);
        mTabOpenGallery.setVisibility(View.VISIBLE);
        mTabRecordVideo = (TextView) findViewById(R.id.tv_record_video);
        mTabRecordVideo.setOnClickListener(this);
        mTabRecordVideo.setVisibility(View.VISIBLE);
        mNext = (ImageView) findViewById(R.id.iv_next);
        mNext.setOnClickListener(this);
        mNext.setBackgroundResource(R.drawable.btn_new_next);
        mRecordView = (RecordButtonView) findViewById(R.id.record);
        mRecordView.setOnTouchListener(this);
        mCountDownParent = (LinearLayout) findViewById(R.id.countDownParent);
        mDeleteLast = (ImageView) findViewById(R.id.iv_deleteLast);
        mDeleteLast.setOnClickListener(this);
        mDeleteLast.setVisibility(View.GONE);
        mCloseLive = (ImageView) findViewById(R.id.closelive);
        mCloseLive.setOnClickListener(this);
        mNext.setVisibility(View.GONE);
        mChooseMusic.setOnClickListener(this);
        mMore.setOnClickListener(this);
        // Camera mode selects tab 1 before refreshTabState paints the tabs.
        if (mIsRecordVideoType) {
            RecordTabManager.inst().setTabId(1);
        }
        refreshTabState();
        addShadowForText();
    }

    private void goGallery() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17452, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17452, new Class[0], Void.TYPE);
            return;
        }
        // Opens the media chooser with request code 39; onActivityResult uses that code to set the
        // tab back to camera or live afterwards.
        MobClickCombinerHs.onEvent(this, "gallery");
        MobClickCombinerHs.onEventV3("gallery", null);
        startActivityForResult(MediaChooserActivity.getStartMediaChooserIntent(this, 7, 0, 1, null), 39);
        overridePendingTransition(R.anim.bottom_end, 0);
        VideoRecordTimeManager.getInstance().setMarkStart(false);
    }

    private void setSelectedColor(TextView view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17453, new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17453, new Class[]{TextView.class}, Void.TYPE);
            return;
        }
        view.setTextColor(getResources().getColor(R.color.color_text_selected));
    }

    private void setUnSelectedColor(TextView view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17454, new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17454, new Class[]{TextView.class}, Void.TYPE);
            return;
        }
        view.setTextColor(getResources().getColor(R.color.color_text_normal));
    }

    /**
     * 隐藏顶部tab视图
     */
    private void hideTab() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17455, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17455, new Class[0], Void.TYPE);
            return;
        }
        // Hides all three tab arrows, removing the live arrow from layout in international builds;
        // refreshTabState then shows the arrow of the selected tab.
        arrow0.setVisibility(View.INVISIBLE);
        arrow1.setVisibility(View.INVISIBLE);
        if (AppConfig2.IS_I18N) {
            arrow2.setVisibility(View.GONE);
        } else {
            arrow2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新tab状态
     */
    private void refreshTabState() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17456, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17456, new Class[0], Void.TYPE);
            return;
        }
        // Paints the tab labels and arrow for RecordTabManager's id: 0 gallery, 1 camera, 2 live;
        // other ids are only logged. Music-union launches skip this, and hashtag launches re-run
        // gotoHashTagMode to keep the live tab hidden.
        hideTab();
        if (curRecordType != RECORD_TYPE_MUSIC_UNION) {
            switch (RecordTabManager.inst().getTabId()) {
                case 0:
                    setUnSelectedColor(mTabRecordVideo);
                    setUnSelectedColor(mTabStartLive);
                    setSelectedColor(mTabOpenGallery);
                    arrow0.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    setSelectedColor(mTabRecordVideo);
                    setUnSelectedColor(mTabOpenGallery);
                    setUnSelectedColor(mTabStartLive);
                    arrow1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    setSelectedColor(mTabStartLive);
                    setUnSelectedColor(mTabOpenGallery);
                    setUnSelectedColor(mTabRecordVideo);
                    if (AppConfig2.IS_I18N) {
                        arrow2.setVisibility(View.GONE);
                    } else {
                        arrow2.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    Logger.e(TAG, "wrong tab state");
                    break;
            }
            if (curRecordType == RECORD_TYPE_HASHTAG) {
                gotoHashTagMode();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17457, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17457, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Reverse is reported even while recording, but the camera flips only when idle.
        if (v.getId() == R.id.reverse) {
            Map<String, String> args = new HashMap<>();
            args.put("take_type", "camera");
            args.put("song_id", MusicManager.getInstance().getMusicId());
            MobClickCombinerHs.onEventV3("video_take", args);
            if (!mIsRecording) {
                mSurfaceLayoutView.reverseCamera();
            }
        } else if (v.getId() == R.id.tv_gallery) {
            // The gallery tab is marked selected before asking for READ_EXTERNAL_STORAGE. The two
            // runnables only log popup events; goGallery runs only from onPermissionsGrant.
            RecordTabManager.inst().setTabId(0);
            refreshTabState();
            PermissionRequest.with(this).noPermissionBefore(new Runnable() {
                @Override
                public void run() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17510, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17510, new Class[0], Void.TYPE);
                    } else {
                        onEventV3(Manifest.permission.WRITE_EXTERNAL_STORAGE, V3Utils.TYPE.SHOW, null, null);
                    }
                }
            }).grantPermissionNow(new Runnable() {
                @Override
                public void run() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17509, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17509, new Class[0], Void.TYPE);
                    } else {
                        onEventV3(Manifest.permission.WRITE_EXTERNAL_STORAGE, V3Utils.TYPE.CLICK, null, "confirm");
                    }
                }
            }).request(new PermissionResultListener() {
                @Override
                public void onPermissionsGrant(String... permission) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 17534, new Class[]{String[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 17534, new Class[]{String[].class}, Void.TYPE);
                    } else {
                        goGallery();
                    }
                }

                @Override
                public void onPermissionDenied(String... permission) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 17535, new Class[]{String[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 17535, new Class[]{String[].class}, Void.TYPE);
                    } else {
                        onEventV3(Manifest.permission.WRITE_EXTERNAL_STORAGE, V3Utils.TYPE.CLICK, null, "cancel");
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);

        } else if (v.getId() == R.id.iv_next) {
            goNext();
        } else if (v.getId() == R.id.iv_deleteLast) {
            deleteLast();
        } else if (v.getId() == R.id.closelive) {
            closeLive();
        } else if (v.getId() == R.id.iv_choose_music) {
            // Online music can be picked only while none is set; the choice comes back through
            // onActivityResult with request code 1100.
            if (mMusicPath == null) {
                Intent intent = new Intent(VideoRecordActivity.this, ChooseOnlineMusicActivity.class);
                startActivityForResult(intent, 1100);
            }
        } else if (v.getId() == R.id.more) {
            AppLog.onEvent(VideoRecordActivity.this, "umeng", "take_video_more", "click", 0, 0);
            // Toggles the more popup. Before showing, it is synced with the current speed and its
            // pointer is moved under the more icon.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                mPopupWindow.initCheck(mSpeed);
                mPopupWindow.showAsDropDown(v);
                mPopupWindow.movePointer(mToolsLayout, mMore);
            }
        } else if (v.getId() == R.id.tv_record_video) {
            // Back to camera: selects tab 1 and switches without the live plugin check.
            RecordTabManager.inst().setTabId(1);
            refreshTabState();
            switchRecordType(false);
        } else if (v.getId() == R.id.iv_show_stickers) {
            // setEnlargeFrom receives 18 here for stickers and 17 below for filters; the analytics
            // map StickerManager's enlarge source 17 to beauty and 18 to sticker.
            mIsBottomDialogShowing = true;
            Map<String, String> args = new HashMap<>();
            args.put("take_type", "sticker");
            args.put("song_id", MusicManager.getInstance().getMusicId());
            MobClickCombinerHs.onEventV3("video_take", args);
            StickerManager.getInstance().setEnlargeFrom(18);
            onShowStickersClick();
        } else if (v.getId() == R.id.iv_show_filters) {
            mIsBottomDialogShowing = true;
            StickerManager.getInstance().setEnlargeFrom(17);
            onShowFiltersClick();
            mSurfaceLayoutView.setIsFromClick(true);
        } else if (v.getId() == R.id.rl_music_album) {
            // Toggles the music-mode popup; icons are hidden before it shows and are restored by
            // onMusicMenuDismiss.
            if (mMusicModePopWindow != null) {
                if (mMusicModePopWindow.isShowing()) {
                    mMusicModePopWindow.dismiss();
                } else {
                    Map<String, String> args = new HashMap<>();
                    args.put("song_id", MusicManager.getInstance().getMusicId());
                    args.put("edit_page", "video_take");
                    MobClickCombinerHs.onEventV3("change_music_show", args);
                    hideBottomIcons();
                    mMusicModePopWindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }

    private void onShowStickersClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17458, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17458, new Class[0], Void.TYPE);
            return;
        }
        if (mSmallPoint != null) {
            mSmallPoint.setVisibility(View.INVISIBLE);
        }
        hideBottomIcons();
        mSurfaceLayoutView.showStickerDialog();
    }

    private void onShowFiltersClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17459, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17459, new Class[0], Void.TYPE);
            return;
        }
        hideBottomIcons();
        mSurfaceLayoutView.shwoBeautyToolsDialog();
    }

    /**
     * 重置所有播放状态
     */
    private void resetAllPlayStatus() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17460, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17460, new Class[0], Void.TYPE);
            return;
        }
        // Returns the screen to an empty take. Tabs, the music button and controls become visible
        // again, and the surface gets one deleteLastFrag call per segment. Segment and material
        // state is cleared in memory and preferences, and music is turned off.
        mTabOpenGallery.setVisibility(View.VISIBLE);
        mTabOpenGallery.setOnClickListener(this);
        if (AppConfig2.IS_I18N) {
            mTabStartLive.setVisibility(View.GONE);
        } else {
            mTabStartLive.setVisibility(View.VISIBLE);
        }
        mNext.setVisibility(View.GONE);
        mChooseMusic.setVisibility(View.VISIBLE);
        mChooseMusic.setOnClickListener(this);
        // The loop bound reads mDurings.size() before the list is cleared, so the surface is asked
        // to drop its newest fragment once per stored segment.
        for (int i = RECORD_TYPE_DEFAULT; i < mDurings.size(); i++) {
            mSurfaceLayoutView.deleteLastFrag();
        }
        mTotalRecordingTime = RECORD_TYPE_DEFAULT;
        mDurings.clear();
        UmengDottedValueManager.inst().clearMaterialList();
        SharedPrefUtil.setTimeSpeedModel(VideoRecordActivity.this, null);
        SharedPrefUtil.setVideoMaterialIdList(VideoRecordActivity.this, null);
        SharedPrefUtil.setVideoDurationFeature(VideoRecordActivity.this, null);
        // An empty anchor list with total 0 clears the progress bar.
        mProgressSegmentView.setClipAnchors(new ArrayList<>(), 0);
        mProgressSegmentView.invalidate();
        mProgressSegmentView.setVisibility(View.VISIBLE);
        mRecordView.setVisibility(View.VISIBLE);
        mTransparentCircleView.setVisibility(View.VISIBLE);
        mDeleteLast.setVisibility(View.INVISIBLE);
        mMusicPath = null;
        MusicManager.getInstance().setUseMusic(false);
        SharedPrefUtil.setMusicPath(VideoRecordActivity.this, "");
        mBottomLayout.setVisibility(View.VISIBLE);
        mReverse.setVisibility(View.VISIBLE);
        mMore.setVisibility(View.VISIBLE);
        mTabRecordVideo.setVisibility(View.VISIBLE);
        if (AppConfig2.IS_I18N) {
            mTabStartLive.setVisibility(View.GONE);
        } else {
            mTabStartLive.setVisibility(View.VISIBLE);
        }
        mSurfaceLayoutView.checkMediTek();
        showButtons();
    }

    /**
     * 关闭拍摄页
     */
    private void closeLive() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17461, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17461, new Class[0], Void.TYPE);
            return;
        }
        // Stops any countdown or recording first. In normal mode with segments, the user is asked
        // whether to keep them. Either choice finishes, but only the save path sets mShouldSave,
        // so onDestroy leaves the temp files and preferences in place.
        forceStopRecord();
        if (ShortVideoConfig.normalMode() && mDurings.size() > RECORD_TYPE_DEFAULT) { //恢复现场功能打开，且有录制片段，需要询问保存
            final Map<String, String> cancelArgs = new HashMap<>();
            // The negative-button callback is the save path and the positive one the discard path.
            SystemDialogUtil.showSelfSystemDialog(this, getResources().getString(R.string.record_save), getResources().getString(R.string.continue_record), getResources().getString(R.string.discard), getResources().getString(R.string.save), new SystemDialogUtil.OnNegativeBtnClickListener() {
                @Override
                public void onNegativeBtnClick() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17511, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17511, new Class[0], Void.TYPE);
                    } else {
                        cancelArgs.put("status", "save");
                        MobClickCombinerHs.onEventV3("camera_cancel_status", cancelArgs);
                        mShouldSave = true;
                        AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_ac_take_video_close_s", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
                        Finish();
                    }
                }
            }, new SystemDialogUtil.OnPositiveBtnClickListener() {
                @Override
                public void onPositiveBtnClick() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17512, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17512, new Class[0], Void.TYPE);
                    } else {
                        cancelArgs.put("status", "delete");
                        MobClickCombinerHs.onEventV3("camera_cancel_status", cancelArgs);
                        AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_ac_take_video_close", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
                        Finish();
                    }
                }
            });
        } else {
            MobClickCombinerHs.onEventV3("camera_cancel", null);
            Finish();
            AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_ac_take_video_close", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
        }
    }

    private void Finish() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17462, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17462, new Class[0], Void.TYPE);
            return;
        }
        finish();
    }

    private void deleteLast() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17463, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17463, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing during a countdown, and shows a toast when nothing is recorded. A running
        // segment is stopped first, so it becomes the last segment that the dialog offers to
        // delete.
        if (mCountDownView != null) {
            return;
        }
        if (!mIsRecording && mDurings.size() <= RECORD_TYPE_DEFAULT) {
            ToastUtils.displayToast(VideoRecordActivity.this, getResources().getString(R.string.empty));
            return;
        }
        if (mIsRecording) {
            stopRecord();
        }
        SystemDialogUtil.showDefaultSystemDialog(this, getResources().getString(R.string.tip), getResources().getString(R.string.delete_last_info), new SystemDialogUtil.OnNegativeBtnClickListener() {
            @Override
            public void onNegativeBtnClick() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17513, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17513, new Class[0], Void.TYPE);
                } else {
                    MobClickCombinerHs.onEventV3("cancel_delete_piece", null);
                }
            }
        }, new SystemDialogUtil.OnPositiveBtnClickListener() {
            @Override
            public void onPositiveBtnClick() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17514, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17514, new Class[0], Void.TYPE);
                    return;
                }
                // Returns quietly if no segment is left by the time the user confirms.
                if (mDurings.size() == 0) {
                    return;
                }
                MobClickCombinerHs.onEventV3("delete_piece", null);
                AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_ac_take_video_remove", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);

                // The feature string is trimmed to match: "a,b,c" becomes "a,b", and a lone "a"
                // has no comma, so it becomes empty.
                mDurings.removeLast();
                int tmpPos = mDurationFeature == null ? -1 : mDurationFeature.lastIndexOf(",");
                if (tmpPos < 0) {
                    mDurationFeature = "";
                } else {
                    mDurationFeature = mDurationFeature.substring(0, tmpPos);
                }
                // In normal mode the shortened session is written back, so a later restore sees
                // the same list.
                if (ShortVideoConfig.normalMode()) {
                    SharedPrefUtil.setTimeSpeedModel(VideoRecordActivity.this, mDurings);
                    SharedPrefUtil.setVideoMaterialIdList(VideoRecordActivity.this, UmengDottedValueManager.inst().getMaterialJsonString());
                    SharedPrefUtil.setVideoDurationFeature(VideoRecordActivity.this, mDurationFeature.toString());
                }

                mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
                updateProgressSegment(mDurings, -1);
                // With the last segment gone, the screen returns to its pre-recording state: tabs,
                // the music button, the album (when music is used) and view-pager scrolling are
                // unlocked again.
                if (mDurings.size() == 0) {
                    Logger.e(TAG, "\u5f55\u5236\u8fdb\u5ea6\u7f6e\u4e3a0");
                    mBottomTabView.setVisibility(View.VISIBLE);
                    refreshTabState();
                    showButtons();
                    mSurfaceLayoutView.setViewPagerScroll(true);
                    mChooseMusic.setAlpha(1F);
                    mChooseMusic.setClickable(true);
                    mChooseMusic.setOnClickListener(VideoRecordActivity.this);
                    if (mIsMusicUsed) {
                        mMusicInfoLayout.setAlpha(1F);
                        mCoverLayout.setAlpha(1F);
                        mMusicAlbumLayout.setClickable(true);
                        mMusicAlbumLayout.setOnClickListener(VideoRecordActivity.this);
                    }
                    mTabOpenGallery.setVisibility(View.VISIBLE);
                    if (AppConfig2.IS_I18N) {
                        mTabStartLive.setVisibility(View.GONE);
                    } else {
                        mTabStartLive.setVisibility(View.VISIBLE);
                    }
                    mTabRecordVideo.setVisibility(View.VISIBLE);
                    mNext.setVisibility(View.GONE);
                    mDeleteLast.setVisibility(View.GONE);
                    mProgressSegmentView.setVisibility(View.VISIBLE);
                    if (mMusicPath == null) {
                        mChooseMusic.setVisibility(View.VISIBLE);
                        mChooseMusic.setOnClickListener(VideoRecordActivity.this);
                    }
                }

                if (mMusicPath == null) {
                    mChooseMusic.setVisibility(View.VISIBLE);
                    mChooseMusic.setOnClickListener(VideoRecordActivity.this);
                }

                // Next needs more than 3000 ms: 3100 shows it, and 3000 hides it.
                if (mTotalRecordingTime > 3000L) {
                    mNext.setVisibility(View.VISIBLE);
                } else {
                    mNext.setVisibility(View.GONE);
                }
                // The surface drops its newest fragment after the state above is updated.
                mSurfaceLayoutView.deleteLastFrag();
            }
        });

    }

    private void resetCountDown() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17464, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17464, new Class[0], Void.TYPE);
            return;
        }
        // Makes the countdown one-shot, since mCountDownInMs goes to 0 after each timed start.
        // lastDelay is saved around checkFirstDelay and put back, because a report from that popup
        // through onUpdateCountDown would overwrite it.
        mCountDownInMs = RECORD_TYPE_DEFAULT;
        int tmpLastDelay = lastDelay;
        if (mPopupWindow != null) {
            mPopupWindow.checkFirstDelay();
        }
        lastDelay = tmpLastDelay;
    }

    private boolean forceStopRecord() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17465, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17465, new Class[0], Boolean.TYPE);
        }
        // Stops whatever is in progress. During a countdown it tears the countdown down, restores
        // the controls and returns false without recording. Otherwise it stops a running segment,
        // if any, and returns true.
        cancelAnimation();
        mTransparentCircleView.startEnlargeAnimation();
        if (mCountDownView != null) {
            mCountDownView.setCountDownListener(null);
            mCountDownView.stop();
            mCountDownParent.removeView(mCountDownView);
            mCountDownView = null;
            mIsRecording = false;
            mSurfaceLayoutView.checkMediTek();
            mRecordView.setButtonStateNormal();
            mRecordView.setOnTouchListener(this);
            mTabOpenGallery.setOnClickListener(this);
            // Tabs come back only when no segment exists.
            if (mDurings != null && mDurings.size() == RECORD_TYPE_DEFAULT) {
                mTabOpenGallery.setVisibility(View.VISIBLE);
                if (AppConfig2.IS_I18N) {
                    mTabStartLive.setVisibility(View.GONE);
                } else {
                    mTabStartLive.setVisibility(View.VISIBLE);
                }
                mTabRecordVideo.setVisibility(View.VISIBLE);
                refreshTabState();
            }
            mReverse.setVisibility(View.VISIBLE);
            mMore.setVisibility(View.VISIBLE);
            mDeleteLast.setVisibility(View.VISIBLE);
            // With nothing recorded, delete and next are hidden; next then follows the 3000 ms
            // rule below.
            if (mTotalRecordingTime == RECORD_TYPE_DEFAULT) {
                mNext.setVisibility(View.GONE);
                mDeleteLast.setVisibility(View.GONE);
            }
            if (mTotalRecordingTime > 3000L) {
                mNext.setVisibility(View.VISIBLE);
            } else {
                mNext.setVisibility(View.GONE);
            }
        } else {
            if (mIsRecording) {
                stopRecord();
            }
            return true;
        }
        return false;
    }


    /**
     * Set once SurfaceLayoutView.onDestroy has run in onDestroy.
     */
    private boolean mHasFinished;

    private void goNext() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17466, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17466, new Class[0], Void.TYPE);
            return;
        }
        // Stops recording or a countdown first, so the last segment is counted in the total.
        forceStopRecord();

        if (mHasAlreadyGoNext) {
            Logger.e(TAG, "\u5df2\u7ecf\u5230\u4e86\u7f16\u8f91\u9875\u9762");
            return;
        }
        mHasAlreadyGoNext = true;
        // Below 3000 ms only a toast is shown. mHasAlreadyGoNext is already set at this point, so
        // further taps return early until onResume clears it.
        if (mTotalRecordingTime < 3000L) {
            ToastUtils.displayToast(VideoRecordActivity.this, R.string.record_video_less_than_3);
        } else {
            startSynthTime = System.currentTimeMillis();
            ShortVideoContext.inst().getmICustomDialog().showLoadingDialog(VideoRecordActivity.this, getString(R.string.process));

            // Segment features are checked before concat starts; SurfaceLayoutView reports the
            // outcome through onConcatFinish.
            isDurationFeatureValid = checkDurationFeature();
            mSurfaceLayoutView.concat(mTotalRecordingTime);
            umengTakeVideo();
            //录制点击下一步
            MobClickCombinerHs.onEvent(VideoRecordActivity.this, "video_take");
        }
    }

    /**
     * Result of checkDurationFeature taken in goNext; it decides between camera and unknow as the
     * editor's source type.
     */
    private boolean isDurationFeatureValid;
    /**
     * Comma-separated RecordHelper feature strings, one per segment in order. saveDurationFeature
     * grows it, deleteLast trims it, and it is persisted together with the segments.
     */
    private String mDurationFeature = "";

    private void umengTakeVideo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17467, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17467, new Class[0], Void.TYPE);
            return;
        }
        // Sends one summary of the take covering music, camera, beauty, sticker, filter, speed,
        // delay, press style, reshape and music status. Several features produce a pair of events:
        // an old-style event with the current value and a V3 event with the value captured at the
        // first segment.
        if (mDurings == null) {
            return;
        }

        if (mMusicPath == null) {
            MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "music", 2, 0);
        } else {
            // An empty music id is reported as 0; otherwise the id is parsed as a long.
            MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "music", 1, MusicManager.getInstance().getMusicId().equals("") ? 0 : Long.parseLong(MusicManager.getInstance().getMusicId()));
        }

        UmengDottedValueManager inst = UmengDottedValueManager.inst();
        //---------------------------------------- 摄像头
        MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "camera", inst.getCamerePositionVal(mSurfaceLayoutView.getCameraPosition()), 0);
        Map<String, String> args = new HashMap<>();
        args.put("take_type", "camera");
        // First camera position 0 is reported as front and 1 as rear; any other value adds no
        // camera_id.
        switch (inst.getFirstCamerapositon()) {
            case 0:
                args.put("camera_id", "front");
                break;
            case 1:
                args.put("camera_id", "rear");
                break;
        }
        MobClickCombinerHs.onEventV3("video_take_features", args);

        //---------------------------------------- 美颜
        MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "beauty", inst.getNonzeroVal(getBeautyLevel()), 0);
        Map<String, String> args2 = new HashMap<>();
        args2.put("take_type", "beauty");
        args2.put("beauty_id", String.valueOf(inst.getFirstBeautyLevel()));
        MobClickCombinerHs.onEventV3("video_take_features", args2);

        //---------------------------------------- 贴纸
        try {
            JSONObject extra = new JSONObject();
            extra.put("value", mSurfaceLayoutView.getStickerId());
            MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "stickers", RECORD_TYPE_DEFAULT, 0, extra);
        } catch (Exception e) {

        }
        Map<String, String> args3 = new HashMap<>();
        args3.put("take_type", "sticker");
        args3.put("sticker_id", String.valueOf(inst.getFirstStickerId()));
        MobClickCombinerHs.onEventV3("video_take_features", args3);
        //---------------------------------------- 滤镜
        MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "filter", inst.getNonzeroVal(mSurfaceLayoutView.getFilterId()), 0);
        Map<String, String> args4 = new HashMap<>();
        args4.put("take_type", "filter");
        args4.put("filter_id", String.valueOf(inst.getFirstFilterId()));
        MobClickCombinerHs.onEventV3("video_take_features", args4);
        //---------------------------------------- 速度
        MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "speed", inst.getSpeedVal(mSpeed), 0);
        Map<String, String> args5 = new HashMap<>();
        args5.put("take_type", "speed");
        args5.put("speed_id", String.valueOf(inst.getFirstSpeedId()));
        MobClickCombinerHs.onEventV3("video_take_features", args5);
        //---------------------------------------- 延时
        MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "delay", inst.getCountDownVal(lastDelay), 0);

        Map<String, String> args6 = new HashMap<>();
        args6.put("take_type", "delay");
        // The delay is reported in whole seconds, so 3000 ms becomes 3.
        args6.put("delay_id", String.valueOf(inst.getFirstDelayId() / 1000));
        MobClickCombinerHs.onEventV3("video_take_features", args6);

        //拍摄方式 点击/长按
        MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "take_action", mLongPress ? 2 : 1, 0);
        //---------------------------------------- 瘦脸
        MobClickCombinerHs.onEvent(getApplicationContext(), "video_take_features", "reshape", mThinLevel, 0);
        Map<String, String> args7 = new HashMap<>();
        args7.put("take_type", "reshape");
        args7.put("reshape_id", String.valueOf(inst.getFirstReshapeLevel()));
        MobClickCombinerHs.onEventV3("video_take_features", args7);
        // reshape_source maps 17 to beauty, 18 to sticker and anything else to beauty.
        switch (inst.getFirstReshapeSource()) {
            case 17:
                args7.put("reshape_source", "beauty");
                break;
            case 18:
                args7.put("reshape_source", "sticker");
                break;
            default:
                args7.put("reshape_source", "beauty");
        }
        MobClickCombinerHs.onEventV3("video_take_features", args7);
        //---------------------------------------- 音乐
        Map<String, String> args8 = new HashMap<>();
        args8.put("take_type", "music");
        if (mMusicPath == null) {
            args8.put("music_status", "off");
        } else {
            args8.put("music_status", "on");
        }
        MobClickCombinerHs.onEventV3("video_take_features", args8);

    }

    private void checkLongPress() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17468, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17468, new Class[0], Void.TYPE);
            return;
        }
        // Starts hold detection: any earlier runnable is removed and a new one is posted for 500
        // ms later. If it fires while idle, it marks a hold, starts the button animation, sets the
        // recording flag and starts at once with no countdown.
        if (mRunnable != null) {
            mRecordView.removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17515, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17515, new Class[0], Void.TYPE);
                } else {
                    mLongPress = true;
                    if (!mIsRecording) {
                        startAnimation();
                        mIsRecording = true;
                        mMoveType = MOVETYPE.RECORD;
                        mRecordType = RECORD_TYPE.LONG_PRESS;
                        Map<String, String> args = new HashMap<>();
                        args.put("click_type", "press");
                        MobClickCombinerHs.onEventV3("video_click", args);
                        startCountDownAnimation(RECORD_TYPE_DEFAULT);
                    }
                }
            }
        };
        mRecordView.postDelayed(mRunnable, 500);
    }

    /**
     * Time of the last accepted ACTION_UP, used for the MIN_CLICK_DURATION debounce.
     */
    private long mLastClickRecordTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 17469, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 17469, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        }
        // Touches are refused until the surface has a media-init timestamp, and consumed without
        // effect within 500 ms of it. For example, init at 10000 and a touch at 10300 differ by
        // 300, so the touch is ignored.
        if (mSurfaceLayoutView.getmInitMediaProcessTimeStamp() == 0) {
            return false;
        } else if (Math.abs(mSurfaceLayoutView.getmInitMediaProcessTimeStamp() - System.currentTimeMillis()) > 500) {
            long clickRecordTime = System.currentTimeMillis();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (clickRecordTime - mLastClickRecordTime <= MIN_CLICK_DURATION) {
                    return true;
                }
                mLastClickRecordTime = clickRecordTime;
            }

            // While idle, ACTION_DOWN arms hold detection, ACTION_MOVE can turn the press into a
            // swipe, and ACTION_UP starts a tap recording. While recording, ACTION_UP stops the
            // segment whether a tap or a hold started it.
            if (!mIsRecording) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A full take refuses new presses with a toast naming 30 or 15 seconds.
                        if (mTotalRecordingTime >= ShortVideoConfig.MAX_RECORDING_TIME) {
                            try {
                                ToastUtils.displayToast(VideoRecordActivity.this, getString(R.string.video_full,isCurrent30sMode()?30:15));
                            } catch (Exception e) {

                            }
                            return true;
                        }
                        // Each press starts as INIT with no hold, and its position is recorded for
                        // the swipe test.
                        mLongPress = false;
                        mMoveType = MOVETYPE.INIT;
                        mStartX = event.getRawX();
                        mStartY = event.getRawY();
                        checkLongPress();
                        Logger.d(TAG, "ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Logger.d(TAG, "\u79fb\u52a8" + mMoveType.toString());
                        float moveX = event.getRawX();
                        float moveY = event.getRawY();
                        if (mMoveType == MOVETYPE.INIT) {
                            // A squared distance of 400 or more means at least 20 px of travel. A
                            // move of (12, 16) px gives 144 + 256 = 400, which cancels the pending
                            // hold.
                            if (Math.pow(moveX - mStartX, 2) + Math.pow(moveY - mStartY, 2) >= 400.0)//偏移超过,改为滑动
                            {
                                mRecordView.removeCallbacks(mRunnable);
                                mRunnable = null;
                                mMoveType = MOVETYPE.MOVE;
                                Logger.d(TAG, "ACTION_MOVE");
                            }
                        }
                        Logger.d(TAG, "\u5176\u4ed6\u64cd\u4f5c");
                        break;
                    case MotionEvent.ACTION_UP:
                        //滑动时不录制
                        if (mMoveType == MOVETYPE.MOVE) {
                            Logger.e(TAG, "ACTION_MOVE");
                            break;
                        }
                        Logger.e(TAG, "ACTION_UP");
                        // A short tap that never became a hold cancels the pending runnable and
                        // starts through the countdown path using mCountDownInMs.
                        if (!mLongPress) {
                            mRecordView.removeCallbacks(mRunnable);
                            mRunnable = null;
                            if (mTotalRecordingTime >= ShortVideoConfig.MAX_RECORDING_TIME) {
                                return true;
                            }
                            mRecordView.setButtonStatePause();
                            mRecordType = RECORD_TYPE.CLICK;
                            Map<String, String> args = new HashMap<>();
                            args.put("click_type", "click");
                            MobClickCombinerHs.onEventV3("video_click", args);
                            startCountDownAnimation(mCountDownInMs);
                            AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_ac_take_video_record", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
                            Logger.d(TAG, "click");
                        }
                        break;
                    default:
                        Logger.d(TAG, "\u5176\u4ed6\u64cd\u4f5c");
                        break;
                }
            } else {
                switch (event.getAction()) {
                    // Release stops the segment; for a hold, the enlarge animation is cancelled
                    // first. The piece event then describes the segment that stopRecord just
                    // appended.
                    case MotionEvent.ACTION_UP:
                        if (mLongPress) {
                            cancelAnimation();
                        }
                        stopRecord();
                        Map<String, String> args = new HashMap<>();
                        if (mRecordType == RECORD_TYPE.CLICK) {
                            args.put("click_type", "click");
                        } else {
                            args.put("click_type", "press");
                        }
                        // The last element is the segment just ended; a stop that lasted 0 ms adds
                        // nothing, so the previous segment is read instead.
                        if (mDurings != null && mDurings.size() > 0) {
                            args.put("piece_duration", String.valueOf(mDurings.get(mDurings.size() - 1).getDuration()));
                        }
                        args.put("piece_camera_id", mSurfaceLayoutView.getCameraPosition() == 0 ? "front" : "rear");
                        args.put("piece_beauty_id", String.valueOf(getBeautyLevel()));
                        args.put("piece_sticker_id", String.valueOf(mSurfaceLayoutView.getStickerId()));
                        args.put("piece_filter_id", String.valueOf(mSurfaceLayoutView.getFilterId()));
                        // Speeds other than 0.5, 1 and 2 send no piece_speed_id.
                        if (mSpeed == 0.5) {
                            args.put("piece_speed_id", "slow");
                        } else if (mSpeed == 1) {
                            args.put("piece_speed_id", "normal");
                        } else if (mSpeed == 2) {
                            args.put("piece_speed_id", "fast");
                        }
                        args.put("piece_delay_id", String.valueOf(lastDelay / 1000));
                        args.put("piece_reshape_id", String.valueOf(mThinLevel));
                        switch (StickerManager.getInstance().getEnlargeSource()) {
                            case 17:
                                args.put("piece_reshape_source", "beauty");
                                break;
                            case 18:
                                args.put("piece_reshape_source", "sticker");
                                break;
                        }
                        MobClickCombinerHs.onEventV3("video_piece", args);
                        AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_ac_take_video_pause", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Logger.d(TAG, "ACTION_MOVE " + mMoveType.toString());

                        break;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * How the current segment was started. checkLongPress and onTouch set it through mRecordType,
     * and the piece event reads it.
     */
    enum RECORD_TYPE {
        INIT, CLICK, LONG_PRESS;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Gesture states used by onTouch; see mMoveType.
     */
    public enum MOVETYPE {
        INIT, MOVE, RECORD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private RECORD_TYPE mRecordType;

    /**
     * 片段录制结束回调
     *
     * @param duration
     */
    private void onRecordStop(int duration) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, false, 17470, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, false, 17470, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Called from stopRecord after the new segment is in mDurings. It appends that segment's
        // feature, then logs a MaterialModel spanning totalRecordDuration to totalRecordDuration +
        // duration and advances the counter. For example, after 2000 and 1500 ms segments the next
        // one starts at 3500.
        saveDurationFeature();

        // speedType codes 0.5 as 1, 1 as 2, 2 as 3, and any other speed as 0; the camera position
        // is stored plus one.
        int speedType = 0;
        if (mSpeed == 0.5) {
            speedType = 1;
        } else if (mSpeed == 1.f) {
            speedType = 2;
        } else if (mSpeed == 2.f) {
            speedType = 3;
        }

        MaterialModel lastMaterial = new MaterialModel(totalRecordDuration, totalRecordDuration + duration, mMusicPath == null ? 0 : 1, mSurfaceLayoutView.getCameraPosition() + 1, speedType, lastDelay, 0, mSurfaceLayoutView.getStickerId(), mSurfaceLayoutView.getFilterId(), mSurfaceLayoutView.getEnlargeEyeLevel(), mSurfaceLayoutView.getUniqueEnlargeEyeLevel(), getBeautyLevel());
        totalRecordDuration += duration;
        UmengDottedValueManager.inst().addJsonObject(lastMaterial);
    }

    /**
     * Running sum of raw segment durations in ms, used for MaterialModel ranges and rebuilt from
     * mDurings on restore.
     */
    private int totalRecordDuration = RECORD_TYPE_DEFAULT;

    private boolean checkDurationFeature() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17471, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17471, new Class[0], Boolean.TYPE);
        }
        // Recomputes each segment's feature from i.mp4 for i = 1 to size and compares the
        // comma-joined result with mDurationFeature. An empty stored string counts as valid, and
        // no segments counts as invalid.
        if (mDurings == null || mDurings.size() == RECORD_TYPE_DEFAULT) {
            return false;
        }
        StringBuilder durationFeatureStringBuilder = new StringBuilder();
        for (int i = 1; i <= mDurings.size(); i++) {
            if (i > 1) {
                durationFeatureStringBuilder.append(",");
            }
            durationFeatureStringBuilder.append(getDurationFeature(i + ".mp4"));
        }
        String durationFeatureStr = durationFeatureStringBuilder.toString();

        return TextUtils.isEmpty(mDurationFeature) || TextUtils.equals(mDurationFeature, durationFeatureStr);
    }

    private void saveDurationFeature() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17472, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17472, new Class[0], Void.TYPE);
            return;
        }
        // Adds the feature of N.mp4, where N is the new list size, with a comma before it from the
        // second segment on. For example, after three stops the string is f1,f2,f3.
        if (mDurings == null || mDurings.size() == RECORD_TYPE_DEFAULT) {
            return;
        }
        if (mDurings.size() > 1) {
            mDurationFeature += ",";
        }
        mDurationFeature += getDurationFeature(mDurings.size() + ".mp4");
    }

    private String getDurationFeature(String durationPath) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{durationPath}, this, changeQuickRedirect, false, 17473, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{durationPath}, this, changeQuickRedirect, false, 17473, new Class[]{String.class}, String.class);
        }
        // Reads the feature of the named file inside sTmpDir.
        return RecordHelper.getVideoFeature(ShortVideoConfig.sTmpDir + File.separator + durationPath);
    }

    private void startCountDownAnimation(int countDown) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{countDown}, this, changeQuickRedirect, false, 17474, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{countDown}, this, changeQuickRedirect, false, 17474, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Locks the controls for a take. The record button stops listening so taps cannot stack
        // while counting, and the tabs, gallery, delete, reverse, music and more buttons are
        // hidden.
        mRecordView.setOnTouchListener(null);

        mTabOpenGallery.setVisibility(View.GONE);

        mDeleteLast.setVisibility(View.INVISIBLE);

        mTabOpenGallery.setOnClickListener(null);

        mTabStartLive.setVisibility(View.GONE);
        mTabRecordVideo.setVisibility(View.GONE);

        hideTab();
        mReverse.setVisibility(View.GONE);
        mChooseMusic.setVisibility(View.GONE);
        mMore.setVisibility(View.GONE);
        // A positive delay shows a 100 dp CountDownView and starts recording from its callback,
        // which also restores the record button's listener; a delay of zero or less starts at
        // once.
        if (countDown > RECORD_TYPE_DEFAULT) {
            mCountDownView = new CountDownView(this);
            float size = UIUtils.dip2Px(this, 100);
            LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams((int) size, (int) size);
            mCountDownView.setBackgroundResource(R.drawable.bg_circle_s1_50);
            mCountDownView.setLayoutParams(pl);
            mCountDownView.setVisibility(View.VISIBLE);
            mCountDownParent.addView(mCountDownView);
            mTabStartLive.setVisibility(View.GONE);
            mCountDownView.setCountDownListener(new CountDownView.ICountDownListener() {
                @Override
                public void onCountDown() {

                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17516, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17516, new Class[0], Void.TYPE);
                    } else {
                        mCountDownView = null;
                        mRecordView.setOnTouchListener(VideoRecordActivity.this);
                        startRecord();
                    }

                }
            });
            mCountDownView.start(countDown);
            // Clears mCountDownInMs right away, so the next tap records without delay unless the
            // popup sets one again.
            resetCountDown();
        } else {
            mCountDownView = null;
            mRecordView.setOnTouchListener(VideoRecordActivity.this);
            startRecord();
        }

    }

    private void startRecord() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17475, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17475, new Class[0], Void.TYPE);
            return;
        }
        // Starts a segment. A non-zero result from the surface's startRecord finishes the
        // activity.
        int useMusic = mMusicPath == null ? 0 : 1;

        if (mSurfaceLayoutView.startRecord(useMusic) != 0) {
            finish();
            return;
        }

        // The first successful start stores camera, beauty, reshape, sticker, filter, speed, delay
        // and reshape source for the first-value analytics; later starts skip this.
        if (!mHasGetFirstRecordInfo) {
            UmengDottedValueManager.inst().setFirstCamerapositon(mSurfaceLayoutView.getCameraPosition());
            UmengDottedValueManager.inst().setFirstBeautyLevel(getBeautyLevel());
            UmengDottedValueManager.inst().setFirstReshapeLevel(mThinLevel);
            UmengDottedValueManager.inst().setFirstStickerId(mSurfaceLayoutView.getStickerId());
            UmengDottedValueManager.inst().setFirstFilterId(mSurfaceLayoutView.getFilterId());
            UmengDottedValueManager.inst().setFirstSpeedId(mSpeed);
            UmengDottedValueManager.inst().setFirstDelayId(lastDelay);
            UmengDottedValueManager.inst().setFirstReshapeSource(StickerManager.getInstance().getEnlargeSource());
        }
        mHasGetFirstRecordInfo = true;

        hideButtons();
        if (!mLongPress) {
            mTransparentCircleView.startEnsmallAnimation();
        }
        mBottomLayout.setBackgroundColor(getResources().getColor(R.color.medialib_transparent));
        mTabStartLive.setVisibility(View.GONE);
        mTabRecordVideo.setVisibility(View.GONE);
        mCloseLive.setVisibility(View.GONE);
        mDeleteLast.setVisibility(View.GONE);
        hideTab();
        // Starting a take clears the live-fragment-open flag, so onCreate's check keeps the next
        // launch on camera.
        ShortVideoContext.inst().getISharePreCache().setLiveFragmentOpen(false);
        mSurfaceLayoutView.setViewPagerScroll(false);
        mChooseMusic.setVisibility(View.GONE);
        mMusicAlbumLayout.setVisibility(View.GONE);
        mOutSpeedRg.setVisibility(View.GONE);
        Logger.e(VideoRecordActivity.TAG, "mSurfaceLayoutView.getCameraPosition() = " + (1 - mSurfaceLayoutView.getCameraPosition()));
        Logger.e(VideoRecordActivity.TAG, "speed = " + mSpeed);

        mIsRecording = true;
        // mRealStartTime is -1 while the surface starts and is stamped after startRecording
        // returns, so set-up time is not counted in the segment.
        mRealStartTime = -1;
        mSurfaceLayoutView.startRecording(mSpeed);
        Logger.e(TAG, "\u91cd\u65b0\u8bbe\u7f6e\u65f6\u95f4\u6233");
        mRealStartTime = System.currentTimeMillis();
        // The ticker starts only after the start time is set, since handleMsg subtracts it.
        mUpdateThread = new Thread(new UpdateProgressSegmentThread());
        mUpdateThread.start();

        // Music resumes where the take stands: with 4000 ms recorded and a cut start of 10000, the
        // song starts at 14000. It plays at 1 / mSpeed, so 0.5 when recording fast at 2, and 2
        // when recording slow at 0.5.
        if (mMusicPath != null) {
            //开始播放音乐
            long musicStartMsec = mTotalRecordingTime + mMusicStart;
            double musicSpeed = 1f / mSpeed;

            mSurfaceLayoutView.playMusic(mMusicPath, musicSpeed, musicStartMsec, mMusicStart);
        }
        VideoRecordTimeManager.getInstance().setMarkStart(true);
        mMakeStart = System.currentTimeMillis();
    }

    private void hideButtons() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17476, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17476, new Class[0], Void.TYPE);
            return;
        }
        mLayoutShowStickers.setVisibility(View.INVISIBLE);
        mShowFilters.setVisibility(View.INVISIBLE);
    }

    private void showButtons() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17477, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17477, new Class[0], Void.TYPE);
            return;
        }
        mLayoutShowStickers.setVisibility(View.VISIBLE);
        mShowFilters.setVisibility(View.VISIBLE);
    }

    private void stopRecord() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17478, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17478, new Class[0], Void.TYPE);
            return;
        }
        // Ends the running segment; nothing happens unless recording is on and a start time
        // exists.
        if (!mIsRecording || mRealStartTime == -1) {
            return;
        }
        // Clearing the flag first makes the ticker leave its loop, so the join below can return.
        mIsRecording = false;
        showButtons();

        // With music in use, the album stays visible but can no longer be tapped to change songs;
        // without music, the choose-music icon is dimmed and unclickable.
        if (mIsMusicUsed) {
            mOutSpeedRg.setVisibility(View.VISIBLE);
            changeMusicBtnAlpha();
            mMusicAlbumLayout.setClickable(false);
            mMusicAlbumLayout.setOnClickListener(null);
        }
        mTransparentCircleView.startEnlargeAnimation();
        cancelAnimation();
        mCloseLive.setVisibility(View.VISIBLE);
        mDeleteLast.setVisibility(View.VISIBLE);
        mReverse.setVisibility(View.VISIBLE);
        mMore.setVisibility(View.VISIBLE);
        if (!mIsMusicUsed) {
            mChooseMusic.setVisibility(View.VISIBLE);
            mChooseMusic.setAlpha(0.65F);
            mChooseMusic.setClickable(false);
        } else {
            mMusicAlbumLayout.setVisibility(View.VISIBLE);
            changeMusicBtnAlpha();
            mMusicAlbumLayout.setClickable(false);
            mMusicAlbumLayout.setOnClickListener(null);
        }
        mRecordView.setButtonStateNormal();
        mSurfaceLayoutView.setViewPagerScroll(true);
        // Waits for the ticker. If mUpdateThread is null, the NullPointerException branch returns
        // before the segment is saved or the surface's recording is stopped.
        try {
            mUpdateThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        long realStopTime = System.currentTimeMillis();
        long realTime = realStopTime - mRealStartTime;
        mRealStartTime = -1;
        mSurfaceLayoutView.stopRecord();
        mUpdateThread = null;
        // Segments of 0 ms or less are not kept. A kept segment is appended and logged through
        // onRecordStop. In normal mode it is persisted with the material list and feature string
        // before the total grows.
        if (realTime > RECORD_TYPE_DEFAULT) {
            mDurings.add(new TimeSpeedModel((int) realTime, mSpeed));
            onRecordStop((int) realTime);
            if (ShortVideoConfig.normalMode()) {
                SharedPrefUtil.setTimeSpeedModel(VideoRecordActivity.this, mDurings);
                SharedPrefUtil.setVideoMaterialIdList(VideoRecordActivity.this, UmengDottedValueManager.inst().getMaterialJsonString());
                SharedPrefUtil.setVideoDurationFeature(VideoRecordActivity.this, mDurationFeature);
            }
            mTotalRecordingTime += TimeSpeedModel.calculateRealTime(realTime, mSpeed);
        }
        updateProgressSegment(mDurings, -1);
        // Going over the limit moves straight on to goNext.
        if (mTotalRecordingTime > ShortVideoConfig.MAX_RECORDING_TIME) {
            Logger.i(TAG, "exceed 15 second, jump to next activity");
            goNext();
        } else {
            Logger.i(TAG, "record total " + mDurings + "ms, total: " + mTotalRecordingTime + " ms");
        }
        // Listeners for gallery, delete and next are attached again.
        mTabOpenGallery.setOnClickListener(this);
        mDeleteLast.setOnClickListener(this);
        mNext.setOnClickListener(this);
    }

    private void updateProgressSegment(LinkedList<TimeSpeedModel> durings, long nowDuration) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{durings, nowDuration}, this, changeQuickRedirect, false, 17479, new Class[]{LinkedList.class, long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{durings, nowDuration}, this, changeQuickRedirect, false, 17479, new Class[]{LinkedList.class, long.class}, Void.TYPE);
            return;
        }
        // Redraws the bar without changing state. The list is cloned so a live part (nowDuration >
        // 0) is added only to the copy, and the total is projected the same way. Next appears
        // above 3000 ms: for example, 2500 stored plus a live part converting to 600 gives 3100
        // and shows it.
        @SuppressWarnings("unchecked") LinkedList<TimeSpeedModel> tmpDurings = (LinkedList<TimeSpeedModel>) durings.clone();
        long totalRecordingTime = mTotalRecordingTime;
        if (nowDuration > RECORD_TYPE_DEFAULT) {
            tmpDurings.add(new TimeSpeedModel((int) nowDuration, mSpeed));
            totalRecordingTime += TimeSpeedModel.calculateRealTime(nowDuration, mSpeed);
        }
        if (totalRecordingTime > 3000L) {
            mNext.setVisibility(View.VISIBLE);
        } else {
            mNext.setVisibility(View.GONE);
        }
        if (mProgressSegmentView.getVisibility() != View.VISIBLE) {
            mProgressSegmentView.setVisibility(View.VISIBLE);
        }
        mProgressSegmentView.setClipAnchors(tmpDurings, totalRecordingTime);
        mProgressSegmentView.invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 17480, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 17480, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            MobClickCombinerHs.onEventV3("video_take_back", null);
            if (mIsRecording) {
                return true;
            } else {
                closeLive();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 17481, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 17481, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        Logger.e(TAG, "onWindowFocusChanged:" + hasFocus);
        //第一次焦点变化不处理，之后获得焦点时再隐藏状态栏
        if (mFirstHideStatusBar) {
            mFirstHideStatusBar = false;

        } else if (hasFocus) {
            hideStatusBar();
        }
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17482, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17482, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        mIsFirstResume = true;
        if (!mHasEnoughStorage) {
            return;
        }
        // Allows goNext again, for example after returning from the editor or after a too-short
        // toast.
        mHasAlreadyGoNext = false;
        if (mSurfaceLayoutView != null) {
            mSurfaceLayoutView.onResume();
        }
        mMakeStart = System.currentTimeMillis();
        // Without an output directory, the tab, mode and audio-focus work below is skipped.
        if (TextUtils.isEmpty(ShortVideoConfig.sDir)) {
            return;
        }
        refreshTabState();
        // Replays the current mode. Live mode runs the plugin check and changeToLiveStatus again,
        // and camera mode re-applies the camera controls and beauty levels.
        switchRecordType(!mIsRecordVideoType);

        // A sticker or filter dialog that stayed open across the pause keeps the icons hidden.
        if (mIsBottomDialogShowing) {
            hideBottomIcons();
        }
        if (AppConfig2.IS_I18N) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("source", "plus");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MobClickCombinerHs.onEvent(VideoRecordActivity.this, "video_take_show", "video", RECORD_TYPE_DEFAULT, RECORD_TYPE_DEFAULT, extra);
        }
        AudioFocusHelper.gainFocus();
    }

    @Override
    public void onPause() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17483, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17483, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // When storage failed no views were set up, so only super.onPause runs.
        if (!mHasEnoughStorage) {
            return;
        }
        mSurfaceLayoutView.onPause();
        if (TextUtils.isEmpty(ShortVideoConfig.sDir)) {
            return;
        }

        // Pausing mid-take stops the segment or cancels the countdown, and the visible time since
        // mMakeStart is added to VideoRecordTimeManager.
        forceStopRecord();
        VideoRecordTimeManager.getInstance().addDuration(System.currentTimeMillis() - mMakeStart);
        AudioFocusHelper.returnFocus();
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17484, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17484, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        mSurfaceLayoutView.onStop();
        // Detaches the record, filter and sticker listeners; allowClick attaches them again.
        disableClick();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 17485, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 17485, new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(TAG, "hookActivityResult");
        try {
            // Each result is first handed to the live fragment helper, and its exceptions are
            // swallowed.
            ShortVideoContext.inst().getiLiveFragment().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Back from the gallery chooser (request code 39): tab 1 or 2 is restored depending on the
        // mode.
        if (requestCode == 39) {
            if (mIsRecordVideoType) {
                RecordTabManager.inst().setTabId(1);
            } else {
                RecordTabManager.inst().setTabId(2);
            }
            refreshTabState();
        }

        // Any OK result carrying a music path applies that song, whatever the request code: 1100
        // from the chooser or the music-union replay, and -1000 from the restore in onCreate.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH") != null) {
            boolean fromSharedPreference = data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_FROM_SHARED_PREFERENCE", false);
            // A fresh pick discards existing segments first; a restore from preferences keeps
            // them.
            if (!fromSharedPreference) {
                resetAllPlayStatus();
            }
            MusicManager.getInstance().setUseMusic(true);
            mMusicPath = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH");
            mMusicText = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT");
            mMusicStart = data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", RECORD_TYPE_DEFAULT);
            mMusicSinger = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR");
            // The label is title-singer; when both are empty it falls back to the music string,
            // and empty strings are stored.
            mMusicInfoView.setText(mMusicText + "-" + mMusicSinger);
            SharedPrefUtil.setMusicText(VideoRecordActivity.this, mMusicText);
            SharedPrefUtil.setMusicSinger(VideoRecordActivity.this, mMusicSinger);
            if (TextUtils.isEmpty(mMusicText) && TextUtils.isEmpty(mMusicSinger)) {//如果没有音乐信息
                mMusicInfoView.setText(R.string.music);
                SharedPrefUtil.setMusicText(VideoRecordActivity.this, "");
                SharedPrefUtil.setMusicSinger(VideoRecordActivity.this, "");
            }
            mMusicPic = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC");
            // A missing cover clears the image and stores an empty string.
            if (!StringUtils.isEmpty(mMusicPic)) {
                Uri uri = Uri.parse(mMusicPic);
                mMusicCover.setImageURI(uri);
                SharedPrefUtil.setMusicPic(VideoRecordActivity.this, mMusicPic);
            } else {
                mMusicCover.setImageURI((Uri) null);
                SharedPrefUtil.setMusicPic(VideoRecordActivity.this, "");
            }
            SharedPrefUtil.setMusicPath(VideoRecordActivity.this, mMusicPath);
            // A fresh pick saves MusicManager's metadata; a restore loads it back, and an
            // unreadable type falls back to LOCAL.
            if (!fromSharedPreference) {
                SharedPrefUtil.setMusicId(VideoRecordActivity.this, MusicManager.getInstance().getMusicId());
                SharedPrefUtil.setMusicAuthor(VideoRecordActivity.this, MusicManager.getInstance().getAuthor());
                SharedPrefUtil.setMusicAlbum(VideoRecordActivity.this, MusicManager.getInstance().getAlbum());
                SharedPrefUtil.setMusicSource(VideoRecordActivity.this, MusicManager.getInstance().getMusicType().toString());
            } else {
                MusicManager.getInstance().setMusicId(SharedPrefUtil.getMusicId(VideoRecordActivity.this));
                MusicManager.getInstance().setAlbum(SharedPrefUtil.getMusicAlbum(VideoRecordActivity.this));
                MusicManager.getInstance().setAuthor(SharedPrefUtil.getMusicAuthor(VideoRecordActivity.this));
                try {
                    MusicManager.getInstance().setMusicType(MusicModel.MusicType.valueOf(SharedPrefUtil.getMusicSource(VideoRecordActivity.this)));
                } catch (Exception e) {
                    e.printStackTrace();
                    MusicManager.getInstance().setMusicType(MusicModel.MusicType.LOCAL);
                }
                MusicManager.getInstance().setTitle(SharedPrefUtil.getMusicText(VideoRecordActivity.this));
            }
            // The UI then switches to music mode.
            mIsMusicUsed = true;
            changeToMusicMode();
        }
    }

    public void allowClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17486, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17486, new Class[0], Void.TYPE);
            return;
        }
        // Attaches the record, filter and sticker listeners and allows touches in EmptyFragment;
        // it reverses disableClick.
        if (mRecordView != null) {
            mRecordView.setOnTouchListener(this);
        }
        if (mShowFilters != null) {
            mShowFilters.setOnClickListener(this);
        }
        if (mShowFilters != null) {
            mShowStickers.setOnClickListener(this);
        }
        EmptyFragment.setAllowTouch(true);
    }

    private void disableClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17487, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17487, new Class[0], Void.TYPE);
            return;
        }
        if (mRecordView != null) {
            mRecordView.setOnTouchListener(null);
        }
        if (mShowFilters != null) {
            mShowFilters.setOnClickListener(null);
        }
        if (mShowStickers != null) {
            mShowStickers.setOnClickListener(null);
        }
        EmptyFragment.setAllowTouch(false);
    }

    public void onEvent(LoginRequestEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17488, new Class[]{LoginRequestEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17488, new Class[]{LoginRequestEvent.class}, Void.TYPE);
            return;
        }
        if (isActive()) {
            showLoginDialog(event);
        }
    }

    public void showLoginDialog(LoginRequestEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17489, new Class[]{LoginRequestEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17489, new Class[]{LoginRequestEvent.class}, Void.TYPE);
            return;
        }
        if (event == null || !isActive()) {
            return;
        }
        // The fragment tag includes the dialog text id, so different login prompts use different
        // tags.
        String tag = "login_dialog" + event.getLoginDialogTextId();
        ShortVideoContext.inst().getmILoginHelper().showDialogFragment(getSupportFragmentManager(), event, tag);
    }

    /**
     * 录制幻术动画
     *
     * @param scaleSize  圆圈放大比例
     * @param alphaSize  透明度
     * @param animaTimer 动画时长
     */
    public void startScaleAnimation(float scaleSize, float alphaSize, long animaTimer) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{scaleSize, alphaSize, animaTimer}, this, changeQuickRedirect, false, 17490, new Class[]{float.class, float.class, long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scaleSize, alphaSize, animaTimer}, this, changeQuickRedirect, false, 17490, new Class[]{float.class, float.class, long.class}, Void.TYPE);
            return;
        }
        // Starts the pulsing circle. Any running set is ended first. Scale X, scale Y and alpha
        // then each go 1, value, 1 together, repeating indefinitely, with each cycle lasting
        // animaTimer. stopScaleAnimation ends it.
        if (mRecordAnimatorSet != null) {
            mRecordAnimatorSet.end();
            mRecordAnimatorSet = null;
        }
        mRecordAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mTransparentCircleView, "scaleX", new float[]{1f, scaleSize, 1f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mTransparentCircleView, "scaleY", new float[]{1f, scaleSize, 1f});

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mTransparentCircleView, "alpha", new float[]{1f, alphaSize, 1f});
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRecordAnimatorSet.setDuration(animaTimer).playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        mRecordAnimatorSet.start();
    }


    private void startAnimation() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17491, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17491, new Class[0], Void.TYPE);
            return;
        }
        // Marks the hold animation active before queueing its steps, so cancelAnimation can void
        // them.
        longPressAnimationShowing = true;
        startRecordAnimation();
    }

    public void stopScaleAnimation() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17492, new Class[0], Void.TYPE);
            return;
        }
        if (mRecordAnimatorSet != null) {
            mRecordAnimatorSet.end();
            mRecordAnimatorSet = null;
        }
    }

    private void cancelAnimation() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17493, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17493, new Class[0], Void.TYPE);
            return;
        }
        // Ends the hold animation: clears the flag so queued growth steps do nothing, stops the
        // pulse and shrinks the record button.
        longPressAnimationShowing = false;
        stopScaleAnimation();
        mRecordView.startEnsmallAnimation();
    }

    private void startRecordAnimation() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17494, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17494, new Class[0], Void.TYPE);
            return;
        }
        // Grows the button one radius every 10 ms, with radius r running at (r - minRadius) * 10
        // ms; a span of 20 radii takes about 200 ms. The step at maxRadius starts the pulse at
        // scale 1.6 and alpha 0.32 for TransparentCircleView.duration.
        for (int i = RecordButtonView.minRadius; i <= RecordButtonView.maxRadius; i++) {
            final int finalI = i;
            mRecordView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17517, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17517, new Class[0], Void.TYPE);
                    } else {
                        if (longPressAnimationShowing) {
                            mRecordView.enLargeCircle(finalI);
                            if (finalI == RecordButtonView.maxRadius) {
                                startScaleAnimation(scaleRate, 0.32F, TransparentCircleView.duration);
                            }
                        }
                    }
                }
            }, (i - RecordButtonView.minRadius) * 10);
        }
    }

    private void initView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17495, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17495, new Class[0], Void.TYPE);
            return;
        }
        mTransparentCircleView = (TransparentCircleView) findViewById(R.id.transparent_circle_view);
        mRecordView = (RecordButtonView) findViewById(R.id.record);
        // Clears the record button's touch listener; allowClick, startCountDownAnimation and
        // forceStopRecord attach it again.
        mRecordView.setOnTouchListener(null);
    }


    /**
     * 拍摄页初始化
     */
    private void initRecordAnimation() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17496, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17496, new Class[0], Void.TYPE);
            return;
        }
        initView();
    }

    private void hideBottomIcons() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17497, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17497, new Class[0], Void.TYPE);
            return;
        }
        // Saves each control's visibility before hiding it, so it should be paired with one
        // showBottomIcons call; a second call in a row would save INVISIBLE. The tabs are hidden
        // without being saved, and the live tab is removed from layout in international builds.
        mLastRecordViewVisibility = mRecordView.getVisibility();
        mRecordView.setVisibility(View.INVISIBLE);

        mLastShowStickers = mLayoutShowStickers.getVisibility();
        mLayoutShowStickers.setVisibility(View.INVISIBLE);

        mLastShowFilters = mShowFilters.getVisibility();
        mShowFilters.setVisibility(View.INVISIBLE);

        mLastDeleteVisibility = mDeleteLast.getVisibility();
        mDeleteLast.setVisibility(View.INVISIBLE);

        mLastmNextVisibility = mNext.getVisibility();
        mNext.setVisibility(View.INVISIBLE);

        mLastTransparentViewVisibility = mTransparentCircleView.getVisibility();
        mTransparentCircleView.setVisibility(View.INVISIBLE);

        if (AppConfig2.IS_I18N) {
            mTabStartLive.setVisibility(View.GONE);
        } else {
            mTabStartLive.setVisibility(View.INVISIBLE);
        }
        mTabRecordVideo.setVisibility(View.INVISIBLE);
        mTabOpenGallery.setVisibility(View.INVISIBLE);
        hideTab();
    }

    private void showBottomIcons() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17498, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17498, new Class[0], Void.TYPE);
            return;
        }
        // Restores the saved visibilities. Tabs are shown again unless this is a music-union
        // launch, and refreshTabState repaints the selection.
        mRecordView.setVisibility(mLastRecordViewVisibility);
        mLayoutShowStickers.setVisibility(mLastShowStickers);
        mShowFilters.setVisibility(mLastShowFilters);
        mDeleteLast.setVisibility(mLastDeleteVisibility);
        mNext.setVisibility(mLastmNextVisibility);
        if (curRecordType != RECORD_TYPE_MUSIC_UNION) {
            if (AppConfig2.IS_I18N) {
                mTabStartLive.setVisibility(View.GONE);
            } else {
                mTabStartLive.setVisibility(View.VISIBLE);
            }
            mTabRecordVideo.setVisibility(View.VISIBLE);
            mTabOpenGallery.setVisibility(View.VISIBLE);
        }
        mTransparentCircleView.setVisibility(mLastTransparentViewVisibility);
        refreshTabState();
    }

    @Override
    public boolean isNeedChangeStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean isNeedChangeStatusBarColor() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17499, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17499, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(savedInstanceState);
        // Only the camera/live mode survives recreation; onResume uses it to re-enter that mode.
        savedInstanceState.putBoolean("mIsRecordVideoType", mIsRecordVideoType);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17500, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17500, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        mIsRecordVideoType = savedInstanceState.getBoolean("mIsRecordVideoType");
    }

    /**
     * 切换直播/拍摄
     *
     * @param animate true 切换到直播，false 切回拍摄
     */
    private void switchRecordType(boolean animate) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 17501, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 17501, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // true runs the live plugin check first and switches to live on the UI thread once it
        // reports installed. false returns to camera at once: it restores the music controls,
        // pushes the surface's beauty, eye and filter settings to HsToolsManager and shows the
        // camera controls.
        if (animate) {
            ShortVideoContext.inst().getiShortVideoPlugin().checkLivePluginStatus(VideoRecordActivity.this, new IShortVideoPlugin.LivePluginInstallListener() {
                @Override
                public void onLivePluginInstallSuccess() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17518, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17518, new Class[0], Void.TYPE);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17519, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17519, new Class[0], Void.TYPE);
                                } else {
                                    changeToLiveStatus();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            mIsRecordVideoType = true;
            Logger.e(TAG, "\u5207\u56de\u62cd\u6444\u9875\u9762");
            if (mIsMusicUsed) {
                mMusicAlbumLayout.setVisibility(View.VISIBLE);
                mOutSpeedRg.setVisibility(View.VISIBLE);
                mChooseMusic.setVisibility(View.GONE);
            }

            HsToolsManager.inst().switchBeautyLevel(mSurfaceLayoutView.getBeautyLevel());
            // The eye level comes from getEnlargeEyeLevel when a sticker is in use and from
            // getUniqueEnlargeEyeLevel otherwise.
            if (StickerManager.getInstance().isStickerUsed()) {
                HsToolsManager.inst().switchEnlargeEyesLevel(mSurfaceLayoutView.getEnlargeEyeLevel());
            } else {
                HsToolsManager.inst().switchEnlargeEyesLevel(mSurfaceLayoutView.getUniqueEnlargeEyeLevel());
            }
            HsToolsManager.inst().setFilter(mSurfaceLayoutView.getFilterFile());
            goToFromLiveFDragment(View.VISIBLE);
            showButtons();
            AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_refer_take_video", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
        }
    }

    /**
     * 切换到直播
     */
    private void changeToLiveStatus() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17502, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17502, new Class[0], Void.TYPE);
            return;
        }
        // Live is unavailable in international builds. Otherwise it marks live mode, sets the
        // camera to position 1 and hides the camera controls. It then applies the first filter
        // from NEW_FILTER_NAMES, attaches the live fragment with mLiveFilterCallback, passes it
        // the enter source and selects tab 2.
        if (!AppConfig2.IS_I18N) {
            mIsRecordVideoType = false;
            Logger.e(TAG, "\u5207\u56de\u76f4\u64ad\u9875\u9762");
            if (mSurfaceLayoutView.getCameraPosition() != 1) {
                mSurfaceLayoutView.reverseCamera();
            }
            hideButtons();
            AppLog.onEvent(VideoRecordActivity.this, "umeng", "log_refer_start_live", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().getActionId(), null);
            goToLiveFragment();
            goToFromLiveFDragment(View.GONE);
            FaceBeautyManager.getInstance().setFilter(ToolsSourceProvider.getFilterSourceRootDir() + CopyRaw2Disk.NEW_FILTER_NAMES[RECORD_TYPE_DEFAULT]);
            mLiveFragment = ShortVideoContext.inst().getiLiveFragment().addFragment(R.id.live_container, getSupportFragmentManager(), mLiveFilterCallback);
            // The enter source goes into the fragment's arguments, creating the bundle if the
            // fragment has none.
            Bundle bundle = mLiveFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
                mLiveFragment.setArguments(bundle);
            }
            bundle.putInt("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", mEnterSource);

            RecordTabManager.inst().setTabId(2);
            refreshTabState();
            mMusicAlbumLayout.setVisibility(View.GONE);
            mOutSpeedRg.setVisibility(View.GONE);
        }
    }

    /**
     * The live tab selects tab 2 at once and then switches through the plugin check, so the tab
     * can show live before the switch completes.
     */
    private View.OnClickListener mTabLiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17532, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17532, new Class[]{View.class}, Void.TYPE);
            } else {
                RecordTabManager.inst().setTabId(2);
                refreshTabState();
                MobClickCombinerHs.onEventV3("live_camera", null);
                switchRecordType(true);
            }
        }
    };

    public static void onEventV3(String permission, V3Utils.TYPE type, String source, String action) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{permission, type, source, action}, null, changeQuickRedirect, true, 17503, new Class[]{String.class, V3Utils.TYPE.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{permission, type, source, action}, null, changeQuickRedirect, true, 17503, new Class[]{String.class, V3Utils.TYPE.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Maps a permission to a popup type: location to system_position, phone state to call,
        // storage write to save. Other permissions send nothing. source and action are added only
        // when non-empty, and permission must not be null.
        String eventType = null;
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            eventType = "system_position";
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            eventType = "call";
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            eventType = "save";
        }
        if (!TextUtils.isEmpty(eventType)) {
            V3Utils.EventBuilder builder = V3Utils.newEvent(type, V3Utils.BELONG.VIDEO, null);
            if (!TextUtils.isEmpty(source)) {
                builder.putSource(source);
            }
            if (!TextUtils.isEmpty(action)) {
                builder.put("action_type", action);
            }
            builder.put("popup_type", eventType).submit("system_popup");
        }
    }

    private void gotoHashTagMode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17504, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17504, new Class[0], Void.TYPE);
            return;
        }
        // Hashtag launches keep the live tab and its arrow hidden; exceptions here are caught.
        try {
            mHashtag = getHashTag(getIntent());
            arrow2.setVisibility(View.GONE);
            mTabStartLive.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin-face level from setThinLevel, reported with each piece and in the summary.
     */
    private int mThinLevel;
    private int mFirstThinLevel;
    /**
     * Set by the first successful startRecord, so the first-value analytics are captured once per
     * activity.
     */
    private boolean mHasGetFirstRecordInfo;

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 17505, new Class[]{Intent.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 17505, new Class[]{Intent.class, int.class}, Void.TYPE);
            return;
        }
        // Both overloads tag outgoing intents with the entry source before starting them.
        checkExtraSourceType(intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 17506, new Class[]{Intent.class, int.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 17506, new Class[]{Intent.class, int.class, Bundle.class}, Void.TYPE);
            return;
        }
        checkExtraSourceType(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    public void checkExtraSourceType(Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 17507, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 17507, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // Only enter sources 9, 10 and 11 add EXTRA_SOURCE_TYPE (music_track, music_video,
        // hashtag_aggregation); other sources leave the intent unchanged.
        switch (mEnterSource) {
            case 9:
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE", "music_track");
                break;
            case 10:
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE", "music_video");
                break;
            case 11:
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE", "hashtag_aggregation");
                break;
        }
    }
}
