/*
 * Runs the screen where a recorded or imported short video gets its description, cover, hashtag
 * and mentions before it is published. onCreate reads a SynthModel and extras from the launching
 * Intent and starts background synthesis; for shared input it first probes the frame size and
 * starts synthesis afterwards. It then builds the cover preview, the description box and a layout
 * listener that slides the edit area when the keyboard opens. Publishing packs the model and the
 * user's edits into an Intent for the main activity. Backing out can save a DraftItem whose
 * asynchronous insert, like the first-frame cover task, reports back through the WeakHandler into
 * handleMsg, and onDestroy stops synthesis unless publish was tapped.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.medialib.FFMpegManager;
import com.ss.android.medialib.StickerManager;
import com.ss.android.sdk.app.SpipeHolder;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.NavigationBarUtil;
import com.ss.android.ugc.live.shortvideo.util.StatusBarUtil;
import com.ss.android.ugc.live.basemodule.view.MentionEditText;
import com.ss.android.ugc.live.shortvideo.widget.VHeadView;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.core.config.SpConstants;
import com.ss.android.ugc.live.core.event.login.LoginRequestEvent;
import com.ss.android.ugc.live.core.event.login.LoginSuccessEvent;
import com.ss.android.ugc.live.core.model.feed.HashTag;
import com.ss.android.ugc.live.core.model.shortvideo.ToutiaoFansIconModel;
import com.ss.android.ugc.live.core.utils.FrescoHelper;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoMobHelper;
import com.ss.android.ugc.live.shortvideo.manager.DraftDBManager;
import com.ss.android.ugc.live.shortvideo.manager.DraftSpHelper;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.share.PublishSynShareHelper;
import com.ss.android.ugc.live.shortvideo.util.CharsUtils;
import com.ss.android.ugc.live.shortvideo.util.CopyRaw2Disk;
import com.ss.android.ugc.live.shortvideo.util.RecordHelper;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so views registered with this all route through onClick, and
 * WeakHandler.IHandler so background results posted to mHandler, the draft insert and the
 * first-frame cover, arrive in handleMsg on the UI thread.
 */
public class PublishVideoActivity extends ShortVideoSSActivity implements View.OnClickListener, WeakHandler.IHandler {
    /**
     * Request code used when launching the cover chooser; onActivityResult never tests it and
     * recognises the chooser's reply only by RESULT_CODE_SELECT_COVER.
     */
    public static final int REQUEST_CODE_SELECT_COVER = 277;
    public static final int RESULT_CODE_SELECT_COVER = 275;
    private static final String TAG = PublishVideoActivity.class.getSimpleName();
    /**
     * The what value under which TaskManager hands the first-frame result from initCoverView (a
     * Bitmap or an Exception) to handleMsg.
     */
    private static final int MSG_GET_FIRST_COVER = 291;
    /**
     * Every method first asks PatchProxy.isSupport whether this redirect takes the call; if so it
     * forwards the arguments with the method's number and signature to accessDispatch and skips
     * its own body, returning the dispatched value where it is not void.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int REQUEST_CODE_AT_FRIEND = 1;
    private static final int REQUEST_CODE_HASHTAG = 2;
    /**
     * allowAt refuses to open the friend picker once the description already holds exactly this
     * many mentions.
     */
    private static final int MAX_AT_COUNT = 5;
    private static final int EDIT_HINT_BOTTOM_MARGIN = 16;
    private ImageView mChooseCover;
    private TextView mPublishVideo;
    private LinearLayout mNotEditHintLayout;
    private ImageView mClose;
    private TextView mTextCountHint;
    private RelativeLayout mRootView;
    private RelativeLayout mEditLayout;
    private RelativeLayout mActionBar;
    private RelativeLayout mCoverLayout;
    private LinearLayout mEditHintLayout;
    /**
     * Set in handlePublish just before leaving for the main activity; onDestroy reads it to decide
     * whether to stop synthesis and clear its status.
     */
    private boolean mHasClickPublish;
    /**
     * Last keyboard state inferred by the layout listener; it changes only on threshold crossings,
     * so onShowKeyBoard and onHideKeyBoard alternate instead of firing on every layout pass.
     */
    private boolean mIsShowKeyBoard;
    /**
     * The true initialiser is replaced in initArguments by an Intent value whose default is false.
     * The flag selects filter remapping, the forced publish source and whether back finishes at
     * once or offers to save a draft.
     */
    private boolean mIsFromDraft = true;
    private Intent mIntent;
    private MentionEditText mEtDescription;
    private String mTextCountString;
    /**
     * Model read from the Intent and passed by reference to the synth service, the cover chooser,
     * the publish Intent and the draft; initArguments may point its input file at a renamed .mp4.
     */
    private SynthModel mSynthModel;
    private long mActionId;
    private int mVideoDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Cover position and path move together: set from the Intent, replaced by the cover chooser
     * result, and copied into the publish Intent and the DraftItem.
     */
    private int mCoverPos = 0;
    private String mCoverPath;
    private TextView mTitle;
    private String mVideoTitle;
    private int mSource;
    private long mActivityId;
    private int mCoverWidth;
    private int mCoverHeight;
    private LinearLayout mTitleGuideLayout;
    private VHeadView mHeaderView;
    private TextView mUserName;
    private ImageView mEditCoverIcon;
    private LinearLayout mUserInfoLayout;
    private View mBlur;
    private Runnable mUpAnimaRunnable = null;
    private Runnable mDownAnimaRunnable = null;
    private Runnable mShowSoftInputRunnable = null;
    /**
     * Y positions recorded by the up-animation runnable and reused by the down-animation runnable
     * as the place to return to; a hide always follows a show, so they are filled before they are
     * read.
     */
    private int mOriginY;
    private float mPublishBtnOriginY;
    private int mHeadSize;
    private WeakHandler mHandler;
    /**
     * Keeps the draft-failure monitor event to one report per screen when the user retries saving
     * with missing files.
     */
    private boolean mHasMonitored;
    private String mInputPath;

    /**
     * Default limit only; initArguments replaces it with the server setting whenever an Intent is
     * present.
     */
    private int mMaxDescCount = AppConfig2.IS_I18N ? 100 : 50;
    /**
     * First keyboard height the layout listener measures; once non-zero it is never updated, and
     * the up animation runs only while it is positive.
     */
    private int mKeyBoadHeight;
    private final int MSG_CHECK_SYNTH_STATUS = 272;
    private String mAppKey;
    private TextView mBtnAt;
    private View mHashTagLayout;
    private TextView mHashTagTitle;
    private ImageView mHashTagClear;
    private HashTag mHashTag = null;
    private int[] mEffectArr;
    private boolean mIsFullScreenCut;
    private ImageView mShareMoreView;
    private PublishSynShareHelper mPublishSynShareHelper;
    private LinearLayout mFansContentLayout;
    private SimpleDraweeView mFansView;
    private TextView mFansText;
    private boolean mIsFromFaceU;
    private String mEnterFrom;
    private int mPublishFrom;
    private int[] mCoverData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17264, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17264, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        NavigationBarUtil.setColor(this, getResources().getColor(R.color.black));
        this.setContentView(R.layout.activity_publish_video);
        mHandler = new WeakHandler(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must run first, because it fills mSynthModel, the video size and the flags that the
        // synthesis call and every init method below read.
        initArguments();
        // Shared input skips synthesis here; initCoverView starts it later on the UI thread once
        // the real frame size has been read from the file.
        if (!mIsFromFaceU) {
            startSynthesisVideo(mSynthModel);
        }
        // The views are bound before initCoverView, initEditTextLayout and the keyboard monitor,
        // which all dereference the fields set here.
        initViews();
        initCoverView();
        initEditTextLayout();
        monitorSoftKeyBoardHeight(mRootView);
        StatusBarUtil.hideStatusBar(this);
        // The share button and its helper exist only in the internationalised build, and
        // initPublishSyncShare needs mShareMoreView bound just before it runs.
        if (AppConfig2.IS_I18N) {
            mShareMoreView = (ImageView) findViewById(R.id.more);
            mPublishSynShareHelper = new PublishSynShareHelper(this);
            initPublishSyncShare();
        }
        initFans();
        V3Utils.newEvent(V3Utils.TYPE.PV, "video", "release_page").put("enter_page", mEnterFrom).put("videotake_type", ShortVideoMobHelper.getTakeType())
                .submit("release_page");
        // Loads the close icon and the edit-cover icon after the rest of the screen is set up.
        fillImg();
    }

