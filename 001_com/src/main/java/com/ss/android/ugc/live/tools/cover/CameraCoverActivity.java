/*
 * Lets the user pick a cover frame from a video and edit its title, then writes the chosen frame
 * to a file and returns it with the title to the caller. onCreate reads the intent extras, sizes
 * the preview, and creates SelectCoverHelper and MvCoverFetcher. When the surface is created,
 * thumbnail times are requested, and each frame that arrives through onGetCover or onMvFrameGet is
 * added to the thumbnail strip; the first one also adds the drag handle. Touches on the handle or
 * the strip map an x position to a time between mChooseStartTime and mChooseStartTime +
 * mVideoLength and seek the helper. onConfirmClicked saves the bitmap on an io thread and finishes
 * with result code 275.
 */
package com.ss.android.ugc.live.tools.cover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.VideoDescriptionFilter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUserInput;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.tools.cover.widget.VHeadView;
import com.ss.android.ugc.live.tools.cover.widget.CoverDragView;
import com.ss.android.vesdk.VEEditor;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CameraCoverActivity extends ShortVideoSSActivity implements View.OnTouchListener, SelectCoverHelper.OnGetCoverCallback {

    private static final String TAG = CameraCoverActivity.class.getSimpleName();
    @Inject
    ILogService mLogService;
    @Inject
    IUIService mUiService;
    @Inject
    ILiveMonitor mLiveMonitor;
    @Inject
    ILiveStreamService mLiveStreamService;
    @Inject
    IFrescoHelper mFrescoHelper;

    @Inject
    ProgressDialogHelper mProgressDialogHelper;

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    private RelativeLayout mRootView;
    private AutoRTLImageView mBackView;
    private TextView mConfirmText;
    private RelativeLayout mConfirmLayout;
    private RelativeLayout mPreviewLayout;
    private LinearLayout mInputLayout;

    private LinearLayout mLoadingLayout;

    private RelativeLayout mTimelineContainer;
    private RelativeLayout mBottomLayout;

    private LinearLayout mUserInfoLayout;

    private ImageView mCoverPreview;
    private CoverDragView mDragView;
    private VHeadView mAvatarView;
    private TextView mNickNameView;
    private TextView mCoverTimeLabel;
    private TextView mNoCoverHint;

    private View mPlaceholderView;

    /**
     * Created in onCreate after initViews; the surface callbacks that use it arrive once the
     * window is attached, which is later than onCreate.
     */
    public SelectCoverHelper mCoverHelper;
    public WorkModel workModel;

    public Context mContext;
    private String mVideoTitle = "";
    public EditText mEtTitle;

    public LinearLayout mThumbGroup;

    /**
     * Preview size in pixels, set in initSurfaceView from the screen size and the video aspect
     * ratio, and reused to shape the thumbnail requests.
     */
    private int mPreviewHeight;
    private int mPreviewWidth;
    /**
     * Edge of one square thumbnail, a fifth of the screen width less 56dp, for example (1080 -
     * 168) / 5 = 182 px at density 3.
     */
    private int mThumbSize;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Pixel span over which the drag handle's left edge can move, four thumbnails wide; it maps
     * linearly onto mVideoLength.
     */
    private int mThumbTotalWidth;

    /**
     * Raw screen x at ACTION_DOWN and the handle's x at that moment; moveDragView adds the
     * finger's travel to the second value.
     */
    private float mTouchDownX;
    private float mDragOffsetX;

    /**
     * Poster time after clamping, kept so onBackPressed can tell whether the user changed the
     * choice.
     */
    private int mOriginalChooseTime;
    /**
     * Offset of the selectable range; every chosen time is this value plus a fraction of
     * mVideoLength.
     */
    private int mChooseStartTime;
    private int mVideoLength;
    /**
     * Current chosen time, updated by every seek path and read when seeking the helper.
     */
    public int lastChooseTime;

    private String mCoverPath;

    private int mKeyboardHeight;
    private boolean mKeyboardShown;
    private int mTitleOriginalY;
    private int mTitleHeight;

    /**
     * Holds the cover save and the thumbnail deliveries so onDestroy can cancel any that have not
     * finished.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private int mCoverTime;
    private com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher mMvFrameLoader;
    /**
     * Set by any touch on the handle or the thumbnail strip; onConfirmClicked uses it to pick
     * cover type 2.
     */
    private boolean mDragged;
    int mCoverPadding;

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    /**
     * Treats the view's x plus 8dp as the tap position and seeks there, so the handle's centre
     * lands near that point.
     */
    final void seekCoverToView(View imageView) {
        int padding = (int) UIUtils.dip2Px(mContext, 8);
        float position = imageView.getX() + padding;
        seekCoverToX(position);
    }
    /**
     * Uses isDestroyed on API 17 and later, where it exists, and isFinishing before that; confirm
     * paths check it before finishing or setting a result.
     */
    private boolean isActivityGone() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? isDestroyed() : isFinishing();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override must follow super.finish so the given exit animation replaces
        // the default.
        superOverridePendingTransition(0, R.anim.v);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard when the page leaves the foreground.
        KeyBoardUtil.hideSoftKeyBoard(this, mEtTitle);
    }

    private void showCancelDialog() {
        // The first callback only logs the cancel being dropped; the second logs it and closes the
        // page, discarding the changed time and title.
        SystemDialogUtil.showDefaultSystemDialog(this, "", getResources().getString(R.string.kje),
                () -> mLogService.onMobCombinerEventV3("video_release_cover_cancel_fail", null),
                () -> {
                    mLogService.onMobCombinerEventV3("video_release_cover_cancel_success", null);
                    finish();
                });
    }

    /**
     * Must run after mThumbSize and mChooseStartTime are set, because the thumbnail times and the
     * drag span derive from them.
     */
    public void initThumbView() {
        mThumbTotalWidth = 4 * mThumbSize; //总长度
        fetchCoverThumbnails();

        // Only ACTION_DOWN acts, so a tap on the strip jumps the handle there; returning false
        // leaves the event unconsumed for the strip.
        mThumbGroup.setOnTouchListener((v, event) -> {
            // Keeps a scrolling parent from taking over the gesture while the strip is touched.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDragged = true;
                    float x = event.getX();
                    seekCoverToX(x);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * Converts the handle's x back to a time: subtract the 24dp left margin, scale by mVideoLength
     * / mThumbTotalWidth, and add the start offset. With an 800 px span, length 10000 and the
     * handle 400 px in, the time is start + 5000.
     */
    private void updateChooseTimeFromDrag() {
        int position = (int) (mDragView.getX() - UIUtils.dip2Px(mContext, 24));
        lastChooseTime = (int) (position * mVideoLength * 1.0f / (mThumbTotalWidth)) + mChooseStartTime; //防越界
        // Clamps the result into [mChooseStartTime, mChooseStartTime + mVideoLength] in case the
        // handle's x sits outside the span.
        if (lastChooseTime < mChooseStartTime) {
            lastChooseTime = mChooseStartTime;
        }
        if (lastChooseTime > mChooseStartTime + mVideoLength) {
            lastChooseTime = mChooseStartTime + mVideoLength;
        }
    }


    @Override
    public void onBackPressed() {
        // The work model's title can be null; normalising it lets the comparison below match an
        // empty edit box.
        if (mVideoTitle == null) {
            mVideoTitle = "";
        }
        // Closes at once only when neither the time nor the title differs from what was passed in;
        // any change asks for confirmation first.
        if (lastChooseTime == mOriginalChooseTime && TextUtils.equals(mEtTitle.getText().toString(), mVideoTitle)) {
            mLogService.onMobCombinerEventV3("video_release_cover_cancel", null);
            finish();
        } else {
            mLogService.onMobCombinerEventV3("video_release_cover_cancel_show", null);
            showCancelDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending saves and thumbnail deliveries so their callbacks never touch views after
        // destruction.
        mDisposables.dispose();
        mUiService.hideGuideBubble();
        // mCoverHelper stays null when parseIntentExtras failed and onCreate finished early.
        if (mCoverHelper != null) {
            mCoverHelper.unRegisterGetCoverCallBack();
            mCoverHelper.destroyEnv();
        }
        mProgressDialogHelper.hideLoadingDialog();
        // The MV loader is also created only on the successful onCreate path.
        if (mMvFrameLoader != null) {
            mMvFrameLoader.finish();
        }
    }

    /**
     * Returns false when there is no intent or no serialized WorkModel, which makes onCreate log
     * and finish; missing int extras default to 0.
     */
    private boolean parseIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        mChooseStartTime = intent.getIntExtra(".extra.choose_start", 0);
        lastChooseTime = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", 0);
        mVideoLength = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_LENGTH", 0);
        workModel = (WorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL");
        if (workModel == null) {
            return false;
        }

        // Clamps the incoming poster time into [start, start + length]; for example start 0,
        // length 5000 and poster 7000 become 5000. With length 0 this pins the time to start.
        if (lastChooseTime < mChooseStartTime) {
            lastChooseTime = mChooseStartTime;
        } else if (lastChooseTime > mChooseStartTime + mVideoLength) {
            lastChooseTime = mChooseStartTime + mVideoLength;
        }
        // Recorded after clamping, so a clamped value still counts as unchanged when going back.
        mOriginalChooseTime = lastChooseTime;
        mVideoWidth = workModel.getVideoWidth();
        mVideoHeight = workModel.getVideoHeight();
        mVideoTitle = workModel.getVideoTitle();
        return true;
    }

    private void initTitleEditor() {
        KeyBoardUtil.setCursorDrawable(mEtTitle, R.drawable.d5h);
        // Caps the title at the configured maximum length, toasts when the cap is hit and hides
        // the keyboard on enter.
        mEtTitle.setFilters(new InputFilter[]{new VideoDescriptionFilter(ShortVideoSettingKeys.MAX_VIDEO_TITLE_LENGTH.getValue(), new VideoDescriptionFilter.OnTextActionListener() {
            @Override
            public void onArriveMaxCount() {
                IESUIUtils.displayToast(mContext, R.string.klc);
            }

            @Override
            public void onEnterClick() {
                KeyBoardUtil.hideSoftKeyBoard(mContext, mEtTitle);
            }
        })});
        mEtTitle.setText(mVideoTitle);
        // Puts the cursor after the existing title text.
        mEtTitle.setSelection(mEtTitle.getText().toString().length());
    }

    private void initUserInfo() {
        // Hides the whole user row when logged out; when logged in, a missing avatar or nickname
        // is made INVISIBLE so the row keeps its layout.
        if (!mLiveStreamService.isLogin()) {
            mUserInfoLayout.setVisibility(View.GONE);
        } else {
            IUserInput user = mLiveStreamService.getCurUser();
            if (user != null) {
                if (user.getAvatarThumb() != null) {
                    mFrescoHelper.loadRoundImage(mAvatarView, user.getAvatarThumb());
                    mAvatarView.setVAble(user.isVerified());
                } else {
                    mAvatarView.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(user.getNickName())) {
                    mNickNameView.setText(user.getNickName());
                } else {
                    mNickNameView.setVisibility(View.INVISIBLE);
                }

            }
        }

    }

    /**
     * Builds five evenly spaced times. Since i * mThumbSize / mThumbTotalWidth equals i / 4, they
     * are start, +len/4, +len/2, +3len/4 and +len; for length 8000 that is start, +2000, +4000,
     * +6000, +8000.
     */
    private void fetchCoverThumbnails() {
        int[] times = new int[5];
        for (int i = 0; i < 5; i++) {
            times[i] = (int) (mChooseStartTime + i * mThumbSize * 1.0f / (mThumbTotalWidth) * mVideoLength);
            // Clamps each time into [0, start + length], so a negative start still yields a valid
            // request.
            if (times[i] < 0) {
                times[i] = 0;
            }
            if (times[i] > mChooseStartTime + mVideoLength) {
                times[i] = mChooseStartTime + mVideoLength;
            }
        }
        int width;
        int height;

        // Keeps the thumbnail at the preview's aspect ratio with the short side equal to
        // mThumbSize. For a 540 by 960 preview and a 182 px thumbnail the request is 182 by 323.
        if (mVideoHeight > mVideoWidth) {
            width = mThumbSize;
            height = mPreviewHeight * width / mPreviewWidth;
        } else {
            height = mThumbSize;
            width = mPreviewWidth * height / mPreviewHeight;
        }

        // MV sources get frames from MvCoverFetcher, which takes the width and the current time;
        // other videos are decoded by the helper, which takes width and height.
        if (!TextUtils.isEmpty(workModel.getMvSourcePath())) {
            mMvFrameLoader.fetMvCoverThumbs(times, mCoverHelper.getmVEEditor(), width, lastChooseTime);
        } else {
            mCoverHelper.getThumbnail(times, width, height);
        }


    }

    /**
     * Called once, when the first thumbnail is added, so the handle sits above a strip that
     * already has content.
     */
    public void initDragView() {
        mDragView = new CoverDragView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The handle is 8dp wider than a thumbnail and 40dp taller than that width, starting 24dp
        // in from the container's left, where the zero time sits.
        params.width = (int) (mThumbSize + UIUtils.dip2Px(mContext, 8));
        params.height = (int) (params.width + UIUtils.dip2Px(mContext, 40));
        params.topMargin = (int) UIUtils.dip2Px(mContext, 32);
        params.leftMargin = (int) UIUtils.dip2Px(mContext, 24);
        mDragView.setLayoutParams(params);
        mTimelineContainer.addView(mDragView);
        // Gives the handle the image height and a 4dp value for its drawn line.
        mDragView.setImageHeightAndLineWidth(mThumbSize, (int) UIUtils.dip2Px(mContext, 4));
        mDragView.setOnTouchListener(this);

        // Moves the handle only for times past the start; the guard also avoids the division by
        // mVideoLength, since parseIntentExtras pins the time to start when the length is 0.
        if (lastChooseTime > mChooseStartTime) {
            mDragView.post(() -> {
                int screenWidth = UIUtils.getScreenWidth(mContext);
                int padding = (int) UIUtils.dip2Px(mContext, 28);
                // pre is the usable strip width, four fifths of the screen width less 56dp, minus
                // 4 px; moveX scales the time offset into it. On a 1080 px screen at density 3 it
                // is 912 / 5 * 4 - 4 = 724.
                int pre = (screenWidth - padding * 2) / 5 * 4 - 4;
                int moveX = ((lastChooseTime - mChooseStartTime) * pre) / mVideoLength;

                // The inner post applies setX one message-loop turn after the outer one.
                mDragView.post(() -> {
                    if (mDragView != null) {
                        mDragView.setX(moveX + padding - 4);

                    }
                });
            });
        }

    }

    /**
     * Portrait videos fill the height left after 48dp, 176dp and 1dp are taken off the screen and
     * derive width from the aspect ratio; others fill the screen width and derive height. Equal
     * width and height take the second branch.
     */
    private void initSurfaceView() {

        int screenHeight = UIUtils.getScreenHeight(mContext);
        int screenWidth = UIUtils.getScreenWidth(mContext);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPreviewLayout.getLayoutParams();
        if (mVideoHeight > mVideoWidth) { //竖屏
            mPreviewHeight = (int) (screenHeight - UIUtils.dip2Px(mContext, 48) - (UIUtils.dip2Px(mContext, 176)) - UIUtils.dip2Px(mContext, 1));
            mPreviewWidth = (int) (mPreviewHeight * (mVideoWidth * 1.0f / mVideoHeight));
            params.width = mPreviewWidth;
            params.height = mPreviewHeight;
        } else {
            mPreviewWidth = screenWidth;
            mPreviewHeight = (int) (mPreviewWidth * (mVideoHeight * 1.0f / mVideoWidth));
            params.width = mPreviewWidth;
            params.height = mPreviewHeight;
        }
        mPreviewLayout.setLayoutParams(params);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Thumbnails are requested only once a surface exists, after the helper has been
                // registered for their callbacks.
                if (workModel != null) {
                    mCoverHelper.registerGetCoverCallBack(CameraCoverActivity.this);
                    initThumbView();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Each size change redraws the frame at the current time with a final seek.
                mCoverHelper.selectCover(lastChooseTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void initViews() {
        mBackView = (AutoRTLImageView) findViewById(R.id.fam);
        mConfirmText = (TextView) findViewById(R.id.gyr);
        mSurfaceView = (SurfaceView) findViewById(R.id.gjm);
        mPreviewLayout = (RelativeLayout) findViewById(R.id.g_1);
        mTimelineContainer = (RelativeLayout) findViewById(R.id.g96);
        mThumbGroup = (LinearLayout) findViewById(R.id.fl7);
        mEtTitle = (EditText) findViewById(R.id.esy);
        mAvatarView = (VHeadView) findViewById(R.id.h2s);
        mNickNameView = (TextView) findViewById(R.id.gzs);
        mRootView = (RelativeLayout) findViewById(R.id.fmf);
        mConfirmLayout = (RelativeLayout) findViewById(R.id.g9b);
        mInputLayout = (LinearLayout) findViewById(R.id.flh);
        mBottomLayout = (RelativeLayout) findViewById(R.id.g9g);
        mUserInfoLayout = (LinearLayout) findViewById(R.id.fmy);
        mPlaceholderView = findViewById(R.id.el9);
        mLoadingLayout = (LinearLayout) findViewById(R.id.b7t);
        // The loading row shows until onGetCoverOver; MV sources hide it at once.
        mCoverPadding = getResources().getDimensionPixelSize(R.dimen.bln);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mNoCoverHint = (TextView) findViewById(R.id.am6);
        if (!TextUtils.isEmpty(workModel.getMvSourcePath())) {
            mLoadingLayout.setVisibility(View.INVISIBLE);
        }

        // Sizes the placeholder to the title input's height plus 8dp after layout, when getHeight
        // returns a real value.
        mInputLayout.post(() -> {
            int height = mInputLayout.getHeight();
            RelativeLayout.LayoutParams placeholdLayoutParams = (RelativeLayout.LayoutParams) mPlaceholderView.getLayoutParams();
            placeholdLayoutParams.height = (int) (height + (UIUtils.dip2Px(mContext, 8)));
            mPlaceholderView.setLayoutParams(placeholdLayoutParams);
        });

        mConfirmLayout.setOnClickListener(new CameraCoverEditClickListener(this));
        mBackView.setOnClickListener(new CameraCoverSecondClickListener(this));
        mConfirmText.setOnClickListener(new CameraCoverThirdClickListener(this));
        // Must be set before initSurfaceView, because the thumbnail and drag geometry read it once
        // the surface callbacks start.
        mThumbSize = (int) ((UIUtils.getScreenWidth(mContext) - UIUtils.dip2Px(mContext, 56)) / 5f);
        initSurfaceView();
        initUserInfo();
        initTitleEditor();
        registerKeyboardListener(mRootView);
    }

    final void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Treats the keyboard as open when the hidden part of the window exceeds a third of the root
     * height, and calls the shown or hidden handler only on a change of state. For a 1920 px root
     * with a 1100 px visible frame, 820 exceeds 640, so the keyboard counts as open.
     */
    private void registerKeyboardListener(final View root) {
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int screenHeight = root.getRootView().getHeight();
            int heightDiff = screenHeight / 3;
            int keyboardHeight = screenHeight - (r.bottom - r.top); //软键盘高度
            int statusHeight = UIUtils.getStatusBarHeight(mContext);
            // Records a keyboard height only once, the first time the hidden part is taller than
            // the status bar, storing it without the status bar height.
            if (mKeyboardHeight == 0 && keyboardHeight > statusHeight) {
                mKeyboardHeight = keyboardHeight - statusHeight;

            }
            if (mKeyboardShown) {
                if (keyboardHeight <= heightDiff) {
                    mKeyboardShown = false;
                    onKeyboardHidden(screenHeight);
                }
            } else if (keyboardHeight > heightDiff) {
                mKeyboardShown = true;
                onKeyboardShown(screenHeight);
            }
        };
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    final void onTitleClicked(View v) {
        mUiService.hideGuideBubble();
        KeyBoardUtil.showSoftKeyBoard(mContext, mEtTitle);
    }

    /**
     * Moves the user row margin back to 8dp and puts the title input back. If the input grew while
     * typing, it is placed higher by that growth so its bottom edge stays put; for example, 50 px
     * of growth lands it 50 px above its saved Y.
     */
    private void onKeyboardHidden(int screenHeight) {
        if (mLiveStreamService.isLogin()) {
            changeUserInfoLayoutTopMargin(8);
        }
        mPlaceholderView.setVisibility(View.VISIBLE);

        mInputLayout.post(() -> {
            int lineHeightDiff = mInputLayout.getHeight() - mTitleHeight;
            int toPosition = mTitleOriginalY;
            if (lineHeightDiff != 0) { //放下了一行
                toPosition = mTitleOriginalY - lineHeightDiff;
            }
            mInputLayout.animate().y(toPosition).setDuration(100).start();
            // Resizes the placeholder to the input's new height plus 8dp so the content below
            // follows a multi-line title.
            int height = mInputLayout.getHeight();
            RelativeLayout.LayoutParams placeholdLayoutParams = (RelativeLayout.LayoutParams) mPlaceholderView.getLayoutParams();
            placeholdLayoutParams.height = (int) (height + (UIUtils.dip2Px(mContext, 8)));
            mPlaceholderView.setLayoutParams(placeholdLayoutParams);
        });
    }

    public void changeUserInfoLayoutTopMargin(int value) {
        LinearLayout.LayoutParams userinfoParams = (LinearLayout.LayoutParams) mUserInfoLayout.getLayoutParams();
        userinfoParams.topMargin = (int) UIUtils.dip2Px(this, value);
        mUserInfoLayout.setLayoutParams(userinfoParams);
    }

    /**
     * Saves the input's Y and height before lifting it 16dp; onKeyboardHidden uses both values to
     * put it back.
     */
    private void onKeyboardShown(int screenHeight) {
        if (mLiveStreamService.isLogin()) {
            changeUserInfoLayoutTopMargin(16);
        }
        //隐藏
        mPlaceholderView.setVisibility(View.INVISIBLE);
        mInputLayout.post(() -> {
            mTitleOriginalY = (int) mInputLayout.getY();
            mTitleHeight = mInputLayout.getHeight();
            mInputLayout.animate().y(mTitleOriginalY - UIUtils.dip2Px(mContext, 16)).setDuration(100).start();
        });
        mUiService.hideGuideBubble();
    }

    /**
     * A null bitmap adds nothing and returns false, so the callers' first-thumbnail check cannot
     * add the drag handle early.
     */
    public boolean addThumbGroup(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }

        ImageView thumb = new ImageView(this);
        thumb.setImageBitmap(bitmap);
        // Each thumbnail is a square of mThumbSize, centre-cropped, appended after those already
        // in the strip.
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = mThumbSize;
        params.height = mThumbSize;
        thumb.setLayoutParams(params);
        mThumbGroup.addView(thumb);
        return true;
    }


    @Override
    public void onGetCoverOver(Pair<Integer, Float> result) {
        mLoadingLayout.setVisibility(View.INVISIBLE);
        if (result != null && result.second > 0) {
            showCoverTimeLabel(result);
            showCoverPreview(result);
        } else {
            mNoCoverHint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Places the handle so its centre sits under x, then clamps its left edge to the 24dp to 4
     * thumbnails plus 24dp span. Because the edge is clamped, the time computed from it stays
     * within [start, start + length]; with an 800 px span, length 10000 and left 24dp + 200, the
     * time is start + 2500.
     */
    private void seekCoverToX(float x) {
        if (mDragView != null) {
            // 中点为拖动点
            int left = (int) (x - mThumbSize / 2 - UIUtils.dip2Px(mContext, 4) + UIUtils.dip2Px(mContext, 24));

            int limitEnd = (int) (mThumbSize * 4 + UIUtils.dip2Px(mContext, 24));

            int limitLeft = (int) UIUtils.dip2Px(mContext, 24);

            left = Math.max(left, limitLeft);
            left = Math.min(left, limitEnd);

            mDragView.setX(left);


            int position = (int) ((left - UIUtils.dip2Px(mContext, 24)) * mVideoLength / ((float) mThumbTotalWidth)) + mChooseStartTime;
            lastChooseTime = position;
            // A tap is a single jump, so it uses the final-seek mode instead of the ongoing mode
            // used while dragging.
            mCoverHelper.selectCover(lastChooseTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
        }
    }

    /**
     * Adds a text label above the strip; for times past the start it is moved after layout to the
     * same proportional x as the handle, using the four-fifths width.
     */
    private void showCoverTimeLabel(Pair<Integer, Float> result) {
        mCoverTimeLabel = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) UIUtils.dip2Px(mContext, 8);
        params.leftMargin = (int) UIUtils.dip2Px(mContext, 32);
        mCoverTimeLabel.setLayoutParams(params);
        mCoverTimeLabel.setText(getText(R.string.r));
        mCoverTimeLabel.setTextSize(14);
        mCoverTimeLabel.setTextColor(getResources().getColor(R.color.c1));
        mTimelineContainer.addView(mCoverTimeLabel);
        if (!TextUtils.isEmpty(workModel.getMvSourcePath())) {
            mCoverPreview.setVisibility(View.INVISIBLE);
            mCoverTimeLabel.setVisibility(View.INVISIBLE);
        }

        int coverTime = result.first;
        // Times at or before the start keep the label at its 32dp margin, which also skips the
        // division by mVideoLength.
        if (coverTime > mChooseStartTime) {
            mCoverTimeLabel.post(() -> {
                int screenWidth = UIUtils.getScreenWidth(mContext);
                int padding = (int) UIUtils.dip2Px(mContext, 28);
                int pre = (screenWidth - padding * 2) * 4 / 5 - 4;
                int moveX = ((coverTime - mChooseStartTime) * pre) / mVideoLength;
                if (null != mCoverTimeLabel) {
                    mCoverTimeLabel.setX(moveX + padding - 4);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket the whole of onCreate.
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.cover.CameraCoverActivity", "onCreate", true);
        // Injection runs before super.onCreate so the injected services exist for anything the
        // base class does during creation.
        EnvUtils.graph().inject(this);
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        mContext = this;
        setEventPage("cover_select_page");
        superOverridePendingTransition(R.anim.u, R.anim.t);

        setContentView(R.layout.hbc);


        //init data
        if (parseIntentExtras()) {
            initViews();

            mCoverHelper = new SelectCoverHelper();
            // MV frames arrive here one by one; the first bitmap that is added also creates the
            // drag handle, as in onGetCover.
            mMvFrameLoader = new com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher(new com.ss.android.ugc.live.tools.photoalbum.MvFrameGetListener() {
                @Override
                public void onMvFrameGet(Bitmap bitmap) {
                    boolean ret = addThumbGroup(bitmap);
                    if (ret && mThumbGroup.getChildCount() == 1) {
                        initDragView();
                    }
                }
            });
            // The helper is given the surface view and the model here, before the surface
            // callbacks registered in initSurfaceView can fire.
            mCoverHelper.initEnv(mContext, mSurfaceView, workModel);
        } else {
            mLogService.onALogErrorEvent("CameraCover", "workModel null");
            finish();
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.cover.CameraCoverActivity", "onCreate", false);
    }

    /**
     * Adds a square, thumbnail-sized preview 36dp down; for times past the start it is moved to
     * the proportional x, using the four-fifths width without the 4 px subtraction used by the
     * label and handle.
     */
    private void showCoverPreview(Pair<Integer, Float> result) {

        mCoverPreview = new ImageView(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCoverPreview.setOnClickListener(new CameraCoverFirstClickListener(this));
        params.width = mThumbSize;
        params.height = params.width;
        params.topMargin = (int) UIUtils.dip2Px(mContext, 36);
        params.leftMargin = (int) UIUtils.dip2Px(mContext, 28);
        mCoverPreview.setLayoutParams(params);
        mCoverPreview.setBackgroundResource(R.color.c0);

        mTimelineContainer.addView(mCoverPreview);

        int coverTime = result.first;
        if (coverTime > mChooseStartTime) {
            mCoverPreview.post(() -> {
                int screenWidth = UIUtils.getScreenWidth(mContext);
                int padding = (int) UIUtils.dip2Px(mContext, 28);
                int pre = (screenWidth - padding * 2) * 4 / 5;
                int moveX = (pre * (coverTime - mChooseStartTime)) / mVideoLength;
                if (null != mCoverPreview) {
                    mCoverPreview.setX(moveX + padding);
                }
            });
        }
    }

    final void onConfirmClicked(View v) {
        // Ignores a second click on the same view within 500 ms, so only one save starts.
        if (DoubleClickUtil.isDoubleClick(v.getId(), 500L)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("release_type", "cover");
        mLogService.onMobCombinerEventV3("video_release_features", params);

        Map<String, String> titleMap = new HashMap<>();
        titleMap.put("event_type", "click");
        titleMap.put("event_belong", "video");
        titleMap.put("event_page", "video_release");
        titleMap.put("event_module", "cover");
        titleMap.put("release_type", "title");
        titleMap.put("title_status", TextUtils.isEmpty(mEtTitle.getText()) ? "off" : "on");
        mLogService.onMobCombinerEventV3("video_release_features", titleMap);
        mProgressDialogHelper.showLoadingDialog(this, getResources().getString(R.string.km2));
        UserStat.onEventStart(HotsoonUserScene.Camera.Cover);
        // Seeks to the helper's selected time with a final seek before reading the bitmap, so the
        // cover matches the chosen time.
        mCoverHelper.selectCover(mCoverHelper.getSelectTime(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
        Bitmap coverBitmap = mCoverHelper.getSelectedCover();

        // The alpha flag is recorded on the model before the null check, from whatever bitmap came
        // back.
        workModel.setIsCoverAlpha(ShortVideoConfig.bitmapHasAlpha(coverBitmap));
        mCoverTime = mCoverHelper.getCoverTime();
        // Without a bitmap the page reports status 1 and closes without setting a result; with one
        // it reports status 0 and saves.
        if (null == coverBitmap) {
            if (!isActivityGone()) {
                mLiveMonitor.monitorStatusRate("hotsoon_video_edit_coverchoose_succed_rate", 1, null);
                finish();
            }
        } else {
            mLiveMonitor.monitorStatusRate("hotsoon_video_edit_coverchoose_succed_rate", 0, null);
            mDisposables.add(
                    Single.create((SingleOnSubscribe<Boolean>) emitter -> {
                        mCoverPath = workModel.getWorkRoot() + "cover.png";
                        emitter.onSuccess(ShortVideoConfig.bitmap2File(mCoverPath, coverBitmap));
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(success -> {
                                mProgressDialogHelper.hideLoadingDialog();
                                UserStat.onEventEnd(HotsoonUserScene.Camera.Cover);
                                if (!isActivityGone()) {
                                    Intent data = new Intent();
                                    int coverType;
                                    // Cover type 1 means the time lies within 100 of the
                                    // recommended time, 2 means the user touched the handle or
                                    // strip, 0 otherwise; for recommended 3000, a time of 2950 is
                                    // type 1.
                                    if (mCoverTime >= mCoverHelper.getRecommendCoverTime() - 100 &&
                                            mCoverTime <= mCoverHelper.getRecommendCoverTime() + 100) { //选的是推荐
                                        coverType = 1;
                                    } else if (mDragged) {
                                        coverType = 2;
                                    } else {
                                        coverType = 0;
                                    }
                                    data.putExtra("com.ss.android.ugc.live.intent.extra.COVER_TYPE", coverType);

                                    data.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB", mCoverPath);
                                    data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", mCoverTime);
                                    data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE", mEtTitle.getText().toString());
                                    data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_NEW_COVER", true);
                                    // Returns the image path, cover time, title and new-cover flag
                                    // to the caller with result code 275.
                                    setResult(275, data);
                                    finish();
                                }
                            }, throwable -> {
                                // On a write error the dialog closes and the failure is reported,
                                // but the page stays open so the user can try again.
                                mProgressDialogHelper.hideLoadingDialog();
                                UserStat.onEventEndWithError(HotsoonUserScene.Camera.Cover, "Reaction", false, QualityStatReporter.checkMsg(throwable));
                            })
            );
        }
    }

    /**
     * New left edge is the handle's x at touch-down plus the finger's raw travel, clamped to the
     * same span used by seekCoverToX; a zero-duration animation applies it.
     */
    private void moveDragView(MotionEvent event, Context context) {

        float left = event.getRawX() - mTouchDownX + mDragOffsetX;

        int limitLeft = (int) UIUtils.dip2Px(mContext, 24);

        int limitEnd = (int) (mThumbSize * 4 + UIUtils.dip2Px(context, 24));
        if (limitLeft > left) {
            left = limitLeft;
        }

        if (limitEnd < left) {
            left = limitEnd;
        }
        mDragView.animate().x(left).setDuration(0).start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the handle, even one without movement, counts as a manual choice for the
        // cover type.
        mDragged = true;
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the handle moves under the finger, so
                // view-relative x would shift during the drag.
                mTouchDownX = event.getRawX(); //屏幕上
                mDragOffsetX = mDragView.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveDragView(event, mContext);
                updateChooseTimeFromDrag();
                // Ongoing seeks keep the preview following the drag; the final seek on ACTION_UP
                // settles it on the last time.
                mCoverHelper.selectCover(lastChooseTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                break;
            case MotionEvent.ACTION_UP:
                mCoverHelper.selectCover(lastChooseTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                break;
            default:
                break;
        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }

    @Override
    public void onGetCover(byte[] bytes, int i, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
        mDisposables.add(Single.just(bitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bmp -> {
                    boolean ret = addThumbGroup(bmp);
                    // The first thumbnail that is added also creates the drag handle; later ones
                    // only extend the strip.
                    if (ret && mThumbGroup.getChildCount() == 1) {
                        initDragView();
                    }
                }, NoOpConsumer.INSTANCE));
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.cover.CameraCoverActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.cover.CameraCoverActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the start trace is recorded here; no end call follows in this method.
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.cover.CameraCoverActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
