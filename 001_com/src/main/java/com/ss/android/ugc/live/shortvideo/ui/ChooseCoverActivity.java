/*
 * Lets the user pick one frame of a video as its cover and edit a title, then hands the saved
 * cover image path, the chosen time and the title back to the caller. Once the preview surface
 * exists, SelectCoverManager is set up from the SynthModel. On success a strip of five thumbnails
 * is requested and a SelectThread worker is started. Dragging the frame view or tapping the strip
 * turns a pixel offset into mStartTime, which the worker passes to selectCover. The finish button
 * writes the selected cover pixels to a file on TaskManager, and the MSG_SAVE_COVER branch of
 * handleMsg sets result 275 and finishes, while a global-layout listener tracks the soft keyboard
 * and moves the title and user block.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.bytedance.ies.util.thread.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.medialib.SelectCoverManager;
import com.ss.android.sdk.app.p;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.NavigationBarUtil;
import com.ss.android.ugc.live.shortvideo.util.StatusBarUtil;
import com.ss.android.ugc.live.shortvideo.widget.VHeadView;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.HsToolsManager;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.util.CharsUtils;
import com.ss.android.ugc.live.shortvideo.util.CopyRaw2Disk;
import com.ss.android.ugc.live.shortvideo.util.LiveShortVideoSoLoader;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.widget.PickCoverDragView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Serves as View.OnTouchListener for the drag frame, as f.a_2 through handleMsg, and as
 * SelectCoverManager.interface_name through interface_func; the last is registered only after
 * initEnv returns 0 and is unregistered in surfaceDestroyed.
 */
public class ChooseCoverActivity extends ShortVideoSSActivity implements View.OnTouchListener, f.a_2, SelectCoverManager.interface_name {
    /**
     * Read by every PatchProxy.isSupport call in the activity and its anonymous listeners
     * (SelectThread has its own); when support is reported, accessDispatch receives the method's
     * numeric id and arguments and the local body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ChooseCoverActivity.class.getSimpleName();

    /**
     * handleMsg switches on these three codes: MSG_SAVE_COVER tags the cover-writing task and
     * MSG_SMALL_THUMB is sent by interface_func once the thumbnails are complete. The result code
     * passed to setResult is 275.
     */
    private static final int MSG_INIT_ENV = 273;
    private static final int MSG_SAVE_COVER = 274;
    private static final int MSG_SMALL_THUMB = 276;
    /**
     * BOTTOM_THUMB_COUNT fixes the strip at five squares, so the frame travels across four of
     * them; BOTTOM_VIEW_HEIGHT and the margins are dp values converted with dip2Px where they are
     * used.
     */
    private static final int LINE_WIDTH_DIP = 4;
    private static final int BOTTOM_THUMB_COUNT = 5;
    private static final int BOTTOM_VIEW_HEIGHT = 176;
    private static final int MAX_COUNT_TITLE = 20; // 最大标题长度
    private static final int USER_INFO_TOP_MARGIN = 8; // 用户信息top margin
    private static final int BOTTOM_MARGIN = 24; // 底部边距

    private ImageView mBack;
    private TextView mFinish;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private SynthModel mSynthModel;
    private PickCoverDragView mPickCoverDragView;
    private RelativeLayout mBottomLayout;
    private LinearLayout mThumbGroup;

    /**
     * mDownX is the raw touch x at ACTION_DOWN and mSlideNowX the frame's x at that moment;
     * moveBox adds the finger's travel to the latter, so the frame moves relative to where it
     * started instead of jumping under the finger.
     */
    private float mDownX, mSlideNowX;
    /**
     * Divisor in every time/position conversion, read from the intent with a default of 0; times
     * are multiplied by 1000 before they reach SelectCoverManager.
     */
    private int mVideoDuration;
    /**
     * Side in px of each square thumbnail, also the thumbnail size passed to initEnv and the step
     * between thumbnail times; a 1080 px wide screen at density 3 gives 182.
     */
    private int mImageHeight;
    /**
     * Pixel span the frame can travel, four thumbnails wide (728 px in the example); set in
     * initThumbView, so caculateTime relies on that method having run.
     */
    private int mTotalMoveDistance;
    /**
     * Created and started only after initEnv succeeds, cleared in surfaceDestroyed; drawThumb and
     * the strip touch handler queue nothing while it is null.
     */
    private SelectThread mSelectThread;
    private ProgressDialog mCommitDialog;
    private Context mContext;
    /**
     * mStartTime is the chosen cover time in the duration's unit, seeded from the poster extra;
     * mOriginStartTime keeps that seed so onBackPressed can tell whether the frame was moved.
     */
    private int mOriginStartTime;
    private int mStartTime;
    private int mVideoWidth, mVideoHeight;
    /**
     * Preview size in px from initSurfaceView; it sizes the surface container, goes to initEnv,
     * and is the size the finish handler uses to wrap the selected cover pixels.
     */
    private int mCoverWidth, mCoverHeight;
    private int[] mCoverData;
    /**
     * Random .pic path chosen just before the save task is committed; handleMsg returns it as
     * VIDEO_THUMB.
     */
    private String mCoverPath;
    private boolean mIsFromDraft;
    private EditText mEtTitle;
    private int mTitleLen = 0;
    private RelativeLayout mSurfaceContainer;
    private VHeadView mUserHead;
    private TextView mUserName;
    private LinearLayout mTitleHintLayout;
    int mHeadSize;

    /**
     * Built in initArguments with this activity, which supplies handleMsg; it stays null if
     * getIntent returned null.
     */
    private f mHandler;
    /**
     * Filled by interface_func; reaching exactly BOTTOM_THUMB_COUNT entries triggers
     * MSG_SMALL_THUMB, which turns each entry into a strip image.
     */
    private List<Bitmap> mBitmaps = new ArrayList<Bitmap>();

