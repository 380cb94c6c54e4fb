/*
 * Runs the publish screen for a finished video. The WorkModel is read from the launching intent,
 * and the screen then starts the cover and frame uploads and either background synthesis or
 * pre-upload. It builds the form (description with mentions and an inline hashtag, cover, POI,
 * circle or moment, position, goods and sync toggles), writing each choice back into workModel. On
 * publish, saveEditsToWorkModel and startPublish copy the form into workModel and publishModel,
 * and goPublish hands them to PublishManager, routes onward and finishes. Draft saves go through
 * DraftViewModel, whose observers from loadWorkModelFromIntent finish the screen on success.
 * onCreate's order matters: the model must load before views, and publishModel must exist before
 * synthesis starts.
 */
package com.ss.android.ugc.live.tools.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.medialib.coexist.NativePort.CoverFetcher;
import com.ss.android.medialib.coexist.player.EffectConfig;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.MediaStoreHelper;
import com.ss.android.ugc.core.widget.TipsPopup;
import com.ss.android.ugc.live.liveshortvideo_so.I18nFlags;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.VideoDescriptionFilter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPermission;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.draft.ModelConverter;
import com.ss.android.ugc.live.shortvideo.draft.NewOldModelConverter;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.manager.DraftManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.mediainfo.MediaInfoUtil;
import com.ss.android.ugc.live.shortvideo.model.GoodsInfo;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.Moment;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.model.Poi;
import com.ss.android.ugc.live.shortvideo.model.PoiDetail;
import com.ss.android.ugc.live.shortvideo.model.PoiRecommend;
import com.ss.android.ugc.live.shortvideo.model.PoiRewardStruct;
import com.ss.android.ugc.live.shortvideo.model.PoiTextTagStruct;
import com.ss.android.ugc.live.shortvideo.model.Position;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.CharsUtils;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.NavigationBarUtil;
import com.ss.android.ugc.live.shortvideo.util.ProduceDurationManager;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.StatusBarUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;
import com.ss.android.ugc.live.shortvideo.widget.MentionEditText;
import com.ss.android.ugc.live.tools.circle.CircleViewModel;
import com.ss.android.ugc.live.tools.circle.CircleAdapter;
import com.ss.android.ugc.live.tools.cover.CameraCoverActivity;
import com.ss.android.ugc.live.tools.draft.DraftViewModel;
import com.ss.android.ugc.live.tools.edit.EditorActivity;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerListManager;
import com.ss.android.ugc.live.tools.flamegroup.IUserInGroupApi;
import com.ss.android.ugc.live.tools.flamegroup.UserInGroupInfo;
import com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivity;
import com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2;
import com.ss.android.ugc.live.tools.hashtag.api.IHashtagSearchApi;
import com.ss.android.ugc.live.tools.moment.MomentApi;
import com.ss.android.ugc.live.tools.poi.PoiSearchActivity;
import com.ss.android.ugc.live.tools.poi.adapter.PoiAdapter;
import com.ss.android.ugc.live.tools.poi.debug.PoiLocalTestHelper;
import com.ss.android.ugc.live.tools.poi.api.IPoiSearchApi;
import com.ss.android.ugc.live.tools.provider.LocationProvider;
import com.ss.android.ugc.live.tools.publish.PublishConfirmDialog;
import com.ss.android.ugc.live.tools.publish.PublishManager;
import com.ss.android.ugc.live.tools.publish.PublishParams;
import com.ss.android.ugc.live.tools.publish.model.PublishModel;
import com.ss.android.ugc.live.tools.publish.view.PublishSyncVigoView;
import com.ss.android.ugc.live.tools.utils.DurationTracker;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that most rows and buttons share one listener; handleClick
 * then routes each click by view id. The activity keeps the whole form state in fields and only
 * copies it into workModel at publish, draft-save or back-to-editor time, plus a few immediate
 * writes for POI, goods, circle and position.
 */
public class CameraPublishActivity extends ShortVideoSSActivity implements View.OnClickListener {
    public static final String TAG = CameraPublishActivity.class.getSimpleName();

    private PublishSyncVigoView syncVigoView;
    public TextView btnCancelEdit;
    private RelativeLayout bottomBarLayout;
    private RelativeLayout toolbarLayout;
    private LinearLayout bottomOptionsLayout;

    /**
     * The single record for the video being published. It comes from the intent extra in
     * loadWorkModelFromIntent and is never replaced after that. Every section writes its choices
     * here, and the same object is serialized to the editor, converted to a draft and handed to
     * PublishManager.
     */
    public WorkModel workModel;
    private DraftViewModel draftViewModel;
    private Runnable deferredShowTask;
    private Runnable deferredHideTask;
    private Runnable deferredHintTask;
    /**
     * Cover frame position in milliseconds. It starts from the MV default or the stored timestamp
     * and is clamped into the chosen window in loadWorkModelFromIntent. The cover editor result
     * replaces it, and it is passed back into the cover editor so that editor opens on the current
     * frame.
     */
    private int coverTimeMs;
    /**
     * Pixel size of the cover thumbnail, computed in setupCoverAndSize. The same pair is the
     * CoverFetcher target size and the Bitmap.createBitmap size, so both must stay in step for the
     * pixel array to fill the bitmap exactly.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * File path of the current cover image. It is set from an existing final cover, from a freshly
     * extracted frame (workRoot + "cover.png") or from the cover editor result. doSaveDraft
     * requires this file to exist unless the work is MV- or memory-based.
     */
    private String coverPath;
    private ImageView backButton;
    public MentionEditText mEtDescription;
    private TextView atFriendButton;
    public PublishManager publishManager = PublishManager.getInstance();
    /**
     * Stays null when initPublishModel finds the first video file missing. startPublish does
     * nothing at all while it is null, so publishing is impossible in that state.
     */
    public PublishModel publishModel;
    private PublishParams synthCallback;
    /**
     * Shared with PublishManager.publishPreSynth in startBackGroundSynth. It starts at (false,
     * null), and goPublish later pushes (true, model) into it when publishing without pre-upload.
     * Because it is a BehaviorSubject, a subscriber that attaches late still receives the most
     * recent pair.
     */
    private BehaviorSubject<Pair<Boolean, PublishModel>> publishStateSubject = BehaviorSubject.createDefault(new Pair<>(false, null));
    /**
     * Keyboard height minus the status bar. It is captured once, on the first layout pass where
     * the obscured height exceeds the status bar height, and stays fixed after that.
     */
    public int mKeyBoadHeight;
    /**
     * Counter text such as "12/55", rebuilt on every text change and capped at the maximum.
     */
    public String mTextCountString;
    public TextView mTextCountHint;
    public HashTag mHashTag;
    public boolean mIsShowKeyBoard;
    /**
     * Character range of the inline hashtag inside the description, used only on I18N builds. A
     * value of -1 on either end means there is no inline hashtag. The range is shifted when text
     * is edited before it, reset when edits touch it, and persisted into workModel.
     */
    public int hashTagStartPos = -1;
    public int hashTagEndPos = -1;
    private TextView hashTagHintButton;
    /**
     * True when the hashtag search was opened by typing '#' in the description, false when it was
     * opened from the hashtag row. Only when true (and on I18N) is the chosen tag title inserted
     * into the text.
     */
    public boolean isHashTagFromText;
    private ImageView hashTagIcon;
    private TextView hashTagHintText;
    /**
     * Id of the circle last chosen, either from the inline list or from the moment chooser. A
     * value of 0 means none. It lets request code 4 skip re-selecting the adapter item when the
     * same circle comes back.
     */
    private long lastCircleId;
    /**
     * Set when publishModel is built. The publish animation uses it to report how long the page
     * stayed open, and only stays under one hour are reported.
     */
    public long stayTime;
    private RelativeLayout keyboardListenLayout;
    private RelativeLayout coverImageContainer;
    private HSImageView coverImageView;
    private CheckedTextView douyinSyncCheck;
    private CheckedTextView toutiaoSyncCheck;
    private CheckedTextView saveToAlbumCheck;
    private CheckedTextView flameGroupSyncCheck;
    private View flameGroupSyncRow;
    private RelativeLayout positionLayout;
    private TextView positionText;
    private ImageView positionClearIcon;
    private ImageView positionAddIcon;
    private Disposable coverUploadDisposable;
    private RelativeLayout coverContainer;
    /**
     * Read from the intent. When true, onCreate skips both the cover upload and the frame-zip
     * upload.
     */
    private boolean isPublishDraft;
    private boolean isFromDraft;
    /**
     * Ensures the draft-failure metric for a damaged video is sent at most once per screen, even
     * if the user retries the save.
     */
    private boolean hasReportedDamage;
    /**
     * Set once a draft save begins and never cleared in this class. It blocks repeated saves and,
     * together with the loading dialog, tells the cover pipeline that a save is waiting for the
     * cover.
     */
    private boolean savingDraft;
    /**
     * Guards the edit-button and exitPublishPage paths so that a double tap cannot finish the
     * activity and stop presynthesis twice.
     */
    private boolean isExiting;
    /**
     * False while the cover frame is still being extracted and written. A draft save started in
     * that window only shows a loading dialog, and the cover pipeline completes the save once the
     * frame is ready.
     */
    private boolean isCoverReady;
    /**
     * The saveFromBottom flag of a draft save deferred until the cover is ready, remembered so the
     * deferred doSaveDraft logs the right module.
     */
    private boolean pendingSaveFromBottom;
    private RelativeLayout atFriendsRow;
    private Poi selectedPoi;
    /**
     * Reward info from the nearby-POI recommendation. showPoiReward falls back to it when no POI
     * is selected.
     */
    private PoiRewardStruct poiRewardInfo;
    private PoiAdapter poiAdapter;
    private CircleAdapter circleAdapter;
    private RecyclerView poiListView;
    /**
     * The moment the video was opened for, taken from workModel. When it is set, the hashtag and
     * circle rows are hidden and no circle recommendations are loaded, mentions pick from the
     * moment's members, and publishing may route to the community page.
     */
    private Moment syncMoment;
    private RecyclerView circleListView;
    private RelativeLayout circleRow;
    /**
     * True only when the server reports the user joined or manages at least one group. Without it,
     * startPublish leaves the group-sync choice out of publishModel.
     */
    private boolean hasFlameGroup;
    /**
     * The circle chosen from the inline recommendation list or from the moment chooser (request
     * code 4). It can also be rebuilt from the sync moment id and title stored in workModel.
     * Tapping the same circle again clears it.
     */
    private Moment circleMoment;
    private TextView poiRewardText;
    private TextView poiNameText;
    private TextView saveDraftButton;
    private LottieAnimationView guideAnimation;
    private TextView videoTitleText;
    private TextView publishButton;
    /**
     * Set by goPublish before the screen finishes, so a second publish tap or a keyboard confirm
     * tap is ignored.
     */
    private boolean isPublishing;
    private TextView mEditButton;
    private CircleViewModel circleViewModel;
    private TextView keyboardConfirmButton;
    /**
     * Cover time as first loaded. submitPublishEvent reports "cover" as 1 only when the current
     * coverTimeMs differs from it.
     */
    private int originalCoverTimeMs;
    private View poiRow;
    private ImageView goodsIconView;
    private TextView goodsTitleText;
    private ImageView goodsArrowIcon;
    private FrameLayout goodsSelectedLayout;
    private View commerceEntryView;
    private TextView coverCornerText;
    private TextView momentTitleText;
    private PreUploadDialog preUploadDialog;
    private View hashTagRow;
    private TextView circleNameText;
    private GoodsInfo goodsInfo;
    /**
     * Captured when the activity is constructed. It is used for the location icon click events,
     * while most other events fetch EnvUtils.logService() at the call site.
     */
    private ILogService logService = EnvUtils.graph().getLogService();