    private void initPublishSyncShare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17265, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17265, new Class[0], Void.TYPE);
            return;
        }

        SharedPrefHelper mSpHelper = SharedPrefHelper.from(getApplicationContext());
        boolean mFirstHaveShow = mSpHelper.getBoolean(SpConstants.SP_I18N_PUBLISH_SHARE_FIRST_HAVED_SHOW, false);
        // The popup opens by itself only on the first visit; the stored flag is written before
        // showing, so later visits show it only when the user taps the share button.
        if (!mFirstHaveShow) {
            mSpHelper.putEnd(SpConstants.SP_I18N_PUBLISH_SHARE_FIRST_HAVED_SHOW, true);
            popupShareWindowShow();
        }
        initShareMoreClick();
    }

    private void initShareMoreClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17266, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17266, new Class[0], Void.TYPE);
            return;
        }
        mShareMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17304, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17304, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                popupShareWindowShow();
            }
        });
    }

    private void popupShareWindowShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17267, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17267, new Class[0], Void.TYPE);
            return;
        }
        // Acts as a toggle: a showing popup is dismissed, otherwise it is anchored under the share
        // button.
        if (AppConfig2.IS_I18N) {
            if (mPublishSynShareHelper.isSharePopupWindowShowing()) {
                mPublishSynShareHelper.dismissShareDialog();
            } else {
                mPublishSynShareHelper.showPopupShareDialogBottomOfView(mShareMoreView);
            }
        }
    }

    private void fillImg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17268, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17268, new Class[0], Void.TYPE);
            return;
        }

        setImgRes(R.id.iv_close, R.drawable.icon_tool_close);
        setImgRes(R.id.iv_editcover_icon, R.drawable.icon_tool_publish_cover);
    }

    private void initFans() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17269, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17269, new Class[0], Void.TYPE);
            return;
        }
        // Without a model or image URL the whole fans entry is hidden. Otherwise it shows the
        // image and title, opens the model's URL as a schema when tapped, and logs one show event
        // each time this runs.
        final ToutiaoFansIconModel toutiaoFansIconModel = ShortVideoContext.getInstance().getIShortVideoSettings().getToutiaoFansModel();
        if (toutiaoFansIconModel == null || toutiaoFansIconModel.getImg() == null) {
            mFansContentLayout.setVisibility(View.GONE);
        } else {
            FrescoHelper.bindImage(mFansView, toutiaoFansIconModel.getImg(), null);
            mFansText.setText(toutiaoFansIconModel.getTitle());
            mFansContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17314, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17314, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    ShortVideoContext.inst().getIShortVideoSettings().openSchema(PublishVideoActivity.this, toutiaoFansIconModel.getUrl(), "");
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_release").putModule("top_tab").submit("fans_pool_icon");
                }
            });
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video_release").putModule("top_tab").submit("fans_pool_icon");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17270, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17270, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // mPublishSynShareHelper stays null until onCreate's internationalised branch creates it,
        // hence the extra null test before refreshing its item views.
        if (AppConfig2.IS_I18N && (mPublishSynShareHelper != null)) {
            mPublishSynShareHelper.setItemViewState();
        }
    }

    private void startSynthesisVideo(final SynthModel mSynthModel) {
        if (PatchProxy.isSupport(new Object[]{mSynthModel}, this, changeQuickRedirect, false, 17271, new Class[]{SynthModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mSynthModel}, this, changeQuickRedirect, false, 17271, new Class[]{SynthModel.class}, Void.TYPE);
            return;
        }

        // The null test is on the parameter, while the filter type below is read from the field;
        // both callers pass the field itself, so the two are the same object.
        if (mSynthModel == null)
            return;
        int newFilterType = this.mSynthModel.getFilterType();
        // Only draft-sourced models are remapped. A filter type outside the name table falls back
        // to index 0, so with ten names a stored type of 12 or -1 resolves to the first filter.
        if (mIsFromDraft) {
            int filterIndex = 0;
            if (newFilterType >= 0 && newFilterType <= CopyRaw2Disk.NEW_FILTER_NAMES.length - 1) {
                filterIndex = newFilterType;
            }
            String newFilterRootDirStr = ToolsSourceProvider.getFilterSourceRootDir() + CopyRaw2Disk.NEW_FILTER_NAMES[filterIndex];
            String newFilterName = CopyRaw2Disk.NEW_FILTER_IMG_NAMES[filterIndex];
            String newFilterPath = newFilterRootDirStr + File.separator + newFilterName + File.separator + newFilterName + ".png";
            // The remapped path is written only when a filter file entry is already non-empty, so
            // a model without filter entries reaches the service unchanged.
            if (!TextUtils.isEmpty(mSynthModel.getOveralFilterFile())) {
                mSynthModel.setOveralFilterFile(newFilterPath);
            }
            if (!TextUtils.isEmpty(mSynthModel.getHotSoonFilterFile())) {
                mSynthModel.setOveralFilterFile(newFilterPath);
            }
        }

        // Synthesis runs in the service; mEffectArr goes along as read from the Intent and may be
        // null.
        ShortVideoContext.inst().getmIService().startSynthService(this, mSynthModel, mEffectArr);
    }

    private void initArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17272, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17272, new Class[0], Void.TYPE);
            return;
        }

        // Without an Intent every field keeps its initialiser: sizes and duration 0, mSynthModel
        // null and the built-in description limit.
        Intent intent = getIntent();
        if (intent != null) {
            mEnterFrom = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_FROM");
            mSource = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_SOURCE", 0);
            mActionId = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ACTION_ID", 0l);
            // Missing sizes default to 100 by 100, which initCoverView treats as landscape because
            // the height is not greater than the width.
            mVideoWidth = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_WIDTH", 100);
            mVideoHeight = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HEIGHT", 100);
            mActivityId = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", 0l);
            mSynthModel = (SynthModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL");
            mInputPath = mSynthModel.getInputFile();
            // An existing input ending in .draft is renamed on disk and the model is pointed at
            // the new name, so /v/a.draft becomes /v/a.mp4 before synthesis reads it.
            if (IOUtils.exists(mInputPath)) {
                if (mInputPath.endsWith(".draft")) {
                    String newInputFileStr = mInputPath.replace(".draft", ".mp4");
                    ShortVideoContext.inst().getIFileOperation().renameFile(mInputPath, newInputFileStr);
                    mSynthModel.setInputFile(newInputFileStr);
                }
            }
            mEffectArr = intent.getIntArrayExtra("com.ss.android.ugc.live.intent.extra.EXTRA_EFFECT_ARR");
            if (mSynthModel != null) {
                mVideoDuration = mSynthModel.getVideoLength();
            }
            mIsFullScreenCut = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FULLSCREEN_CUT", false);
            // The duration is read from the model again here, outside the null test above.
            mVideoDuration = mSynthModel.getVideoLength();
            mCoverPath = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB"); //在本页面显示的是这张图片，具体选择哪一张会在编辑封面页面进行选择
            mCoverPos = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", 0);
            mIsFromDraft = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", false);
            mVideoTitle = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE");
            mAppKey = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_TRD_APP_KEY");
            mPublishFrom = intent.getIntExtra("publish_from", 0);
            // Draft entries force publish source 819 and restore the recorded material list into
            // UmengDottedValueManager; unparsable JSON is ignored and leaves the manager's list as
            // it was.
            if (mIsFromDraft) {
                mPublishFrom = 819;
                String materialList = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_DATA");
                try {
                    List<MaterialModel> materialModelList = JSON.parseArray(materialList, MaterialModel.class);
                    UmengDottedValueManager.inst().setMaterialList(materialModelList);
                } catch (Exception e) {
                }
            }
            // The server value replaces the build default, so the counter, the truncation and the
            // mention length check all use this limit.
            mMaxDescCount = ShortVideoContext.inst().getIShortVideoSettings().getMaxVideoTextLength();
            mIsFromFaceU = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FROM_SHARE", false);
            // A hashtag passed in is parsed here and shown by initHashtag from initViews; a parse
            // failure leaves no hashtag selected.
            final String hashTagStr = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL");
            if (!TextUtils.isEmpty(hashTagStr)) {
                try {
                    mHashTag = JSON.parseObject(hashTagStr, HashTag.class);
                } catch (Exception e) {
                }
            }
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17273, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17273, new Class[0], Void.TYPE);
            return;
        }

        mChooseCover = (ImageView) findViewById(R.id.iv_video_cover);
        mEtDescription = (MentionEditText) findViewById(R.id.et_description);
        mPublishVideo = (TextView) findViewById(R.id.tv_publish_video);
        mClose = (ImageView) findViewById(R.id.iv_close);
        mTextCountHint = (TextView) findViewById(R.id.tv_text_count_hint);
        mRootView = (RelativeLayout) findViewById(R.id.ll_rooter);
        mEditLayout = (RelativeLayout) findViewById(R.id.rl_edit_layout);
        mActionBar = (RelativeLayout) findViewById(R.id.actionBar);
        mCoverLayout = (RelativeLayout) findViewById(R.id.rl_cover_container);
        mHeaderView = (VHeadView) findViewById(R.id.header_view);
        mUserName = (TextView) findViewById(R.id.tv_user_name);
        mEditCoverIcon = (ImageView) findViewById(R.id.iv_editcover_icon);
        mUserInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info);
        mEditHintLayout = (LinearLayout) findViewById(R.id.ll_edit_hint);
        mBtnAt = (TextView) findViewById(R.id.btn_at);
        if (AppConfig2.IS_I18N) {
            mBtnAt.setText("friends");
        }
        mBlur = findViewById(R.id.view_blur);
        mFansContentLayout = (LinearLayout) findViewById(R.id.fans_content);
        mFansView = (SimpleDraweeView) findViewById(R.id.fans_view);
        mFansText = (TextView) findViewById(R.id.fans_text);

        mHeadSize = getResources().getDimensionPixelSize(R.dimen.pick_cover_head_size);
        // Close and cover go through setViewListener; the edit area and the blur overlay use this
        // activity directly, and onClick tells them apart by view id.
        if (mPublishVideo != null) {
            mPublishVideo.setOnClickListener(this);
        }
        setViewListener(mClose, this);
        setViewListener(mChooseCover, this);
        mEditLayout.setOnClickListener(this);
        mBlur.setOnClickListener(this);

        mTitle = (TextView) findViewById(R.id.tv_title);
        // A title that is already chosen replaces the title placeholder and hides the edit-cover
        // icon; onActivityResult reverses this when a cover result comes back without a title.
        if (!TextUtils.isEmpty(mVideoTitle)) {
            mEditCoverIcon.setVisibility(View.GONE);
            mTitle.setText(mVideoTitle);
        }

        mHashTagLayout = findViewById(R.id.hashtag_layout);
        mHashTagTitle = (TextView) findViewById(R.id.btn_hashtag);
        mHashTagClear = (ImageView) findViewById(R.id.btn_hashtag_clear);
        // Logs the removed tag's title and id, with mSource 0 reported as upload and any other
        // value as take. It then clears the tag and redraws the hashtag row.
        mHashTagClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17315, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17315, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (mHashTag != null) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_release").putModule("text").put("hashtag_content", mHashTag.getTitle()).put("hashtag_id", mHashTag.getId())
                            .put("videotake_type", mSource == 0 ? "upload" : "take").submit("hashtag_close_click");
                }
                mHashTag = null;
                initHashtag();
            }
        });
        // Opens the hashtag search; its choice returns through onActivityResult under
        // REQUEST_CODE_HASHTAG.
        mHashTagTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17316, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17316, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                gotoHashtagSearch();
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_release").putModule("text").put("videotake_type", mSource == 0 ? "upload" : "take")
                        .submit("hashtag_click");
            }
        });

        // initHashtag must run after the hashtag views above are bound, and it reflects any tag
        // parsed in initArguments.
        initAt();
        initHashtag();
    }

    private void initTitleGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17274, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17274, new Class[0], Void.TYPE);
            return;
        }

        // The guide bubble appears only when the title guide setting is 1 and the user has never
        // tapped the cover; getHasClickEditCover turns true in onClick, which stops the bubble on
        // later visits.
        boolean guideType = ShortVideoContext.inst().getIShortVideoSettings().getTitleGuideType() == 1;
        boolean notEdited = SharedPrefUtil.getHasClickEditCover(this);
        if (!guideType || notEdited) {
            return;
        }

        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "video_release").put("event_module", "toast").put("videotake_type", ShortVideoMobHelper.getTakeType())
                .submit("lead_title");
        showGuideBubble();
    }

    private void showGuideBubble() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17275, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17275, new Class[0], Void.TYPE);
            return;
        }

        ShortVideoContext.inst().getmIGuideBubble().showGuideBubble(this, R.layout.title_guide_layout, mEditCoverIcon);
    }

    private void initUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17276, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17276, new Class[0], Void.TYPE);
            return;
        }

        // Fills the avatar and user name; mHeadSize is read in initViews, which runs earlier.
        ShortVideoContext.inst().getIUserInfo().initUserInfo(mHeaderView, mUserName, mHeadSize);
    }

    @Override
    public boolean useImmerseMode() {
        return false;
    }

    private void initEditTextLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17277, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17277, new Class[0], Void.TYPE);
            return;
        }
        KeyBoardUtil.setCursorDrawable(mEtDescription, R.drawable.cursor_style);
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 17317, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 17317, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE);
                    return;
                }

                // The counter uses CharsUtils.getLength, while the truncation test below uses the
                // raw char count, and the two can differ.
                int length = CharsUtils.getLength(s);
                Logger.e(TAG, "curLength: " + length);
                Logger.e(TAG, "mMaxDescCount: " + mMaxDescCount);
                boolean constainEmoj = false;
                // Truncation starts when the raw char count passes the limit, but is applied only
                // when getMaxCountTitle returns true; it then has put the shortened text in slot
                // 1. setText calls this watcher again with the shorter text.
                if (s.length() > mMaxDescCount) {
                    CharSequence[] charSequence = new CharSequence[2];
                    charSequence[0] = s;
                    constainEmoj = CharsUtils.getMaxCountTitle(charSequence, mMaxDescCount);
                    if (constainEmoj) {
                        mEtDescription.setText(charSequence[1]);
                        mEtDescription.setSelection(charSequence[1].length());
                    }
                }
                // The counter is capped at the limit: with a limit of 50, a length of 57 shows
                // 50/50 and a length of 12 shows 12/50.
                mTextCountString = length + "/" + mMaxDescCount;
                if (length > mMaxDescCount) {
                    mTextCountString = mMaxDescCount + "/" + mMaxDescCount;
                }
                mTextCountHint.setText(mTextCountString);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 17318, new Class[]{TextView.class, int.class, KeyEvent.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 17318, new Class[]{TextView.class, int.class, KeyEvent.class}, Boolean.TYPE);
                }
                // Only a real Enter key event closes the keyboard and is consumed; editor actions
                // that arrive without a KeyEvent return false and keep the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    Logger.e("Draft", "点击了换行健");
                    KeyBoardUtil.hideSoftKeyBoard(PublishVideoActivity.this, mEtDescription);
                    return true;
                }
                return false;
            }
        });

        // The bottom bar height is only logged here; startTranslateYdownAnimation reads it again
        // when it needs it.
        int bottomBarHeight = KeyBoardUtil.getBottomBarHeight(this);
        if (bottomBarHeight > 0) {
            Logger.e(TAG, "INIT bottomBarHeight:" + bottomBarHeight);
        }
        // The counter starts from the zero_to string followed by the limit, before any text is
        // typed.
        mTextCountHint.setText(getString(R.string.zero_to) + mMaxDescCount);
    }

    private void initCoverView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17278, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17278, new Class[0], Void.TYPE);
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCoverLayout.getLayoutParams();
        // Portrait fits the height: on a 1920 px screen at density 3 the height is 1920 - 816 - 3
        // = 1101, and a 720x1280 video gives width (1101*720)/1280 = 619 after truncation.
        if (mVideoHeight > mVideoWidth) { // 竖屏视频
            Logger.e(TAG, "竖屏视频");
            mCoverHeight = (int) (UIUtils.getScreenHeight(this) - UIUtils.dip2Px(this, 272) - UIUtils.dip2Px(this, 1));
            mCoverWidth = (int) (mCoverHeight * mVideoWidth * 1.0f / mVideoHeight);
            params.width = mCoverWidth;
            params.height = mCoverHeight;
        } else { // 横屏视频
            Logger.e(TAG, "横屏视频");
            mCoverWidth = UIUtils.getScreenWidth(this);
            mCoverHeight = (int) (mCoverWidth * (mVideoHeight * 1.0f / mVideoWidth));
            params.width = mCoverWidth;
            params.height = mCoverHeight;
        }
        Logger.e(TAG, "mCoverWidth: " + mCoverWidth);
        Logger.e(TAG, "mCoverHeight: " + mCoverHeight);
        mChooseCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCoverLayout.setLayoutParams(params);

        // Normal input shows the thumbnail from the Intent if the file exists and decodes;
        // otherwise the preview stays empty until a cover is chosen.
        if (!mIsFromFaceU) {
            if (IOUtils.exists(mCoverPath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(mCoverPath);
                if (bitmap != null && !bitmap.isRecycled()) {
                    mChooseCover.setImageBitmap(bitmap);
                }
            }
        } else {
            // Shared input has no thumbnail, so frame 0 is decoded on a TaskManager worker; the
            // returned Bitmap or the thrown Exception reaches handleMsg under MSG_GET_FIRST_COVER.
            TaskManager.inst().commit(mHandler, new Callable() {
                @Override
                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17319, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17319, new Class[0], Object.class);
                    }

                    Logger.e(TAG, "mInputPaht: " + mInputPath);
                    // initVideoToCover returns an array whose slots 2 and 3 are read as width and
                    // height; getCover(0) returns the ARGB pixels that createBitmap below turns
                    // into the preview, and uninitVideoToCover releases the decoder afterwards.
                    int[] arr = FFMpegManager.getInstance().initVideoToCover(mInputPath);
                    int[] data = FFMpegManager.getInstance().getCover(0);
                    final int width = arr[2];
                    final int height = arr[3];
                    // On the UI thread the probed size goes onto the model and the fields, and
                    // only then does synthesis start; the cover container keeps the size computed
                    // above from the Intent values.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17320, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17320, new Class[0], Void.TYPE);
                                return;
                            }

                            mSynthModel.mWidth = width;
                            mSynthModel.mHeifght = height;
                            mVideoHeight = height;
                            mVideoWidth = width;
                            startSynthesisVideo(mSynthModel);
                        }
                    });
                    Bitmap bmp = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
                    FFMpegManager.getInstance().uninitVideoToCover();
                    return bmp;
                }
            }, MSG_GET_FIRST_COVER);
        }

        // The title guide and user info come after the cover setup so the bubble can anchor on
        // mEditCoverIcon.
        initTitleGuide();
        initUserInfo();
    }

    /**
     * The runnable is kept in a field so onDestroy can remove it if the view never runs it.
     */
    private void showEditText(final EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, false, 17279, new Class[]{EditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, false, 17279, new Class[]{EditText.class}, Void.TYPE);
            return;
        }
        mShowSoftInputRunnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17321, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17321, new Class[0], Void.TYPE);
                    return;
                }

                editText.setCursorVisible(true);
                KeyBoardUtil.showSoftKeyBoard(PublishVideoActivity.this, editText);
            }
        };
        // Posting waits for the view's next message loop turn before making the cursor visible and
        // asking for the keyboard.
        editText.post(mShowSoftInputRunnable);
    }

    /**
     * Left empty without calling super, so nothing, including view state, is written into
     * outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17280, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17280, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.iv_video_cover) {
            Map<String, String> map = new HashMap<>();
            map.put("release_type", "cover");
            map.put("videotake_type", ShortVideoMobHelper.getTakeType());
            MobClickCombinerHs.onEventV3("video_release", map);
            ShortVideoContext.inst().getmIGuideBubble().hideGuideBubble();
            SharedPrefUtil.setHasClickEditCover(this, true);
            goCoverSelectActivity(false);
        } else if (id == R.id.tv_publish_video) {
            Map<String, String> textMap = new HashMap<>();
            textMap.put("release_type", "text");
            textMap.put("text_num", String.valueOf(mEtDescription.getText().toString().length()));
            textMap.put("videotake_type", ShortVideoMobHelper.getTakeType());
            MobClickCombinerHs.onEventV3("video_release_features", textMap);

            boolean remindEdit = ShortVideoContext.inst().getIShortVideoSettings().getRemindEditType() == 1;
            boolean hasReminded = SharedPrefUtil.getHasRemindNotEdit(this);
            boolean titleGuide = ShortVideoContext.inst().getIShortVideoSettings().getTitleGuideType() == 1;
            boolean notEdited = SharedPrefUtil.getHasClickEditCover(this);
            // The reminder shows at most once ever. It needs the remind setting to be 1, the title
            // guide off or the cover already tapped, no title, and a non-empty description. That
            // tap then publishes nothing; the next tap skips the reminder because the stored flag
            // is set.
            if (!hasReminded && remindEdit && (!titleGuide || (titleGuide && notEdited))
                    && TextUtils.isEmpty(mVideoTitle) && !TextUtils.isEmpty(mEtDescription.getText().toString())) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "video_release").put("event_module", "toast").put("videotake_type", ShortVideoMobHelper.getTakeType()).submit("remind_title");
                ShortVideoContext.inst().getmIGuideBubble().showGuideBubble(this, R.layout.remind_edit_layout, mEditCoverIcon);
                SharedPrefUtil.setHasRemindNotEdit(this, true);
            } else {
                if (mSynthModel == null) {
                    return;
                }
                // A deleted input file ends with a toast; a synth status of 546 with a missing
                // output file resets the status to 273 without a message. Only when neither holds
                // does the publish go ahead.
                if (!IOUtils.exists(mSynthModel.getInputFile())) {
                    Logger.e(TAG, "视频源文件被删除");
                    ToastUtils.displayToast(this, R.string.video_file_lost);
                } else if (ShortVideoContext.inst().getmIVideoSynthManager().getSynthStatus(mSynthModel.getOutputFile()) == 546 && !IOUtils.exists(mSynthModel.getOutputFile())) {
                    Logger.e(TAG, "已经合成成功了，但是用户删掉了合成文件");
                    ShortVideoContext.inst().getmIVideoSynthManager().setSynthStatus(273, mSynthModel.getOutputFile());
                } else {
                    handlePublish();
                }
            }
        } else if (id == R.id.rl_edit_layout) {
            // Tapping the edit area focuses the description and raises the keyboard; the layout
            // listener then slides the area up.
            showEditText(mEtDescription);
        } else if (id == R.id.view_blur) {
            // The blur overlay is visible only while the keyboard is up, and a tap on it closes
            // the keyboard.
            KeyBoardUtil.hideSoftKeyBoard(this, mEtDescription);
        }
    }

    private void handlePublish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17281, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17281, new Class[0], Void.TYPE);
            return;
        }

        // The mention status reported is off when the description holds no mentions and on
        // otherwise.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video_release").putModule("text").put("videotake_type", ShortVideoMobHelper.getTakeType())
                .put("at_status", mEtDescription.getMentionTextCount() == 0 ? "off" : "on").submit("at_status");

        boolean isSourceBugChanged = false;
        String changedStep = "";
        // Before synthesis has stored an after feature, the input file's feature is compared with
        // the recorded before feature; afterwards the output file's feature is compared with the
        // after feature. A mismatch marks the source as changed and sets publish source 1092.
        if (TextUtils.isEmpty(mSynthModel.getVideoAfterSynthFeature())) {
            String draftFeature = RecordHelper.getVideoFeature(mSynthModel.getInputFile());
            isSourceBugChanged = !TextUtils.equals(draftFeature, mSynthModel.getVideoBeforeSynthFeature());
            changedStep = "type_before_synth";
        } else {
            String synthedFeature = RecordHelper.getVideoFeature(mSynthModel.getOutputFile());
            if (!TextUtils.isEmpty(mSynthModel.getVideoAfterSynthFeature()) &&
                    !TextUtils.equals(synthedFeature, mSynthModel.getVideoAfterSynthFeature())) {
                isSourceBugChanged = true;
            }
            changedStep = "type_after_synth";
        }
        if (isSourceBugChanged) {
            mPublishFrom = 1092;
        }
        JSONObject fetchJson = new JSONObject();
        try {
            fetchJson.put("changeStep", changedStep);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The change check is reported as a rate of 1 or 0, tagged with the stage that was
        // compared.
        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_video_edit_change_source_video", isSourceBugChanged ? 1 : 0, fetchJson);

        Intent intent = new Intent(PublishVideoActivity.this, ShortVideoContext.inst().getIUIRooter().getMainActivityClass());
        // The hardware compose flag is copied onto the model before it is serialised into the
        // Intent, so the main activity receives the current setting.
        mSynthModel.setComposeHardWare(ShortVideoContext.inst().getmIService().isComposeHardWare());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL", mSynthModel);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_WIDTH", mVideoWidth);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HEIGHT", mVideoHeight);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_SOURCE", mSource);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ACTION_ID", mActionId);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", mActivityId);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", mCoverPos);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB", mCoverPath);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE", mVideoTitle);
        // An empty description is sent as an empty string, never as null.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_TEXT", TextUtils.isEmpty(mEtDescription.getText().toString()) ? "" : mEtDescription.getText().toString());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", mIsFromDraft);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_EFFECT_ARR", mEffectArr);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FULLSCREEN_CUT", mIsFullScreenCut);
        UmengDottedValueManager.inst().setAtList(mEtDescription.getTextExtraStructList());
        // Set before finish so onDestroy leaves the running synthesis and its status alone.
        mHasClickPublish = true;
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_TRD_APP_KEY", mAppKey);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FROM_SHARE", mIsFromFaceU);
        intent.putExtra("publish_from", mPublishFrom);
        // The hashtag travels as JSON, or as an empty string when none is selected.
        if (mHashTag != null) {
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL", JSON.toJSONString(mHashTag));
        } else {
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL", "");
        }

        UmengDottedValueManager.inst().setAtList(mEtDescription.getTextExtraStructList());
        // The mention list is stored a second time just before launching, then this screen
        // finishes.
        startActivity(intent);
        finish();
    }

    private void monitorSoftKeyBoardHeight(final View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, 17282, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, false, 17282, new Class[]{View.class}, Void.TYPE);
            return;
        }
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17322, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17322, new Class[0], Void.TYPE);
                    return;
                }
                Logger.e(TAG, "onGlobalLayout()");
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // With a 1920 px root view the threshold is 640; a visible frame from 0 to 1080
                // gives a difference of 840, which counts as the keyboard being open.
                int screenHeight = rootView.getRootView().getHeight();
                int softInputThreshold = screenHeight / 3;
                Logger.e(TAG, "screenHeight: " + screenHeight);
                int heightDifference = screenHeight - (r.bottom - r.top);
                int statusBarHeight = UIUtils.getStatusBarHeight(ShortVideoContext.inst().getIApplicationContext().getApplicationContext());
                Logger.e(TAG, "statusBarHeight: " + statusBarHeight);
                // The first difference larger than the status bar is kept as the keyboard height:
                // 840 - 60 = 780 with a 60 px status bar. Later passes never change it.
                if (mKeyBoadHeight == 0 && heightDifference > statusBarHeight) {
                    mKeyBoadHeight = heightDifference - statusBarHeight;
                }
                Logger.e(TAG, "mKeyBoadHeight: " + mKeyBoadHeight);

                // State flips only when the difference crosses the threshold, so repeated layout
                // passes with the keyboard open do not restart the animation.
                if (!mIsShowKeyBoard) {
                    if (heightDifference > softInputThreshold) {
                        mIsShowKeyBoard = true;
                        Logger.e(TAG, "软键盘弹出");
                        onShowKeyBoard(screenHeight);
                    }
                } else {
                    if (heightDifference <= softInputThreshold) {
                        mIsShowKeyBoard = false;
                        Logger.e(TAG, "软键盘隐藏");
                        onHideKeyBoard(screenHeight);
                    }
                }
            }
        };
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(l);
    }

    /**
     * Besides the event log and the up animation, the blur overlay is shown and cover taps are
     * turned off until the keyboard hides.
     */
    private void onShowKeyBoard(int screenHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17283, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17283, new Class[]{int.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("release_type", "text");
        map.put("videotake_type", ShortVideoMobHelper.getTakeType());
        MobClickCombinerHs.onEventV3("video_release", map);
        startTranslateYupAnimation(screenHeight);
        mBlur.setVisibility(View.VISIBLE);
        mChooseCover.setClickable(false);

        // An open share popup is dismissed so it does not stay over the raised edit area.
        if (AppConfig2.IS_I18N) {
            if ((mPublishSynShareHelper != null) && mPublishSynShareHelper.isSharePopupWindowShowing()) {
                mPublishSynShareHelper.dismissShareDialog();
            }
        }
    }

    public void onEvent(LoginRequestEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17284, new Class[]{LoginRequestEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17284, new Class[]{LoginRequestEvent.class}, Void.TYPE);
            return;
        }
        // The login dialog is shown only while this activity is active, so an event received in
        // the background shows nothing here.
        if (isActive()) {
            Logger.e(TAG, "收到登录事件");
            ShortVideoContext.inst().getmILoginHelper().showDialogFragment(getSupportFragmentManager(), event, "");
        }
    }

    public void onEvent(LoginSuccessEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17285, new Class[]{LoginSuccessEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17285, new Class[]{LoginSuccessEvent.class}, Void.TYPE);
            return;
        }
        Logger.e(TAG, "登录成功........");
        // The keyboard is hidden through a post on the description view, so it runs on the view's
        // message loop after login completes.
        mEtDescription.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17305, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17305, new Class[0], Void.TYPE);
                    return;
                }

                KeyBoardUtil.hideSoftKeyBoard(PublishVideoActivity.this, mEtDescription);
            }
        });
    }

    private void startTranslateYupAnimation(int screenHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17286, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17286, new Class[]{int.class}, Void.TYPE);
            return;
        }
        mUpAnimaRunnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17306, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17306, new Class[0], Void.TYPE);
                    return;
                }
                Context context = ShortVideoContext.inst().getIApplicationContext().getApplicationContext();
                int editLayoutH = mEditLayout.getHeight();
                Logger.e(TAG, "editLayoutH: " + editLayoutH);
                // The positions are recorded at animation time, not when the keyboard event
                // arrives, so they reflect the layout before the move.
                mOriginY = (int) mEditLayout.getY();
                mPublishBtnOriginY = mPublishVideo.getY();
                Logger.e(TAG, "mPublishBtnOriginY: " + mPublishBtnOriginY);
                Logger.e(TAG, "mOriginY: " + mOriginY);

                // The area rises by a fixed 80 dp rather than the measured keyboard height; at
                // density 3 an origin of 1500 moves to 1260 within 200 ms.
                if (mKeyBoadHeight > 0) {
                    int targeY = (int) (mOriginY - UIUtils.dip2Px(context, 80));
                    Logger.e(TAG, "targeY: " + targeY);
                    mEditLayout.animate().y(targeY).setDuration(200).start();
                }
            }
        };
        mEditLayout.post(mUpAnimaRunnable);
    }

    private void onHideKeyBoard(int screenHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17287, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17287, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Undoes onShowKeyBoard: slides the area back, hides the blur and allows cover taps again.
        startTranslateYdownAnimation(screenHeight);
        mBlur.setVisibility(View.GONE);
        mChooseCover.setClickable(true);
    }

    private void startTranslateYdownAnimation(int screenHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17288, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenHeight)}, this, changeQuickRedirect, false, 17288, new Class[]{int.class}, Void.TYPE);
            return;
        }
        mDownAnimaRunnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17307, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17307, new Class[0], Void.TYPE);
                    return;
                }
                int bottomBarHeight = KeyBoardUtil.getBottomBarHeight(PublishVideoActivity.this);
                Logger.e(TAG, "bottomBarHeight: " + bottomBarHeight);
                float nowY = mPublishVideo.getY();
                Logger.e(TAG, "nowY: " + nowY);
                // If the publish button no longer sits where it was recorded and a bottom bar
                // exists, the area returns to the origin plus that bar's height, otherwise to the
                // recorded origin, over 300 ms.
                if (nowY != mPublishBtnOriginY && bottomBarHeight > 0) {
                    mEditLayout.animate().y(mOriginY + bottomBarHeight).setDuration(300).start();
                } else {
                    mEditLayout.animate().y(mOriginY).setDuration(300).start();
                }
            }
        };
        mEditLayout.post(mDownAnimaRunnable);
    }

    private void showSaveToDraftDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17289, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17289, new Class[0], Void.TYPE);
            return;
        }

        SystemDialogUtil.showDefaultSystemDialog(this, getString(R.string.hint_save_to_draft), ""
                , new SystemDialogUtil.OnNegativeBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17308, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17308, new Class[0], Void.TYPE);
                            return;
                        }
                        // The cancel branch builds a take-type map, but logs its event with no
                        // parameters.
                        Map<String, String> map = new HashMap<>();
                        map.put("videotake_type", ShortVideoMobHelper.getTakeType());
                        MobClickCombinerHs.onEventV3("video_release_back_cancel", null);

                        // Leaving without a draft deletes the synthesised output and the draw
                        // image if they exist, then opens the main activity and finishes.
                        if (IOUtils.exists(mSynthModel.getOutputFile())) {
                            IOUtils.deleteFile(mSynthModel.getOutputFile());
                        }

                        if (IOUtils.exists(mSynthModel.getDrawPath())) {
                            IOUtils.deleteFile(mSynthModel.getDrawPath());
                        }
                        startActivity(new Intent(PublishVideoActivity.this, ShortVideoContext.inst().getIUIRooter().getMainActivityClass()));
                        finish();
                    }
                }, new SystemDialogUtil.OnPositiveBtnClickListener() {
                    @Override
                    public void onPositiveBtnClick() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17309, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17309, new Class[0], Void.TYPE);
                            return;
                        }

                        Map<String, String> map = new HashMap<>();
                        map.put("videotake_type", ShortVideoMobHelper.getTakeType());
                        MobClickCombinerHs.onEventV3("video_release_back_confirm", map);
                        // Saving requires login; without it a login dialog appears and nothing is
                        // saved.
                        if (!SpipeHolder.instance().isLogin()) {
                            ShortVideoContext.inst().getmILoginHelper().showLoginDialog(PublishVideoActivity.this, R.string.login_dialog_message, "video_edit", -1);
                        } else if (mSynthModel != null) {
                            // A missing input file or cover image ends the save with a toast, and
                            // the failure is reported only the first time thanks to mHasMonitored.
                            if (!IOUtils.exists(mSynthModel.getInputFile()) || !IOUtils.exists(mCoverPath)) {
                                ToastUtils.displayToast(PublishVideoActivity.this, R.string.draft_lost_hint);

                                JSONObject fetchJson = new JSONObject();
                                try {
                                    fetchJson.put("videotake_type", ShortVideoMobHelper.getTakeType());
                                    fetchJson.put("error_desc", "发布页视频文件损坏");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (!mHasMonitored) {
                                    ShortVideoContext.inst().getILiveMonitor().
                                            monitorStatusRate("hotsoon_draft_create_fail_rate", 1, fetchJson);
                                }
                                mHasMonitored = true;
                                return;
                            }
                            // The current cover becomes the model's draw path before the DraftItem
                            // is built, so a reopened draft shows this cover.
                            mSynthModel.setDrawPath(mCoverPath);
                            mSynthModel.setComposeHardWare(ShortVideoContext.inst().getmIService().isComposeHardWare());
                            DraftItem item = getDraftItem(mSynthModel);
                            // The insert is asynchronous; its result comes back through mHandler
                            // and handleMsg case 34 continues by navigating away.
                            DraftDBManager.inst(ShortVideoContext.inst().getIApplicationContext().getApplicationContext()).addOneDraftItem(item, mHandler);
                        }
                    }
                });
    }

    /**
     * Copies the model and the screen's current cover, title, size, ids, source, effects, app key,
     * material JSON and crop flag into a new DraftItem. The video path is the model's output file;
     * the description text and hashtag are not stored.
     */
    private DraftItem getDraftItem(SynthModel synthModel) {
        if (PatchProxy.isSupport(new Object[]{synthModel}, this, changeQuickRedirect, false, 17290, new Class[]{SynthModel.class}, DraftItem.class)) {
            return (DraftItem) PatchProxy.accessDispatch(new Object[]{synthModel}, this, changeQuickRedirect, false, 17290, new Class[]{SynthModel.class}, DraftItem.class);
        }
        DraftItem item = new DraftItem();
        item.setmUserId(ShortVideoContext.inst().getIUserInfo().getCurUserId());
        item.setmSynthModel(synthModel);
        item.setmCoverPath(mCoverPath);
        item.setmCoverPos(mCoverPos);
        item.setmTitle(mVideoTitle);
        item.setmVideoPath(synthModel.getOutputFile());
        item.setmVideoWidth(mVideoWidth);
        item.setmVideoHeight(mVideoHeight);
        item.setmActivityId(mActivityId);
        item.setmActionId(mActionId);
        item.setmSource(mSource);
        item.setEffectArr(mEffectArr);
        item.setAppKey(mAppKey);
        item.setMaterialList(UmengDottedValueManager.inst().getMaterialJsonString());
        item.setCutFullScreen(mIsFullScreenCut);
        return item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17291, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17291, new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying RESULT_CODE_SELECT_COVER is taken as a cover choice, whatever the
        // request code; a null data Intent keeps the previous cover and title.
        if (resultCode == RESULT_CODE_SELECT_COVER) {
            if (data != null) {
                mCoverPath = data.getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB");
                mCoverPos = data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", 0);
                mVideoTitle = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE");
                if (!TextUtils.isEmpty(mVideoTitle)) {
                    mTitle.setText(mVideoTitle);
                    mEditCoverIcon.setVisibility(View.GONE);
                } else {
                    mEditCoverIcon.setVisibility(View.VISIBLE);
                    mTitle.setText(getString(R.string.edit_cover_title__hint));
                }
                Logger.e(TAG, "Result Cover Path : " + mCoverPath);
                // The new cover is scaled to the container size from initCoverView before display;
                // a file that fails to decode shows a toast and keeps the old preview, although
                // mCoverPath already points at the new file.
                Bitmap bitmap = BitmapFactory.decodeFile(mCoverPath);
                if (bitmap != null) {
                    Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, mCoverWidth, mCoverHeight, false);
                    if (bitmapScaled != null) {
                        mChooseCover.setImageBitmap(bitmapScaled);
                    }
                } else {
                    ToastUtils.displayToast(PublishVideoActivity.this, R.string.cover_select_failed);
                }
            }
        } else if (requestCode == REQUEST_CODE_AT_FRIEND) {
            // The keyboard is requested again whether or not a friend was picked, since the picker
            // was opened with a flag asking it to hide the keyboard.
            showIme(mEtDescription);
            if (data != null) {
                // 获取@列表返回数据
                long atUserId = data.getLongExtra("extra_at_user_id", 0);
                String atUserName = data.getStringExtra("extra_at_user_nickname");

                // The mention is added only if the text plus @name and a space stays within the
                // limit: with limit 50, 44 chars and the name abc, the result is 44 + 5 = 49 and
                // is allowed.
                int nextCount = CharsUtils.getLength(mEtDescription.getText().toString() + "@" + atUserName + " ");
                if (nextCount > mMaxDescCount) {
                    ToastUtils.displayToast(PublishVideoActivity.this, getString(R.string.more_than_max_count));
                    return;
                }
                mEtDescription.addMentionText(atUserName, atUserId);
            }
        } else if (requestCode == REQUEST_CODE_HASHTAG) {
            if (data != null) {
                try {
                    // A parse failure keeps the previous hashtag and only prints the trace; a
                    // successful parse redraws the hashtag row.
                    mHashTag = JSON.parseObject(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL"), HashTag.class);
                    initHashtag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17292, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17292, new Class[0], Void.TYPE);
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("videotake_type", ShortVideoMobHelper.getTakeType());
        // In the internationalised build, back first closes an open share popup and does nothing
        // else.
        if (AppConfig2.IS_I18N) {
            if (mPublishSynShareHelper.isSharePopupWindowShowing()) {
                mPublishSynShareHelper.dismissShareDialog();
            } else {
                MobClickCombinerHs.onEventV3("video_release_back", map);
                // Drafts finish straight away; fresh recordings log a second event and offer to
                // save a draft instead.
                if (mIsFromDraft) {
                    finish();
                } else {
                    MobClickCombinerHs.onEventV3("video_release_back_show", map);
                    showSaveToDraftDialog();
                }
            }
        } else {
            MobClickCombinerHs.onEventV3("video_release_back", map);
            if (mIsFromDraft) {
                finish();
            } else {
                MobClickCombinerHs.onEventV3("video_release_back_show", map);
                showSaveToDraftDialog();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17293, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17293, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Pending animation and keyboard runnables are removed so they cannot run against views of
        // a destroyed activity.
        if (mUpAnimaRunnable != null) {
            mEditLayout.removeCallbacks(mUpAnimaRunnable);
            mUpAnimaRunnable = null;
        }
        if (mDownAnimaRunnable != null) {
            mEditLayout.removeCallbacks(mDownAnimaRunnable);
            mDownAnimaRunnable = null;
        }
        if (mShowSoftInputRunnable != null) {
            mEtDescription.removeCallbacks(mShowSoftInputRunnable);
            mShowSoftInputRunnable = null;
        }
        // Unregisters from EventBus to match the registration in onCreate, so login events stop
        // reaching this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ShortVideoContext.inst().getmIGuideBubble().hideGuideBubble();
        // Any open guide bubble and share popup are closed so their windows do not outlive the
        // activity.
        if (AppConfig2.IS_I18N) {
            if (mPublishSynShareHelper.isSharePopupWindowShowing()) {
                mPublishSynShareHelper.dismissShareDialog();
            }
        }
        Logger.e("xs", "停止合成...");
        // 未点击发布时停止合成并清理合成状态
        if (mSynthModel != null && !mHasClickPublish) {
            StickerManager.getInstance().stopSynthetise();
            ShortVideoContext.inst().getmIVideoSynthManager().clear(mSynthModel.getOutputFile());
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17294, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17294, new Class[]{Message.class}, Void.TYPE);
            return;
        }

        switch (msg.what) {
            // Case 34 is handled as the draft insert result: an Exception only logs, while a
            // DraftItem reports success, bumps the draft count, records it as the newest draft and
            // opens the main activity on the profile tab.
            case 34: {
                if (msg.obj instanceof Exception) {
                    Exception e = (Exception) msg.obj;
                    Logger.e(TAG, "草稿插入失败： " + e.toString());
                } else {
                    Logger.e(TAG, "草稿插入成功");
                    ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_draft_create_fail_rate", 0, null);
                    DraftSpHelper.inst().increaseOneDraftCount(this);
                    DraftItem item = (DraftItem) msg.obj;
                    DraftSpHelper.inst().updateNewestDraftItem(item, this);
                    Intent intent = new Intent(PublishVideoActivity.this, ShortVideoContext.inst().getIUIRooter().getMainActivityClass());
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", "profile");
                    startActivity(intent);
                    finish();
                }
                break;
            }
            // The first frame is shown at once, and a new random .pic path replaces mCoverPath
            // before the file is written.
            case MSG_GET_FIRST_COVER: {
                if (msg.obj instanceof Exception) {
                    Exception e = (Exception) msg.obj;
                    Logger.e(TAG, "首帧封面获取失败： " + e.toString());
                } else {
                    final Bitmap bitmap = (Bitmap) msg.obj;
                    // A null or recycled bitmap returns early, leaving the preview empty and
                    // mCoverPath unchanged.
                    if (bitmap == null || bitmap.isRecycled())
                        return;
                    mChooseCover.setImageBitmap(bitmap);
                    mCoverPath = ShortVideoConfig.getRandomFile(".pic");
                    // The bitmap is written on a plain thread, so mCoverPath names a file that may
                    // still be incomplete if a publish or draft save reads it immediately.
                    new Thread() {
                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17310, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17310, new Class[0], Void.TYPE);
                                return;
                            }

                            ShortVideoConfig.bitmap2File(mCoverPath, bitmap);
                        }
                    }.start();
                }
                break;
            }
            default:
                break;
        }
    }

    private void goCoverSelectActivity(boolean isAheadSynth) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isAheadSynth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17295, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isAheadSynth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17295, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Hands the chooser the duration, model, size, current cover, title and effects; its reply
        // returns through onActivityResult with RESULT_CODE_SELECT_COVER.
        Intent data = new Intent(this, ChooseCoverActivity.class);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_LENGTH", mVideoDuration);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL", mSynthModel);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_WIDTH", mVideoWidth);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HEIGHT", mVideoHeight);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", mCoverPos);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", mIsFromDraft);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE", mVideoTitle);
        data.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB", mCoverPath);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_AHEAD_SYNTH", isAheadSynth);
        data.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_EFFECT_ARR", mEffectArr);
        startActivityForResult(data, REQUEST_CODE_SELECT_COVER);
    }

    /**
     * Reads the array as consecutive triples of a value followed by a start and an end, and sums
     * end minus start for triples whose first value is 6. A null array gives 0.
     */
    public int getIllusionDuration(int[] mEffectArr) {
        if (PatchProxy.isSupport(new Object[]{mEffectArr}, this, changeQuickRedirect, false, 17296, new Class[]{int[].class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{mEffectArr}, this, changeQuickRedirect, false, 17296, new Class[]{int[].class}, Integer.TYPE);
        }


        int result = 0;
        Logger.e("xs", "EFFECT ARR:    ");
        if (mEffectArr != null) {
            for (int i = 0; i < mEffectArr.length; i++) {
                Logger.e("xs", mEffectArr[i] + "");
            }

            // A length that is not a multiple of three returns 0 rather than reading past the end.
            if (mEffectArr.length % 3 != 0) {
                return result;
            }

            // For example, [6,1000,2500, 3,0,500, 6,4000,5600] yields 1500 + 1600 = 3100, because
            // the middle triple does not start with 6.
            for (int i = 0; i < mEffectArr.length; ) {
                if (mEffectArr[i] == Integer.valueOf("6")) {
                    result += mEffectArr[i + 2] - mEffectArr[i + 1];
                }
                i += 3;
            }
        }
        return result;
    }

    /**
     * 根据effectArr中幻觉特效的总时长是否达到视频时长的五分之一决定是否提前合成
     */
    public boolean isAheadSynth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17297, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17297, new Class[0], Boolean.TYPE);
        }


        // The threshold is a fifth of the duration times 1000: a duration of 15 gives 3000, so the
        // 3100 from the example in getIllusionDuration returns true.
        float duration = mVideoDuration * 1000.0f;
        int minDuration = (int) (duration * 1.0f / 5);
        Logger.e("xs", "minDuration : " + minDuration);
        Logger.e("xs", "幻觉时长 : " + getIllusionDuration(mEffectArr));
        return getIllusionDuration(mEffectArr) >= minDuration;
    }

    private void initAt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17298, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17298, new Class[0], Void.TYPE);
            return;
        }
        // The @ button logs a click and opens the friend picker, subject to the limit in allowAt.
        mBtnAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17311, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17311, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video_release").putModule("text").put("videotake_type", ShortVideoMobHelper.getTakeType()).submit("at_click");
                atFriend();
            }
        });

        Context context = ShortVideoContext.inst().getIApplicationContext().getApplicationContext();
        // Mentions are drawn in the comment mention colour, read through the application context.
        mEtDescription.setMentionTextColor(context.getResources().getColor(R.color.comment_edit_mention));
    }

    private void initHashtag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17299, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17299, new Class[0], Void.TYPE);
            return;
        }

        // With hashtags disabled in settings the row is hidden and never shown again during this
        // screen's life.
        if (!ShortVideoContext.inst().getIShortVideoSettings().isHashtagEnable()) {
            mHashTagLayout.setVisibility(View.GONE);
            return;
        }

        // A selected tag shows its title, the highlighted icon and the clear button; without one
        // the row shows the add prompt and hides the clear button.
        if (mHashTag != null) {
            mHashTagTitle.setText(mHashTag.getTitle());
            mHashTagTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_publish_hashtag_highlight, 0, 0, 0);
            mHashTagClear.setVisibility(View.VISIBLE);
        } else {
            mHashTagTitle.setText(R.string.hashtag_add);
            mHashTagTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_publish_hashtag, 0, 0, 0);
            mHashTagClear.setVisibility(View.GONE);
        }
    }

    private void gotoHashtagSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17300, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17300, new Class[0], Void.TYPE);
            return;
        }

        Intent intent = new Intent(this, ShortVideoContext.inst().getIUIRooter().getSearchHashtagActivityClass());
        // The video source is passed to the search screen, and its choice returns as hashtag JSON
        // under REQUEST_CODE_HASHTAG.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_SOURCE", mSource);
        startActivityForResult(intent, REQUEST_CODE_HASHTAG);
    }

    private void atFriend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17301, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17301, new Class[0], Void.TYPE);
            return;
        }
        if (!allowAt()) {
            return;
        }

        V3Utils.newEvent(V3Utils.TYPE.PV, "video", "video_release_at").put("videotake_type", ShortVideoMobHelper.getTakeType()).submit("at_show");
        Intent i = new Intent(this, ShortVideoContext.inst().getIUIRooter().getAtFriendsActivityClass());
        // The picker is told to hide the keyboard; onActivityResult brings it back through
        // showIme.
        i.putExtra("extra_need_hide_keyboard", true);
        startActivityForResult(i, REQUEST_CODE_AT_FRIEND);
    }

    private boolean allowAt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17302, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17302, new Class[0], Boolean.TYPE);
        }


        boolean allow = false;
        //限制@列表不超过5人限制
        String mAtTooManyPeople = ShortVideoContext.inst().getIShortVideoSettings().getAtTooManyPeopleHint();
        // The block applies only at exactly MAX_AT_COUNT mentions, and the toast uses the server
        // hint when it is non-empty, otherwise the built-in string.
        if (mEtDescription.getMentionTextCount() == MAX_AT_COUNT) {
            ToastUtils.displayToast(this, TextUtils.isEmpty(mAtTooManyPeople) ? getString(R.string.at_too_many_persons) : mAtTooManyPeople);
            return allow;
        }

        allow = true;
        return allow;
    }

    public void showIme(final EditText view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17303, new Class[]{EditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17303, new Class[]{EditText.class}, Void.TYPE);
            return;
        }

        if (view == null) {
            return;
        }
        // The outer post waits for the view's message loop, and the inner delay gives the
        // returning screen 500 ms before focus is requested.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17312, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17312, new Class[0], Void.TYPE);
                    return;
                }

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17313, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17313, new Class[0], Void.TYPE);
                            return;
                        }

                        // The keyboard is requested only if the view is still valid after the
                        // delay, so a screen closed in the meantime is left alone.
                        if (isViewValid()) {
                            view.requestFocus();
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(
                                    view, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }, 500);
            }
        });
    }


}