    private RelativeLayout mRootView;
    /**
     * Passed unchanged as the last initEnv argument.
     */
    private int[] mEffectArr;
    private LinearLayout mLLUserInfo;
    /**
     * mOriginHeight and mOriginY are recorded by onShowKeyBoard and read by onHideKeyBoard; the
     * hide path runs only after a show has set mIsShowKeyBoard, so by then they hold the
     * pre-keyboard layout.
     */
    private int mOriginHeight; // 标题和用户原始高度
    private RelativeLayout mCoverLayout;
    private LinearLayout mUserInfoLayout; // 标题和用户信息
    private int mOriginY; // 用户信息原始y
    private View mCoverMask; // 背景蒙层
    /**
     * Captured once, on the first layout where the covered area exceeds the status bar height;
     * later layouts leave it unchanged.
     */
    private int mKeyBoadHeight; // 键盘高度
    /**
     * onGlobalLayout fires on every layout pass, and this flag makes onShowKeyBoard and
     * onHideKeyBoard run once per keyboard transition.
     */
    private boolean mIsShowKeyBoard; // 是否显示键盘
    /**
     * Starts empty but is replaced by the title extra, which can be null when absent;
     * initEditLayout tests it with TextUtils.isEmpty, which accepts null.
     */
    private String mVideoTitle = "";
    private boolean mIsAheadSynth; // 是否先合成
    private RelativeLayout mActionBar;
    private RelativeLayout mEditLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17077, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17077, new Class[]{Bundle.class}, void.class);
        } else {
            mActivityAnimType = 1;
            super.onCreate(savedInstanceState);
            NavigationBarUtil.setColor(this, (getResources().getColor(R.color.black)));
            startEnterAnima(R.anim.cc_activity_bottom_in, R.anim.cc_activity_anima_stay);
            setContentView(R.layout.activity_choose_cover);
            // initArguments must run before initViews: it creates mHandler and fills the video
            // size, duration and title that initSurfaceView and initEditLayout read.
            initArguments();
            initViews();
            Logger.e("devtrace", "onCreate 1111");
        }
    }

    @Override
    public boolean useImmerseMode() {
        return false;
    }

    private void initArguments() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17078, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17078, new Class[]{}, void.class);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // With duration 0 every thumbnail time and every computed mStartTime becomes 0,
                // and initDragView divides by it in integer arithmetic whenever mStartTime is
                // positive.
                mVideoDuration = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_LENGTH", 0);
                mSynthModel = (SynthModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL");
                // Width and height default to 100 each, a square, which initSurfaceView sizes as a
                // landscape video.
                mVideoWidth = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_WIDTH", 100);
                mVideoHeight = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HEIGHT", 100);
                Logger.e(TAG, "mVideoDuration: " + mVideoDuration);
                mHandler = new f(this);
                mStartTime = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", 0);
                mIsFromDraft = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", false);
                mVideoTitle = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE");
                mIsAheadSynth = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_AHEAD_SYNTH", false);
                mEffectArr = intent.getIntArrayExtra("com.ss.android.ugc.live.intent.extra.EXTRA_EFFECT_ARR");
                // A negative poster time is raised to 0 before being copied into mOriginStartTime,
                // so both start equal and an untouched frame counts as unchanged on back.
                if (mStartTime < 0) {
                    mStartTime = 0;
                }
                mOriginStartTime = mStartTime;
            }
        }
    }

    private void startEnterAnima(final int in, final int stay) {
        if (PatchProxy.isSupport(new Object[]{new Integer(in), new Integer(stay)}, this, changeQuickRedirect, false, 17079, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(in), new Integer(stay)}, this, changeQuickRedirect, false, 17079, new Class[]{int.class, int.class}, void.class);
        } else {
            superOverridePendingTransition(in, stay);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17080, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17080, new Class[]{}, void.class);
        } else {
            mBack = (ImageView) findViewById(R.id.iv_back);
            mFinish = (TextView) findViewById(R.id.tv_select_cover_finish);
            mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
            mSurfaceContainer = (RelativeLayout) findViewById(R.id.rl_surface_container);
            mBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_view);
            mThumbGroup = (LinearLayout) findViewById(R.id.ll_cover_group);
            mEtTitle = (EditText) findViewById(R.id.et_title);
            mUserHead = (VHeadView) findViewById(R.id.user_header);
            mUserName = (TextView) findViewById(R.id.tv_user_name);
            mTitleHintLayout = (LinearLayout) findViewById(R.id.ll_edit_hint);
            mRootView = (RelativeLayout) findViewById(R.id.ll_root);
            mCoverLayout = (RelativeLayout) findViewById(R.id.rl_cover_layout);
            mUserInfoLayout = (LinearLayout) findViewById(R.id.ll_et_and_userinfo);
            mEditLayout = (RelativeLayout) findViewById(R.id.rl_edit_layout);
            mLLUserInfo = (LinearLayout) findViewById(R.id.ll_user_info);
            mCoverMask = findViewById(R.id.cover_blur);
            mHeadSize = getResources().getDimensionPixelSize(R.dimen.pick_cover_head_size);
            // Sizes the cover mask to the title/user block plus the 8dp top margin; deferred with
            // post because getHeight returns 0 before layout. onHideKeyBoard repeats this after
            // the block may have grown.
            mUserInfoLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17105, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17105, new Class[0], void.class);
                    } else {
                        int height = mUserInfoLayout.getHeight();
                        Logger.e(TAG, "height: " + height);
                        RelativeLayout.LayoutParams coverMaskLayoutParams = (RelativeLayout.LayoutParams) mCoverMask.getLayoutParams();
                        coverMaskLayoutParams.height = (int) (height + UIUtils.dip2Px(ChooseCoverActivity.this, USER_INFO_TOP_MARGIN));
                        mCoverMask.setLayoutParams(coverMaskLayoutParams);
                    }
                }
            });
            // Tapping the cover area opens the keyboard on the title field, which the
            // global-layout listener then detects.
            mCoverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17115, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17115, new Class[]{View.class}, void.class);
                    } else {
                        KeyBoardUtil.showSoftKeyBoard(ChooseCoverActivity.this, mEtTitle);
                    }
                }
            });

            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17116, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17116, new Class[]{View.class}, void.class);
                    } else {
                        // Routed through onBackPressed so the unsaved-change check also guards the
                        // on-screen back arrow.
                        onBackPressed();
                    }
                }
            });

            mFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17117, new Class[]{View.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17117, new Class[]{View.class}, void.class);
                    } else {
                        // 设置封面
                        Map<String, String> phoneParams = new HashMap<String, String>();
                        // Two analytics events: one marks the cover feature as used, the second
                        // records the title as on or off depending on whether the field is empty.
                        phoneParams.put("release_type", "cover");
                        MobClickCombinerHs.onEventV3("video_release_features", phoneParams);

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("event_type", "click");
                        map.put("event_belong", "video");
                        map.put("event_page", "video_release");
                        map.put("event_module", "cover");
                        map.put("release_type", "title");
                        map.put("title_status", TextUtils.isEmpty(mEtTitle.getText()) ? "off" : "on");

                        MobClickCombinerHs.onEventV3("video_release_features", map);


                        ShortVideoContext.inst().getmICustomDialog().showLoadingDialog(ChooseCoverActivity.this, getResources().getString(R.string.process));
                        // getSelectedCover supplies the pixels of the current cover frame; a null
                        // result ends the screen without setResult, so the caller receives no
                        // cover.
                        int[] coverData = SelectCoverManager.getInstance().getSelectedCover();
                        if (coverData == null) {
                            Logger.e(TAG, "select cover failed");
                            if (mCommitDialog != null && mCommitDialog.isShowing()) {
                                mCommitDialog.dismiss();
                            }
                            // The monitor receives status 1 on this path and 0 on the success path
                            // below.
                            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_coverchoose_succed_rate", 1, null);
                            finish();
                        } else {
                            Logger.e(TAG, "select cover success");
                            ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_coverchoose_succed_rate", 0, null);
                            // Wraps the ARGB ints at the preview size; Bitmap.createBitmap throws
                            // if the array holds fewer than mCoverWidth × mCoverHeight values.
                            final Bitmap bmp = Bitmap.createBitmap(coverData, mCoverWidth, mCoverHeight, Bitmap.Config.ARGB_8888);
                            // 发消息到线程
                            mCoverPath = ShortVideoConfig.getRandomFile(".pic");
                            // bitmap2File runs on a TaskManager worker; the task is committed with
                            // mHandler and MSG_SAVE_COVER, and handleMsg's branch for that code
                            // reads the outcome from msg.obj as a Boolean.
                            TaskManager.inst().commit(mHandler, new Callable() {
                                @Override
                                public Object call() throws Exception {
                                    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17118, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17118, new Class[0], Object.class) : ShortVideoConfig.bitmap2File(mCoverPath, bmp);
                                }
                            }, MSG_SAVE_COVER);
                        }
                    }
                }
            });

            // Application context used for screen and dp measurements; it must be set before
            // initSurfaceView and initDragView, which read mContext.
            mContext = ShortVideoContext.inst().getIApplicationContext().getApplicationContext();
            // Five squares fit across the screen width less 56dp: at 1080 px and density 3, (1080
            // − 168) / 5 = 182.4, cast to 182.
            mImageHeight = (int) ((UIUtils.getScreenWidth(mContext) - UIUtils.dip2Px(mContext, 56)) / BOTTOM_THUMB_COUNT);
            // mImageHeight is computed first because the surface callback passes it to initEnv as
            // the thumbnail size.
            initSurfaceView();
            initUserInfo();
            initEditLayout();
            monitorSoftKeyBoardHeight(mRootView);
            StatusBarUtil.hideStatusBar(this);
        }
    }

    private void initEditLayout() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17081, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17081, new Class[]{}, void.class);
        } else {

            KeyBoardUtil.setCursorDrawable(mEtTitle, R.drawable.cursor_style);
            mEtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 17119, new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 17119, new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class);
                    } else {
                        mTitleHintLayout.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                        // Over 20 characters, getMaxCountTitle receives the text in words[0] and,
                        // when it returns true, words[1] holds the shortened text; setText then
                        // re-enters this watcher with that text and the cursor moves to its end.
                        if (s.length() > MAX_COUNT_TITLE) {
                            CharSequence[] words = new CharSequence[2];
                            words[0] = s;
                            if (CharsUtils.getMaxCountTitle(words, MAX_COUNT_TITLE)) {
                                mEtTitle.setText(words[1]);
                                mEtTitle.setSelection(words[1].length());
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 17120, new Class[]{TextView.class, int.class, KeyEvent.class}, boolean.class)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 17120, new Class[]{TextView.class, int.class, KeyEvent.class}, boolean.class);
                    } else if (event == null) {
                        // IME action buttons deliver no key event
                        return false;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        Logger.e("Draft", "点击了换行健");
                        // Enter closes the keyboard and reports the action as handled by returning
                        // true.
                        KeyBoardUtil.hideSoftKeyBoard(ChooseCoverActivity.this, mEtTitle);
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_CLEAR) {
                        // KEYCODE_CLEAR empties the title but still returns false, leaving the
                        // event unhandled.
                        mEtTitle.setText("");
                    }
                    return false;
                }
            });
            // The stored title is set after the watcher is attached, so the hint hides and the
            // 20-character limit also applies to a restored title; the cursor moves to the end
            // only for a non-empty title.
            mEtTitle.setText(mVideoTitle);
            if (!TextUtils.isEmpty(mVideoTitle)) {
                mEtTitle.setSelection(mVideoTitle.length());
            }
        }
    }

    private void initUserInfo() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17082, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17082, new Class[]{}, void.class);
        } else {
            // When p.instance().isLogin() is false the avatar/name row is hidden; onShowKeyBoard
            // and onHideKeyBoard check the same call before changing its margin.
            if (!p.instance().isLogin()) {
                mLLUserInfo.setVisibility(View.GONE);
            } else {
                ShortVideoContext.inst().getIUserInfo()
                        .initUserInfo(mUserHead, mUserName, mHeadSize);
            }
        }
    }

    private void initBottomView() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17083, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17083, new Class[]{}, void.class);
        } else {
            // Reached from surfaceCreated after initEnv returns 0, and from the MSG_INIT_ENV
            // branch of handleMsg on a 0 result.
            initThumbView();
        }
    }

    /**
     * Called from handleMsg once the thumbnails are in the strip; builds the draggable frame and,
     * for a non-zero start time, moves it over the matching position.
     */
    private void initDragView() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17084, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17084, new Class[]{}, void.class);
        } else {
            mPickCoverDragView = new PickCoverDragView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The frame is 8dp wider than one thumbnail and 40dp taller than its own width: with
            // 182 px thumbnails at density 3 that is 206 × 326 px, placed 32dp down and 24dp in
            // from the left of the bottom layout.
            params.width = (int) (mImageHeight + UIUtils.dip2Px(mContext, 8));
            params.height = (int) (params.width + UIUtils.dip2Px(mContext, 40));
            params.topMargin = (int) UIUtils.dip2Px(mContext, 32);
            params.leftMargin = (int) UIUtils.dip2Px(mContext, BOTTOM_MARGIN);
            mPickCoverDragView.setLayoutParams(params);
            mBottomLayout.addView(mPickCoverDragView);
            mPickCoverDragView.setImageHeightAndLineWidth(mImageHeight, (int) UIUtils.dip2Px(mContext, LINE_WIDTH_DIP));
            mPickCoverDragView.setOnTouchListener(this);
            Logger.e(TAG, "resume mStartTime = " + mStartTime);
            // At mStartTime 0 the frame stays at its 24dp layout margin, which maps to time 0.
            if (mStartTime > 0)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17121, new Class[0], void.class)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17121, new Class[0], void.class);
                        } else {
                            final int screenWidth = UIUtils.getScreenWidth(ChooseCoverActivity.this);
                            final int marginLeftRight = (int) UIUtils.dip2Px(ChooseCoverActivity.this, 28);
                            // Scales over four fifths of the screen width less 28dp per side,
                            // minus LINE_WIDTH_DIP: a 1080 px screen at density 3 gives 912 × 4 /
                            // 5 − 4 = 725; with mStartTime 5 of duration 10, fpos = 362 and setX
                            // receives 362 + 84 − 4 = 442.
                            final int pos = (screenWidth - marginLeftRight * 2) * (BOTTOM_THUMB_COUNT - 1) / BOTTOM_THUMB_COUNT - LINE_WIDTH_DIP;
                            final int fpos = pos * mStartTime / mVideoDuration;
                            Logger.e(TAG, "pos = " + fpos);

                            // The x is applied in a second posted runnable, which checks that the
                            // frame still exists before moving it.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17122, new Class[0], void.class)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17122, new Class[0], void.class);
                                    } else {
                                        if (mPickCoverDragView != null) {
                                            Logger.e(TAG, "mPickCoverDragView.setX(pos);");
                                            mPickCoverDragView.setX(fpos + marginLeftRight - LINE_WIDTH_DIP);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
        }
    }

    private void initThumbView() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17085, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17085, new Class[]{}, void.class);
        } else {
            // Four thumbnail widths: the frame's left edge travels from the first square to the
            // fifth.
            mTotalMoveDistance = mImageHeight * (BOTTOM_THUMB_COUNT - 1);
            long[] thumbTime = new long[BOTTOM_THUMB_COUNT];
            Logger.e(TAG, "duration: " + mVideoDuration);
            for (int i = 0; i < BOTTOM_THUMB_COUNT; i++) {
                // Thumbnail i is taken at i/4 of the duration, times 1000: with duration 10 the
                // five times are 0, 2500, 5000, 7500 and 10000; the clamps keep rounding within 0
                // to duration × 1000.
                thumbTime[i] = (long) (i * mImageHeight * 1.0 / mTotalMoveDistance * mVideoDuration * 1000);
                if (thumbTime[i] < 0) {
                    thumbTime[i] = 0;
                }
                if (thumbTime[i] > mVideoDuration * 1000) {
                    thumbTime[i] = mVideoDuration * 1000;
                }
                Logger.e(TAG, "thumbtime: " + thumbTime[i]);
            }
            // getThumbnail runs on a TaskManager worker, off the UI thread.
            obtainThumbs(thumbTime);
            mThumbGroup.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (PatchProxy.isSupport(new Object[]{view, event}, this, changeQuickRedirect, false, 17123, new Class[]{View.class, MotionEvent.class}, boolean.class)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{view, event}, this, changeQuickRedirect, false, 17123, new Class[]{View.class, MotionEvent.class}, boolean.class);
                    } else {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // A tap centres the frame on the touch: half a thumbnail and the
                                // 4dp line are subtracted, the 24dp margin added, then the result
                                // is clamped to the travel range. At density 3 with 182 px
                                // thumbnails, x = 400 gives 400 − 91 − 12 + 72 = 369, so for
                                // duration 10 mStartTime = (369 − 72) × 10 / 728 = 4.
                                int move = (int) (event.getX() - mImageHeight / 2 - UIUtils.dip2Px(ChooseCoverActivity.this, LINE_WIDTH_DIP) + UIUtils.dip2Px(ChooseCoverActivity.this, BOTTOM_MARGIN));
                                int min = (int) UIUtils.dip2Px(ChooseCoverActivity.this, BOTTOM_MARGIN);
                                int max = (int) (mImageHeight * (BOTTOM_THUMB_COUNT - 1) + UIUtils.dip2Px(ChooseCoverActivity.this, BOTTOM_MARGIN));
                                if (move < min) move = min;
                                if (move > max) move = max;
                                mPickCoverDragView.setX(move);
                                mStartTime = (int) ((move - UIUtils.dip2Px(ChooseCoverActivity.this, BOTTOM_MARGIN)) * (float) mVideoDuration / mTotalMoveDistance);
                                Logger.e(TAG, "mStartTime: " + mStartTime);
                                // The tap queues the new time directly rather than through
                                // drawThumb.
                                if (mSelectThread != null) {
                                    mSelectThread.addTask(mStartTime * 1000);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                        }
                        // Returning false leaves the down event unconsumed, so the strip reacts to
                        // taps only; drags are handled by the frame's own listener.
                        return false;
                    }
                }
            });
        }
    }

    private void obtainThumbs(final long[] pos) {

        if (PatchProxy.isSupport(new Object[]{pos}, this, changeQuickRedirect, false, 17086, new Class[]{long[].class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{pos}, this, changeQuickRedirect, false, 17086, new Class[]{long[].class}, void.class);
        } else {
            // Committed without a handler or message code, so the return value is only logged.
            TaskManager.inst().commit(new Callable() {
                @Override
                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17124, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17124, new Class[0], Object.class);
                    } else {
                        int ret1 = SelectCoverManager.getInstance().getThumbnail(pos);
                        switch (ret1) {
                            case -1:
                                Logger.e(TAG, "not inited");
                                break;
                            case -2:
                                Logger.e(TAG, "array length error");
                                break;
                            case 0:
                                Logger.e(TAG, "get thumbnails success");
                                break;
                            default:
                                break;
                        }
                        return ret1;
                    }
                }
            });
        }
    }

    private void initSurfaceView() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17087, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17087, new Class[]{}, void.class);
        } else {
            // Screen size in px, read from the application context.
            final int h = UIUtils.getScreenHeight(mContext);
            final int w = UIUtils.getScreenWidth(mContext);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSurfaceContainer.getLayoutParams();

            // Portrait video is fitted to the height left after 48dp, the 176dp bottom view and
            // 1dp; otherwise, square video included, it fills the screen width. At 1080 × 1920 px,
            // density 3: 720 × 1280 video gives 1245 high by 700 wide, and 1280 × 720 gives 1080
            // wide by 607 high.
            if (mVideoHeight > mVideoWidth) {
                mCoverHeight = (int) (h - UIUtils.dip2Px(mContext, 48) - UIUtils.dip2Px(mContext, BOTTOM_VIEW_HEIGHT) - UIUtils.dip2Px(mContext, 1));
                mCoverWidth = (int) (mCoverHeight * (mVideoWidth * 1.0f / mVideoHeight));
                params.width = mCoverWidth;
                params.height = mCoverHeight;
            } else {
                mCoverWidth = w;
                mCoverHeight = (int) (mCoverWidth * (mVideoHeight * 1.0f / mVideoWidth));
                params.width = mCoverWidth;
                params.height = mCoverHeight;
            }
            mSurfaceContainer.setLayoutParams(params);
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 17106, new Class[]{SurfaceHolder.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 17106, new Class[]{SurfaceHolder.class}, void.class);
                    } else {
                        Logger.e(TAG, "surfaceCreated 2222");
                        // Without a model nothing is set up, so the screen gets no thumbnails and
                        // no worker thread.
                        if (mSynthModel != null) {
                            String musicFile = mSynthModel.getInputFile();
                            String reverseFile = mSynthModel.getReverseFile();
                            String inputAudioFile = mSynthModel.getInputAudioFile();
                            String overalFilterFile = mSynthModel.getOveralFilterFile();
                            Logger.e("xs", "mIsAheadSynth: " + mIsAheadSynth);
                            // Loads the native library when HsToolsManager reports it is not
                            // loaded yet, before initEnv is called.
                            if (!HsToolsManager.inst().isSelectCoverSoLoadSuccess()) {
                                LiveShortVideoSoLoader.loadShortVideoSo();
                            }

                            // initEnv receives the live surface, the preview size, the model's
                            // input, reverse and audio files with two zero arguments, the square
                            // thumbnail size, the filter file, four effect image paths built from
                            // EFFECT_FILE_NAMES in the order 0, 3, 2, 1, and mEffectArr.
                            int ret = SelectCoverManager.getInstance().initEnv(mSurfaceHolder.getSurface(), mCoverWidth, mCoverHeight, musicFile, 0, 0, reverseFile, inputAudioFile, mImageHeight, mImageHeight,
                                    overalFilterFile,
                                    ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[0] + ".png",
                                    ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[3] + ".png",
                                    ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[2] + ".png",
                                    ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[1] + ".png",
                                    mEffectArr);
                            switch (ret) {
                                case -1:
                                    Logger.e(TAG, "Create native window failed");
                                    break;
                                case -2:
                                    Logger.e(TAG, "Init decoder failed");
                                    break;
                                case -3:
                                    Logger.e(TAG, "Create new thread failed");
                                    break;
                                case 0:
                                    Logger.e(TAG, "init success");
                                    break;
                            }
                            // Any non-zero code shows a toast and finishes the activity 2000 ms
                            // later through mHandler.
                            if (ret != 0) {
                                com.bytedance.ies.uikit.b.a_2.displayToast(ChooseCoverActivity.this, R.string.native_init_failed);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17109, new Class[0], void.class)) {
                                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17109, new Class[0], void.class);
                                        } else {
                                            finish();
                                        }
                                    }
                                }, 2000);
                            } else {
                                // On success the activity registers for interface_func before
                                // initBottomView requests thumbnails, and the worker starts last;
                                // surfaceChanged then queues mStartTime so the preview shows the
                                // starting frame.
                                SelectCoverManager.getInstance().registerInterfaceName(ChooseCoverActivity.this);
                                initBottomView();
                                mSelectThread = new SelectThread();
                                mSelectThread.start();
                                Logger.e("devtrace", "333333");
                            }
                        }
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    if (PatchProxy.isSupport(new Object[]{holder, new Integer(format), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 17107, new Class[]{SurfaceHolder.class, int.class, int.class, int.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{holder, new Integer(format), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 17107, new Class[]{SurfaceHolder.class, int.class, int.class, int.class}, void.class);
                    } else {
                        Logger.e(TAG, "surfaceChanged");
                        // Queues the current time for redraw; drawThumb drops it while
                        // mSelectThread is null, as after a failed initEnv.
                        drawThumb(mStartTime);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 17108, new Class[]{SurfaceHolder.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 17108, new Class[]{SurfaceHolder.class}, void.class);
                    } else {
                        Logger.e(TAG, "surfaceDestroyed");
                        // Callbacks are detached and the native environment destroyed before the
                        // worker is stopped; the worker's loop also ends once isDestroyed reports
                        // true.
                        SelectCoverManager.getInstance().unRegisterInterfaceName();
                        SelectCoverManager.getInstance().destroyEnv();
                        // If initEnv failed no worker exists; the exception from calling quit on
                        // null is caught and printed, and finally clears the field either way.
                        try {
                            mSelectThread.quit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            mSelectThread = null;
                        }
                        SelectCoverManager.getInstance().unRegisterInterfaceName();
                    }
                }
            });
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public void onBackPressed() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17088, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17088, new Class[]{}, void.class);
        } else {
            //时间没改变，可作为没保存封面
            if (mStartTime == mOriginStartTime && mEtTitle.getText().toString().length() <= 0) {
                MobClickCombinerHs.onEventV3("video_release_cover_cancel", null);
                finish();
            } else {
                // Any moved frame or non-empty title, including a restored title the user left in
                // place, asks for confirmation instead of leaving.
                MobClickCombinerHs.onEventV3("video_release_cover_cancel_show", null);
                showNotSaveCoverDialog();
            }
        }
    }

    private void showNotSaveCoverDialog() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17089, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17089, new Class[]{}, void.class);
        } else {
            // The negative button only logs and keeps the user here; the positive one logs and
            // finishes without setResult, so nothing chosen here is returned.
            SystemDialogUtil.showDefaultSystemDialog(this, getResources().getString(R.string.ensure_drop_cover), "", new SystemDialogUtil.OnNegativeBtnClickListener() {
                @Override
                public void onNegativeBtnClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17110, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17110, new Class[0], void.class);
                    } else {
                        MobClickCombinerHs.onEventV3("video_release_cover_cancel_fail", null);
                    }
                }
            }, new SystemDialogUtil.OnPositiveBtnClickListener() {
                @Override
                public void onPositiveBtnClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17111, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17111, new Class[0], void.class);
                    } else {
                        MobClickCombinerHs.onEventV3("video_release_cover_cancel_success", null);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void finish() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17090, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17090, new Class[]{}, void.class);
        } else {
            // The transition is set right after super.finish, with 0 for the screen underneath and
            // the slide-out resource for this one.
            super.finish();
            startFinishAnima(R.anim.cc_activity_bottom_out);
        }
    }

    private void startFinishAnima(final int out) {
        if (PatchProxy.isSupport(new Object[]{new Integer(out)}, this, changeQuickRedirect, false, 17091, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(out)}, this, changeQuickRedirect, false, 17091, new Class[]{int.class}, void.class);
        } else {
            superOverridePendingTransition(0, out);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 17092, new Class[]{View.class, MotionEvent.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 17092, new Class[]{View.class, MotionEvent.class}, boolean.class);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mSlideNowX = mPickCoverDragView.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                // Each move repositions the frame, converts its x to mStartTime and queues that
                // time, so the preview follows the finger.
                case MotionEvent.ACTION_MOVE:
                    moveBox(event, mContext);
                    caculateTime();
                    drawThumb(mStartTime);
                    break;
            }
            // Consuming every event keeps MOVE and UP coming to this listener after DOWN.
            return true;
        }
    }

    /**
     * 绘制海报
     */
    private void drawThumb(int time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, 17093, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, 17093, new Class[]{int.class}, void.class);
        } else {
            // Times are multiplied by 1000 before queueing, the same scale as the thumbnail times.
            if (mSelectThread != null) {
                mSelectThread.addTask(time * 1000);
            }
        }
    }

    private void caculateTime() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17094, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17094, new Class[]{}, void.class);
        } else {
            // Maps the frame's x back to time: subtract the 24dp margin, scale by duration over
            // mTotalMoveDistance, clamp to 0..duration. With 728 px travel and duration 10 at
            // density 3, x = 436 gives (436 − 72) × 10 / 728 = 5.
            mStartTime = (int) ((int) (mPickCoverDragView.getX() - UIUtils.dip2Px(mContext, BOTTOM_MARGIN)) * mVideoDuration * 1.0 / mTotalMoveDistance);
            Logger.e(TAG, "mStartTime = " + mStartTime * 1000 + "   duation = " + mVideoDuration);
            if (mStartTime < 0) {
                mStartTime = 0;
            }
            if (mStartTime > mVideoDuration) {
                mStartTime = mVideoDuration;
            }
        }
    }

    private void moveBox(MotionEvent event, Context context) {
        if (PatchProxy.isSupport(new Object[]{event, context}, this, changeQuickRedirect, false, 17095, new Class[]{MotionEvent.class, Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event, context}, this, changeQuickRedirect, false, 17095, new Class[]{MotionEvent.class, Context.class}, void.class);
        } else {
            // The new x is the start x plus the finger's raw travel since ACTION_DOWN, clamped to
            // 24dp .. 24dp + four thumbnails (72..800 px in the example), then applied through a
            // zero-length animation.
            float mx = event.getRawX() - mDownX + mSlideNowX;
            int min = (int) UIUtils.dip2Px(mContext, BOTTOM_MARGIN);
            int max = (int) (mImageHeight * (BOTTOM_THUMB_COUNT - 1) + UIUtils.dip2Px(context, BOTTOM_MARGIN));
            if (min > mx) {
                mx = min;
            }
            if (max < mx) {
                mx = max;
            }
            mPickCoverDragView.animate().x(mx).setDuration(0).start();
        }
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17096, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17096, new Class[]{}, void.class);
        } else {
            super.onDestroy();
            if (mHandler != null) {
                mHandler.removeCallbacks(null);
            }
            // Only the reference is dropped here; the worker itself is stopped by quit in
            // surfaceDestroyed.
            if (mSelectThread != null) {
                mSelectThread = null;
            }
        }
    }

    @Override
    public void interface_func(int width, int height, int[] argb) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), argb}, this, changeQuickRedirect, false, 17097, new Class[]{int.class, int.class, int[].class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), argb}, this, changeQuickRedirect, false, 17097, new Class[]{int.class, int.class, int[].class}, void.class);
        } else {
            Logger.e(TAG, "interface_func");
            // Each call wraps one ARGB array as a bitmap of the given size and appends it; the
            // null check only logs.
            Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                Logger.e(TAG, "缩略图bitmap not null");
            }
            mBitmaps.add(bitmap);
            // MSG_SMALL_THUMB is sent once, when the size reaches exactly BOTTOM_THUMB_COUNT;
            // further bitmaps push the size past five and send nothing.
            if (mBitmaps.size() == BOTTOM_THUMB_COUNT) {
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_SMALL_THUMB;
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {

        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17098, new Class[]{Message.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17098, new Class[]{Message.class}, void.class);
        } else {
            switch (msg.what) {
                // Same return codes as the direct initEnv check in surfaceCreated; only 0 builds
                // the bottom strip.
                case MSG_INIT_ENV:
                    int ret = (int) msg.obj;
                    switch (ret) {
                        case -1:
                            Logger.e(TAG, "Create native window failed");
                            break;
                        case -2:
                            Logger.e(TAG, "Init decoder failed");
                            break;
                        case -3:
                            Logger.e(TAG, "Create new thread failed");
                            break;
                        case 0:
                            Logger.e(TAG, "init success");
                            initBottomView();
                            break;
                    }
                    break;
                case MSG_SAVE_COVER:
                    // msg.obj carries the Boolean from bitmap2File; the result intent is built
                    // either way, so a failed write still returns mCoverPath.
                    boolean ret2 = (boolean) msg.obj;
                    if (ret2) {
                        Logger.e(TAG, "封面保存成功 :" + mCoverPath);
                    } else {
                        Logger.e(TAG, "封面保存失败");
                    }
                    if (mCommitDialog != null && mCommitDialog.isShowing()) {
                        mCommitDialog.dismiss();
                        mCommitDialog = null;
                    }
                    // Returns the cover path, the chosen time without the × 1000 scaling, and the
                    // current title under result code 275, then finishes.
                    Intent intent = new Intent();
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB", mCoverPath);

                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", mStartTime);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE", mEtTitle.getText().toString());
                    setResult(275, intent);
                    finish();
                    break;
                case MSG_SMALL_THUMB:
                    // Adds one square, centre-cropped ImageView per collected bitmap in arrival
                    // order, then creates the drag frame; an empty list adds nothing and creates
                    // no frame.
                    if (mBitmaps != null && mBitmaps.size() > 0) {
                        for (int i = 0; i < mBitmaps.size(); i++) {
                            ImageView iv = new ImageView(this);
                            iv.setImageBitmap(mBitmaps.get(i));
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.width = mImageHeight;
                            params.height = mImageHeight;
                            iv.setLayoutParams(params);
                            mThumbGroup.addView(iv);
                        }
                        initDragView();
                    }
                    break;
            }
        }
    }

    /**
     * 监听软键盘弹出高度
     */
    private void monitorSoftKeyBoardHeight(final View rootView) {

        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, 17099, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, false, 17099, new Class[]{View.class}, void.class);
        } else {
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17112, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17112, new Class[0], void.class);
                    } else {
                        Logger.e(TAG, "onGlobalLayout()");
                        //获取当前根视图在屏幕上显示的大小
                        Rect r = new Rect();
                        // The visible frame excludes the area the keyboard covers, so root height
                        // minus visible height is the covered part. A 1920 px root with 1000 px
                        // visible gives 920, above the 640 px one-third threshold, so the keyboard
                        // counts as shown.
                        rootView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = rootView.getRootView().getHeight();
                        int showHeight = screenHeight / 3;
                        Logger.e(TAG, "screenHeight: " + screenHeight);
                        int visibleHeight = r.bottom - r.top;
                        int distanceToBottom = screenHeight - visibleHeight;
                        int status = UIUtils.getStatusBarHeight(ChooseCoverActivity.this);
                        Logger.e(TAG, "statusBarHeight: " + status);
                        // Stored once, the first time the covered part exceeds the status bar
                        // height, as covered part minus status bar height.
                        if (mKeyBoadHeight == 0 && distanceToBottom > status) {
                            mKeyBoadHeight = distanceToBottom - status;
                        }
                        Logger.e(TAG, "mKeyBoadHeight: " + mKeyBoadHeight);

                        //监听软键盘的弹出弹出事件
                        if (mIsShowKeyBoard) {
                            if (distanceToBottom <= showHeight) {
                                mIsShowKeyBoard = false;
                                Logger.e(TAG, "软键盘隐藏");
                                onHideKeyBoard(screenHeight);
                            }
                        } else {
                            if (distanceToBottom > showHeight) {
                                mIsShowKeyBoard = true;
                                Logger.e(TAG, "软键盘弹出");
                                onShowKeyBoard(screenHeight);
                            }
                        }
                    }
                }
            };
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void onHideKeyBoard(int screenHeight) {


        if (PatchProxy.isSupport(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17100, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17100, new Class[]{int.class}, void.class);
        } else {
            // Restores the 8dp top margin that onShowKeyBoard doubled, only for logged-in users
            // whose row is visible.
            if (p.instance().isLogin()) {
                changeUserInfoLayoutTopMargin(USER_INFO_TOP_MARGIN);
            }
            mCoverMask.setVisibility(View.VISIBLE);
            mUserInfoLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17113, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17113, new Class[0], void.class);
                    } else {
                        // If the block grew while typing, for example when the title wrapped, it
                        // moves up by the growth so its bottom edge returns to where it was:
                        // height 120 → 180 gives heightDiff 60 and moveY = mOriginY − 60.
                        int heightDiff = mUserInfoLayout.getHeight() - mOriginHeight;
                        Logger.e(TAG, "heightDiff: " + heightDiff);
                        int moveY = heightDiff == 0 ? mOriginY : mOriginY - heightDiff;
                        //属性动画
                        int bottomBarHeight = KeyBoardUtil.getBottomBarHeight(ChooseCoverActivity.this);
                        Logger.e(TAG, "bottomBarHeight: " + bottomBarHeight);
                        float nowY = mBottomLayout.getY();
                        Logger.e(TAG, "nowY: " + nowY);
                        mUserInfoLayout.animate().y(moveY).setDuration(100).start();

                        int height = mUserInfoLayout.getHeight();
                        Logger.e(TAG, "height: " + height);
                        // The mask is resized to the new block height plus 8dp, as in initViews,
                        // matching a block that may have grown.
                        RelativeLayout.LayoutParams coverMaskLayoutParams = (RelativeLayout.LayoutParams) mCoverMask.getLayoutParams();
                        coverMaskLayoutParams.height = (int) (height + UIUtils.dip2Px(ChooseCoverActivity.this, USER_INFO_TOP_MARGIN));
                        mCoverMask.setLayoutParams(coverMaskLayoutParams);
                    }
                }
            });

        }
    }

    private void onShowKeyBoard(int screenHeight) {

        if (PatchProxy.isSupport(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17101, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17101, new Class[]{int.class}, void.class);
        } else {
            // Doubles the row's top margin to 16dp for logged-in users; the posted runnable then
            // records the block's y and height, the values onHideKeyBoard restores, before moving
            // it up 16dp over 100 ms.
            if (p.instance().isLogin()) {
                changeUserInfoLayoutTopMargin(USER_INFO_TOP_MARGIN * 2);
            }
            mCoverMask.setVisibility(View.INVISIBLE);
            mUserInfoLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17114, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17114, new Class[0], void.class);
                    } else {
                        mOriginY = (int) mUserInfoLayout.getY();
                        mOriginHeight = mUserInfoLayout.getHeight();
                        Logger.e(TAG, "mOriginY : " + mOriginY);
                        mUserInfoLayout.animate().y(mOriginY-UIUtils.dip2Px(ChooseCoverActivity.this,USER_INFO_TOP_MARGIN * 2)).setDuration(100).start();
                    }
                }
            });
        }
    }

    /**
     * Converts the dip value to px and sets it as the user info row's top margin; the row's layout
     * params must be LinearLayout.LayoutParams for the cast to succeed.
     */
    public void changeUserInfoLayoutTopMargin(int dip){

        if (PatchProxy.isSupport(new Object[]{new Integer(dip)}, this, changeQuickRedirect, false, 17102, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dip)}, this, changeQuickRedirect, false, 17102, new Class[]{int.class}, void.class);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLLUserInfo.getLayoutParams();
            params.topMargin = (int) UIUtils.dip2Px(this,dip);
            mLLUserInfo.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17103, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17103, new Class[]{}, void.class);
        } else {
            super.onResume();
        }
    }

    @Override
    public void onPause() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17104, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17104, new Class[]{}, void.class);
        } else {
            super.onPause();
            // Closes the title keyboard whenever the activity pauses.
            KeyBoardUtil.hideSoftKeyBoard(this, mEtTitle);
        }
    }

    /**
     * Worker that turns queued times into selectCover calls on its own thread, away from the UI
     * thread. Its queue holds at most mQueueLimit pending times and older ones are dropped, so the
     * preview chases the latest position.
     */
    private static class SelectThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;

        int mQueueLimit = 1;
        boolean mIsRunning = true;
        BlockingQueue<Integer> mQueue = new LinkedBlockingDeque<>();

        @Override
        public void run() {

            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17125, new Class[]{}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17125, new Class[]{}, void.class);
            } else {
                // The limit comes from the device performance score and is never below 1; until
                // run reaches this line, addTask compares against the initial 1.
                mQueueLimit = Math.max(ShortVideoContext.inst().getiDevicePerformance().getTotalScore(), 1);
                // Loops until quit clears mIsRunning or SelectCoverManager reports destroyed; each
                // pass either handles one queued time or waits on this thread's monitor.
                while (mIsRunning && !SelectCoverManager.getInstance().isDestroyed()) {
                    if (!mQueue.isEmpty()) {
                        Integer time = mQueue.poll();
                        if (time != null) {
                            final int ftime = time;
                            Logger.e(TAG, "mQueue, pos = " + ftime);
                            int err = SelectCoverManager.getInstance().selectCover(ftime);
                            switch (err) {
                                case -1:
                                    Logger.e(TAG, "not inited");
                                    break;
                                case -2:
                                    Logger.e(TAG, "decode specific frame failed");
                                    break;
                                case 0:
                                    Logger.e(TAG, "sdk draw thumb success");
                                    break;
                            }
                        }
                    } else {
                        // Waits for the notify from addTask or quit; an InterruptedException is
                        // printed and the loop re-checks its conditions.
                        synchronized (SelectThread.this) {
                            try {
                                wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        public void quit() {

            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17126, new Class[]{}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17126, new Class[]{}, void.class);
            } else {
                // Clearing the flag and then notifying wakes a waiting loop so it sees mIsRunning
                // false and returns; a selectCover call already running finishes first.
                mIsRunning = false;
                synchronized (SelectThread.this) {
                    notify();
                }
            }
        }

        public void addTask(int time) {

            if (PatchProxy.isSupport(new Object[]{new Integer(time)}, this, changeQuickRedirect, false, 17127, new Class[]{int.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(time)}, this, changeQuickRedirect, false, 17127, new Class[]{int.class}, void.class);
            } else {
                // When full, the oldest pending time is removed before the new one is added: with
                // limit 2 and [a, b] queued, adding c leaves [b, c]; with limit 1 only the latest
                // time survives, so fast drags skip intermediate frames.
                if (mQueue.size() == mQueueLimit) {
                    mQueue.poll();
                }
                mQueue.add(time);
                // notify is called while holding the same monitor the loop waits on, as
                // Object.notify requires.
                synchronized (SelectThread.this) {
                    notify();
                }
            }
        }
    }
}