    /**
     * Builds publishModel from the work model and starts the stay-time clock. If the first video
     * file is missing, it toasts and returns early, leaving publishModel null. A null model is
     * ignored entirely.
     */
    private void initPublishModel(WorkModel model) {
        if (model == null) {
            return;
        }
        // The diagnostic log lines and the existence check cover only the first video path. A
        // model with no paths skips the check and still gets a publishModel.
        if (model.getVideoFilePaths() != null && model.getVideoFilePaths().length > 0) {
            AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "====startSynthesisVideo=====");
            AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "video_file: " + model.getVideoFilePaths()[0]);
            AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "work root: " + model.getWorkRoot());
            AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "work root exists: " + EnvUtils.fileOperation().checkFileExists(model.getWorkRoot()));
            AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "is from draft: " + this.isFromDraft);
            AlogSubmitter.INSTANCE.submitAlog("SYNTHESIS", "video_file exists: " + EnvUtils.fileOperation().checkFileExists(model.getVideoFilePaths()[0]));
            if (!EnvUtils.fileOperation().checkFileExists(model.getVideoFilePaths()[0])) {
                IESUIUtils.displayToast(this, R.string.kn9);
                return;
            }
        }

        // Reached only when the video file exists or there are no paths to check. From here on
        // startPublish and startPreUpload have a model to fill.
        this.publishModel = new PublishModel();
        this.publishModel.setWorkModel(model);
        this.publishModel.setFromDraft(this.isFromDraft);
        this.publishModel.setUserId(EnvUtils.liveStreamService().getCurUserId());
        this.stayTime = System.currentTimeMillis();
        MediaInfoUtil.INSTANCE.recordExtraPublishMediaInfo(model);
    }

    /**
     * Opens the moment chooser with request code 4. Its result, keyed by moment_choose_type, is
     * handled in onActivityResult.
     */
    final void openMomentChooser(View view) {
        SmartRouter.buildRoute(this, "//moment_mine").withParam("type", 1).open(4);
    }

    private void setupMentionButton() {
        // Logs the mention click and then opens the picker through atFriend, which enforces the
        // mention limit before launching anything.
        this.atFriendButton.setOnClickListener(new View.OnClickListener() {
            public void onAtFriendClick(View view) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video_release").putModule("text").submit("at_click", EnvUtils.logService());
                CameraPublishActivity.this.atFriend();
            }

            @Override
            public void onClick(View v) {
                onAtFriendClick(v);
            }
        });
        Context context = EnvUtils.liveStreamService().getApplicationContext();
        // Colours mention spans using the application context's resources rather than the
        // activity's.
        this.mEtDescription.setMentionTextColor(context.getResources().getColor(R.color.aqh));
    }

    /**
     * Pre-checks the group-sync toggle from the choice persisted at the last publish, then asks
     * the server which groups the user belongs to. The row and its click listener appear only when
     * the user has groups and the service allows group sync, so the toggle cannot be flipped
     * otherwise. Request errors are ignored, leaving the row as the layout defines it.
     */
    private void initFlameGroupSync() {
        boolean greater = Properties.OPEN_SYNC_TO_GROUP_LAST_TIME.getValue();
        this.flameGroupSyncCheck.setChecked(greater);
        this.register(EnvUtils.liveStreamService().createApi(IUserInGroupApi.class).queryUserInGroupInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((t) -> {
            Logger.w(TAG, "initSyncToFlameGroup onNext " + (t != null && t.data != null ? ((UserInGroupInfo)t.data).toString() : "null"));
            if (t != null && t.data != null) {
                // Either a joined group or a managed group is enough, and a null list counts as
                // empty.
                this.hasFlameGroup = !CollectionUtils.isEmpty(((UserInGroupInfo)t.data).getUserJoined()) || !CollectionUtils.isEmpty(((UserInGroupInfo)t.data).getUserManagerd());
                if (this.hasFlameGroup && EnvUtils.liveStreamService().showSyncToFlameGroup()) {
                    this.flameGroupSyncRow.setVisibility(View.VISIBLE);
                    this.flameGroupSyncCheck.setOnClickListener(this);
                } else {
                    this.flameGroupSyncRow.setVisibility(View.GONE);
                }

            }
        }, (e) -> {
        }));
    }

    /**
     * Shows the chosen hashtag title. I18N builds put it in the hashtag row's text and icon, while
     * other builds put it in the compact hint button with a leading drawable.
     */
    private void showHashTagHint(String text) {

        if (I18nFlags.I18N) {
            this.hashTagHintText.setText(text);
            this.hashTagIcon.setImageResource(R.drawable.clr);
        } else {
            this.hashTagHintButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clr, 0, 0, 0);
            this.hashTagHintButton.setText(text);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /* MOMENT相关 */
    private boolean isMomentValid(Moment moment) {
        // A moment counts only when it exists, has a positive id and is visible. The mention
        // picker, the moment title and the routing in goPublish all rely on this test.
        return moment != null && moment.getId() > 0 && moment.isVisible();
    }

    /**
     * Shows or hides the reward badge next to the POI row. When hasPoi is false, the argument is
     * replaced by the recommendation's poiRewardInfo. The badge is shown only when the feature is
     * enabled, the struct has reward text and isReward is true. An empty tag text falls back to a
     * string resource.
     */
    private void showPoiReward(PoiRewardStruct poiRewardStruct, boolean hasPoi) {
        PoiTextTagStruct poiTag;
        if (!hasPoi) {
            poiRewardStruct = this.poiRewardInfo;
        }

        if (poiRewardStruct != null && EnvUtils.liveStreamService().isEnablePoiInspire() && poiRewardStruct.getRewardText() != null && poiRewardStruct.isReward()) {
            poiTag = poiRewardStruct.getRewardText();
            String tagStr = TextUtils.isEmpty(poiTag.getTagText()) ? this.getString(R.string.bwa) : poiTag.getTagText();
            String tagColor = poiTag.getColor();
            this.poiRewardText.setText(tagStr);
            if (!TextUtils.isEmpty(tagColor)) {
                String color = tagColor;
                // Server colours may omit the '#', so for example "FF8800" becomes "#FF8800"
                // before Color.parseColor.
                if (!tagColor.startsWith("#")) {
                    color = "#" + tagColor;
                }

                // An unparsable colour is ignored, so the badge keeps its default background tint
                // while still showing the text.
                try {
                    int colorRes = Color.parseColor(color);
                    this.poiRewardText.getBackground().setColorFilter(colorRes, PorterDuff.Mode.SRC_OVER);
                } catch (Exception e) {
                    ;
                }
            }

            this.poiRewardText.setVisibility(View.VISIBLE);
        } else {
            this.poiRewardText.setVisibility(View.GONE);
        }

    }

    /**
     * Refreshes the POI row after a local change, without the server existence check but with list
     * selection updated.
     */
    private void refreshPoi() {
        refreshPoiView(false, true);
    }

    /**
     * Redraws the POI row from selectedPoi, or hides it when the POI setting is not 1. With
     * checkPoi, the selected POI is verified on the server. With scrollListIfNew, the horizontal
     * list's highlighted item is updated to match. A POI with an empty name is treated like no POI
     * and shows the placeholder text.
     */
    private void refreshPoiView(boolean checkPoi, boolean scrollListIfNew) {
        if (ShortVideoSettingKeys.ENABLE_POI.getValue().intValue() != 1) {
            this.poiRow.setVisibility(View.GONE);
        } else {
            this.poiRow.setVisibility(View.VISIBLE);
            this.showPoiReward(selectedPoi != null && selectedPoi.getPoiExt() != null ? selectedPoi.getPoiExt().getPoiReward() : null, selectedPoi != null);
            if (selectedPoi != null && !TextUtils.isEmpty(selectedPoi.getName())) {
                if (scrollListIfNew) {
                    this.poiAdapter.setSelectedPoiId(selectedPoi.getId());
                }

                this.poiNameText.setText(selectedPoi.getName());
                if (checkPoi) {
                    this.checkPoiExists(selectedPoi.getId());
                }
            } else {
                if (scrollListIfNew) {
                    this.poiAdapter.setSelectedPoiId(null);
                }

                this.poiNameText.setText(R.string.klz);
            }

        }
    }

    /**
     * Asks the server for the POI's details. An empty response means the place no longer exists,
     * so the user is told by name and the POI is dropped from both the form and workModel. Network
     * errors are ignored and keep the selection.
     */
    private void checkPoiExists(long poiId) {
        this.register(EnvUtils.liveStreamService().createApi(IPoiSearchApi.class).getPoiDetail(null, null, poiId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((t) -> {
            if (t == null || t.data == null || ((PoiDetail)t.data).getPoi() == null) {
                IESUIUtils.displayToast(this, String.format(this.getString(R.string.km0), this.selectedPoi.getName()));
                this.selectedPoi = null;
                this.workModel.setPoi(null);
                this.refreshPoi();
            }
        }, (throwable) -> {
        }));
    }

    private boolean isNewSyncEnabled() {
        return (Boolean)ShortVideoSettingKeys.ENABLE_NEW_SYNC_PROCESS.getValue();
    }

    /**
     * Opens the region picker with request code 278. onActivityResult turns its select_region
     * fields into a Position.
     */
    private void openLocationPicker() {
        SmartRouter.buildRoute(this, "//select_location").open(278);
    }

    /**
     * Opens POI search with request code 3. Its result either removes the POI or carries the
     * chosen one as JSON.
     */
    private void openPoiSearch() {
        this.startActivityForResult(new Intent(this, PoiSearchActivity.class), 3);
    }

    /**
     * Picks the upload path for the current work model: synthesis combined with pre-upload, or
     * plain background presynthesis that waits for the publish signal on publishStateSubject.
     */
    private void startSynthesis() {
        if (PublishManager.isPreUpload(this.workModel)) {
            this.startPreUpload();
        } else {
            this.startBackGroundSynth();
        }

    }

    /**
     * Loads recommended POIs near the device. It needs either coarse or fine location permission
     * granted (a checkSelfPermission result of 0). When the location lookup throws or returns
     * nothing, no request is made and the list keeps its layout visibility.
     */
    private void fetchNearbyPoi() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            Pair location = null;

            try {
                location = LocationProvider.getLocation(this);
            } catch (Exception e) {
                ;
            }

            if (location != null) {
                // The location pair holds the two coordinates as Doubles. They are unboxed here
                // and may then be replaced by the debug test location.
                double first = (double)((Double)((Pair)location).first);
                double second = (double)((Double)((Pair)location).second);
                if (PoiLocalTestHelper.isLocalTest()) {
                    Double[] location1 = PoiLocalTestHelper.getTestLocation();
                    if (location1 != null) {
                        first = location1[0];
                        second = location1[1];
                    }
                }

                // The list is hidden first and shown again only when the response carries a POI
                // list, so an empty or failed response leaves it hidden. Reward info is stored and
                // shown even without a list.
                this.register(EnvUtils.liveStreamService().createApi(IPoiSearchApi.class).getPoiRecommend(first, second, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((res) -> {
                    this.poiListView.setVisibility(View.GONE);
                    if (ShortVideoSettingKeys.ENABLE_POI.getValue().intValue() == 1) {
                        if (res != null && res.data != null && ((PoiRecommend)res.data).getPoiList() != null) {
                            this.poiAdapter.setPoiList(((PoiRecommend)res.data).getPoiList());
                            this.poiListView.setVisibility(View.VISIBLE);
                        }

                        if (res != null && res.data != null) {
                            this.poiRewardInfo = ((PoiRecommend)res.data).getRewardInfo();
                            this.showPoiReward(null, false);
                        }

                    }
                }, (throwable) -> {
                }));
            }

        }
    }

    /**
     * Plays a looping tap animation that points at the cover/title editor. It runs only when the
     * title guide setting is 1 and the user has never tapped the cover. A failure to load the
     * animation file is swallowed, and playAnimation is still called.
     */
    private void showTitleGuide() {
        boolean showGuide = ShortVideoSettingKeys.TITLE_GUIDE_TYPE.getValue().intValue() == 1;
        boolean clicked = SharedPrefUtil.getHasClickEditCover(this);
        if (showGuide && !clicked) {
            Map<String, String> params = new HashMap<>();
            params.put("event_type", "show");
            params.put("event_belong", "video");
            params.put("event_page", "video_release");
            params.put("event_module", "toast");
            EnvUtils.logService().onMobCombinerEventV3("lead_title", params);

            try {
                this.guideAnimation.setAnimation("gesture_tap.json");
                this.guideAnimation.loop(true);
            } catch (Exception e) {
                ;
            }

            this.guideAnimation.playAnimation();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The extracted cover is always written to the same workRoot + "cover.png" path, so the URI
     * can stay the same while the file changes. Evicting it from Fresco's cache first keeps an old
     * thumbnail from being shown.
     */
    private void loadCoverImage() {
        if (!TextUtils.isEmpty(this.coverPath)) {
            Uri uri = Uri.fromFile(new File(this.coverPath));
            Fresco.getImagePipeline().evictFromCache(uri);
            this.coverImageView.setImageURI(uri);
        }

    }

    /**
     * Setup order matters. The work model must load before anything else, publishModel must exist
     * before setupPreUpload may start a pre-upload, and initViews must bind views before
     * setupCoverAndSize and setupDescriptionInput use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setEventPage("release_page");
        NavigationBarUtil.setColor(this, this.getResources().getColor(R.color.aq7));
        this.setContentView(R.layout.hfi);
        FilterEffectProvider.inst();
        // Without a WorkModel in the intent, the screen logs the event and closes immediately;
        // nothing else is initialized.
        if (!this.loadWorkModelFromIntent()) {
            EnvUtils.logService().onALogEvent("CameraPublish", "WorkModel null");
            this.finish();
        } else {
            // 初始化 fresco
            if (!Fresco.hasBeenInitialized()) {
                Fresco.initialize(this);
            }
            // Uploads start as early as possible so they overlap with form filling. Alpha covers
            // are not uploaded here. For chat work models, the cover upload disposable is kept but
            // not passed to register.
            if (!this.isPublishDraft) {
                if (!this.workModel.getIsCoverAlpha()) {
                    this.coverUploadDisposable = this.publishManager.uploadCover(this.workModel);
                    if (!WorkModelHelper.isChat(this.workModel)) {
                        this.register(this.coverUploadDisposable);
                    }
                }
                Disposable frameWorkDisposable = this.publishManager.uploadFrameZip(this.workModel);
                this.register(frameWorkDisposable);
            }

            // For drafts, editor info saved in the model is pushed back. For fresh work, the
            // current editor info is captured as JSON into workModel.mediaInfo so a later draft
            // can restore it.
            if (this.isFromDraft) {
                long startTime = System.currentTimeMillis();
                String mediaInfoStr = this.workModel.getMediaInfo();
                if (!TextUtils.isEmpty(mediaInfoStr)) {
                    // 将草稿里保存的编辑信息还原给 SDK
                    com.ss.android.ttve.editorInfo.a_2.resetEditorInfo(MediaInfoUtil.INSTANCE.jsonStrToJsonObj(mediaInfoStr));
                }
                long cost = System.currentTimeMillis() - startTime;
            } else {
                long startTime = System.currentTimeMillis();
                MediaInfoUtil.INSTANCE.recordExtraPublishMediaInfo(this.workModel);
                // 将 SDK 的编辑信息转成 json 字符串存入 workModel
                this.workModel.setMediaInfo(MediaInfoUtil.INSTANCE.mapToJsonStr(com.ss.android.ttve.editorInfo.a_2.buildEditorInfoJson()));
                long cost = System.currentTimeMillis() - startTime;
            }

            this.initPublishModel(this.workModel);
            this.setupPreUpload();
            this.initViews();
            this.setupCoverAndSize();
            this.setupDescriptionInput();
            // Keyboard show and hide are detected from layout changes of this root layout; see
            // registerKeyboardListener.
            this.registerKeyboardListener(this.keyboardListenLayout);
            StatusBarUtil.hideStatusBar(this);
            com.bytedance.dataplatform.experiments.ExperimentConfigs.isEnableRecommendCover(true);
            EnvUtils.logService().onALogEvent("CameraPublish", "old publish");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Decides how synthesis starts. Non-I18N builds go straight to startSynthesis. I18N builds may
     * first ask the user to enable pre-upload: accepting stores the preference and pre-uploads,
     * while rejecting or cancelling the dialog falls back to background synthesis. The dialog
     * appears only when the feature is enabled, the user has not opted in and the hint interval
     * has passed.
     */
    private void setupPreUpload() {
        this.preUploadDialog = new PreUploadDialog(this, 0);
        if (I18nFlags.I18N) {
            this.preUploadDialog.setPreUploadActionListener(new PreUploadDialog.PreUploadActionListener() {
                @Override
                public void onEnable() {
                    EnvUtils.logService().onMobCombinerEventV3("pm_videobooster_popup_agree", null);
                    EnvUtils.liveStreamService().getCurUser().setPreUpload(true);
                    CameraPublishActivity.this.startPreUpload();
                }

                @Override
                public void onReject() {
                    EnvUtils.liveStreamService().getCurUser().setPreUpload(false);
                    CameraPublishActivity.this.startBackGroundSynth();
                }
            });
            this.preUploadDialog.setOnCancelListener((dialog) -> {
                CameraPublishActivity.this.startBackGroundSynth();
            });
            if ((Boolean)ShortVideoSettingKeys.ENABLE_PRE_UPLOAD.getValue() && !EnvUtils.liveStreamService().getCurUser().getPreUpload()) {
                if (this.shouldShowPreUploadHint()) {
                    // The show time is recorded before the dialog opens, so the interval restarts
                    // even if the user cancels.
                    Properties.TIME_LAST_PREUPLOAD_SHOW.setValue(System.currentTimeMillis());
                    this.showPreUploadDialog();
                } else {
                    this.startBackGroundSynth();
                }
            } else {
                this.startBackGroundSynth();
            }
        } else {
            this.startSynthesis();
        }

    }

    /**
     * Converts the milliseconds since the last dialog into seconds and compares them with
     * PREUPLOAD_HINT_SEQUENCE days. For example, a setting of 3 gives a threshold of 259200
     * seconds, so a dialog last shown 2 days ago (172800 seconds) returns false. A stored time of
     * 0 makes the interval huge, so the first check returns true.
     */
    private boolean shouldShowPreUploadHint() {
        long last = (Long)Properties.TIME_LAST_PREUPLOAD_SHOW.getValue();
        long now = System.currentTimeMillis();
        long interval = (long)(1.0F * (float)(now - last) / 1000.0F);
        return interval > (long)(86400 * (Integer)ShortVideoSettingKeys.PREUPLOAD_HINT_SEQUENCE.getValue());
    }

    /**
     * Logs the show event even when the dialog is already showing, but never opens it twice.
     */
    private void showPreUploadDialog() {
        EnvUtils.logService().onMobCombinerEventV3("pm_videobooster_popup_show", null);
        if (this.preUploadDialog != null && !this.preUploadDialog.isShowing()) {
            this.preUploadDialog.show();
        }
    }

    /**
     * Binds every view and wires the listeners. It also sets initial visibility from settings and
     * build flags, restores values from workModel, and starts the network loads for POIs, moments,
     * hashtags, groups and circles. It must run after loadWorkModelFromIntent, because nearly
     * every branch reads workModel or the fields copied from it.
     */
    private void initViews() {
        this.syncVigoView = (PublishSyncVigoView) this.findViewById(R.id.gk7);
        this.mEditButton = (TextView) this.findViewById(R.id.gt1);
        this.keyboardConfirmButton = (TextView) this.findViewById(R.id.g2x);
        // The keyboard confirm button starts transparent and unclickable. onShowKeyBoard enables
        // it and slides it in, and onHideKeyBoard disables it again.
        this.keyboardConfirmButton.setOnClickListener(null);
        this.keyboardConfirmButton.setClickable(false);
        this.keyboardConfirmButton.setAlpha(0.0F);
        this.saveDraftButton = (TextView) this.findViewById(R.id.gyi);
        this.saveDraftButton.setOnClickListener(this);
        this.coverContainer = (RelativeLayout) this.findViewById(R.id.g__);
        this.coverImageContainer = (RelativeLayout) this.findViewById(R.id.g9a);
        this.douyinSyncCheck = (CheckedTextView) this.findViewById(R.id.eg3);
        this.toutiaoSyncCheck = (CheckedTextView) this.findViewById(R.id.eg7);
        this.saveToAlbumCheck = (CheckedTextView) this.findViewById(R.id.eg2);
        this.btnCancelEdit = (TextView) this.findViewById(R.id.ea_);
        this.bottomBarLayout = (RelativeLayout) this.findViewById(R.id.g95);
        this.toolbarLayout = (RelativeLayout) this.findViewById(R.id.epy);
        this.bottomOptionsLayout = (LinearLayout) this.findViewById(R.id.fl3);
        // The cancel-edit button appears only for drafts of certain publish sources; see
        // isCancelEditVisible.
        this.btnCancelEdit.setVisibility(this.isCancelEditVisible() ? View.VISIBLE : View.GONE);
        this.btnCancelEdit.setOnClickListener(new CancelEditClickListener(this));
        this.toutiaoSyncCheck.setOnClickListener(this);
        this.douyinSyncCheck.setOnClickListener(this);
        this.saveToAlbumCheck.setOnClickListener(this);
        this.coverCornerText = (TextView) this.findViewById(R.id.ela);
        this.atFriendsRow = (RelativeLayout) this.findViewById(R.id.g97);
        this.positionLayout = (RelativeLayout) this.findViewById(R.id.aza);
        this.positionLayout.setOnClickListener(this);
        this.positionClearIcon = (ImageView) this.findViewById(R.id.ao1);
        this.positionClearIcon.setOnClickListener(this);
        this.positionAddIcon = (ImageView) this.findViewById(R.id.ao2);
        this.positionText = (TextView) this.findViewById(R.id.a_6);
        this.coverCornerText.setVisibility(ShortVideoSettingKeys.SHOW_PUBLISH_COVER_CORNER.getValue().intValue() == 1 ? View.VISIBLE : View.GONE);
        this.flameGroupSyncRow = this.findViewById(R.id.b2z);
        this.flameGroupSyncCheck = (CheckedTextView) this.findViewById(R.id.b30);
        if (I18nFlags.I18N) {
            this.syncVigoView.setVisibility(View.VISIBLE);
            this.syncVigoView.refreshState();
        } else {
            this.syncVigoView.setVisibility(View.GONE);
        }

        // The toggles start from per-user stored choices, and the album toggle from a global
        // property. The handleClick branches write each change back.
        this.douyinSyncCheck.setChecked(SharedPrefUtil.isDouyinSyncChecked(this, EnvUtils.liveStreamService().getCurUserId()));
        this.toutiaoSyncCheck.setChecked(SharedPrefUtil.isToutiaoSyncCheked(this, EnvUtils.liveStreamService().getCurUserId()));
        this.saveToAlbumCheck.setChecked(Properties.SAVE_TO_ALBUM.getValue().booleanValue());
        // With the new sync process off, both external sync toggles are hidden regardless of
        // permission. Otherwise each is shown only when the service allows that sync.
        if (!this.isNewSyncEnabled()) {
            this.douyinSyncCheck.setVisibility(View.GONE);
            this.toutiaoSyncCheck.setVisibility(View.GONE);
        } else {
            if (EnvUtils.liveStreamService().isAllowDouyinSync()) {
                this.douyinSyncCheck.setVisibility(View.VISIBLE);
            } else {
                this.douyinSyncCheck.setVisibility(View.GONE);
            }

            if (EnvUtils.liveStreamService().isAllowToutiaoSync()) {
                this.toutiaoSyncCheck.setVisibility(View.VISIBLE);
            } else {
                this.toutiaoSyncCheck.setVisibility(View.GONE);
            }
        }

        // Show events are sent only for toggles actually visible, with their stored on/off state.
        if (this.douyinSyncCheck.getVisibility() == View.VISIBLE) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "release_page")
                    .putType("aweme")
                    .put("status", SharedPrefUtil.isDouyinSyncChecked(this, EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
                    .submit("sync_switch_show", EnvUtils.logService());
        }

        if (this.toutiaoSyncCheck.getVisibility() == View.VISIBLE) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "release_page")
                    .putType("news_article")
                    .put("status", SharedPrefUtil.isToutiaoSyncCheked(this,
                            EnvUtils.liveStreamService().getCurUserId())
                            ? "on" : "off")
                    .submit("sync_switch_show", EnvUtils.logService());
        }

        this.coverImageContainer.setOnClickListener(new CoverContainerClickListener(this));
        this.guideAnimation = (LottieAnimationView) this.findViewById(R.id.foj);
        this.keyboardListenLayout = (RelativeLayout) this.findViewById(R.id.fmh);
        this.coverImageView = (HSImageView) this.findViewById(R.id.fe_);
        this.mEtDescription = (MentionEditText) this.findViewById(R.id.ess);
        this.backButton = (ImageView) this.findViewById(R.id.fb5);
        this.mTextCountHint = (TextView) this.findViewById(R.id.gze);
        this.atFriendButton = (TextView) this.findViewById(R.id.ea4);
        this.hashTagHintButton = (TextView) this.findViewById(R.id.a_0);
        // Caps the hint button width at the screen width minus 282dp so a long hashtag title
        // cannot push the neighbouring controls off screen.
        this.hashTagHintButton.setMaxWidth((int) (EnvUtils.screenWidth() - EnvUtils.dp2px(282.0F)));
        this.hashTagHintButton.setVisibility(I18nFlags.I18N ? View.GONE : View.VISIBLE);
        this.hashTagHintButton.setOnClickListener(new HashTagHintClickListener(this));
        this.videoTitleText = (TextView) this.findViewById(R.id.gzk);
        if (!TextUtils.isEmpty(this.workModel.getVideoTitle())) {
            this.videoTitleText.setText(this.workModel.getVideoTitle());
        }

        this.videoTitleText.setOnClickListener(new VideoTitleClickListener(this));
        this.hashTagRow = this.findViewById(R.id.f48);
        this.hashTagRow.setOnClickListener(this);
        this.hashTagHintText = (TextView) this.findViewById(R.id.eb4);
        this.hashTagIcon = (ImageView) this.findViewById(R.id.fbu);
        this.circleRow = (RelativeLayout) this.findViewById(R.id.azm);
        this.circleNameText = (TextView) this.findViewById(R.id.a9x);
        this.circleNameText.setVisibility(I18nFlags.I18N ? View.GONE : View.VISIBLE);
        if (this.isFromDraft && this.circleMoment != null) {
            this.circleNameText.setText(this.circleMoment.getTitle());
        } else {
            this.circleNameText.setText(R.string.cjw);
        }
        // The hashtag row is used only on I18N builds. The circle row is hidden on I18N builds and
        // whenever the video belongs to a sync moment.
        this.hashTagRow.setVisibility(I18nFlags.I18N ? View.VISIBLE : View.GONE);
        this.circleRow.setVisibility(I18nFlags.I18N || this.syncMoment != null ? View.GONE : View.VISIBLE);
        this.circleRow.setOnClickListener(new CircleRowClickListener(this));
        this.poiRow = this.findViewById(R.id.g98);
        this.poiRow.setOnClickListener(this);
        this.poiNameText = (TextView) this.findViewById(R.id.ebm);
        this.poiRewardText = (TextView) this.findViewById(R.id.b81);
        this.poiListView = (RecyclerView) this.findViewById(R.id.g6t);
        this.circleListView = (RecyclerView) this.findViewById(R.id.ayg);
        LinearLayoutManager poiLayoutManager = new LinearLayoutManager(this);
        // Orientation 0 is horizontal, so both POI and circle lists scroll sideways.
        poiLayoutManager.setOrientation(0);
        LinearLayoutManager circleLayoutManager = new LinearLayoutManager(this);
        circleLayoutManager.setOrientation(0);
        this.circleListView.setLayoutManager(circleLayoutManager);
        this.poiListView.setLayoutManager(poiLayoutManager);
        this.circleAdapter = new CircleAdapter();
        this.poiAdapter = new PoiAdapter();
        // Tapping a circle selects it, and tapping the selected one again clears it. For example,
        // with circle 7 selected, tapping 7 sets circleMoment to null and writes sync id 0 and an
        // empty title. The id and title are written into workModel at once, so drafts keep the
        // choice.
        this.circleAdapter.setOnItemClickListener((view, position, model) -> {
            this.circleMoment = this.circleMoment != null && this.circleMoment.getId() == model.getId() ? null : model;
            this.workModel.setSyncMomentId(this.circleMoment == null ? 0L : this.circleMoment.getId());
            this.lastCircleId = this.circleMoment != null ? this.circleMoment.getId() : 0L;
            this.workModel.setSyncMomentTitle(this.circleMoment == null ? "" : this.circleMoment.getTitle());
            this.refreshMomentSelection();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_release")
                    .put("circle_id", model.getId()).submit("pm_publish_circle_click");
        });
        // Same toggle rule for POIs: tapping the selected POI clears it. A click log is sent only
        // when a POI becomes selected.
        this.poiAdapter.setOnItemClickListener((view, position, poi) -> {
            this.selectedPoi = this.selectedPoi != null && this.selectedPoi.getId() == poi.getId() ? null : poi;
            this.workModel.setPoi(this.selectedPoi);
            if (this.selectedPoi != null) {
                this.submitPoiLogEvent(selectedPoi);
            }

            this.refreshPoi();
        });
        this.poiListView.setAdapter(this.poiAdapter);
        this.circleListView.setAdapter(this.circleAdapter);
        this.momentTitleText = (TextView) this.findViewById(R.id.gwb);
        this.publishButton = (TextView) this.findViewById(R.id.gxs);

        // The publish button may be absent from some layouts, so its listener is attached only
        // when the view exists.
        if(null != publishButton){
            publishButton.setOnClickListener(this);
        }

        this.setViewListener(this.backButton, this);
        this.setViewListener(this.coverImageView, this);
        this.mEditButton.setOnClickListener(this);
        // In cancel-edit mode, the back arrow is replaced by the edit button. For publishFrom
        // codes 4100, 4098, 4101 and 4097, the back arrow uses another drawable.
        if (this.isCancelEditVisible()) {
            this.backButton.setVisibility(View.GONE);
            this.mEditButton.setVisibility(View.VISIBLE);
        } else {
            this.mEditButton.setVisibility(View.GONE);
            this.backButton.setVisibility(View.VISIBLE);
            if (this.workModel.getPublishFrom() == 4100 || this.workModel.getPublishFrom() == 4098 || this.workModel.getPublishFrom() == 4101 || this.workModel.getPublishFrom() == 4097) {
                this.backButton.setImageResource(R.drawable.d5u);
            }
        }

        this.setupMentionButton();
        // The draft flag is passed to the three refresh methods. Only refreshHashTagSection uses
        // it: there it becomes checkPoi, so a POI restored from a draft is re-verified on the
        // server.
        boolean notOpTest = this.isFromDraft;
        this.refreshHashTagState(notOpTest);
        this.refreshMomentRow(notOpTest);
        this.refreshHashTagSection(notOpTest);
        this.fetchNearbyPoi();

        // Shows the position row only when the position setting is 1, and then fills it from
        // workModel.
        if (ShortVideoSettingKeys.ENBALE_PUBLISH_POSITION.getValue().intValue() == 1) {
            this.positionLayout.setVisibility(View.VISIBLE);
            this.refreshPositionView();
        } else {
            this.positionLayout.setVisibility(View.GONE);
        }

        this.initFlameGroupSync();
        // Circle recommendations are useless when the video already belongs to a sync moment,
        // because the circle row is hidden then.
        if (this.syncMoment == null) {
            this.loadCircleRecommend();
        }

        this.commerceEntryView = this.findViewById(R.id.az_);

        this.goodsIconView = (ImageView) this.findViewById(R.id.aog);
        this.goodsTitleText = (TextView) this.findViewById(R.id.b77);
        this.goodsArrowIcon = (ImageView) this.findViewById(R.id.ao0);
        this.goodsSelectedLayout = (FrameLayout) this.findViewById(R.id.agr);
        this.commerceEntryView.setOnClickListener(this);
        this.goodsSelectedLayout.setOnClickListener(this);
        // When the user may sell items, commodity status events keep goods in step. A positive
        // goods id attaches goods to both the form and workModel, and any other event removes
        // them. Events arrive on the main thread before the views are touched.
        if (EnvUtils.liveStreamService().getCurUser().isEnableShowCommerceSaleItem()) {
            this.commerceEntryView.setVisibility(View.VISIBLE);
            this.register(EnvUtils.commerceHelper().getCommodityStatusChangeEvent().observeOn(AndroidSchedulers.mainThread()).subscribe((goodsItemEvent) -> {
                if (goodsItemEvent != null && goodsItemEvent.getGoodsId() > 0L) {
                    this.goodsInfo = new GoodsInfo();
                    this.goodsInfo.setGoodsId(goodsItemEvent.getGoodsId());
                    this.goodsInfo.setGoodsTitle(goodsItemEvent.getGoodsTitle());
                    this.workModel.setGoodsInfo(this.goodsInfo);
                    refreshGoodsView();
                } else {
                    this.goodsInfo = null;
                    this.workModel.setGoodsInfo(null);
                    refreshGoodsView();
                }

            }, (throwable) -> {
            }));
        } else {
            this.commerceEntryView.setVisibility(View.GONE);
        }

        // The entry tip is shown at most once per install; refreshGoodsView then draws the goods
        // restored from workModel.
        this.showGoodsEntryTip(this.goodsTitleText);
        this.refreshGoodsView();
    }

    /**
     * Shows the position name with a clear icon, or the placeholder text with an add icon when
     * there is no position or its name is empty.
     */
    private void refreshPositionView() {
        this.positionLayout.setVisibility(View.VISIBLE);
        if (this.workModel.getPosition() != null && !TextUtils.isEmpty(this.workModel.getPosition().getName())) {
            this.positionText.setText(this.workModel.getPosition().getName());
            this.positionClearIcon.setVisibility(View.VISIBLE);
            this.positionAddIcon.setVisibility(View.GONE);
        } else {
            this.positionText.setText(R.string.bus);
            this.positionClearIcon.setVisibility(View.GONE);
            this.positionAddIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a minimal Moment holding only id and title as the circle choice. Other Moment fields
     * stay at their defaults, and it is used only for display, selection and the id passed on
     * publish.
     */
    private void setMomentFromSync(long id, String name) {
        Moment moment = new Moment();
        moment.setId(id);
        moment.setTitle(name);
        this.circleMoment = moment;
    }

    /**
     * Sizes the cover at 96dp wide and scales the height by the video's aspect ratio. For example,
     * at density 3 the width is 288 px, and a 720x1280 video gives 288*1280/720 = 512 px. Portrait
     * covers grow the container by 24dp. Landscape or square covers use a fixed 177dp container
     * and 153dp frame with square corners.
     */
    private void setupCoverAndSize() {
        this.coverWidth = (int) UIUtils.dip2Px(this, 96.0F);
        this.coverHeight = (int) ((float) this.coverWidth * 1.0F * (float) this.workModel.getVideoHeight() / (float) this.workModel.getVideoWidth());
        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams)this.coverContainer.getLayoutParams();
        if (this.coverHeight > this.coverWidth) {
            containerLayoutParams.height = (int) ((float) this.coverHeight + UIUtils.dip2Px(this, 24.0F));
            this.coverImageContainer.getLayoutParams().height = this.coverHeight;
        } else {
            containerLayoutParams.height = (int) UIUtils.dip2Px(this, 177.0F);
            this.coverImageContainer.getLayoutParams().height = (int) UIUtils.dip2Px(this, 153.0F);
            this.coverImageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(0.0F));
        }

        this.coverImageView.getLayoutParams().height = this.coverHeight;
        // An existing final cover file is shown immediately. Otherwise a frame is extracted at
        // coverTimeMs, written to disk and shown, and isCoverReady stays false until that
        // finishes.
        if (EnvUtils.fileOperation().checkFileExists(this.workModel.getFinalCoverPath())) {
            this.coverPath = this.workModel.getFinalCoverPath();
            this.isCoverReady = true;
            this.loadCoverImage();
        } else {
            this.isCoverReady = false;
            // Runs on the io scheduler because of the subscribeOn below. Frame extraction needs
            // the native fetcher to initialize with 0. The first getCover call is discarded and,
            // after a 100 ms pause, only the second result is used.
            this.register(Observable.<Bitmap>create((e) -> {
                CoverFetcher cf = this.buildCoverFetcher();
                Bitmap coverBitmap = null;
                if (cf.init() == 0) {
                    cf.getCover(this.coverTimeMs);
                    SystemClock.sleep(100L);
                    int[] coverPixels = cf.getCover(this.coverTimeMs);
                    // The pixel array comes back at the fetcher's target size, which is the same
                    // coverWidth x coverHeight used here.
                    coverBitmap = Bitmap.createBitmap(coverPixels, this.coverWidth, this.coverHeight, Bitmap.Config.ARGB_8888);
                    cf.destroy();
                }

                e.onNext(coverBitmap);
                e.onComplete();
            }).observeOn(AndroidSchedulers.mainThread()).doOnNext((bitmap) -> {
                // coverPath is assigned on the main thread before the write, so the map step on
                // the new thread reads the final path. The path is also stored in workModel so
                // drafts point at the written file.
                if (bitmap != null && !bitmap.isRecycled()) {
                    this.coverPath = this.workModel.getWorkRoot() + "cover.png";
                    this.workModel.setFinalCoverPath(this.coverPath);
                }

            }).observeOn(Schedulers.newThread()).map((bitmap) -> {
                // Writes the bitmap to coverPath. A null or recycled bitmap yields false, so the
                // cover is not loaded.
                return bitmap != null && !bitmap.isRecycled() ? ShortVideoConfig.bitmap2File(this.coverPath, bitmap) : false;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
                // The cover counts as ready even when writing failed. If a draft save was waiting
                // behind the loading dialog, the dialog is hidden and the save runs with the
                // remembered bottom/popup flag.
                this.isCoverReady = true;
                if (EnvUtils.progressDialogHelper().isDialogShowing() && this.savingDraft) {
                    EnvUtils.progressDialogHelper().hideLoadingDialog();
                    this.doSaveDraft(this.pendingSaveFromBottom);
                }

                if (result) {
                    this.loadCoverImage();
                }

            }, (throwable) -> {
            }));
        }

        this.showTitleGuide();
    }

    /**
     * Configures the native cover fetcher with the effect model directory, the filter folder for
     * the work's filter id and the current render chain. It reads the first video path at the
     * cover's pixel size, so the extracted frame matches the filtered look of the video.
     */
    private CoverFetcher buildCoverFetcher() {
        EffectConfig ec = new EffectConfig();
        ec.setEffectModelDir(ToolsSourceProvider.MODEL_PATH);
        ec.setEffectType(1);
        ec.setFilter(FilterManager.inst().getFilterDir(String.valueOf(this.workModel.getFilterId()))).setEffectBuildChainType(ShortVideoConfig.effectRenderChain());
        CoverFetcher.a_2 builder = new CoverFetcher.a_2();
        builder.setVideoPath(this.workModel.getVideoFilePaths()[0]).setEffectConfig(ec).setTargetSize(this.coverWidth, this.coverHeight);
        return builder.build();
    }

    /**
     * Sets up the description field: a cursor that appears only with the keyboard, the length
     * counter, inline-hashtag bookkeeping, Enter handling, the length filter and restoring the
     * saved text. The cursor is hidden here; onShowKeyBoard shows it and onHideKeyBoard hides it
     * again.
     */
    private void setupDescriptionInput() {
        KeyBoardUtil.setCursorDrawable(this.mEtDescription, R.drawable.d5h);
        this.mEtDescription.setCursorVisible(false);

        this.mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // On I18N builds, an edit that replaces a selection overlapping the hashtag range
                // (count > 0) breaks the tag. The user is warned and the range is cleared. Overlap
                // means max(start, hashStart) < min(end, hashEnd); for example, selection 3..5 and
                // tag 4..10 gives 4 < 5. A collapsed cursor never overlaps.
                int selectStart = CameraPublishActivity.this.mEtDescription.getSelectionStart();
                int selectEnd = CameraPublishActivity.this.mEtDescription.getSelectionEnd();
                if (I18nFlags.I18N && Math.max(selectStart, CameraPublishActivity.this.hashTagStartPos) < Math.min(selectEnd, CameraPublishActivity.this.hashTagEndPos) && count > 0) {
                    IESUIUtils.displayToast(CameraPublishActivity.this, R.string.bw_);
                    CameraPublishActivity.this.initHashTagRange();
                }

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The counter caps its display at the maximum. For example, with a maximum of 55,
                // a 60-character text shows "55/55".
                int maxLength = ((Integer)ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue()).intValue();
                int currentLength = text.length();
                CameraPublishActivity.this.mTextCountString = text.length() + "/" + maxLength;
                if (currentLength > maxLength) {
                    CameraPublishActivity.this.mTextCountString = maxLength + "/" + maxLength;
                }

                CameraPublishActivity.this.mTextCountHint.setText(CameraPublishActivity.this.mTextCountString);
                if (I18nFlags.I18N) {
                    // A single '#' typed into the text starts an inline hashtag, unless a hashtag
                    // or challenge is already set, in which case only a toast appears. The '#'
                    // position is recorded as hashTagStartPos, and hashTagEndPos stays -1 until
                    // the search returns a tag.
                    if (count == 1 && before == 0 && start < text.length() && text.charAt(start) == '#') {
                        if (CameraPublishActivity.this.mHashTag != null && CameraPublishActivity.this.mHashTag.getId() > 0L || CameraPublishActivity.this.workModel.getChallengeId() > 0L) {
                            IESUIUtils.displayToast(CameraPublishActivity.this, R.string.bwf);
                        } else {
                            CameraPublishActivity.this.isHashTagFromText = true;
                            CameraPublishActivity.this.hashTagStartPos = start;
                            CameraPublishActivity.this.gotoHashtagSearch();
                        }
                    } else if (start > CameraPublishActivity.this.hashTagStartPos && start < CameraPublishActivity.this.hashTagEndPos && (before > 0 || count > 0)) {
                        IESUIUtils.displayToast(CameraPublishActivity.this, R.string.bw_);
                        CameraPublishActivity.this.initHashTagRange();
                    }

                    // Edits at or before the tag shift the whole range by the net change. For
                    // example, with the tag at 10..20, deleting 2 characters at position 3 gives
                    // 8..18, and replacing 1 character with 3 at position 5 gives 12..22. The
                    // shift is skipped while either end is still -1.
                    if (CameraPublishActivity.this.hashTagStartPos != -1 && CameraPublishActivity.this.hashTagEndPos != -1 && start <= CameraPublishActivity.this.hashTagStartPos) {
                        if (before > 0) {
                            CameraPublishActivity.this.hashTagStartPos -= before;
                            CameraPublishActivity.this.hashTagEndPos -= before;
                        }

                        if (count > 0) {
                            CameraPublishActivity.this.hashTagStartPos += count;
                            CameraPublishActivity.this.hashTagEndPos += count;
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Key code 66 is Enter. A hardware or IME Enter closes the keyboard and is consumed, so no
        // newline is inserted through this path.
        this.mEtDescription.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getKeyCode() == 66) {
                KeyBoardUtil.hideSoftKeyBoard(this, this.mEtDescription);
                return true;
            } else {
                return false;
            }
        });
        // Limits the description to MAX_VIDEO_TEXT_LENGTH. An Enter that reaches the filter closes
        // the keyboard, and reaching the maximum shows a toast.
        this.mEtDescription.setFilters(new InputFilter[]{new VideoDescriptionFilter((Integer)ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue(), new VideoDescriptionFilter.OnTextActionListener() {
            @Override
            public void onEnterClick() {
                KeyBoardUtil.hideSoftKeyBoard(CameraPublishActivity.this, CameraPublishActivity.this.mEtDescription);
            }

            @Override
            public void onArriveMaxCount() {
                IESUIUtils.displayToast(EnvUtils.context(), R.string.klc);
            }
        })});
        if (KeyBoardUtil.getBottomBarHeight(this) > 0) {
            ;
        }

        this.mTextCountHint.setText(this.getString(R.string.knc) + String.valueOf(ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue()));
        // Restoring the saved text fires the TextWatcher, which replaces the initial hint with the
        // count. The hashtag range is restored only after setText, so the watcher's shifting logic
        // does not move it during the restore.
        if (!TextUtils.isEmpty(this.workModel.getVideoDescription())) {
            this.mEtDescription.setText(this.workModel.getVideoDescription());
            this.mEtDescription.setTextExtraList(this.workModel.getAtFriendsList());
            this.hashTagStartPos = this.workModel.getHashTagStartPos();
            this.hashTagEndPos = this.workModel.getHashTagEndPos();
        }

    }

    /**
     * Observes the circle recommendation LiveData for the activity's lifetime, then triggers the
     * fetch. A non-empty list is shown. When a draft's circle is in it, the selection is posted so
     * it runs after the adapter update. An error hides the list, and an empty list leaves it as it
     * was.
     */
    private void loadCircleRecommend() {
        this.circleViewModel = ViewModelProviders.of(this).get(CircleViewModel.class);
        this.circleViewModel.getRecommenListLiveData().observe(this, (t) -> {
            if (!CollectionUtils.isEmpty(t)) {
                this.circleListView.setVisibility(View.VISIBLE);
                this.circleAdapter.setCircleList((List)t);
                if (this.isFromDraft && this.circleMoment != null && this.circleMoment.getId() > 0L && this.containsMoment(this.circleMoment.getId(), (List)t)) {
                    this.circleListView.post(() -> {
                        this.circleAdapter.setSelectedMomentId(this.circleMoment.getId());
                    });
                }
            }

        });
        this.circleViewModel.getRecommenListError().observe(this, (t) -> {
            this.circleListView.setVisibility(View.GONE);
        });
        this.circleViewModel.fetCircleRecommendList();
    }

    /**
     * Highlights the chosen circle and shows its title, or clears the highlight and shows the
     * placeholder. A circle with an empty title is treated as none.
     */
    private void refreshMomentSelection() {
        if (this.circleMoment != null && !TextUtils.isEmpty(this.circleMoment.getTitle())) {
            this.circleAdapter.setSelectedMomentId(this.circleMoment.getId());
            this.circleNameText.setText(this.circleMoment.getTitle());
        } else {
            this.circleAdapter.setSelectedMomentId(null);
            this.circleNameText.setText(R.string.cjw);
        }

    }

    /**
     * Linear scan by id that returns true on the first match. An empty list returns false
     * immediately.
     */
    private boolean containsMoment(long momentId, List<Moment> moments) {
        Iterator<Moment> iterator = moments.iterator();

        Moment moment;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            moment = iterator.next();
        } while(moment.getId() != momentId);

        return true;
    }

    /**
     * Shows the sync moment's title straight away from the stored model, then re-fetches the
     * moment so that a deleted or hidden one disappears.
     */
    private void refreshMomentRow(boolean notOpTest) {
        if (this.isMomentValid(this.syncMoment)) {
            this.momentTitleText.setText(this.getString(R.string.iu9, new Object[]{this.syncMoment.getTitle()}));
            this.momentTitleText.setVisibility(View.VISIBLE);
            this.loadMoment(this.syncMoment.getId());
        } else {
            this.momentTitleText.setVisibility(View.GONE);
        }

    }

    private void loadMoment(long momentId) {
        this.register(EnvUtils.liveStreamService().createApi(MomentApi.class)
                .queryMoment(momentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // The server copy replaces syncMoment, so a null response clears it. That also
                    // changes mention picking and publish routing.
                    this.syncMoment = response == null ? null : (Moment) response.data;
                    if (this.isMomentValid(this.syncMoment)) {
                        this.momentTitleText.setText(this.getString(R.string.iu9, new Object[]{this.syncMoment.getTitle()}));
                        this.momentTitleText.setVisibility(View.VISIBLE);
                    } else {
                        this.momentTitleText.setVisibility(View.GONE);
                    }
                }, (throwable) -> {
                }));
    }

    /**
     * Opens a mention picker with request code 1, unless five mentions already exist. A valid sync
     * moment limits the choice to its members, and otherwise the friend picker opens.
     */
    public void atFriend() {
        if (this.canAddMention()) {
            if (this.isMomentValid(this.syncMoment)) {
                EnvUtils.uiService().startMomentAtForResult(this, this.syncMoment.getId(), 1, "text");
            } else {
                EnvUtils.uiService().startAtFriendsActivityForResult(this, true, 1, "text");
            }

            V3Utils.newEvent(V3Utils.TYPE.PV, "video", "video_release_at").submit("at_show", EnvUtils.logService());
        }
    }

    /**
     * Opening the keyboard right after returning from another activity can fail because focus is
     * not settled yet. The request is therefore posted and then delayed 500 ms, and skipped if the
     * activity is no longer valid. Flag 1 is SHOW_IMPLICIT.
     */
    public void showIme(final EditText target) {
        if (target != null) {
            target.post(() -> {
                target.postDelayed(() -> {
                    if (CameraPublishActivity.this.isViewValid()) {
                        target.requestFocus();
                        InputMethodManager inputMgr = (InputMethodManager)CameraPublishActivity.this.getSystemService("input_method");
                        inputMgr.showSoftInput(target, 1);
                    }
                }, 500L);
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.deferredShowTask != null) {
            this.deferredShowTask = null;
        }

        if (this.deferredHideTask != null) {
            this.deferredHideTask = null;
        }

        // The hint task is removed from the description view's queue so it cannot run after
        // destruction.
        if (this.deferredHintTask != null) {
            this.mEtDescription.removeCallbacks(this.deferredHintTask);
            this.deferredHintTask = null;
        }

        if (this.guideAnimation != null) {
            this.guideAnimation.cancelAnimation();
            this.guideAnimation.setVisibility(View.GONE);
        }

        // Detaches the listener so a late dialog callback cannot start synthesis on a destroyed
        // screen.
        if (this.preUploadDialog != null) {
            this.preUploadDialog.removePreUploadActionListener();
        }

    }

    @Override
    public void onClick(View v) {
        this.handleClick(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 0 (down) and 2 (move) on areas that no child handles close the keyboard. Touches
        // consumed by child views never reach this method.
        switch(event.getAction()) {
            case 0:
                KeyBoardUtil.hideSoftKeyBoard(this, this.mEtDescription);
                break;
            case 2:
                KeyBoardUtil.hideSoftKeyBoard(this, this.mEtDescription);
        }

        return super.onTouchEvent(event);
    }

    public boolean isFGUser() {
        return EnvUtils.liveStreamService().isFG();
    }

    /**
     * 点击发布
     */
    private void animatePublish() {
        // The first publish with goods attached shows a confirmation dialog instead. The
        // preference is set before the dialog opens, so the dialog's positive button can call this
        // method again and go straight to the animation. Otherwise the original work root is
        // deleted on a background thread, and the button pulses its alpha 1 to 0.8 to 1 over 200
        // ms before onPublishBtnClick runs.
        if (SharedPrefHelper.from(this).getInt("publish_goods_tips_show", 0) < 1 && this.goodsInfo != null && this.goodsInfo.getGoodsId() > 0L) {
            SharedPrefHelper.from(this).putEnd("publish_goods_tips_show", 1);
            this.showGoodsTipDialog();
        } else {
            (new Thread(() -> {
                if (EnvUtils.fileOperation().checkFileExists(this.workModel.getOriginWorkRoot())) {
                    ToolFileUtil.deleteDirectory(this.workModel.getOriginWorkRoot());
                }

            })).start();
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.publishButton, "alpha", new float[]{1.0F, 0.8F, 1.0F});
            animator.setDuration(200L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    CameraPublishActivity.this.onPublishBtnClick();
                    Long currentTime = System.currentTimeMillis();
                    // Stay time is reported only for visits of 0 to 3600000 ms (one hour); for
                    // example, a 90-second stay sends stay_duration 90000.
                    if (CameraPublishActivity.this.stayTime > 0L && currentTime - CameraPublishActivity.this.stayTime < 3600000L) {
                        JSONObject extra = new JSONObject();

                        try {
                            extra.put("stay_duration", currentTime - CameraPublishActivity.this.stayTime);
                            EnvUtils.monitorService().monitorDuration("publish_page_stay_time", extra, null);
                        } catch (JSONException e) {
                            ;
                        }
                    }

                }
            });
            animator.start();
        }
    }

    /**
     * Sends the POI click event carrying every key and value of the POI's log extras. A POI
     * without extras sends the bare event.
     */
    private void submitPoiLogEvent(Poi poi) {
        V3Utils.Submitter submitter = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_release");
        Map<String, String> logExtra = poi.getLogExtra();
        if (logExtra != null) {
            Iterator<Map.Entry<String, String>> iterator = logExtra.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                submitter.put(entry.getKey(), entry.getValue());
            }
        }
        submitter.submit("add_location_info", EnvUtils.logService());
    }

    // 直接发布时立即开始发布
    @Override
    protected void onStart() {
        // A direct-publish intent skips the form: each onStart cleans up the original work root
        // and publishes immediately. goPublish finishes the activity once publishing starts.
        super.onStart();
        if (this.getIntent().hasExtra("com.ss.android.ugc.live.intent.extra.DIRECT_PUBLISH")) {
            (new Thread(() -> {
                if (EnvUtils.fileOperation().checkFileExists(this.workModel.getOriginWorkRoot())) {
                    ToolFileUtil.deleteDirectory(this.workModel.getOriginWorkRoot());
                }

            })).start();
            this.onPublishBtnClick();
        }
    }

    /**
     * Joins at most the 6 most recent page names, newest first, with commas. For example, [a, b,
     * c] becomes "c,b,a". A null or empty list yields "release_page", and the trailing comma is
     * removed.
     */
    private String buildPageHistory(List<String> pageList) {
        String pagehistory;
        if (pageList == null) {
            pagehistory = "release_page";
        } else {
            StringBuilder historySb = new StringBuilder();
            int size = pageList.size();

            // size - i - 1 counts the pages already appended, so the loop stops after six. For
            // size 10 it reads indices 9 down to 4.
            for(int i = size - 1; i >= 0 && size - i - 1 < 6; --i) {
                String page = (String)pageList.get(i);
                historySb.append(page).append(",");
            }

            pagehistory = historySb.toString();
            if (pagehistory.length() == 0) {
                return "release_page";
            }

            pagehistory = pagehistory.substring(0, pagehistory.length() - 1);
        }

        return pagehistory;
    }

    /**
     * Maps the publishFrom code to the event's enter_from value. Unknown codes give "", and any
     * draft reports "video_draft" whatever its code.
     */
    private String getPublishSource() {
        String publishFrom = "";
        switch(this.workModel.getPublishFrom()) {
            case 273:
                publishFrom = "gallery";
                break;
            case 546:
                publishFrom = "video";
                break;
            case 819:
                publishFrom = "video_draft";
                break;
            case 4096:
            case 4102:
            case 4103:
            case 4104:
                publishFrom = "photo_movie";
                break;
            case 4097:
                publishFrom = "sdk_share";
                break;
            case 4100:
            case 4101:
                publishFrom = "karaoke";
        }

        if (this.isFromDraft) {
            publishFrom = "video_draft";
        }

        return publishFrom;
    }

    /**
     * Maps the publishFrom code to the page the user came from. Unknown codes default to
     * "edit_page", and a null model yields "".
     */
    private String getEnterPageName(WorkModel workModel) {
        String enterPage = "";
        if (workModel != null) {
            switch(workModel.getPublishFrom()) {
                case 273:
                case 546:
                case 4096:
                case 4103:
                    enterPage = "edit_page";
                    break;
                case 819:
                    enterPage = "video_draft";
                    break;
                case 4097:
                    enterPage = "share_page";
                    break;
                case 4100:
                    enterPage = "part_select_page";
                    break;
                case 4101:
                    enterPage = "karaoke_edit_page";
                    break;
                case 4102:
                case 4104:
                    enterPage = "gallery";
                    break;
                default:
                    enterPage = "edit_page";
            }
        }

        return enterPage;
    }

    public void handleClick(View v) {
        // Back arrow: group users also log whether saving to album is on, then the normal back
        // logic runs.
        if (v.getId() == R.id.fb5) {
            if (this.isFGUser()) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "release_page")
                        .put("save_local_status", this.saveToAlbumCheck.isChecked() ? "1" : "0")
                        .submit("video_release_back", EnvUtils.logService());
            }

            this.onBackPressed();
        } else if (v.getId() == R.id.fe_) {
            Map<String, String> params = new HashMap<>();
            params.put("release_type", "cover");
            EnvUtils.logService().onMobCombinerEventV3("video_release", params);
            if (this.guideAnimation != null) {
                this.guideAnimation.cancelAnimation();
                this.guideAnimation.setVisibility(View.GONE);
            }

            SharedPrefUtil.setHasClickEditCover(this, true);
            this.disposeCoverUpload();
            this.openCoverEditor();
        } else if (v.getId() == R.id.gxs) {
            this.animatePublish();
        } else if (v.getId() == R.id.g2x) {
            this.onPublishBtnClick();
        } else if (v.getId() == R.id.gyi) {
            if (!this.isFromDraft && (this.workModel.getPublishFrom() == 4100 || this.workModel.getPublishFrom() == 4101 || this.workModel.getPublishFrom() == 4102 || this.workModel.getPublishFrom() == 4104)) {
                SystemDialogUtil.showDefaultSystemDialog(this, "", this.workModel.getPublishFrom() == 4102 ? this.getString(R.string.bv8) : (this.workModel.getPublishFrom() == 4104 ? this.getString(R.string.bw3) : this.getString(R.string.kk2)), () -> {
                }, () -> {
                    this.onSaveToDraft(true);
                });
            } else {
                this.onSaveToDraft(true);
            }
        } else if (v.getId() == R.id.gt1) {
            // Returning to the editor keeps hashtag, POI, goods and moment, but clears
            // description, title, mentions, cover time and cover path so they are chosen again.
            // The model is sent flagged as from draft. isExiting blocks a second tap, and
            // presynthesis is stopped after finish.
            if (!this.isExiting) {
                this.isExiting = true;
                Intent intent = new Intent(this, EditorActivity.class);
                this.workModel.setHashTag(this.mHashTag);
                this.workModel.setHashTagStartPos(this.hashTagStartPos);
                this.workModel.setHashTagEndPos(this.hashTagEndPos);
                this.workModel.setPoi(this.selectedPoi);
                this.workModel.setGoodsInfo(this.goodsInfo);
                this.workModel.setMoment(this.syncMoment);
                this.workModel.setAtFriendsList(new ArrayList<>());
                this.workModel.setVideoDescription(null);
                this.workModel.setVideoTitle("");
                this.workModel.setCoverTimeStamp(0);
                this.workModel.setFinalCoverPath(null);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", this.workModel);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", true);
                this.startActivity(intent);
                this.finish();
                this.publishManager.stopPreSynth(this.workModel);
                if (this.isFromDraft) {
                    DurationTracker.getInstance().start("draft_to_editor_duration");
                }
            }
        } else if (v.getId() == R.id.eg7) {
            // Flips the toggle, shows the matching toast and stores the choice per user. The click
            // event then reads the stored value back, so it reports what was persisted.
            this.toutiaoSyncCheck.setChecked(!this.toutiaoSyncCheck.isChecked());
            if (this.toutiaoSyncCheck.isChecked()) {
                IESUIUtils.displayToast(this, R.string.k_7);
            } else {
                IESUIUtils.displayToast(this, R.string.k_4);
            }

            SharedPrefUtil.setToutiaoSyncCheck(EnvUtils.liveStreamService().getApplicationContext(), EnvUtils.liveStreamService().getCurUserId(), this.toutiaoSyncCheck.isChecked());
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "release_page")
                    .putType("news_article")
                    .put("action_type", SharedPrefUtil.isToutiaoSyncCheked(this, EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
                    .submit("sync_switch_click", EnvUtils.logService());
        } else if (v.getId() == R.id.eg3) {
            this.douyinSyncCheck.setChecked(!this.douyinSyncCheck.isChecked());
            if (this.douyinSyncCheck.isChecked()) {
                IESUIUtils.displayToast(this, this.getString(R.string.k_6));
            } else {
                IESUIUtils.displayToast(this, this.getString(R.string.k_3));
            }

            SharedPrefUtil.setDouyinSynchCheck(EnvUtils.liveStreamService().getApplicationContext(), EnvUtils.liveStreamService().getCurUserId(), this.douyinSyncCheck.isChecked());
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "release_page")
                    .putType("aweme")
                    .put("action_type", SharedPrefUtil.isDouyinSyncChecked(this, EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
                    .submit("sync_switch_click", EnvUtils.logService());
        } else if (v.getId() == R.id.eg2) {
            this.saveToAlbumCheck.setChecked(!this.saveToAlbumCheck.isChecked());
            if (this.saveToAlbumCheck.isChecked()) {
                IESUIUtils.displayToast(this, this.getString(R.string.k_5));
            } else {
                IESUIUtils.displayToast(this, this.getString(R.string.k_2));
            }

            Properties.SAVE_TO_ALBUM.setValue(this.saveToAlbumCheck.isChecked());
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "release_page")
                    .put("status", this.saveToAlbumCheck.isChecked() ? "on" : "off")
                    .submit("download_switch_click", EnvUtils.logService());
        } else if (v.getId() == R.id.f48) {
            this.isHashTagFromText = false;
            this.gotoHashtagSearch();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_release")
                    .putModule("text")
                    .put("videotake_type", this.workModel.getPublishFrom() == 546 ? "take" : "upload")
                    .submit("hashtag_click", EnvUtils.logService());
        } else if (v.getId() == R.id.g98) {
            this.openPoiSearch();
        } else if (v.getId() == R.id.b30) {
            this.flameGroupSyncCheck.setChecked(!this.flameGroupSyncCheck.isChecked());
        } else if (v.getId() == R.id.aza) {
            Map<String, String> params = new HashMap<>();
            params.put("icon_name", "more");
            params.put("event_page", "release_page");
            this.logService.onMobCombinerEventV3("location_icon_click", params);
            this.openLocationPicker();
        } else if (v.getId() == R.id.ao1) {
            Map<String, String> params = new HashMap<>();
            params.put("icon_name", "delete");
            params.put("event_page", "release_page");
            this.logService.onMobCombinerEventV3("location_icon_click", params);
            // Clearing replaces the position with an empty Position object instead of null before
            // the row is redrawn.
            this.workModel.setPosition(new Position());
            this.refreshPositionView();
        } else if (v.getId() == R.id.az_) {
            // Opens the shop page. When goods are already attached, their id is added as draft_id.
            // The choice comes back through the commodity status event subscribed in initViews.
            UrlBuilder urlBuilder = new UrlBuilder("https://shop.example/falcon/live_inapp/page/cmp_shop_new/index.html#/myShop");
            if (this.workModel != null && this.workModel.getGoodsInfo() != null) {
                urlBuilder.addParam("draft_id", this.workModel.getGoodsInfo().getGoodsId());
            }

            SmartRouter.buildRoute(this, urlBuilder.build()).open();
        } else if (v.getId() == R.id.agr) {
            // Tapping the selected-goods area removes the goods from both the form and workModel.
            this.goodsInfo = null;
            this.workModel.setGoodsInfo(null);
            this.refreshGoodsView();
        }

    }

    /**
     * Marks the work as not pre-uploading and starts presynthesis, ignoring progress. goPublish
     * later pushes (true, model) into the same publishStateSubject to continue to publish.
     */
    public void startBackGroundSynth() {
        this.workModel.setPreUpload(0);
        this.publishManager.publishPreSynth(this.publishStateSubject, this.workModel, (progress) -> {
        }, this.synthCallback);
    }

    /**
     * Marks the work as pre-uploading, turns off UI update notifications for it and starts
     * synthesis with upload using the current publishModel. goPublish later switches it to a
     * foreground upload.
     */
    public void startPreUpload() {
        this.workModel.setPreUpload(1);
        this.publishManager.setShouldNotifyUIUpate(false, this.workModel);
        this.publishManager.handleSynthesisWithUpload(this.workModel, this.publishModel);
    }

    /**
     * Draws the goods row from workModel rather than the goodsInfo field: a title with the
     * selected icon and a removable area, or the placeholder title with an arrow.
     */
    void refreshGoodsView() {
        boolean hasGoodsInfo = this.workModel != null && this.workModel.getGoodsInfo() != null;
        if (hasGoodsInfo) {
            this.goodsTitleText.setText(this.workModel.getGoodsInfo().getGoodsTitle());
        } else {
            this.goodsTitleText.setText(R.string.but);
        }

        this.goodsIconView.setImageResource(hasGoodsInfo ? R.drawable.sz : R.drawable.t1);
        this.goodsArrowIcon.setVisibility(hasGoodsInfo ? View.GONE : View.VISIBLE);
        this.goodsSelectedLayout.setVisibility(hasGoodsInfo ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the one-time goods confirmation. Button -1 (positive) dismisses it and calls
     * animatePublish again, which now skips the dialog because its flag is set. Other buttons only
     * dismiss.
     */
    private void showGoodsTipDialog() {
        PublishConfirmDialog confirmDialog = new PublishConfirmDialog(this);
        confirmDialog.setBtnClickListener((dialog, which) -> {
            dialog.dismiss();
            switch(which) {
                case -1:
                    this.animatePublish();
                case -2:
                default:
            }
        });
        confirmDialog.show();
    }

    /**
     * Shows the add-goods tip once per install, anchored to the goods title. It appears after 1 s,
     * lasts 6 s and can be dismissed by touching outside. The counter is set before the popup is
     * shown.
     */
    private void showGoodsEntryTip(TextView anchor) {
        if (anchor != null && SharedPrefHelper.from(this).getInt("add_goods_tips_show_count", 0) <= 0) {
            SharedPrefHelper.from(this).putEnd("add_goods_tips_show_count", 1);
            TipsPopup tipsPopup = new TipsPopup();
            View contentView = LayoutInflater.from(this).inflate(R.layout.bbt, null, false);
            tipsPopup.reset().setDelayShow(1000L).setOutSideTouchable(true).setPositionRelateToTarget(0)
                    .setContentAlignPosition(0.0F).setMarginToTarget(30.0F).setShowDuration(6000L).show(anchor, contentView);
        }
    }

    /**
     * Copies the form into workModel before publish or draft save. syncMoment wins as the moment.
     * circleMoment is written only when updateMoment is false (publish), so draft saves leave the
     * moment field alone. Each call also ends the production timer and adds its duration to the
     * model.
     */
    private void saveEditsToWorkModel(boolean updateMoment) {
        Editable s = this.mEtDescription.getText();
        String desc = s == null ? "" : s.toString();
        this.workModel.setVideoDescription(desc);
        this.workModel.setFinalCoverPath(this.coverPath);
        this.workModel.setHashTag(this.mHashTag);
        this.workModel.setHashTagStartPos(this.hashTagStartPos);
        this.workModel.setHashTagEndPos(this.hashTagEndPos);
        this.workModel.setPoi(this.selectedPoi);
        this.workModel.setGoodsInfo(this.goodsInfo);
        if (this.syncMoment != null) {
            this.workModel.setMoment(this.syncMoment);
        } else if (this.circleMoment != null && !updateMoment) {
            this.workModel.setMoment(this.circleMoment);
        }

        this.workModel.setAtFriendsList(this.mEtDescription.getTextExtraStructList());
        long produceDurationMs = ProduceDurationManager.getInstance().endProduce();
        this.workModel.updateProduceDuration(produceDurationMs);
        this.workModel.setCoverTimeStamp(this.coverTimeMs);
    }

    /**
     * Leaves without saving: finish, stop presynthesis and, for drafts, start timing the return to
     * the editor. The isExiting flag makes repeat calls no-ops.
     */
    private void exitPublishPage() {
        if (!this.isExiting) {
            this.isExiting = true;
            this.finish();
            this.publishManager.stopPreSynth(this.workModel);
            if (this.isFromDraft) {
                DurationTracker.getInstance().start("draft_to_editor_duration");
            }
        }
    }

    /**
     * Asks whether to keep a draft on back. The negative listener saves through the popup path
     * (saveFromBottom false), and the other callback discards by finishing and stopping
     * presynthesis.
     */
    private void showSaveDraftDialog() {
        SystemDialogUtil.showSelfSystemDialog(this, "", this.getResources().getString(R.string.jl4),
                this.getResources().getString(R.string.ipm),
                this.getResources().getString(R.string.kd7),
                new SystemDialogUtil.OnNegativeBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick() {
                        CameraPublishActivity.this.onSaveToDraft(false);
                    }
                }, () -> {
                    this.finish();
                    this.publishManager.stopPreSynth(this.workModel);
                });
    }

    @Override
    public void onBackPressed() {
        // Back behaviour depends on the source. Drafts of 4102 and 4104 confirm before saving,
        // while fresh ones leave at once.
        if (this.workModel.getPublishFrom() == 4102) {
            if (this.isFromDraft) {
                SystemDialogUtil.showDefaultSystemDialog(this, "", this.getString(R.string.bv8),
                        new SystemDialogUtil.OnNegativeBtnClickListener() {
                            @Override
                            public void onNegativeBtnClick() {
                                HashMap<String, String> params = new HashMap<>();
                                EnvUtils.logService().onMobCombinerEventV3("video_release_back_cancel", params);
                            }
                        }, () -> this.onSaveToDraft(false));
            } else {
                this.exitPublishPage();
            }
        } else if (this.workModel.getPublishFrom() == 4104) {
            if (this.isFromDraft) {
                SystemDialogUtil.showDefaultSystemDialog(this, "", this.getString(R.string.bw3),
                        new SystemDialogUtil.OnNegativeBtnClickListener() {
                            @Override
                            public void onNegativeBtnClick() {
                                HashMap<String, String> params = new HashMap<>();
                                EnvUtils.logService().onMobCombinerEventV3("video_release_back_cancel", params);
                            }
                        }, () -> this.onSaveToDraft(false));
            } else {
                this.exitPublishPage();
            }
        } else if (this.isFromDraft && (this.workModel.getPublishFrom() == 546 || this.workModel.getPublishFrom() == 273
                || this.workModel.getPublishFrom() == 4096 || this.workModel.getPublishFrom() == 4103)) {
            this.mEditButton.performClick();
        } else if (this.workModel.getPublishFrom() != 4097 && this.workModel.getPublishFrom() != 4101
                && this.workModel.getPublishFrom() != 4100) {
            // Sources other than 4097, 4100 and 4101 log the back event and offer to save a draft.
            new HashMap<>();
            EnvUtils.logService().onMobCombinerEventV3("video_release_back", null);
            EnvUtils.logService().onMobCombinerEventV3("video_release_back_show", null);
            this.showSaveDraftDialog();
        } else if (this.isFromDraft) {
            this.finish();
            this.publishManager.stopPreSynth(this.workModel);
        } else {
            // For fresh work from 4097, 4100 or 4101, the negative listener deletes the work
            // folder, opens the main screen and closes. The other callback saves a draft.
            String message = this.getString(R.string.kk3);
            SystemDialogUtil.showDefaultSystemDialog(this, "",
                    this.workModel.getPublishFrom() == 4101 || this.workModel.getPublishFrom() == 4100
                            ? this.getString(R.string.kk2) : message,
                    new SystemDialogUtil.OnNegativeBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick() {
                            HashMap<String, String> params = new HashMap<>();
                            EnvUtils.logService().onMobCombinerEventV3("video_release_back_cancel", params);
                            ToolFileUtil.deleteDirectory(CameraPublishActivity.this.workModel.getWorkRoot());
                            EnvUtils.uiService().startMainActivity(CameraPublishActivity.this);
                            CameraPublishActivity.this.finish();
                            CameraPublishActivity.this.publishManager.stopPreSynth(CameraPublishActivity.this.workModel);
                        }
                    }, () -> this.onSaveToDraft(false));
        }
    }

    /**
     * Publishes with the current form. It does nothing when publishModel is null. Group sync is
     * set only when the group row could be shown, while the last group choice is persisted every
     * time. Each external sync needs the setting, the service permission and the checked toggle.
     */
    private void startPublish() {
        this.saveEditsToWorkModel(false);
        this.workModel.setEnterFrom(NewOldModelConverter.getEnterFrom(this.workModel, this.isFromDraft));
        if (this.publishModel != null) {
            this.publishModel.setFromDraft(this.isFromDraft);
            this.publishModel.setUserId(EnvUtils.liveStreamService().getCurUserId());
            if (this.hasFlameGroup && EnvUtils.liveStreamService().showSyncToFlameGroup()) {
                this.publishModel.setSyncToFlameGroup(this.flameGroupSyncCheck.isChecked());
            }

            Properties.OPEN_SYNC_TO_GROUP_LAST_TIME.setValue(this.flameGroupSyncCheck.isChecked());
            this.syncVigoView.getSyncState(this.publishModel);
            if (this.isNewSyncEnabled() && EnvUtils.liveStreamService().isAllowDouyinSync() && this.douyinSyncCheck.isChecked()) {
                this.publishModel.setSyncToDouyin(true);
            } else {
                this.publishModel.setSyncToDouyin(false);
            }

            if (this.isNewSyncEnabled() && EnvUtils.liveStreamService().isAllowToutiaoSync() && this.toutiaoSyncCheck.isChecked()) {
                this.publishModel.setSyncToToutiao(true);
            } else {
                this.publishModel.setSyncToToutiao(false);
            }

            this.publishModel.setNeedWaterMark(Properties.SAVE_TO_ALBUM.getValue().booleanValue());
            // When saving to album is requested, storage permission decides the watermark flag.
            // Granted means true and denied means false, and both publish. Otherwise the watermark
            // is forced off.
            if (this.saveToAlbumCheck.getVisibility() != View.GONE && this.saveToAlbumCheck.isChecked()) {
                EnvUtils.permission().with(this).neverAskDialog(() -> {
                }, this.getResources().getString(R.string.ise)).request(new IPermission.IPermissionRequestListener() {
                    @Override
                    public void onPermissionsGrant(String... permissions) {
                        CameraPublishActivity.this.publishModel.setWorkModel(CameraPublishActivity.this.workModel);
                        CameraPublishActivity.this.publishModel.setNeedWaterMark(true);
                        CameraPublishActivity.this.goPublish(CameraPublishActivity.this.publishModel);
                    }

                    @Override
                    public void onPermissionDenied(String... permissions) {
                        CameraPublishActivity.this.publishModel.setWorkModel(CameraPublishActivity.this.workModel);
                        CameraPublishActivity.this.publishModel.setNeedWaterMark(false);
                        CameraPublishActivity.this.goPublish(CameraPublishActivity.this.publishModel);
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                this.publishModel.setWorkModel(this.workModel);
                this.publishModel.setNeedWaterMark(false);
                this.goPublish(this.publishModel);
            }

        }
    }

    /**
     * Ignored once publishing began. Videos shorter than 2800 ms are rejected with a toast. The
     * title reminder interrupts the first tap at most once: it fires when enabled, not yet shown,
     * not blocked by an unused cover guide, the title is empty and the description is not. A
     * missing video file stops publishing.
     */
    public void onPublishBtnClick() {
        if (!this.isPublishing) {
            if (this.workModel.getVideoLength() < 2800) {
                IESUIUtils.displayToast(this, R.string.iuu);
            } else {
                this.submitPublishEvent();
                boolean remindEdit = ShortVideoSettingKeys.REMIND_EDIT_TYPE.getValue().intValue() == 1;
                boolean hasRemindNotEdit = SharedPrefUtil.getHasRemindNotEdit(this);
                boolean titleGuide = ShortVideoSettingKeys.TITLE_GUIDE_TYPE.getValue().intValue() == 1;
                boolean hasClickEditCover = SharedPrefUtil.getHasClickEditCover(this);
                if (!hasRemindNotEdit && remindEdit && (!titleGuide || hasClickEditCover)
                        && TextUtils.isEmpty(this.workModel.getVideoTitle())
                        && !TextUtils.isEmpty(this.mEtDescription.getText().toString())) {
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "video_release").put("event_module", "toast")
                            .submit("remind_title", EnvUtils.logService());
                    this.guideAnimation.setVisibility(View.VISIBLE);
                    try {
                        this.guideAnimation.setAnimation("gesture_tap.json");
                        this.guideAnimation.loop(true);
                    } catch (Exception e) {
                        ;
                    }
                    this.guideAnimation.post(() -> this.guideAnimation.playAnimation());
                    SharedPrefUtil.setHasRemindNotEdit(this, true);
                } else if (this.workModel.getVideoFilePaths() != null && this.workModel.getVideoFilePaths().length > 0
                        && !MediaStoreHelper.isFileExists(this.workModel.getVideoFilePaths()[0])) {
                    IESUIUtils.displayToast(this, R.string.kn9);
                } else {
                    this.startPublish();
                }
            }
        }
    }

    public void goPublish(PublishModel model) {
        // Records the publish attempt before branching on how the video is uploaded.
        EnvUtils.monitorService().monitorStatusRate("truly_publish_success_rate", 1, null);
        if (PublishManager.isPreUpload(this.workModel)) {
            this.publishManager.startForeGrondUpload(this.workModel, model);
        } else {
            // Releases the waiting background presynthesis started in startBackGroundSynth.
            this.publishStateSubject.onNext(new Pair<>(true, model));
        }
        this.isPublishing = true;
        // Routes after publish in this priority: a result for callers with mico info, the
        // community page for a fresh sync moment of type 0, the community page plus result 276 for
        // a chosen circle, result 279 plus the chat collection for direct chat publishing, and
        // otherwise the main screen.
        if (!TextUtils.isEmpty(model.getWorkModel().getMicoInfo())) {
            Intent intent = new Intent();
            intent.putExtra("share_result", true);
            this.setResult(model.getWorkModel().getMicoSource(), intent);
        } else if (!this.isFromDraft && this.syncMoment != null && this.workModel.getMomentType() == 0) {
            EnvUtils.uiService().startCommunityActivityOnPublish(this, this.workModel.getOutPutVideoFilePath(), this.syncMoment.getId());
        } else if (!this.isFromDraft && this.circleMoment != null) {
            EnvUtils.uiService().startCommunityActivityOnSyncToCircle(this, this.workModel.getOutPutVideoFilePath(), this.circleMoment.getId());
            this.setResult(276);
        } else if (this.getIntent().hasExtra("com.ss.android.ugc.live.intent.extra.DIRECT_PUBLISH")
                && !TextUtils.isEmpty(this.workModel.getChatTopicId())) {
            this.setResult(279);
            SmartRouter.buildRoute(this, "//video_chat_collection")
                    .withParam("chat_topic_id", Long.parseLong(this.workModel.getChatTopicId()))
                    .withParam("enter_from", "chat_publish").withParam("event_page", "chat_aggregation").open();
        } else {
            EnvUtils.uiService().startMainActivityOnPublish(this, this.workModel.getOutPutVideoFilePath());
        }
        // Tells the service publishing started and detaches the sticker list listeners before
        // closing.
        EnvUtils.liveStreamService().onPublishStart();
        InfoStickerListManager.inst().setOnLoadOverListener(null);
        InfoStickerListManager.inst().removeEffectManagerListener();
        this.finish();
    }

    /**
     * True only for drafts whose publishFrom is 546, 4096, 4103 or 273. These show the edit button
     * instead of back and fade the cancel button with the keyboard.
     */
    private boolean isCancelEditVisible() {
        return this.isFromDraft && (this.workModel.getPublishFrom() == 546 || this.workModel.getPublishFrom() == 4096 || this.workModel.getPublishFrom() == 4103 || this.workModel.getPublishFrom() == 273);
    }

    /**
     * Cancels a cover upload still in progress; an already finished or absent one is left alone.
     */
    private void disposeCoverUpload() {
        if (this.coverUploadDisposable != null && !this.coverUploadDisposable.isDisposed()) {
            this.coverUploadDisposable.dispose();
        }

    }

    final void closeActivity(View view) {
        this.finish();
    }

    /**
     * Forwards to the cover image's click, so handleClick's cover branch runs for this view as
     * well.
     */
    final void onCoverProxyClick(View view) {
        this.coverImageView.performClick();
    }

    /**
     * Forwards to the hashtag row's click so that the same search and logging run.
     */
    final void onHashTagProxyClick(View view) {
        this.hashTagRow.performClick();
    }

    final void onCoverRetryClick(View view) {
        this.coverImageView.performClick();
    }

    /**
     * Refreshes the POI row with list selection updated, passing notOpTest as checkPoi so drafts
     * re-verify their POI.
     */
    private void refreshHashTagSection(boolean notOpTest) {
        refreshPoiView(notOpTest, true);
    }

    /**
     * Sends the publish click event with source and page history. "cover" is 1 only when the cover
     * time changed. Mention status is on if any mention exists. Both external sync statuses are
     * read from the stored per-user preferences.
     */
    private void submitPublishEvent() {
        String source = this.getPublishSource();
        String pagehistory = this.buildPageHistory(UmengDottedValueManager.inst().getPageList());
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "release_page")
                .put("enter_from", source)
                .put("enter_page", pagehistory)
                .put("cover", this.originalCoverTimeMs == this.coverTimeMs ? 0 : 1)
                .put("title", this.workModel.getVideoTitle())
                .put("text", this.mEtDescription.getText().toString())
                .put("at_status", this.mEtDescription.getMentionTextCount() == 0 ? "off" : "on")
                .put("download_status", !this.saveToAlbumCheck.isChecked() ? "off" : "on")
                .put("hashtag_id", this.mHashTag == null ? 0L : this.mHashTag.getId())
                .put("music", "")
                .put("music_id", "")
                .put("aweme_status", SharedPrefUtil.isDouyinSyncChecked(this, EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
                .put("news_article_status", SharedPrefUtil.isToutiaoSyncCheked(this, EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
                .submit("video_publish_click", EnvUtils.logService());
    }

    /**
     * Reads the draft flags and the WorkModel from the intent and returns false when either the
     * intent or the model is missing. On success, it fixes the cover time, copies the model's
     * hashtag, POI, goods and moments into fields, logs the page view and registers the draft save
     * observers.
     */
    private boolean loadWorkModelFromIntent() {
        boolean success = false;
        Intent intent = this.getIntent();
        if (intent != null) {
            this.isPublishDraft = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_PUBLISH_DRFAT", false);
            this.isFromDraft = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", false);

            this.workModel = (WorkModel)intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
            if (this.workModel != null) {
                success = true;
                UmengDottedValueManager.inst().addPage("release_page");
                // A fresh MV work uses its default MV cover time, while drafts and other work
                // reuse the stored cover timestamp.
                if (!TextUtils.isEmpty(this.workModel.getMvSourcePath()) && !this.isFromDraft) {
                    this.coverTimeMs = this.workModel.getDefaultMvCoverTime();
                } else {
                    this.coverTimeMs = this.workModel.getCoverTimeStamp();
                }

                // With a chosen window, the cover time is clamped into it. For example, with start
                // 1000 and duration 5000, a cover at 7000 becomes 6000 and a cover at 200 becomes
                // 1000. A negative start or zero duration means no window.
                if (this.workModel.getChooseStartTime() >= 0 && this.workModel.getChooseDuration() > 0) {
                    if (this.coverTimeMs < this.workModel.getChooseStartTime()) {
                        this.coverTimeMs = this.workModel.getChooseStartTime();
                    } else if (this.coverTimeMs > this.workModel.getChooseStartTime() + this.workModel.getChooseDuration()) {
                        this.coverTimeMs = this.workModel.getChooseStartTime() + this.workModel.getChooseDuration();
                    }
                }

                this.originalCoverTimeMs = this.coverTimeMs;
                this.mHashTag = this.workModel.getHashTag();
                this.selectedPoi = this.workModel.getPoi();
                this.goodsInfo = this.workModel.getGoodsInfo();
                this.syncMoment = this.workModel.getMoment();
                // A stored sync moment id with a non-empty title restores the circle choice as a
                // minimal Moment.
                if (this.workModel.getSyncMomentId() != 0L && !TextUtils.isEmpty(this.workModel.getSyncMomentTitle())) {
                    this.setMomentFromSync(this.workModel.getSyncMomentId(), this.workModel.getSyncMomentTitle());
                }

                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "release_page")
                        .put("enter_page", this.getEnterPageName(this.workModel))
                        .put("enter_type", "pv")
                        .put("enter_type", "pv")
                        .putIf(this.workModel.getKSongInfo() != null, "karaoke_record_type", () -> {
                            return this.workModel.getKSongInfo().getType();
                        })
                        .submit("release_page", EnvUtils.logService());
                this.draftViewModel = (DraftViewModel) ViewModelProviders.of(this).get(DraftViewModel.class);
                // Result of inserting a new draft: 0 means success. Mico callers get a false share
                // result, and everyone else goes to the profile tab. The draft list is notified,
                // and the screen closes and stops presynthesis. Other codes only record the error.
                this.draftViewModel.getDraftInsert().observe(this, (error) -> {
                    if (error == 0) {
                        UserStat.onEventEnd(HotsoonUserScene.Camera.Draft);
                        EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate", 0, null);
                        if (!TextUtils.isEmpty(this.workModel.getMicoInfo())) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("share_result", false);
                            this.setResult(this.workModel.getMicoSource(), returnIntent);
                        } else {
                            EnvUtils.uiService().startMainActivityProfileTab(this);
                        }

                        DraftManager.getInstance().onDraftItem();
                        this.finish();
                        this.publishManager.stopPreSynth(this.workModel);
                    } else {
                        UserStat.onEventEndWithError(HotsoonUserScene.Camera.Draft, "Reaction", false, "");
                    }

                });
                // Result of updating an existing draft. On success, the original work root is
                // deleted as well, then the screen goes to the profile tab and closes like an
                // insert.
                this.draftViewModel.getDraftUpdate().observe(this, (error) -> {
                    if (error == 0) {
                        UserStat.onEventEnd(HotsoonUserScene.Camera.Draft);
                        ToolFileUtil.deleteDirectory(this.workModel.getOriginWorkRoot());
                        EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate", 0, null);
                        EnvUtils.uiService().startMainActivityProfileTab(this);
                        DraftManager.getInstance().onDraftItem();
                        this.finish();
                        this.publishManager.stopPreSynth(this.workModel);
                    } else {
                        UserStat.onEventEndWithError(HotsoonUserScene.Camera.Draft, "Reaction", false, "");
                    }

                });
            }
        }

        return success;
    }

    /**
     * Starts a draft save once per screen. A fast-import video without its cut copy is first
     * trimmed on an io thread into fast_import_path.mp4, and the trim bounds are stored in
     * workModel. If the cover is not ready yet, only a loading dialog is shown, and the cover
     * pipeline in setupCoverAndSize finishes the save later.
     */
    public void onSaveToDraft(boolean saveFromBottom) {
        if (!this.savingDraft) {
            if (this.workModel.getIsFastImport() && !IOUtils.exists(this.workModel.getCutDraftPath())) {
                this.register(Single.just(true).map((t) -> {
                    // Two-element out array; after the trim call, its [0] and [1] are stored as
                    // the draft cut start and end.
                    int[] newTrimIn = new int[2];
                    String newVideoPath = this.workModel.getWorkRoot() + "fast_import_path.mp4";
                    com.ss.android.vesdk.ak.trimToDraft(this.workModel.getVideoFilePaths()[0], new int[]{this.workModel.getCutStartTime(), this.workModel.getCutEndTime()}, newVideoPath, newTrimIn);
                    EnvUtils.logService().onALogEvent("CameraPublish", "trimIn :" + newTrimIn[0]);
                    EnvUtils.logService().onALogEvent("CameraPublish", "trimOut :" + newTrimIn[1]);
                    EnvUtils.logService().onALogEvent("CameraPublish", "cutStartTime :" + this.workModel.getCutStartTime());
                    EnvUtils.logService().onALogEvent("CameraPublish", "cutEndTime" + this.workModel.getCutEndTime());
                    this.workModel.setCutDraftStartTime(newTrimIn[0]);
                    this.workModel.setCutDraftEndTime(newTrimIn[1]);
                    this.workModel.setCutDraftPath(newVideoPath);
                    return 0;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((currentTimeMillis) -> {
                    this.pendingSaveFromBottom = saveFromBottom;
                    this.savingDraft = true;
                    if (this.isCoverReady) {
                        this.doSaveDraft(saveFromBottom);
                    } else {
                        EnvUtils.progressDialogHelper().showLoadingDialog(this, this.getString(R.string.km2));
                    }

                }, (throwable) -> {
                }));
            } else {
                this.pendingSaveFromBottom = saveFromBottom;
                this.savingDraft = true;
                if (this.isCoverReady) {
                    this.doSaveDraft(saveFromBottom);
                } else {
                    EnvUtils.progressDialogHelper().showLoadingDialog(this, this.getString(R.string.km2));
                }

            }
        }
    }

    /**
     * Saves the current form as a draft. MV works, memory works, or works whose video and cover
     * files both exist are converted. An existing draft with an id is updated with only its
     * dynamic extra, and otherwise a new draft gets a random id and the current time. Results
     * arrive in the DraftViewModel observers.
     */
    private void doSaveDraft(boolean saveFromBottom) {
        if (!saveFromBottom) {
            Map<String, String> params = new HashMap<>();
            EnvUtils.logService().onMobCombinerEventV3("video_release_back_confirm", params);
        }

        String source = this.getPublishSource();
        String pagehistory = this.buildPageHistory(UmengDottedValueManager.inst().getPageList());
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "release_page")
                .put("event_module", saveFromBottom ? "bottom_tab" : "popup")
                .put("enter_from", source)
                .put("enter_page", pagehistory)
                .submit("video_draft", EnvUtils.logService());
        // Operator precedence groups the last two checks: MV source, or memory model, or (video
        // file and cover file both exist).
        if (!TextUtils.isEmpty(this.workModel.getMvSourcePath()) || this.workModel.getMemoryModel() != null || IOUtils.exists(this.workModel.getVideoFilePaths()[0]) && IOUtils.exists(this.coverPath)) {
            this.saveEditsToWorkModel(true);
            InfoStickerListManager.inst().setOnLoadOverListener(null);
            InfoStickerListManager.inst().removeEffectManagerListener();
            NewDraftModel draftModel = ModelConverter.workmodelToDraftModel(this.workModel);
            UserStat.onEventStart(HotsoonUserScene.Camera.Draft);
            if (this.isFromDraft && !TextUtils.isEmpty(this.workModel.getDraftId())) {
                this.draftViewModel.updateDraft(this.workModel.getDraftId(), draftModel.getDraftDynamicExtra());
            } else {
                this.draftViewModel.insertDraftItem(draftModel, UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis()));
            }
        } else {
            // Otherwise the video is treated as damaged: a toast appears and the failure metric is
            // sent once, marked karaoke when publishFrom is 4100 or 4101.
            IESUIUtils.displayToast(this, R.string.kj5);
            JSONObject extra = new JSONObject();

            try {
                extra.put("error_desc", "发布页视频文件损坏");
                extra.put("is_from_karaok", this.workModel.getPublishFrom() != 4100 && this.workModel.getPublishFrom() != 4101 ? 0 : 1);
            } catch (JSONException e) {
                ;
            }

            if (!this.hasReportedDamage) {
                EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate", 1, extra);
            }

            this.hasReportedDamage = true;
        }

    }

    /**
     * Opens the cover editor with request code 277. It limits the editor to the chosen window when
     * one exists (start and duration), otherwise to the full video from 0, and passes the current
     * cover time. The editor's answer is recognized by result code 275.
     */
    private void openCoverEditor() {
        Intent intent = new Intent(this, CameraCoverActivity.class);
        if (this.workModel != null && this.workModel.getChooseStartTime() >= 0 && this.workModel.getChooseDuration() > 0) {
            intent.putExtra(".extra.choose_start", this.workModel.getChooseStartTime());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_LENGTH", this.workModel.getChooseDuration());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", this.coverTimeMs);
        } else {
            intent.putExtra(".extra.choose_start", 0);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_LENGTH", this.workModel.getVideoLength());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", this.coverTimeMs);
        }

        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL", this.workModel);
        this.startActivityForResult(intent, 277);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return no data, so every branch is skipped and the form keeps its
        // state.
        if (data != null) {
            String circleName;
            long momentId;
            // The cover result is matched by result code 275, before any request code is checked.
            // It stores the new cover path, time, type, title and new-cover flag in workModel, and
            // moves the karaoke poster delay to the same time.
            if (resultCode == 275) {
                if (data != null) {
                    this.coverPath = data.getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB");
                    this.coverTimeMs = data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", 0);
                    boolean isNewCover = data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_NEW_COVER", false);
                    String videoTitle = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE");
                    if (data.hasExtra("com.ss.android.ugc.live.intent.extra.COVER_TYPE")) {
                        this.workModel.setCoverType(data.getIntExtra("com.ss.android.ugc.live.intent.extra.COVER_TYPE", 0));
                    }

                    this.workModel.setNewCover(isNewCover);
                    this.workModel.setFinalCoverPath(this.coverPath).setCoverTimeStamp(this.coverTimeMs).setVideoTitle(videoTitle);

                    if (this.workModel != null && this.workModel.getKSongInfo() != null) {
                        this.workModel.getKSongInfo().setPosterDelay(this.coverTimeMs);
                    }

                    if (!TextUtils.isEmpty(videoTitle)) {
                        this.videoTitleText.setText(videoTitle);
                    } else {
                        this.videoTitleText.setText(R.string.kj7);
                    }

                    // Decoding the file checks that the new cover is readable. An unreadable file
                    // gets a toast and is not shown, but it is still kept as the path.
                    if (BitmapFactory.decodeFile(this.coverPath) == null) {
                        IESUIUtils.displayToast(this, R.string.kiu);
                    } else {
                        this.loadCoverImage();
                    }

                    // The new cover is uploaded again, replacing the upload cancelled when the
                    // editor opened. Alpha covers are still skipped.
                    if (!this.workModel.getIsCoverAlpha()) {
                        this.coverUploadDisposable = this.publishManager.uploadCover(this.workModel);
                        this.register(this.coverUploadDisposable);
                    }
                }
            } else if (requestCode == 1) {
                // Mention result: the keyboard is brought back first. A mention is added only if
                // the text plus "@", the nickname and a space still fits. For example, with a
                // maximum of 55, a 48-character text and a 6-character nickname gives 56, which is
                // rejected.
                this.showIme(this.mEtDescription);
                if (data != null) {
                    momentId = data.getLongExtra("extra_at_user_id", 0L);
                    String nickname = data.getStringExtra("extra_at_user_nickname");
                    int friendType = data.getIntExtra("extra_at_user_type", 0);
                    circleName = data.getStringExtra("com.ss.android.ugc.live.intent.extra.AT_USER_SOURCE");
                    if (CharsUtils.getLength(this.mEtDescription.getText().toString() + "@" + nickname + " ") <= ((Integer)ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue()).intValue()) {
                        this.mEtDescription.addMentionText(nickname, momentId, friendType, circleName);
                    } else {
                        IESUIUtils.displayToast(this, this.getString(R.string.klc));
                    }
                }
            } else if (requestCode == 2) {
                if (data != null) {
                    // Hashtag result: a removal clears the tag, the challenge and the range.
                    // Otherwise the JSON tag is parsed; a parse failure leaves mHashTag unchanged.
                    if (data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_REMOVE", false)) {
                        this.mHashTag = null;
                        this.workModel.setHashTag(null);
                        this.workModel.setChallengeId(0L);
                        this.initHashTagRange();
                    } else {
                        try {
                            this.mHashTag = (HashTag) JSON.parseObject(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL"), HashTag.class);
                            this.workModel.setHashTag(this.mHashTag);
                            // For a tag started by typing '#', its title and a space are inserted
                            // just after the '#'. The range end then becomes the whole text
                            // length. A tag that would exceed the maximum length drops the range
                            // and shows a toast.
                            if (this.isHashTagFromText && I18nFlags.I18N) {
                                String tag = this.mHashTag.getTitle() + " ";
                                int length = this.mEtDescription.length();
                                if (tag.length() + length <= (Integer)ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue()) {
                                    this.mEtDescription.getEditableText().insert(this.hashTagStartPos + 1, tag);
                                    this.hashTagEndPos = this.mEtDescription.getText().length();
                                } else {
                                    this.initHashTagRange();
                                    IESUIUtils.displayToast(this, this.getString(R.string.klc));
                                }
                            }
                        } catch (Exception e) {
                            ;
                        }
                    }

                    if (this.mHashTag != null && this.mHashTag.getId() > 0L) {
                        this.showHashTagHint(this.mHashTag.getTitle());
                    } else {
                        this.showHashTagPlaceholder();
                    }
                } else {
                    this.initHashTagRange();
                }

                // The range is persisted after every hashtag result, so drafts and the editor
                // round trip keep it.
                this.workModel.setHashTagStartPos(this.hashTagStartPos);
                this.workModel.setHashTagEndPos(this.hashTagEndPos);
            } else if (requestCode == 3) {
                if (data != null) {
                    // POI result: a removal clears it. A chosen POI replaces the old one, and the
                    // list highlight is moved only when the id changed or one side is null. For
                    // example, POI 5 chosen again keeps the list as is.
                    if (data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_POI_REMOVE", false)) {
                        this.selectedPoi = null;
                        this.workModel.setPoi(null);
                        this.refreshPoi();
                    } else {
                        try {
                            String poiJSONStr = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_POI_MODEL");
                            Poi prevPoi = this.selectedPoi;
                            this.selectedPoi = (Poi) EnvUtils.liveStreamService().parse(poiJSONStr, Poi.class);
                            this.workModel.setPoi(this.selectedPoi);
                            this.refreshPoiView(false, this.selectedPoi == null || prevPoi == null || this.selectedPoi.getId() != prevPoi.getId());
                        } catch (Exception e) {
                            ;
                        }
                    }
                }

                // If the nearby list never appeared, for example because permission was granted
                // only during the search, the recommendation is fetched again.
                if (this.poiListView.getVisibility() != View.VISIBLE) {
                    this.fetchNearbyPoi();
                }
            } else if (requestCode == 4) {
                // Moment chooser result: type 1 selects a circle by id and name, and type 2 clears
                // it. Both write the sync id and title into workModel. The inline list is
                // highlighted only when the id differs from the last choice and the adapter
                // contains it.
                int momentChooseType = data.getIntExtra("moment_choose_type", 0);
                if (momentChooseType == 1) {
                    momentId = data.getLongExtra("moment_id", 0L);
                    circleName = data.getStringExtra("moment_name");
                    this.circleNameText.setText(circleName);
                    this.setMomentFromSync(momentId, circleName);
                    this.workModel.setSyncMomentTitle(circleName);
                    this.workModel.setSyncMomentId(momentId);
                    if (this.circleAdapter != null && this.lastCircleId != momentId) {
                        if (this.circleAdapter.containsMomentId(momentId)) {
                            this.circleAdapter.setSelectedMomentId(momentId);
                        } else {
                            this.circleAdapter.setSelectedMomentId(null);
                        }
                    }

                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "publish_circle_list").put("circle_id", momentId).submit("pm_publish_circle_click");
                    this.lastCircleId = momentId;
                } else if (momentChooseType == 2) {
                    this.circleNameText.setText(R.string.cjw);
                    if (this.circleAdapter != null) {
                        this.circleAdapter.setSelectedMomentId(null);
                    }

                    this.circleMoment = null;
                    this.workModel.setSyncMomentTitle("");
                    this.workModel.setSyncMomentId(0L);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "publish_circle_list").submit("pm_publish_circle_click");
                }
            } else if (requestCode == 278) {
                // Region picker result: the chosen region becomes the work's Position, and the row
                // is redrawn.
                circleName = data.getStringExtra("select_region");
                momentId = data.getLongExtra("select_region_id", 0L);
                Position position = new Position();
                position.setId(momentId);
                position.setName(circleName);
                this.workModel.setPosition(position);
                this.refreshPositionView();
            }
        }

    }

    private boolean canAddMention() {
        // Blocks a new mention only when exactly five already exist, and tells the user why.
        if (this.mEtDescription.getMentionTextCount() == 5) {
            IESUIUtils.displayToast(this, R.string.kie);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The hashtag section is active only without a sync moment and when the hashtag setting is 1.
     * An existing tag is shown and then verified on the server. Otherwise the placeholder is
     * shown, and a non-zero challenge id is loaded as the tag.
     */
    private void refreshHashTagState(boolean notOpTest) {
        if (this.syncMoment == null && ShortVideoSettingKeys.ENABLE_HASH_TAG.getValue().intValue() == 1) {
            if (this.mHashTag != null && this.mHashTag.getId() > 0L) {
                this.showHashTagHint(this.mHashTag.getTitle());
                this.loadHashTagById(this.mHashTag.getId(), false);
            } else {
                this.showHashTagPlaceholder();
                if (this.workModel.getChallengeId() != 0L) {
                    this.loadHashTagById(this.workModel.getChallengeId(), true);
                }
            }
        } else {
            this.hashTagRow.setVisibility(View.GONE);
            this.hashTagHintButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resets both the I18N row and the compact hint button to their empty-state text and icon.
     */
    private void showHashTagPlaceholder() {
        this.hashTagHintText.setText(R.string.isd);
        this.hashTagHintButton.setText(R.string.c27);
        this.hashTagIcon.setImageResource(R.drawable.cpg);
        this.hashTagHintButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cpg, 0, 0, 0);
    }

    /**
     * Verifies a hashtag by id. A visible tag's title is shown. A missing or hidden one triggers a
     * toast naming mHashTag's title and clears the tag, challenge and range in both the form and
     * workModel. Network errors change nothing.
     */
    private void loadHashTagById(long hashTagId, boolean fromChallenge) {
        this.register(EnvUtils.liveStreamService().createApi(IHashtagSearchApi.class).getHashTagById(hashTagId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((hashTag) -> {
            if (hashTag != null && hashTag.data != null && ((HashTag)hashTag.data).isVisible()) {
                this.showHashTagHint(((HashTag)hashTag.data).getTitle());
            } else {
                IESUIUtils.displayToast(this, String.format(this.getString(R.string.kjy), this.mHashTag.getTitle()));
                this.mHashTag = null;
                this.workModel.setHashTag(null);
                this.workModel.setChallengeId(0L);
                this.initHashTagRange();
                this.workModel.setHashTagStartPos(this.hashTagStartPos);
                this.workModel.setHashTagEndPos(this.hashTagEndPos);
                this.showHashTagPlaceholder();
            }

        }, (throwable) -> {
        }));
    }

    public void gotoHashtagSearch() {
        Intent intent;
        // ENABLE_JEDI_HASH_TAG_SEARCH set to 1 selects the V2 search screen. Both are opened with
        // request code 2.
        if ((Integer)ShortVideoSettingKeys.ENABLE_JEDI_HASH_TAG_SEARCH.getValue() == 1) {
            intent = new Intent(this, HashtagSearchActivityV2.class);
        } else {
            intent = new Intent(this, HashtagSearchActivity.class);
        }

        this.startActivityForResult(intent, 2);
    }

    /**
     * Setting both ends to -1 marks the description as having no inline hashtag; the TextWatcher
     * then skips all range shifting.
     */
    public void initHashTagRange() {
        this.hashTagStartPos = -1;
        this.hashTagEndPos = -1;
    }

    /**
     * Keyboard shown: the confirm button slides in and fades in, the cancel button fades out if
     * used, the cursor appears and the bottom bars and toolbar hide. For left-to-right layouts at
     * 1080 px wide and density 3, the button moves from 1080+192 = 1272 to 1080-240 = 840. For
     * right-to-left layouts it moves from -64dp to 16dp.
     */
    public void onShowKeyBoard(int bottom) {
        Map<String, String> params = new HashMap<>();
        params.put("release_type", "text");
        EnvUtils.logService().onMobCombinerEventV3("video_release", params);
        int startX;
        int endX;
        int deafultPaddingRight;
        if (I18nFlags.I18N && RTLUtil.isAppRTL(this)) {
            startX = (int)UIUtils.dip2Px(this, -64.0F);
            endX = (int)UIUtils.dip2Px(this, 16.0F);
        } else {
            startX = (int)((float)UIUtils.getScreenWidth(this) + UIUtils.dip2Px(this, 64.0F));
            deafultPaddingRight = UIUtils.getScreenWidth(this);
            endX = (int)((float)deafultPaddingRight - UIUtils.dip2Px(this, 80.0F));
        }

        this.keyboardConfirmButton.setClickable(true);
        this.keyboardConfirmButton.setOnClickListener(this);
        this.animateKeyboardButton(startX, endX);
        this.keyboardConfirmButton.animate().alpha(1.0F).setDuration(200L).start();
        if (this.isCancelEditVisible()) {
            this.animateCancelEdit(false);
        }

        this.mEtDescription.setFocusable(true);
        this.mEtDescription.setCursorVisible(true);
        this.bottomOptionsLayout.setVisibility(View.GONE);
        this.bottomBarLayout.setVisibility(View.GONE);
        this.toolbarLayout.setVisibility(View.GONE);
    }

    /**
     * Moves the button's x from start to end over 200 ms at constant speed, setting it on every
     * animation frame.
     */
    private void animateKeyboardButton(int start, int end) {
        ValueAnimator mAnimator = ObjectAnimator.ofInt(new int[]{start, end});
        mAnimator.addUpdateListener((animation) -> {
            int currentValue = (Integer)mAnimator.getAnimatedValue();
            this.keyboardConfirmButton.setX((float)currentValue);
        });
        mAnimator.setDuration(200L);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }

    /**
     * Fades the cancel-edit button, only for drafts. When showing, it is made visible before
     * fading in. When hiding, it is set to GONE after the fade so it cannot take taps while
     * invisible.
     */
    private void animateCancelEdit(final boolean isAnimateShow) {
        if (this.isFromDraft) {
            if (isAnimateShow) {
                this.btnCancelEdit.setVisibility(View.VISIBLE);
            }

            ViewPropertyAnimator mVpa = this.btnCancelEdit.animate().alpha(isAnimateShow ? 1.0F : 0.0F).setDuration(200L);
            mVpa.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isAnimateShow) {
                        CameraPublishActivity.this.btnCancelEdit.setVisibility(View.GONE);
                    }

                }
            });
            mVpa.start();
        }

    }

    /**
     * Keyboard hidden: the steps of onShowKeyBoard run in reverse. The button slides back off
     * screen and fades out, it is made unclickable at once, the cancel button returns and the bars
     * reappear.
     */
    public void onHideKeyBoard(int bottom) {
        this.mEtDescription.setCursorVisible(false);
        int startX;
        int endX;
        int deafultPaddingRight;
        if (I18nFlags.I18N && RTLUtil.isAppRTL(this)) {
            startX = (int)UIUtils.dip2Px(this, -64.0F);
            endX = (int)UIUtils.dip2Px(this, 16.0F);
        } else {
            startX = (int)((float)UIUtils.getScreenWidth(this) + UIUtils.dip2Px(this, 64.0F));
            deafultPaddingRight = UIUtils.getScreenWidth(this);
            endX = (int)((float)deafultPaddingRight - UIUtils.dip2Px(this, 80.0F));
        }

        this.keyboardConfirmButton.setClickable(false);
        this.keyboardConfirmButton.setOnClickListener(null);
        this.animateKeyboardButton(endX, startX);
        this.keyboardConfirmButton.animate().alpha(0.0F).setDuration(200L).start();
        if (this.isCancelEditVisible()) {
            this.animateCancelEdit(true);
        }

        this.bottomOptionsLayout.setVisibility(View.VISIBLE);
        this.bottomBarLayout.setVisibility(View.VISIBLE);
        this.toolbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Detects the keyboard from layout changes. The obscured height is the root height minus the
     * visible frame height, and more than one third of the root counts as shown. For example, with
     * a 1920 px root and an 1120 px visible frame, 800 > 640 means shown. The mIsShowKeyBoard flag
     * makes the show and hide callbacks fire only on transitions.
     */
    private void registerKeyboardListener(View target) {
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                target.getWindowVisibleDisplayFrame(rect);
                int rootBottom = target.getRootView().getHeight();
                int oneThirdBottom = rootBottom / 3;
                int keyboardHeight = rootBottom - (rect.bottom - rect.top);
                int statusBarHeight = UIUtils.getStatusBarHeight(EnvUtils.liveStreamService().getApplicationContext());
                // The first height above the status bar height is kept as the keyboard height.
                // Later layouts never update it.
                if (CameraPublishActivity.this.mKeyBoadHeight == 0 && keyboardHeight > statusBarHeight) {
                    CameraPublishActivity.this.mKeyBoadHeight = keyboardHeight - statusBarHeight;
                }

                if (CameraPublishActivity.this.mIsShowKeyBoard) {
                    if (keyboardHeight <= oneThirdBottom) {
                        CameraPublishActivity.this.mIsShowKeyBoard = false;
                        CameraPublishActivity.this.onHideKeyBoard(rootBottom);
                    }
                } else if (keyboardHeight > oneThirdBottom) {
                    CameraPublishActivity.this.mIsShowKeyBoard = true;
                    CameraPublishActivity.this.onShowKeyBoard(rootBottom);
                }

            }
        };
        // The listener is attached to keyboardListenLayout, while measuring uses the target
        // argument; onCreate passes that same layout as the target.
        this.keyboardListenLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

}
