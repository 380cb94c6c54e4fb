package com.ss.android.ugc.live.shortvideo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.crashlytics.android.Crashlytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.medialib.FFMpegManager;
import com.ss.android.medialib.i;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.ugc.live.shortvideo.util.NavigationBarUtil;
import com.ss.android.ugc.live.core.utils.l;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.adapter.RecycleViewAdapter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoMobHelper;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.manager.VideoRecordTimeManager;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.MetaDataUtil;
import com.ss.android.ugc.live.shortvideo.util.RecordHelper;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 裁減视频
 */
public class CutVideoActivity extends ShortVideoSSActivity implements
        TextureView.SurfaceTextureListener, View.OnClickListener,View.OnTouchListener ,
        f.a_2,i{

    /**
     * Shared by every PatchProxy.isSupport and accessDispatch pair in this class, the anonymous
     * inner classes included; each call site passes its own numeric id along with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean useImmerseMode() {
        return false;
    }

    /**
     * Source video path from the sFILE_PATH intent extra; FFMpegManager reads it in onCreate,
     * MediaPlayer in initSurfaceTexture, and the cut request uses it as readfrom.
     */
    private String mPath;

    private static final String TAG = "CutVideoActivity";

    /**
     * handleMsg switches on the same MSG_ codes that this class sends through mHandler, from the
     * UI thread for the playback loop and from the cut thread for progress and finish.
     */
    private f mHandler = new f(this);

    private RecyclerView mRecyclerView;
    private RecycleViewAdapter mRecycleViewAdapter;
    private TextView mTimeSelected;
    private TextureView mTextureView;
    private MediaPlayer mMediaPlayer = null;
    private boolean isFullScreen = false;
    private ImageView mImgFullScreen;
    private RelativeLayout mBottom;
    /**
     * Horizontal finger travel since ACTION_DOWN in the full-screen drag; it is added to
     * mStartTranslateX to get the new translation.
     */
    private int mSlideDistance;
    private int mThumbWidth;   //图片宽度
    private int mThumbHeight;  //图片高度
    private int mDuration;
    private int mBottomLeftMargin;
    /**
     * Full-screen drag state: mStartX and mEndX hold the touch x at down and at the latest move,
     * and mCurStartX holds the view x at down. mOriginCutX is the left edge of the crop window in
     * source-video pixels and is sent as request.pos for a full-screen cut.
     */
    private int mStartX,mEndX,mCurCutX,mCurStartX,mOriginCutX;
    /**
     * mSlideWidth is the drawn width of each handle, 3/13 of its height. mSlideRangeMax is the
     * largest x the right handle may take, which is where the selectable span of the strip ends.
     */
    private int mSlideWidth,mSlideRangeMax;
    private float mStartTranslateX;
    private float mSlideNowX;
    /**
     * Starting left margin of the right handle for videos of at most 15 s; its distance from
     * mBottomLeftMargin is the pixel width that calculateTime maps onto the whole video.
     */
    private int mInitRightSlideLeftMargin;
    private int mOriginW,mOriginH,mTargetW,mTargetH;
    private ImageView mLeftSlide, mRightSlide,mImgRotate;
    private TextView mTxtSlideHint;
    /**
     * Sum of every horizontal scroll delta of the strip since creation, in pixels. getStartTime
     * adds it to the left handle's offset, so thumbnails scrolled off the left still count toward
     * the start time.
     */
    private int mOverallXScroll = 0;

    /**
     * Message codes for handleMsg: FINISH is sent once the cut thread returns, and PROGRESS
     * carries a percentage in arg1.
     */
    private static final int MSG_CUT_VIDEO_FINISH = 1;
    private static final int MSG_CUT_VIDEO_PROGRESS = 2;
    private static final int MSG_THUMB = 546;
    /**
     * handleMsg re-sends this on every pass until the selected duration has elapsed, then replaces
     * the chain with a fresh cutVideoSync.
     */
    private static final int MSG_LOOP = 291;
    /**
     * Thumbnails in strip order; getThumb fills the list on a background thread, the adapter shows
     * it, and onDestroy recycles it.
     */
    private List<Bitmap> mBitmaps = new ArrayList<Bitmap>();
    /**
     * Source length in milliseconds as returned in slot 1 of initVideoToGraph's result.
     */
    private long mVideoLength;
    /**
     * mMaxCutTime is the longest range the strip can select, in ms. mSampleTime is the ms covered
     * by one thumbnail cell, and getStartTime treats a cell as mCropHeight pixels, so one strip
     * pixel equals mSampleTime / mCropHeight ms. initRecyclerView sets both.
     */
    private long mMaxCutTime, mSampleTime;
    /**
     * Wall-clock time the cut was started. -1 means no timing is pending, so the finish handler
     * reports the crop time only once per cut.
     */
    private long mCutStartTime = -1;

    private boolean mFingerTouched;
    /**
     * Set once the TextureView has destroyed its SurfaceTexture; onRestart then skips rebuilding
     * the player and leaves it to onSurfaceTextureAvailable.
     */
    private boolean mSurfaceDestroyed = false;
    /**
     * True between onResume and onPause; the finish message is acted on only while it is true.
     */
    private boolean mActivityVisible;
    /**
     * The cut thread sets this just before it sends the finish message. If the activity was hidden
     * then, onResume sees the flag and sends the message again.
     */
    private boolean mCutFinished;
    /**
     * True while the cut progress dialog is up; cutVideoSync neither seeks nor starts playback
     * while it is set.
     */
    private boolean mDialogShowing = false;

    /**
     * Output files of the cut, given random names in ShortVideoConfig.sCacheDir and passed on to
     * VideoProcessActivity.
     */
    private String mMp4File;
    private String mWavPath;

    /**
     * Thumbnail cell size, both one sixth of the screen width. It is the strip height and the
     * pixel step used to turn positions into time.
     */
    private int mCropWidth, mCropHeight;
    /**
     * Source frame size from initVideoToGraph, used for aspect checks, the full-screen scale, and
     * turning screen offsets into source pixels.
     */
    private int mVideoWidth, mVideoHeight;
    /**
     * Preview rotation in degrees: 0, 90, 180 or 270. rotate() changes it in 90-degree steps, and
     * the transcoder receives it as rotateAngle.
     */
    private int currentRotation;

    /**
     * Two thin bars along the top and bottom edges of the handles that outline the selected span;
     * they are created after the strip's first layout.
     */
    private View topView, bottomView;
    /**
     * Stop flag read by the thumbnail loop on the TaskManager thread, hence volatile; next and
     * finish set it.
     */
    private volatile boolean mStop;
    /**
     * Runnable that only calls cutVideoSync; it is removed and nulled when the cut starts.
     */
    private Runnable mPlayVideoLoop;

    /**
     * Wall-clock time the current loop pass began; MSG_LOOP compares the current time against it
     * to know when mDuration has played.
     */
    private long mCurStartTime;
    /**
     * Selected start in ms within the source. It is the seek target of the preview loop and the
     * inpoint of the transcode.
     */
    private int mStartTime;
    private Surface mSurface;

    /**
     * Intent extra key that holds the source video path.
     */
    public static final String sFILE_PATH = "file_path";
    private ImageView mBack;
    private TextView mNext;
    /**
     * Raw screen x at ACTION_DOWN on a handle; the movement from it is added to mSlideNowX, the
     * handle's x at down.
     */
    private float mDownX;
    /**
     * Whether a handle drag moved before ACTION_UP; only then is the cut analytics event sent.
     */
    private boolean mIsMove;
    /**
     * TextureView scale to restore when leaving full screen. It is 1 until a rotate() ends, then
     * it is the scale that rotation left.
     */
    private float mOriginScaleX = 1.0f,mOriginScaleY = 1.0f;
    private int mRotateCount = 1;
    /**
     * View tags that tell onTouch which handle was touched; views without a tag are ignored there.
     */
    public static final String LEFT_SLIDE = "left",
            Right_SLIDE = "right";
    private int targetHeight = 0;
    private int targetWidth = 0;
    private RelativeLayout mRootContainer;
    private LinearLayout mVideoContainer;

    /**
     * Handles back and next. Next freezes the selection, stops the preview and thumbnail loading,
     * and transcodes on a new thread; the result comes back as MSG_CUT_VIDEO_FINISH.
     */
    @Override
    public void onClick(View v) {
        // As in every method here, the body runs only when PatchProxy reports no replacement for
        // this id.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17179, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17179, new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == mBack.getId()) {
            MobClickCombinerHs.onEventV3("gallery_back", null);
            finish();
        } else if (v.getId() == mNext.getId()) {
            // Ends the getThumb loop at its next check, before the transcode starts.
            mStop = true;
            Map<String, String> map = new HashMap<>();
            map.put("gallery_edit", "zoom");
            // Analytics records whether the cut is the full-screen crop (zoom_out) or the whole
            // frame (zoom_in).
            if (isFullScreen) {
                map.put("upload_id", "zoom_out");
            } else {
                map.put("upload_id", "zoom_in");
            }
            MobClickCombinerHs.onEventV3("gallery_upload_features", map);
            Map<String, String> coverMap = new HashMap<>();
            coverMap.put("cut_duration", String.valueOf(mDuration));
            MobClickCombinerHs.onEventV3("gallery_upload_features", coverMap);
            AppLog.onEvent(CutVideoActivity.this, "umeng", "log_ac_cut_video_next", ShortVideoConfig.LABEL,
                    0, MakeVideoPathUtil.getInstance().getActionId(), null);
            MobClickCombinerHs.onEvent(getApplicationContext(), "gallery_upload_features", "zoom", isFullScreen ? 1 : 2, 0);
            MobClickCombinerHs.onEvent(getApplicationContext(), "gallery_upload_features", "cut", mDuration, 0);
            // Start of the timing that handleMsg turns into the crop_time and crop_speed reports.
            mCutStartTime = System.currentTimeMillis();
            // The loop runnable is removed and nulled and playback is paused. Together with
            // mDialogShowing set below, a later MSG_LOOP pass can no longer seek or restart
            // playback.
            mBottom.removeCallbacks(mPlayVideoLoop);
            mPlayVideoLoop = null;
            //暂停播放
            pauseMediaPlay();
            // The progress dialog and mDialogShowing are set together; handleMsg clears both on
            // finish.
            ShortVideoContext.inst().getmICustomDialog().showProgressDialog(CutVideoActivity.this, getResources().getString(R.string.cut_not_quit_hint));
            mDialogShowing = true;
            // Registers this activity with FFMpegManager before the cut; onDestroy clears the
            // registration.
            FFMpegManager.getInstance().setmFFMpagCaller(CutVideoActivity.this);
            Crashlytics.log("CutActivity： 裁剪前文件路径: " + mPath + ", 文件大小： " + IOUtils.getFileSize(mPath));
            // Recomputes mStartTime and mDuration from the current handle positions, so the thread
            // reads the latest range.
            calculateTime();
            // The transcode runs on its own thread. It touches no views and reports back only
            // through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17216, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17216, new Class[0], Void.TYPE);
                    } else {
                        Logger.e(TAG, "begin at:" + mStartTime + ", duration = " + mDuration);
                        // The three working directories are created before any output path inside
                        // sCacheDir is used.
                        IOUtils.mkdir(ShortVideoConfig.sDir);
                        IOUtils.mkdir(ShortVideoConfig.sTmpDir);
                        IOUtils.mkdir(ShortVideoConfig.sCacheDir);
                        // Random names keep each cut's mp4 and wav from overwriting the files of
                        // an earlier cut.
                        mMp4File = ShortVideoConfig.sCacheDir + UUID.randomUUID() + ".mp4";
                        mWavPath = ShortVideoConfig.sCacheDir + UUID.randomUUID() + ".wav";

                        Logger.e(TAG, "实际裁剪位置 " + mOriginCutX);
                        int retCode = 0;
                        // There are two request shapes: the whole frame, or in full screen a crop
                        // window whose left edge is mOriginCutX in source pixels. The JSON comment
                        // tag differs only in is_cropped, and getMetaData receives the full-screen
                        // flag as its second argument.
                        if (!isFullScreen) {
                            JSONObject jsonObject = new JSONObject();
                            String tag = "";
                            try {
                                jsonObject.put("is_record", 0);
                                jsonObject.put("is_cropped", 0);
                                jsonObject.put("ts", System.currentTimeMillis() / 1000);
                                tag = jsonObject.toString();
                            } catch (Exception e) {

                            }
                            // The time range goes in as inpoint and outpoint in ms; for example,
                            // mStartTime 3000 with mDuration 10000 cuts from 3000 to 13000.
                            FFMpegManager.b request = new FFMpegManager.b();
                            request.readfrom = mPath;
                            request.saveto = mMp4File;
                            request.outputWav = mWavPath;
                            request.inpoint = mStartTime;
                            request.outpoint = mStartTime + mDuration;
                            request.screenWidth = UIUtils.getScreenWidth(CutVideoActivity.this);
                            request.userDevice = MetaDataUtil.getMetaData(false, false, CutVideoActivity.this, mPath, mDuration, mVideoWidth, mVideoHeight);
                            // The preview rotation is applied to the output as well.
                            request.rotateAngle = currentRotation;
                            request.comment = ShortVideoContext.getInstance().getIApiConfig().transcode(tag);
                            request.fullFrame = false;
                            retCode = FFMpegManager.getInstance().rencodeFile(request);
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            String tag = "";
                            try {
                                jsonObject.put("is_record", 0);
                                jsonObject.put("is_cropped", 1);
                                jsonObject.put("ts", System.currentTimeMillis() / 1000);
                                tag = jsonObject.toString();
                            } catch (Exception e) {

                            }
                            Logger.e(TAG, "全屏截取， width = " + mVideoWidth + ", height = " + mVideoHeight + ", 截取点 = " + mOriginCutX);
                            FFMpegManager.b request = new FFMpegManager.b();
                            request.readfrom = mPath;
                            request.saveto = mMp4File;
                            request.outputWav = mWavPath;
                            request.inpoint = mStartTime;
                            request.outpoint = mStartTime + mDuration;
                            request.screenWidth = UIUtils.getScreenWidth(CutVideoActivity.this);
                            // fullScreen together with pos selects the crop at the x the user
                            // dragged to, as computed in goFullScreen and its touch handler.
                            request.fullScreen = true;
                            request.pos = mOriginCutX;
                            request.userDevice = MetaDataUtil.getMetaData(false, true, CutVideoActivity.this, mPath, mDuration, mVideoWidth, mVideoHeight);
                            request.rotateAngle = currentRotation;
                            request.comment = ShortVideoContext.getInstance().getIApiConfig().transcode(tag);
                            request.fullFrame = false;
                            retCode = FFMpegManager.getInstance().rencodeFile(request);
                        }
                        // Status report for the monitor: retCode is sent both as errorCode and as
                        // the rate status, with a fixed description.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("errorDesc", "unknow error");
                            jsonObject.put("errorCode", retCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Crashlytics.log("CutActivity, 裁切返回值 " + retCode);
                        Crashlytics.log("CutActivity： 裁剪后文件路径: " + mMp4File + ", 文件大小： " + IOUtils.getFileSize(mMp4File));
                        Crashlytics.log("CutActivity： 裁剪后文件路径: " + mWavPath + ", 文件大小： " + IOUtils.getFileSize(mWavPath));
                        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_clip_success_rate", retCode, jsonObject);
                        Message message = new Message();
                        message.what = MSG_CUT_VIDEO_FINISH;
                        // Must be set before sending. If the activity is hidden, handleMsg ignores
                        // the message, and onResume uses this flag to send it again.
                        mCutFinished = true;
                        mHandler.sendMessage(message);
                    }
                }
            }).start();

        }
    }

    /**
     * Pauses the preview and drops any queued loop runnable. The try also absorbs the exception
     * from a null or released player, so this can be called at any lifecycle point.
     */
    private void pauseMediaPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17180, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17180, new Class[0], Void.TYPE);
        } else {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mBottom != null && mPlayVideoLoop != null) {
                mBottom.removeCallbacks(mPlayVideoLoop);
            }
        }
    }

    /**
     * Builds mPlayVideoLoop, which only calls cutVideoSync. onCreate builds it before the code
     * that may remove it from mBottom.
     */
    private void initRunnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17181, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17181, new Class[0], Void.TYPE);
        } else {
            mPlayVideoLoop = new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17221, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17221, new Class[0], Void.TYPE);
                    } else {
                        cutVideoSync();
                    }
                }
            };
        }
    }

    /**
     * Starts one pass of the preview loop. It stamps the pass start time, seeks to mStartTime and
     * plays (only while the inherited mStatusActive flag is set and no cut dialog is up), then
     * sends MSG_LOOP so handleMsg can start a new pass once mDuration ms have elapsed. It does
     * nothing when the player is null, for example after onStop or a player error.
     */
    private void cutVideoSync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17182, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17182, new Class[0], Void.TYPE);
        } else if (mMediaPlayer != null) {
            if (mPlayVideoLoop != null) {
                mBottom.removeCallbacks(mPlayVideoLoop);
            }
            mCurStartTime = System.currentTimeMillis();
            if (mStatusActive && !mDialogShowing) {
                mMediaPlayer.seekTo(mStartTime);
                mMediaPlayer.start();
            }
            mHandler.sendEmptyMessage(MSG_LOOP);
        }
    }

    /**
     * Reads the source path, sizes the cells and opens the video with initVideoToGraph. Slots 1 to
     * 5 of its result hold the length in ms, the video width and height, and the thumbnail width
     * and height.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17183, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17183, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            NavigationBarUtil.setColor(this, getResources().getColor(R.color.black));
            setContentView(R.layout.activity_cut_video);
            AppLog.onEvent(CutVideoActivity.this, "umeng", "log_refer_cut_video", ShortVideoConfig.LABEL, 0,
                    MakeVideoPathUtil.getInstance().getActionId(), null);
            mPath = getIntent().getStringExtra(sFILE_PATH);
            mBottom = (RelativeLayout) findViewById(R.id.bottom);
            mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            mTimeSelected = (TextView) findViewById(R.id.tv_time);
            mTextureView = (TextureView) findViewById(R.id.textureview);
            mImgFullScreen = (ImageView) findViewById(R.id.img_fullscreen);
            mTxtSlideHint = (TextView) findViewById(R.id.tv_slidehint);
            mImgRotate = (ImageView) findViewById(R.id.img_rotate);
            mVideoContainer = (LinearLayout) findViewById(R.id.fl_video_play);
            l.hideStatusBar(this);
            // Must run before initVideoToGraph, because it sets mCropWidth and mCropHeight, which
            // are passed to that call.
            initArguments();

            int[] result = FFMpegManager.getInstance().initVideoToGraph(mPath, mCropWidth, mCropHeight);
            // Any nonzero status closes the graph and leaves before a player or thumbnails are set
            // up.
            if (result[0] != 0) {
                com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.parse_error);
                FFMpegManager.getInstance().uninitVideoToGraph();
                finish();
                return;
            }
            mVideoLength = result[1];
            Map<String, String> map = new HashMap<>();
            map.put("video_duration", String.valueOf(mVideoLength));
            MobClickCombinerHs.onEventV3("gallery_upload_features", map);
            // The whole video is the initial selection until calculateTime narrows it.
            mDuration = (int) mVideoLength;
            // initRecyclerView overwrites this with the 15-second rules.
            mMaxCutTime = ShortVideoConfig.getMaxRecordingTime();
            mVideoWidth = result[2];
            mVideoHeight = result[3];
            mThumbWidth = result[4];
            mThumbHeight = result[5];
            // Order matters: initRecyclerView sets mBottomLeftMargin and mSampleTime, getThumb
            // divides by mSampleTime, and initSlide positions the handles from mBottomLeftMargin
            // and mVideoLength.
            initRunnable();
            initRecyclerView();
            initTextureView();
            initClick();
            getThumb();
            initSlide();
        }
    }

    /**
     * Thumbnail cells are square, one sixth of the screen width. For example, a 1080 px screen
     * gives 180 px cells, so five cells fit between the two 90 px half-cell margins.
     */
    private void initArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17184, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17184, new Class[0], Void.TYPE);
        } else {
            mCropWidth = mCropHeight = (UIUtils.getScreenWidth(this) / 6);
        }
    }

    /**
     * Adds the two handles to mBottom and sets their range. Each handle is one sixth of the screen
     * width plus 4 dp tall and 3/13 of that wide, e.g. 192 px by 44 px on a 1080 px, 3x-density
     * screen. The left handle's right edge marks the strip start at mBottomLeftMargin, and the
     * right handle's left edge marks the end.
     */
    private void initSlide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17185, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17185, new Class[0], Void.TYPE);
        } else {
            mRightSlide = new ImageView(CutVideoActivity.this);
            mRightSlide.setScaleType(ImageView.ScaleType.FIT_XY);
            mBottom.addView(mRightSlide);
            mRightSlide.setImageResource(R.drawable.slide);
            int btnHeight = (int) (UIUtils.getScreenWidth(this) / 6 + UIUtils.dip2Px(this, 4));
            mSlideWidth = ((int) (btnHeight * (3.0) / 13));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mSlideWidth, btnHeight);
            lp.topMargin = (int) UIUtils.dip2Px(this, 5);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // For at most 15 s, the right handle starts where the video ends on the strip: one
            // cell per 3 s plus a fraction of a cell for the remainder. For example, 10000 ms with
            // 180 px cells and a 90 px margin gives 90 + 540 + 60 = 690, which is also the right
            // handle's limit.
            if (mVideoLength <= 15 * 1000) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                Logger.e(TAG, "INIT mVideoLength: " + mVideoLength);
                int count = (int) (mVideoLength / 3000);
                Logger.e(TAG, "INIT THUMB COUNT: " + count);
                if (mVideoLength % 3000 == 0) {
                    mInitRightSlideLeftMargin = mBottomLeftMargin + count * mCropHeight;
                } else {
                    int time = (int) (mVideoLength % 3000);
                    mInitRightSlideLeftMargin = (int) (mBottomLeftMargin + count * mCropWidth + time * 1.0 / 3000 * mCropWidth);
                }
                lp.leftMargin = mInitRightSlideLeftMargin;
                mSlideRangeMax = lp.leftMargin;
            } else {
                // Longer videos pin the right handle to the parent's right edge with margin
                // mBottomLeftMargin - mSlideWidth. Its left edge is then at screen width minus
                // mBottomLeftMargin, e.g. 1080 - 90 = 990, the same value as mSlideRangeMax.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.rightMargin = mBottomLeftMargin - mSlideWidth;
                mSlideRangeMax = UIUtils.getScreenWidth(this) - mBottomLeftMargin;
            }
            mRightSlide.setLayoutParams(lp);
            mRightSlide.setOnTouchListener(this);
            mRightSlide.setTag(Right_SLIDE);


            // The left handle starts with its right edge on mBottomLeftMargin; for example, its
            // left margin is 90 - 44 = 46.
            mLeftSlide = new ImageView(CutVideoActivity.this);
            mLeftSlide.setScaleType(ImageView.ScaleType.FIT_XY);
            mBottom.addView(mLeftSlide);
            mLeftSlide.setImageResource(R.drawable.slide);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(mSlideWidth, btnHeight);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp1.topMargin = (int) UIUtils.dip2Px(this, 5);
            lp1.leftMargin = mBottomLeftMargin - mSlideWidth;
            mLeftSlide.setLayoutParams(lp1);
            mLeftSlide.setOnTouchListener(this);
            mLeftSlide.setTag(LEFT_SLIDE);

            // Posted so it runs after layout, when the handles' getX() reflects their layout
            // params. The bars then span from the left handle's left edge to the right handle's
            // right edge.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17222, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17222, new Class[0], Void.TYPE);
                    } else {
                        topView = new View(CutVideoActivity.this);
                        bottomView = new View(CutVideoActivity.this);
                        mBottom.addView(topView);
                        mBottom.addView(bottomView);
                        topView.setBackgroundColor(CutVideoActivity.this.getResources().getColor(R.color.ss8));
                        bottomView.setBackgroundColor(CutVideoActivity.this.getResources().getColor(R.color.ss8));
                        changeYellowLine((mBottomLeftMargin - mSlideWidth), (int) (mRightSlide.getX() - mLeftSlide.getX() + mRightSlide.getWidth()));
                    }
                }
            });
        }
    }

    /**
     * Repositions the outline bars. Both are 2 dp high, start at margin and are width pixels long.
     * The top bar sits at 5 dp, like the handles' top margin; the bottom bar sits at 7 dp plus one
     * cell height, so it ends at the handles' bottom edge (5 dp + cell + 4 dp).
     */
    private void changeYellowLine(int margin, int width) {
        if (PatchProxy.isSupport(new Object[]{new Integer(margin), new Integer(width)}, this, changeQuickRedirect, false, 17186, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(margin), new Integer(width)}, this, changeQuickRedirect, false, 17186, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(width, (int) dp2px(2));
            topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            topParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            topParams.leftMargin = margin;
            topParams.topMargin = ((int) dp2px(5));
            topView.setLayoutParams(topParams);

            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(width, (int) dp2px(2));
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bottomParams.leftMargin = margin;
            bottomParams.topMargin = ((int) dp2px(7) + mCropHeight);
            bottomView.setLayoutParams(bottomParams);
        }
    }


    /**
     * Sets up the horizontal thumbnail strip: full screen width, one cell high, with
     * mBottomLeftMargin at 1/12 of the screen. Scrolling moves the start time and seeks the
     * preview, playback is paused while the strip scrolls, and once scrolling goes idle the loop
     * restarts from the new range.
     */
    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17187, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17187, new Class[0], Void.TYPE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.width = UIUtils.getScreenWidth(this);
            mBottomLeftMargin = (int) (1.0 * UIUtils.getScreenWidth(this) / 12);
            layoutParams.leftMargin = 0;
            layoutParams.height = mCropHeight;
            mRecyclerView.setLayoutParams(layoutParams);
            final LinearLayoutManager layoutManager = new SSLinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecycleViewAdapter = new RecycleViewAdapter(this, mBitmaps, mCropHeight, mVideoLength);
            mRecyclerView.setAdapter(mRecycleViewAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.m() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 17223, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 17223, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        super.onScrolled(recyclerView, dx, dy);
                        Logger.e(TAG, "onScroll.................");
                        // Callbacks with no horizontal change leave the start unchanged and skip
                        // the seek.
                        if (dx == 0) return;
                        mOverallXScroll += dx;
                        Logger.e(TAG, "mOverallXScroll: " + mOverallXScroll);
                        if (mMediaPlayer != null) {
                            // Seeks during the scroll so the preview frame follows the strip.
                            int startTime = getStartTime();
                            mMediaPlayer.seekTo(startTime);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 17224, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 17224, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        super.onScrollStateChanged(recyclerView, newState);
                        // 0: scroll idle
                        if (newState == 0) {
                            // cutVideo recomputes the range and starts a new loop pass from it.
                            cutVideo();
                        } else {
                            pauseMediaPlay();
                        }
                    }
                }
            });

            // Places the selected-time label 20 dp above the strip.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimeSelected.getLayoutParams();
            params.bottomMargin = (int) (mCropHeight + UIUtils.dip2Px(this, 20));
            mTimeSelected.setLayoutParams(params);

            //视频不超过 15s：可截取整段，每 3s 一张缩略图
            //视频超过 15s：可截取最长时间（至少 15s），分为 5 等份抽取缩略图
            if (mVideoLength > 15 * 1000) {
                // For example, a 60 s video with a 30 s MAX_RECORDING_TIME gives mMaxCutTime 30000
                // and 6000 ms per cell; with a limit of 15 s or less it gives 15000 and 3000.
                if (ShortVideoConfig.MAX_RECORDING_TIME > 15 * 1000) {
                    mMaxCutTime = Math.min(mVideoLength, ShortVideoConfig.MAX_RECORDING_TIME);
                    mSampleTime = (mMaxCutTime / 5);
                } else {
                    mMaxCutTime = 15 * 1000;
                    mSampleTime = (mMaxCutTime / 5);
                }
            } else {
                // For short videos the whole video is selectable at 3 s per cell, so a 10000 ms
                // video needs 4 cells.
                mMaxCutTime = mVideoLength;
                mSampleTime = (3000);
            }

            mRecycleViewAdapter.setSampleTime(mSampleTime);
            // The label starts at the full selectable length, rounded to whole seconds; for
            // example, 14600 ms shows 15.
            int second = (int) Math.round(mMaxCutTime * 1.0 / 1000);
            mTimeSelected.setText(String.format(getResources().getString(R.string.time_select), second));
        }
    }

    /**
     * Decodes one frame per cell on a TaskManager thread, appends it to mBitmaps and refreshes the
     * adapter on the UI thread after each frame. The cell count rounds up: 10000 ms at 3000 ms per
     * cell gives 4 frames at 0, 3000, 6000 and 9000 ms, while 9000 ms gives 3. The loop stops
     * early when mStop is set or a frame comes back null, then the graph opened in onCreate is
     * closed.
     */
    private void getThumb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17188, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17188, new Class[0], Void.TYPE);
        } else {
            TaskManager.inst().commit(new Callable() {
                @Override
                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17225, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17225, new Class[0], Object.class);
                    } else {
                        int total = (int) (mVideoLength % mSampleTime == 0 ? mVideoLength / mSampleTime
                                : mVideoLength / mSampleTime + 1);
                        for (int i = 0; i < total; i++) {
                            if (mStop) break;
                            int decodeMs = (int) (i * mSampleTime);
                            if (decodeMs > mVideoLength) {
                                decodeMs = (int) mVideoLength;
                            }
                            int[] picArr = FFMpegManager.getInstance().getFrameThumbnail(decodeMs);
                            if (picArr == null) break;

                            // The int array is read as ARGB pixels at the thumbnail size reported
                            // by initVideoToGraph, so it must hold at least mThumbWidth *
                            // mThumbHeight entries.
                            final Bitmap pic = Bitmap.createBitmap(picArr, mThumbWidth, mThumbHeight,
                                    Bitmap.Config.ARGB_8888);
                            mBitmaps.add(pic);
                            CutVideoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17226, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17226, new Class[0], Void.TYPE);
                                    } else {
                                        mRecycleViewAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                        // Closes what initVideoToGraph opened; no getFrameThumbnail call follows
                        // this.
                        FFMpegManager.getInstance().uninitVideoToGraph();
                        return null;
                    }
                }
            });
        }
    }


    /**
     * Sizes and places the preview from ExtraUIUtil.calScreenSurfaceLocation, using slots 0, 2 and
     * 3 as x, width and height. It centres the preview vertically when it is shorter than the
     * screen and wires the full-screen toggle.
     */
    private void initTextureView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17189, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17189, new Class[0], Void.TYPE);
        } else {
            mTextureView.setSurfaceTextureListener(this);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextureView.getLayoutParams();
            final int screenHeight = ExtraUIUtil.getRealDisplayHeight(this);
            final int screenWidth = UIUtils.getScreenWidth(this);
            final float[] rectInfo = ExtraUIUtil.calScreenSurfaceLocation(this, screenWidth, screenHeight, mVideoWidth, mVideoHeight);
            layoutParams.width = (int) rectInfo[2];
            layoutParams.height = (int) rectInfo[3];
            if (layoutParams.height < screenHeight) {
                // For example, a 1920 px screen and a 607 px high view give a top margin of (1920
                // - 607) >> 1 = 656.
                layoutParams.topMargin = (screenHeight - layoutParams.height) >> 1;
            }
            mTextureView.setLayoutParams(layoutParams);

            mTextureView.setX(rectInfo[0]);

            // Tall sources already fill a portrait screen, so the full-screen button is dimmed and
            // set not clickable. For example, 1080x1920 gives 17280 >= 17270, while 1080x1080
            // gives 9720 and keeps the button active. The -10 accepts sizes a few pixels off 9:16.
            if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
                mImgFullScreen.setClickable(false);
                mImgFullScreen.setAlpha(0.32f);
            }

            mImgFullScreen.setImageResource(R.drawable.ic_fullscreen);
            mImgFullScreen.bringToFront();

            mImgFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17227, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17227, new Class[]{View.class}, Void.TYPE);
                    } else {
                        MobClickCombinerHs.onEventV3("gallery_edit", null);
                        // The icon is chosen from the old state, so it shows what the next tap
                        // will do.
                        mImgFullScreen.setImageResource(isFullScreen ? R.drawable.ic_fullscreen : R.drawable.ic_square);
                        if (!isFullScreen) {
                            // The drag hint appears only on the first entry to full screen, after
                            // which the preference is cleared.
                            boolean needShowHint = SharedPrefUtil.getVideoSlideHint(getApplicationContext());
                            mTxtSlideHint.setVisibility(needShowHint ? View.VISIBLE : View.GONE);
                            mTxtSlideHint.bringToFront();
                            // The rotate button is dimmed and set not clickable while in full
                            // screen.
                            mImgRotate.setAlpha(0.32f);
                            mImgRotate.setClickable(false);
                            goFullScreen(screenWidth, screenHeight);
                            isFullScreen = true;
                            SharedPrefUtil.setVideoSlideHint(getApplicationContext(), false);
                        } else {
                            mImgRotate.setAlpha(1.0f);
                            mImgRotate.setClickable(true);
                            mTxtSlideHint.setVisibility(View.GONE);
                            goOriginVideoSize(layoutParams, screenHeight, screenWidth);
                            isFullScreen = false;
                        }
                    }
                }
            });
            // Raised after the TextureView so the controls, the label and the strip draw over the
            // preview.
            findViewById(R.id.rl_control).bringToFront();
            findViewById(R.id.tv_time).bringToFront();
            findViewById(R.id.bottom).bringToFront();
        }
    }

    /**
     * Scales the preview so the axis shown vertically matches the real display height, then
     * computes mOriginCutX for the centred window. Only tall sources shown sideways (90 or 270)
     * and wide sources shown upright (0 or 180) are scaled. For example, a 1920x1080 source in a
     * 1080x607 view on a 1080x1920 screen gives scale ≈ 3.16 and realWidth ≈ 3416, so cut x =
     * (3416 - 1080) / 2 * 1920 / 3416 ≈ 656 source pixels.
     */
    private void goFullScreen(final int screenWidth, final int screenHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screenWidth), new Integer(screenHeight)}, this, changeQuickRedirect, false, 17190, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenWidth), new Integer(screenHeight)}, this, changeQuickRedirect, false, 17190, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            if (mVideoHeight > mVideoWidth) {
                // After a quarter turn, the view's width runs along the screen's height, so the
                // width is scaled to the display height and the view's height becomes the
                // horizontal extent.
                if (currentRotation == 90 || currentRotation == 270) {
                    mOriginW = mTextureView.getWidth();
                    mTargetW = ExtraUIUtil.getRealDisplayHeight(this);
                    float scale = 1.0f * mTargetW / mOriginW;
                    mTextureView.setScaleX(scale);
                    mTextureView.setScaleY(scale);
                    int realHeight = (int) (mTextureView.getHeight() * mTextureView.getScaleY());
                    mOriginCutX = (int) (((realHeight - screenWidth) / 2 - mTextureView.getTranslationX()) * 1.0f * mVideoHeight / realHeight);
                }
            } else {
                if (currentRotation == 0 || currentRotation == 180) {
                    mOriginH = mTextureView.getHeight();
                    mTargetH = ExtraUIUtil.getRealDisplayHeight(this);
                    float scale = 1.0f * mTargetH / mOriginH;
                    mTextureView.setScaleY(scale);
                    mTextureView.setScaleX(scale);
                    int realWidth = (int) (mTextureView.getWidth() * mTextureView.getScaleX());
                    mOriginCutX = (int) (((realWidth - screenWidth) / 2 - mTextureView.getTranslationX()) * 1.0f * mVideoWidth / realWidth);
                }
            }
            // Dragging in full screen pans the scaled preview horizontally, and on release the pan
            // is turned into mOriginCutX.
            mVideoContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 17228, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 17228, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE));
                    } else {
                        mTxtSlideHint.setVisibility(View.GONE);
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mStartX = (int) event.getX();
                                mStartTranslateX = mTextureView.getTranslationX();
                                mCurStartX = (int) mTextureView.getX();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mEndX = (int) event.getX();
                                // The new translation is the translation at down plus the finger
                                // travel.
                                mSlideDistance = (mEndX - mStartX);
                                int curX = (int) (mStartTranslateX + mSlideDistance);
                                int overallX = 0;
                                if (currentRotation == 0 || currentRotation == 180) {
                                    // overallX is how far the scaled preview overhangs each side
                                    // of the screen, and clamping to ±overallX keeps its edges
                                    // from coming inside the screen. With realWidth 3416 that is
                                    // 1168: a 1500 px drag stops at 1168 and gives cut x 0, while
                                    // -1168 gives (1168 + 1168) * 1920 / 3416 ≈ 1312.
                                    overallX = ((int) (mTextureView.getWidth() * mTextureView.getScaleX()) - screenWidth) / 2;
                                } else {
                                    overallX = ((int) (mTextureView.getHeight() * mTextureView.getScaleY()) - screenWidth) / 2;
                                }
                                if (Math.abs(curX) > overallX) {
                                    if (curX > 0) {
                                        curX = overallX;
                                    } else {
                                        curX = -overallX;
                                    }
                                }
                                mTextureView.setTranslationX(curX);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                // Same formula as in goFullScreen, now including the pan:
                                // subtracting translationX moves the window left when the preview
                                // is moved right.
                                if (currentRotation == 0 || currentRotation == 180) {
                                    int realWidth = (int) (mTextureView.getWidth() * mTextureView.getScaleX());
                                    mOriginCutX = (int) (((realWidth - screenWidth) / 2 - mTextureView.getTranslationX()) * 1.0f * mVideoWidth / realWidth);
                                } else {
                                    int realHeight = (int) (mTextureView.getHeight() * mTextureView.getScaleY());
                                    mOriginCutX = (int) (((realHeight - screenWidth) / 2 - mTextureView.getTranslationX()) * 1.0f * mVideoHeight / realHeight);
                                }
                                Logger.e(TAG, "当前剪切位置: " + mOriginCutX);
                                break;
                        }
                        // Consumes every event so the container keeps receiving the move and up
                        // events.
                        return true;
                    }
                }
            });
        }
    }

    /**
     * Undoes goFullScreen by restoring the scale saved after the last rotation and removing any
     * pan.
     */
    private void goOriginVideoSize(LinearLayout.LayoutParams layoutParams, int screenHeight, int screenWidth) {
        if (PatchProxy.isSupport(new Object[]{layoutParams, new Integer(screenHeight), new Integer(screenWidth)}, this, changeQuickRedirect, false, 17191, new Class[]{LinearLayout.LayoutParams.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{layoutParams, new Integer(screenHeight), new Integer(screenWidth)}, this, changeQuickRedirect, false, 17191, new Class[]{LinearLayout.LayoutParams.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            mTextureView.setScaleX(mOriginScaleX);
            mTextureView.setScaleY(mOriginScaleY);
            mTextureView.setTranslationX(0.0f);
        }
    }

    /**
     * Stops, releases and nulls the player. cutVideoSync and the scroll and touch handlers test
     * for that null, and initSurfaceTexture creates a new player.
     */
    private void releaseMediaPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17192, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17192, new Class[0], Void.TYPE);
        } else if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Calls stopGetFrameThumbnail and sets mStop, which ends the getThumb loop at its next check.
     */
    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17193, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17193, new Class[0], Void.TYPE);
        } else {
            FFMpegManager.getInstance().stopGetFrameThumbnail();
            mStop = true;
            super.finish();
        }
    }

    /**
     * Drops the loop runnable, frees the player and the thumbnails' pixel memory, and unregisters
     * from FFMpegManager.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17194, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17194, new Class[0], Void.TYPE);
        } else {
            Logger.e(TAG, "onDestroy");
            super.onDestroy();
            mBottom.removeCallbacks(mPlayVideoLoop);
            releaseMediaPlayer();
            for (Bitmap item : mBitmaps) {
                if (item != null) {
                    item.recycle();
                }
            }

            FFMpegManager.getInstance().setmFFMpagCaller(null);
        }
    }

    /**
     * Handles the three messages this class sends: FINISH, PROGRESS and LOOP.
     */
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17195, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17195, new Class[]{Message.class}, Void.TYPE);
        } else {
            switch (msg.what) {
                case MSG_CUT_VIDEO_FINISH:
                    // While the activity is hidden the message is ignored here and sent again from
                    // onResume through mCutFinished.
                    if (mActivityVisible) {
                        // Reported once per cut. The speed is source bytes per millisecond; for
                        // example, a 20000000-byte file cut in 4000 ms gives 5000.
                        if (mCutStartTime > 0) {
                            long diff = System.currentTimeMillis() - mCutStartTime;
                            //上传监控信息，这个时间是截取的耗时
                            ShortVideoContext.inst().getILiveMonitor().monitorDirectOnTimer("hotsoon_movie_publish", "crop_time", diff);
                            File file = new File(mPath);
                            AppLog.onEvent(CutVideoActivity.this, "umeng", "log_load_cut_video_next", ShortVideoConfig.LABEL, diff,
                                    MakeVideoPathUtil.getInstance().getActionId(), null);
                            if (file.exists()) {
                                long fileLen = file.length();
                                float speed = (float) fileLen / diff;//单位 b/ms
                                ShortVideoContext.inst().getILiveMonitor().monitorDirectOnTimer("hotsoon_movie_publish", "crop_speed", speed);
                            }
                            mCutStartTime = -1;
                        }
                        com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.process_success);
                        ShortVideoContext.inst().getmICustomDialog().hideProgressDialog();
                        mDialogShowing = false;
                        Intent intent = new Intent(CutVideoActivity.this, VideoProcessActivity.class);
                        // Passes on the cut mp4 and wav, the working dir, a feature of the new
                        // file, the full-screen flag, and the caller's source type, or gallery
                        // when none was given.
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_BEFORE_SYNTH_FEATURE", RecordHelper.getVideoFeature(mMp4File));//获取特征
                        //视频路径
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_INPUT_PATH", mMp4File);
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_DIR", ShortVideoConfig.sDir);
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WAV", mWavPath);
                        if (getIntent() != null && getIntent().hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE")) {
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE", getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE"));
                        } else {
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE", "gallery");
                        }
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FULLSCREEN_CUT", isFullScreen);
                        ShortVideoMobHelper.setTakeType("upload");
                        // Cleared before leaving, so coming back to this screen does not replay
                        // the finish.
                        mCutFinished = false;
                        startActivity(intent);
                        ShortVideoContext.inst().getILiveMonitor().monitorDirectOnTimer("hotsoon_movie_publish", "import_duration", mDuration);
                    }
                    break;
                case MSG_CUT_VIDEO_PROGRESS:
                    int progress = msg.arg1;
                    // 100 is not pushed to the dialog; it is only logged, and the finish message
                    // hides the dialog.
                    if(ShortVideoContext.inst().getmICustomDialog().isProgressDialogShowing() && progress < 100){
                        ShortVideoContext.inst().getmICustomDialog().setProgress(progress);
                    }
                    if (progress == 100) {
                        Crashlytics.log("裁剪成功 100%");
                    }
                    break;
                case MSG_LOOP:
                    //播放时长超过裁减时长
                    if ((System.currentTimeMillis() - mCurStartTime) >= mDuration) {
                        cutVideoSync();
                        break;
                    }
                    // Until then the message is re-sent at once, so the check keeps polling.
                    mHandler.sendEmptyMessage(MSG_LOOP);
                    break;
            }
        }
    }

    /**
     * Takes the same path as the back button, logging and finishing; super is not called.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17196, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17196, new Class[0], Void.TYPE);
        } else {
            mBack.performClick();
        }
    }

    /**
     * Handles drags of the two handles. Down pauses playback and records where the finger and the
     * handle started. Move repositions the handle, seeks to the new start for the left handle, and
     * recomputes the range. Up restarts the loop.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 17197, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 17197, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE));
        } else {
            String tag = (String) v.getTag();
            if (tag == null) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsMove = false;
                    pauseMediaPlay();
                    mDownX = event.getRawX();
                    if (tag.equals(LEFT_SLIDE)) {
                        mSlideNowX = mLeftSlide.getX();
                    } else {
                        mSlideNowX = mRightSlide.getX();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mIsMove = true;
                    if (tag.equals(LEFT_SLIDE)) {
                        //左滑块
                        handleLeftSlide(event);
                        int startTime = getStartTime();
                        if (mMediaPlayer != null) {
                            mMediaPlayer.seekTo(startTime);
                        }
                    } else {
                        //右滑块
                        handleRightSlide(event);
                    }
                    calculateTime();
                    break;
                case MotionEvent.ACTION_UP:
                    if (mIsMove) {
                        Map<String, String> map = new HashMap<>();
                        map.put("gallery_edit", "cut");
                        MobClickCombinerHs.onEventV3("gallery_upload_features", map);
                    }
                    cutVideo();
                    break;
            }

            // Consuming the down event is what makes the handle receive the later move and up
            // events.
            return true;
        }
    }

    /**
     * Converts the pixel gap between the handles into mDuration and the left handle into
     * mStartTime. lineWidth is the pixel width of mMaxCutTime: the full strip (screen minus both
     * margins) from 15 s up, otherwise the short video's span. For example, 10000 ms over 600 px
     * with handles at 46 and 690 and a width of 44 gives 10000 * (690 - 46 - 44) / 600 = 10000 ms.
     */
    private void calculateTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17198, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17198, new Class[0], Void.TYPE);
        } else {
            int lineWidth = mMaxCutTime >= 15 * 1000 ? UIUtils.getScreenWidth(CutVideoActivity.this) - mBottomLeftMargin * 2 :
                    (mInitRightSlideLeftMargin - mBottomLeftMargin);
            Logger.e(TAG, "totalDistance: " + lineWidth);
            long cutDuration = (int) (mMaxCutTime * 1.0 * (mRightSlide.getX() - mLeftSlide.getX() - mSlideWidth) / lineWidth);

            // Below 2500 ms nothing is updated and the old range stands; 2500 to 2999 is raised to
            // 3000. The end is then clamped to the video: a 3000 ms start in a 10000 ms video caps
            // the duration at 7000.
            if (cutDuration >= 2500) {
                int startTime = getStartTime();
                if (cutDuration < 3000) cutDuration = 3000;
                if (cutDuration > mVideoLength) {
                    cutDuration = mVideoLength;
                }
                if (startTime + cutDuration > mVideoLength) {
                    cutDuration = mVideoLength - startTime;
                }
                Logger.e(TAG, "cut duration: " + cutDuration);
                Logger.e(TAG, "startTime: " + startTime);
                mDuration = (int) cutDuration;
                int second = (int) Math.round(cutDuration * 1.0 / 1000);
                mTimeSelected.setText(String.format(getResources().getString(R.string.time_select), second));
                mStartTime = startTime;
            }
        }
    }

    /**
     * Measures the left handle's right edge from the strip start, adds the scroll offset, and
     * converts it at mSampleTime ms per cell of mCropHeight px; negative offsets clamp to 0. For
     * example, with no scroll, handle x 226, width 44 and margin 90, the offset is 180 px, one
     * cell, which is 3000 ms at 3000 ms per cell.
     */
    private int getStartTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17199, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17199, new Class[0], Integer.TYPE);
        } else {
            int startTime = (int) (mOverallXScroll + mLeftSlide.getX() + mSlideWidth - mBottomLeftMargin);
            if (startTime < 0) {
                startTime = 0;
            }
            startTime = (int) (mSampleTime * startTime / mCropHeight);
            return startTime;
        }
    }

    /**
     * Recomputes the range, then starts a new loop pass from it. It is called when a drag or
     * scroll ends, on playback completion, and after onResume.
     */
    private void cutVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17200, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17200, new Class[0], Void.TYPE);
        } else {
            calculateTime();
            cutVideoSync();
            Logger.e(TAG, mLeftSlide.getY() + " " + mRecyclerView.getY() + " " + mLeftSlide.getHeight() + " " +
                    mRecyclerView.getHeight());
        }
    }

    /**
     * Moves the right handle by the finger travel from its x at down, capped at mSlideRangeMax. It
     * is then pushed to stay one sixth of the screen (one cell, i.e. mSampleTime ms) right of the
     * left handle's right edge. The gap check runs last, so it wins over the cap.
     */
    private void handleRightSlide(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17201, new Class[]{MotionEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17201, new Class[]{MotionEvent.class}, Void.TYPE);
        } else {
            float rightNowX = event.getRawX() - mDownX + mSlideNowX;
            if (rightNowX > mSlideRangeMax) {
                rightNowX = mSlideRangeMax;
            }
            //保证滑块和滑块之间有间隔存在
            if ((rightNowX - mLeftSlide.getX() - mSlideWidth) < (UIUtils.getScreenWidth(CutVideoActivity.this) / 6)) {
                rightNowX = (UIUtils.getScreenWidth(CutVideoActivity.this) / 6) + mLeftSlide.getX() + mSlideWidth;
            }
            // setDuration(0) moves the handle at once; animate() only sets x here.
            mRightSlide.animate().x(rightNowX).y(mRightSlide.getY()).setDuration(0).start();
            // The bars span from the left handle's left edge to the right handle's right edge; for
            // example, left 46, right 690 and handle width 44 give a width of 688, ending at 734.
            changeYellowLine((int) mLeftSlide.getX(), (int) (rightNowX - mLeftSlide.getX() + mLeftSlide.getWidth()));
        }
    }

    /**
     * Mirror of handleRightSlide: it keeps one cell between the handles and then clamps to the
     * strip start. Here the start clamp runs last and wins.
     */
    private void handleLeftSlide(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17202, new Class[]{MotionEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17202, new Class[]{MotionEvent.class}, Void.TYPE);
        } else {
            float leftNowX = event.getRawX() - mDownX + mSlideNowX;

            //保证滑块和滑块之间有间隔存在
            if ((mRightSlide.getX() - leftNowX - mSlideWidth) < (UIUtils.getScreenWidth(CutVideoActivity.this) / 6)) {
                leftNowX = mRightSlide.getX() - mSlideWidth - (UIUtils.getScreenWidth(CutVideoActivity.this) / 6);
            }

            //不能越过第一个网格的左边界
            if (leftNowX < (mBottomLeftMargin - mSlideWidth)) {
                leftNowX = (mBottomLeftMargin - mSlideWidth);
            }
            mLeftSlide.animate().x(leftNowX).y(mLeftSlide.getY()).setDuration(0).start();
            changeYellowLine((int) leftNowX, (int) (mRightSlide.getX() - leftNowX + mLeftSlide.getWidth()));
        }
    }

    private float dp2px(int dp) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dp)}, this, changeQuickRedirect, false, 17203, new Class[]{Integer.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Integer(dp)}, this, changeQuickRedirect, false, 17203, new Class[]{Integer.TYPE}, Float.TYPE));
        } else {
            return (UIUtils.dip2Px(this, dp));
        }
    }

    /**
     * Binds back and next to onClick and the rotate button to rotate(); mBack must exist before
     * onBackPressed can run.
     */
    private void initClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17204, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17204, new Class[0], Void.TYPE);
        } else {
            mBack = (ImageView) findViewById(R.id.back);
            mBack.setOnClickListener(this);

            mNext = (TextView) findViewById(R.id.next);
            mNext.setOnClickListener(this);

            mImgRotate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17229, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17229, new Class[]{View.class}, Void.TYPE);
                    } else {
                        rotate();
                    }
                }
            });
        }
    }

    /**
     * Returns mOriginScaleX whatever the arguments.
     */
    private float getScale(int index, boolean isNumerator) {
        return mOriginScaleX;
    }

    /**
     * Animates a quarter turn clockwise over 300 ms while scaling the preview so the turned frame
     * fits the same space. At 0 or 180 degrees the scale goes from 1 to width/height, otherwise
     * from width/height back to 1; for example, a 1920x1080 source grows to 1.78 and a 1080x1920
     * source shrinks to 0.5625.
     */
    private void rotate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17205, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17205, new Class[0], Void.TYPE);
        } else {
            float fromX, toX;
            if (currentRotation % 180 == 0) {
                fromX = 1.0f;
                toX = mVideoWidth * 1.0f / mVideoHeight;
            } else {
                fromX = mVideoWidth * 1.0f / mVideoHeight;
                toX = 1.0f;
            }
            float scale = toX - fromX;
            final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17230, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17230, new Class[]{ValueAnimator.class}, Void.TYPE);
                    } else {
                        float progress = animation.getAnimatedFraction();
                        mTextureView.setRotation(currentRotation + 90 * progress);
                        mTextureView.setScaleX(fromX + scale * progress);
                        // Both axes use the same factor, so the frame keeps its aspect ratio.
                        mTextureView.setScaleY(fromX + scale * progress);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17217, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17217, new Class[]{Animator.class}, Void.TYPE);
                    } else {
                        super.onAnimationEnd(animation);
                        // The rotation is committed only at the end, so every update frame
                        // animates from the rotation at the start.
                        currentRotation += 90;
                        if (currentRotation >= 360) {
                            currentRotation = 0;
                        }
                        //判断横向时能否变为全屏
                        changeFullScreenBtnStatus(currentRotation);
                        // goOriginVideoSize restores this saved scale when leaving full screen.
                        mOriginScaleX = mTextureView.getScaleX();
                        mOriginScaleY = mTextureView.getScaleY();
                    }
                }
            });
            animator.setDuration(300);
            animator.start();
        }
    }

    /**
     * Shows the full-screen button and enables it only when the turned frame is wider than about
     * 9:16. Tall sources (height*9 >= width*16 - 10) are enabled at 90 and 270; other sources are
     * enabled at 0 and 180.
     */
    private void changeFullScreenBtnStatus(int currentRotation) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currentRotation)}, this, changeQuickRedirect, false, 17206, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(currentRotation)}, this, changeQuickRedirect, false, 17206, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mImgFullScreen.setVisibility(View.VISIBLE);
            switch (currentRotation) {
                case 0:
                    if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
                        mImgFullScreen.setClickable(false);
                        mImgFullScreen.setAlpha(0.32f);
                    } else {
                        mImgFullScreen.setClickable(true);
                        mImgFullScreen.setAlpha(1.0f);
                    }
                    break;
                case 90:
                    if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
                        mImgFullScreen.setClickable(true);
                        mImgFullScreen.setAlpha(1.0f);
                    } else {
                        mImgFullScreen.setClickable(false);
                        mImgFullScreen.setAlpha(0.32f);
                    }
                    break;
                case 180:
                    if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
                        mImgFullScreen.setClickable(false);
                        mImgFullScreen.setAlpha(0.32f);
                    } else {
                        mImgFullScreen.setClickable(true);
                        mImgFullScreen.setAlpha(1.0f);
                    }
                    break;
                case 270:
                    if (mVideoHeight * 9 >= mVideoWidth * 16 - 10) {
                        mImgFullScreen.setClickable(true);
                        mImgFullScreen.setAlpha(1.0f);
                    } else {
                        mImgFullScreen.setClickable(false);
                        mImgFullScreen.setAlpha(0.32f);
                    }
                    break;
            }
        }
    }

    /**
     * Does not touch the dialog itself. It passes the percentage in arg1 of MSG_CUT_VIDEO_PROGRESS
     * through mHandler, and handleMsg updates the dialog.
     */
    @Override
    public void onCutVideoProgress(int progress) {
        if (PatchProxy.isSupport(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 17207, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 17207, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            Logger.e(TAG, "视频裁切完成:" + progress + "%");
            Message message = new Message();
            message.what = MSG_CUT_VIDEO_PROGRESS;
            message.arg1 = progress;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Marks the activity visible, replays a finish that arrived while it was hidden, starts the
     * on-screen time measure, and restarts the loop after layout.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17208, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17208, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            mActivityVisible = true;
            if (mCutFinished) {
                Message message = new Message();
                message.what = MSG_CUT_VIDEO_FINISH;
                mHandler.sendMessage(message);
                mCutFinished = false;
            }

            mMakeStart = System.currentTimeMillis();
            // Posted so cutVideo reads the handles' laid-out positions.
            mLeftSlide.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17218, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17218, new Class[0], Void.TYPE);
                    } else {
                        cutVideo();
                    }
                }
            });
            com.ss.android.ugc.live.core.utils.a_2.gainFocus();
        }
    }

    /**
     * Time of the last onResume; onPause adds the visible span to VideoRecordTimeManager.
     */
    long mMakeStart;

    /**
     * Releases the player while the activity is hidden; onRestart or onSurfaceTextureAvailable
     * creates a new one.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17209, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17209, new Class[0], Void.TYPE);
        } else {
            super.onStop();
            releaseMediaPlayer();
        }
    }

    /**
     * If the surface survived, the player released in onStop is rebuilt on it; otherwise
     * onSurfaceTextureAvailable does that.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17210, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17210, new Class[0], Void.TYPE);
        } else {
            super.onRestart();
            if (!mSurfaceDestroyed) {
                initSurfaceTexture(mTextureView.getSurfaceTexture());
            }
        }
    }

    /**
     * Stops the loop and playback, marks the activity hidden so a finish message waits for
     * onResume, and adds this visit's duration.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17211, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17211, new Class[0], Void.TYPE);
        } else {
            Logger.e(TAG, "onPause..");
            mBottom.removeCallbacks(mPlayVideoLoop);
            super.onPause();
            pauseMediaPlay();
            mActivityVisible = false;
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
            VideoRecordTimeManager.getInstance().addDuration(System.currentTimeMillis() - mMakeStart);
            com.ss.android.ugc.live.core.utils.a_2.returnFocus();
        }
    }

    /**
     * A player is created for each new surface.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 17212, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 17212, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            Logger.e(TAG, "onSurfaceTextureAvailable");
            initSurfaceTexture(surface);
        }
    }

    /**
     * Creates a MediaPlayer for mPath on the given surface and starts it. MediaPlayer.create
     * returns null when the file cannot be opened, and the activity then ends with a toast.
     * Completion restarts the loop from mStartTime. On error the player is released and nulled,
     * and returning false lets MediaPlayer call the completion listener, whose cutVideoSync then
     * finds no player and does nothing.
     */
    private void initSurfaceTexture(final SurfaceTexture surface) {
        if (PatchProxy.isSupport(new Object[]{surface}, this, changeQuickRedirect, false, 17213, new Class[]{SurfaceTexture.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{surface}, this, changeQuickRedirect, false, 17213, new Class[]{SurfaceTexture.class}, Void.TYPE);
        } else if (surface != null) {
            mMediaPlayer = MediaPlayer.create(this, Uri.parse(mPath));
            if (mMediaPlayer == null) {
                UIUtils.displayToast(this, R.string.player_init_failed);
                finish();
                return;
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setSurface(new Surface(surface));
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, false, 17219, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{mp}, this, changeQuickRedirect, false, 17219, new Class[]{MediaPlayer.class}, Void.TYPE);
                    } else {
                        Logger.e(TAG, "播放完了");
                        cutVideo();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (PatchProxy.isSupport(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 17220, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 17220, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE));
                    } else {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Size changes are only logged; the player keeps the same surface.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 17214, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 17214, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            Logger.e(TAG, "onSurfaceTextureSizeChanged......" + "width: " + width + "   height: " + height);
        }
    }

    /**
     * Records the loss so onRestart does not use the old surface, and frees the player. Returning
     * false tells TextureView not to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (PatchProxy.isSupport(new Object[]{surface}, this, changeQuickRedirect, false, 17215, new Class[]{SurfaceTexture.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{surface}, this, changeQuickRedirect, false, 17215, new Class[]{SurfaceTexture.class}, Boolean.TYPE));
        } else {
            Logger.e(TAG, "onSurfaceTextureDestroyed");
            mSurfaceDestroyed = true;
            releaseMediaPlayer();
            return false;
        }
    }


    /**
     * Frame updates need no handling here.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
