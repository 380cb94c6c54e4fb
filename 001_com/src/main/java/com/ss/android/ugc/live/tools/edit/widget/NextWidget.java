/*
 * Runs the editor's bottom "next" controls. It offers save-to-draft, publish and a save-to-album
 * toggle, and the layout it shows depends on whether the work is a chat video. Every save or
 * publish click goes through the same login and phone-binding check and then to goPublishPage.
 * That method fixes the cover time, the vote sticker offsets and the location, and asks
 * MvCoverFetcher for one frame. The frame comes back through onMvFrameGet to setCover, which
 * writes the cover image and then, based on publishType, either saves a draft through
 * DraftViewModel or puts "startPublishActivity" into the data center. The work model, the editor
 * and the draft flag are read from the shared data center in onCreate.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.draft.ModelConverter;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.manager.DraftManager;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.model.Position;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.ugc.live.tools.draft.DraftViewModel;
import com.ss.android.ugc.live.tools.edit.EditorActivity;
import com.ss.android.ugc.live.tools.edit.PreviewScaler;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerManager;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.ScreenUtils;
import com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher;
import com.ss.android.ugc.live.tools.photoalbum.MvFrameGetListener;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.ak;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class NextWidget extends Widget implements Observer<KVData> {
    private static final String TAG = NextWidget.class.getSimpleName();
    private RelativeLayout draftLayout;
    public WorkModel mWorkModel;
    private ProgressDialogHelper progressDialogHelper;
    ILiveStreamService liveStreamService;
    ILogService logService;
    /**
     * Set by goPublishPage and cleared in the runnable posted by setCover. onMvFrameGet only
     * stores a cover while this is true, so frames fetched for other reasons are ignored.
     */
    public boolean isNextClick = false;
    private DraftViewModel draftViewModel;
    /**
     * Read once the cover is stored. 102 leads to a draft save and 103 to the publish signal. The
     * initial 104 matches neither branch, so nothing follows.
     */
    public int publishType = 104;
    /**
     * Comes from "is_from_draft" in onCreate. Together with a non-empty draft id, it makes
     * saveOrUpdateDraft update the existing draft instead of inserting a new one.
     */
    private boolean isFromDraft;
    /**
     * Stops onSaveToDraft from starting a second save once the first has begun. It is set just
     * before saveOrUpdateDraft runs.
     */
    private boolean isSavingDraft;
    private TextView statusText;

    private VEEditor editor;
    private MvCoverFetcher mvCoverHelper;

    /**
     * Filled by the graph injection at the start of onCreate, so goPublishPage can only use it
     * after onCreate has run.
     */
    @Inject
    ILocation location;

    @Override
    public int getLayoutId() {
        return R.layout.ifx;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the cover fetcher. The null check covers a destroy that happens before onCreate
        // has built it.
        if (mvCoverHelper != null) mvCoverHelper.finish();

    }

    /**
     * Subscribes to both draft results, with this widget as the lifecycle owner. A result of 0
     * counts as success and ends the draft stat; any other value reports the stat with an error
     * and keeps the editor open.
     */
    private void observeDraftResults() {
        EditorActivity editorActivity = (EditorActivity) context;
        draftViewModel = ViewModelProviders.of(editorActivity).get(DraftViewModel.class);
        (draftViewModel.getDraftInsert()).observe(this, integer -> {

            // When an insert succeeds and mico info is present, the activity returns the mico
            // source as its result code with share_result set to false. Otherwise the profile tab
            // is opened. Either way the activity then finishes.
            if (integer == 0) {
                UserStat.onEventEnd(HotsoonUserScene.Camera.Draft);
                EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate", 0, null);
                if (!TextUtils.isEmpty(mWorkModel.getMicoInfo())) {
                    Intent data = new Intent();
                    data.putExtra("share_result", false);
                    editorActivity.setResult(mWorkModel.getMicoSource(), data);
                } else {
                    EnvUtils.uiService().startMainActivityProfileTab(context);
                }
                DraftManager.getInstance().onDraftItem();
                editorActivity.finish();
            } else {
                UserStat.onEventEndWithError(HotsoonUserScene.Camera.Draft, "Reaction", false, "");
            }
        });
        (draftViewModel.getDraftUpdate()).observe(this, integer -> {
            if (integer == 0) {
                UserStat.onEventEnd(HotsoonUserScene.Camera.Draft);
                // When an update succeeds, the original work root directory is deleted before the
                // profile tab is opened.
                ToolFileUtil.deleteDirectory(mWorkModel.getOriginWorkRoot());
                EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate", 0, null);
                EnvUtils.uiService().startMainActivityProfileTab(context);
                DraftManager.getInstance().onDraftItem();
                editorActivity.finish();
            } else {
                UserStat.onEventEndWithError(HotsoonUserScene.Camera.Draft, "Reaction", false, "");
            }
        });
    }

    private void saveOrUpdateDraft() {
        // Detaches the info-sticker listeners before the work model is converted and the activity
        // is closed by the draft observers.
        InfoStickerManager.inst().setOnLoadOverListener(null);
        InfoStickerManager.inst().removeEffectManagerListener();
        NewDraftModel draftItemModel = ModelConverter.workmodelToDraftModel(mWorkModel);
        UserStat.onEventStart(HotsoonUserScene.Camera.Draft);
        // An update needs both the from-draft flag and a non-empty draft id. Otherwise a new item
        // is inserted under a fresh random UUID, with the current time in milliseconds as a
        // string.
        if (isFromDraft && !TextUtils.isEmpty(mWorkModel.getDraftId())) {
            draftViewModel.updateDraft(mWorkModel.getDraftId(), draftItemModel.getDraftDynamicExtra());
        } else {
            draftViewModel.insertDraftItem(draftItemModel, UUID.randomUUID().toString(),
                    String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Entry point for saving a draft. It is reached from setCover when publishType is 102.
     */
    public void onSaveToDraft() {

        if (!isSavingDraft) {
            // A fast-imported work with no cut draft file yet first has its first video trimmed on
            // an io thread. The draft is saved on the main thread afterwards, so the draft model
            // sees the new cut fields.
            if (mWorkModel.getIsFastImport() && !IOUtils.exists(mWorkModel.getCutDraftPath())) {
                Single.just(true).map(bool -> {
                    int[] trimDraftOut = new int[2];
                    String cutPath = mWorkModel.getWorkRoot() + "fast_import_path.mp4";
                    // Trims between cutStartTime and cutEndTime into fast_import_path.mp4 under
                    // the work root. Element 0 of the output array is then stored as the cut draft
                    // start and element 1 as the cut draft end.
                    ak.trimToDraft(mWorkModel.getVideoFilePaths()[0], new int[]{mWorkModel.getCutStartTime(), mWorkModel.getCutEndTime()}, cutPath, trimDraftOut);
                    EnvUtils.logService().onALogEvent(
                            "CameraPublish", "trimIn :" + trimDraftOut[0]);
                    EnvUtils.logService().onALogEvent(
                            "CameraPublish", "trimOut :" + trimDraftOut[1]);
                    EnvUtils.logService().onALogEvent(
                            "CameraPublish", "cutStartTime :" + mWorkModel.getCutStartTime());
                    EnvUtils.logService().onALogEvent(
                            "CameraPublish", "cutEndTime" + mWorkModel.getCutEndTime());
                    mWorkModel.setCutDraftStartTime(trimDraftOut[0]);
                    mWorkModel.setCutDraftEndTime(trimDraftOut[1]);
                    mWorkModel.setCutDraftPath(cutPath);
                    return 0;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> {
                            // The flag is set only once the trim has finished, so a second tap
                            // during the trim can start another trim.
                            isSavingDraft = true;
                            saveOrUpdateDraft();

                        }, throwable -> {
                        });
            } else {
                isSavingDraft = true;
                saveOrUpdateDraft();
            }
        }
    }

    /**
     * Logs the release click and then gates publishing. An offline chat video stops with a toast,
     * a visitor must bind a phone, and a user who is not logged in must log in. Each of the two
     * prompts calls goPublishPage only when it succeeds.
     */
    private void checkLoginAndPublish() {
        Map<String, String> submitEventMap = new HashMap<>();
        String enterFromValue = "";
        // Maps the publish source to enter_from: 546 gives "video", 273 "gallery" and 4096
        // "photo_movie". Any other value leaves an empty string.
        if (mWorkModel.getPublishFrom() == 546) {
            enterFromValue = "video";
        } else if (mWorkModel.getPublishFrom() == 273) {
            enterFromValue = "gallery";
        } else if (mWorkModel.getPublishFrom() == 4096) {
            enterFromValue = "photo_movie";
        }
        submitEventMap.put("enter_from", enterFromValue);
        if (mWorkModel.getPublishFrom() == 273) {
            // A gallery upload reports the count from MediaSelectManager when multi-cut is on, and
            // "1" otherwise.
            submitEventMap.put("gallery_upload_num", mWorkModel.isMultiCut() ? String.valueOf(MediaSelectManager.getLeftVideoCount()) : "1");
        }
        logService.onMobCombinerEventV3("video_release_click", submitEventMap);
        // Only chat videos are blocked when offline; other videos go on without a network.
        if (!NetworkUtils.isNetworkAvailable(context) && WorkModelHelper.isChat(mWorkModel)) {
            IESUIUtils.displayToast(context, R.string.c_h);
            return;
        }
        // A failed or cancelled phone binding does nothing, so the user stays in the editor.
        if (liveStreamService.isVisitor()) {
            GraphProvider.combinationGraph().provideIMobileManager().startBindPhone((FragmentActivity) context, 1, null, new IMobileManager.MobileResult() {
                @Override
                public void onSuccess(String userId) {
                    // The soft keyboard is hidden before going on, since a prompt may have left an
                    // input focused.
                    View view = ((FragmentActivity) context).getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    goPublishPage();
                }

                @Override
                public void onFail() {

                }

                @Override
                public void onCancel() {


                }
            });
        } else if (!liveStreamService.isLogin()) {
            // Extras tag the login as coming from video edit. Only the two-argument onSuccess
            // continues to goPublishPage; the other callbacks are empty.
            Bundle extra = new Bundle();
            extra.putString("enter_from", "video_edit");
            extra.putString("v1_source", "video_edit");
            extra.putString("source", "bottom_tab");
            extra.putString("action_type", "video_edit");
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(18).promptMsg(ResourceUtils.getString(R.string.kla)).extraInfo(extra).build();
            GraphProvider.combinationGraph().provideILogin().login((FragmentActivity) context, new ILogin.Callback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(Bundle args) {

                }

                @Override
                public void onSuccess(IUser user) {

                }

                @Override
                public void onSuccess(IUser user, Bundle args) {
                    View view = ((FragmentActivity) context).getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    goPublishPage();
                }
            }, info);

        } else {
            goPublishPage();
        }
    }

    /**
     * Returns early once the widget has been detached from the data center. Otherwise it prepares
     * the work model and starts the asynchronous cover fetch. The fetched frame reaches setCover,
     * which decides between draft and publish.
     */
    public void goPublishPage() {
        if (dataCenter == null) {
            return;
        }
        isNextClick = true;
        String filterDir = FilterManager.inst().getFilterDir(String.valueOf(mWorkModel.getFilterId()));
        if (!TextUtils.isEmpty(filterDir)) {
            Map<String, String> paramsMapSubmit = new HashMap<>();
            paramsMapSubmit.put("filter_id", String.valueOf(mWorkModel.getFilterId()));
            // The filter event records "draw" when the data center's is_scroll flag is set, and
            // "click" otherwise.
            paramsMapSubmit.put("action_type", dataCenter.get("is_scroll", false) ? "draw" : "click");
            paramsMapSubmit.put("edit_type", "filter");
            logService.onMobCombinerEventV3("video_edit_features", paramsMapSubmit);
        }
        editor.cancelReverseVideo();
        updateVoteOffset();
        // The cover thumbnail is limited to 120 dp in height.
        int maxHeight = (int) UIUtils.dip2Px(context, 120);
        logService.onALogEvent("fortune", "onGetMvFramesFrist");
        int timestamp = mWorkModel.getDefaultMvCoverTime();
        // A default cover time past the video length falls back to 0. For example, 5000 with a
        // length of 3000 becomes 0. Both the cover time and the default cover time then hold the
        // clamped value.
        if (timestamp > mWorkModel.getVideoLength()) {
            timestamp = 0;
        }
        mWorkModel.setCoverTimeStamp(timestamp);
        mWorkModel.setDefaultMvCoverTime(timestamp);
        Position position = new Position();
        // A city name is looked up only if coarse or fine location permission is granted. Without
        // either, or with no address, an empty Position is still stored.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Address address = location.getAddress();
            if (address != null)
                position.setName(address.getLocality());
        }
        // Chat videos take the chat topic title as their video title.
        if (WorkModelHelper.isChat(mWorkModel)) {
            mWorkModel.setVideoTitle(mWorkModel.getChatTopicTitle());
        }
        mWorkModel.setPosition(position);
        mvCoverHelper.fetMvCoverThumbs(new int[]{timestamp}, editor, maxHeight);
    }

    // Converts the vote sticker's position into offsets relative to the screen centre.
    private void updateVoteOffset() {
        // Does nothing unless both the vote model and its item model exist.
        if (mWorkModel.getVoteModel() == null || mWorkModel.getVoteModel().getItemModel() == null) return;
        PreviewScaler scaler = (PreviewScaler) dataCenter.get("edit_screen_controller");
        int vH = editor.getInitSize().height;
        int vW = editor.getInitSize().width;
        // Horizontal margin of the centred video. For example, a screen 1080 wide with a video 720
        // wide gives (1080-720)>>1 = 180.
        int recordPadLeft = (UIUtils.getScreenWidth(context) - vW) >> 1;
        int recordPadTop;
        // Portrait video is centred in the full screen height minus the navigation bar height and,
        // on notched screens, the status bar. Landscape video uses the scaler's surface top
        // margin.
        if (mWorkModel.getVideoHeight() > mWorkModel.getVideoWidth()) {
            int statusHeight = EnvUtils.graph().getLiveStreamService().isDigHole(context) ? UIUtils.getStatusBarHeight(context) : 0;
            int bottomBarHeight = ExtraUIUtil.getRealDisplayHeight(context) - UIUtils.getScreenHeight(context);
            recordPadTop = (ScreenUtils.getFullScreenHeight(context) - bottomBarHeight - statusHeight - vH) >> 1;
        } else {
            recordPadTop = scaler.getSurfaceTopMargin();
        }
        // currentOffsetX is the sticker centre as a fraction of the video width. Subtracting half
        // of initWidth gives the left edge in screen pixels. For example, 720*0.5 - 200/2 + 180 =
        // 440.
        float voteLeft = vW * mWorkModel.getVoteModel().getItemModel().currentOffsetX
                - mWorkModel.getVoteModel().getItemModel().initWidth / 2.0F
                + recordPadLeft;
        float voteTop = vH * mWorkModel.getVoteModel().getItemModel().currentOffsetY
                - mWorkModel.getVoteModel().getItemModel().initHeight / 2.0F
                + recordPadTop;

        float voteRight = voteLeft + mWorkModel.getVoteModel().getItemModel().initWidth;
        float voteBottom = voteTop + mWorkModel.getVoteModel().getItemModel().initHeight;

        // Distance of the sticker centre from the screen centre, as a fraction of the screen
        // width. Continuing the example, (440 + 100 - 540) / 1080 = 0. Half the screen size is
        // taken with integer division.
        float widthOffset = (voteLeft + mWorkModel.getVoteModel().getItemModel().initWidth / 2.0F - UIUtils.getScreenWidth(context) / 2) / UIUtils.getScreenWidth(context);
        float heightOffset = (voteTop + mWorkModel.getVoteModel().getItemModel().initHeight / 2.0F - ScreenUtils.getFullScreenHeight(context) / 2) / ScreenUtils.getFullScreenHeight(context);
        mWorkModel.getVoteModel().setWidthOffset(widthOffset);
        mWorkModel.getVoteModel().setHeightOffset(heightOffset);
    }

    /**
     * Injection runs first because location and the services below depend on it. The data center
     * must already hold work_model, editor and is_from_draft. A missing is_from_draft throws when
     * its Boolean is unboxed.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EnvUtils.graph().inject(this);
        progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
        logService = EnvUtils.graph().getLogService();
        liveStreamService = EnvUtils.graph().getLiveStreamService();
        draftLayout = (RelativeLayout) contentView.findViewById(R.id.g9q);
        statusText = (TextView) this.contentView.findViewById(R.id.gwr);

        RelativeLayout chatGroup = (RelativeLayout) this.containerView.findViewById(R.id.b99);
        TextView chatDraftBtn = (TextView) this.containerView.findViewById(R.id.b9v);
        TextView chatPublishBtn = (TextView) this.containerView.findViewById(R.id.afa);
        RadioButton chatLocalBtn = (RadioButton) this.containerView.findViewById(R.id.b9w);
        dataCenter.observe("show_content", this, true);
        dataCenter.observe("addChatSticker", this);
        contentView.setVisibility(View.VISIBLE);
        draftLayout.setOnClickListener(this::onSaveDraftClick);
        mWorkModel = (WorkModel) this.dataCenter.get("work_model");
        editor = (VEEditor) dataCenter.get("editor");
        isFromDraft = (Boolean) dataCenter.get("is_from_draft");
        // Must run before any save can start, because saveOrUpdateDraft uses draftViewModel.
        observeDraftResults();
        // Chat mode drops the bottom margin, shows the chat button group and hides the plain draft
        // button. Otherwise only the draft button is shown.
        if (WorkModelHelper.isChat(mWorkModel)) {
            ((RelativeLayout.LayoutParams) this.contentView.getLayoutParams()).bottomMargin = 0;
            this.contentView.requestLayout();
            // In I18N builds both chat buttons are widened to 96 dp.
            if (AppBuildConfig.I18N) {
                ViewGroup.LayoutParams draftParams = chatDraftBtn.getLayoutParams();
                draftParams.width = (int) EnvUtils.dp2px(96.0F);
                ViewGroup.LayoutParams publishParams = chatPublishBtn.getLayoutParams();
                publishParams.width = (int) EnvUtils.dp2px(96.0F);
            }
            chatPublishBtn.setOnClickListener(this::onPublishClick);
            // The chat draft button is wired to the same publish path, with publishType 103, as
            // the publish button.
            chatDraftBtn.setOnClickListener(this::onPublishAltClick);
            // The album toggle starts from the stored SAVE_TO_ALBUM preference.
            chatLocalBtn.setChecked(Properties.SAVE_TO_ALBUM.getValue());
            chatLocalBtn.setOnClickListener(v -> onSaveLocalToggle(chatLocalBtn, v));
            chatGroup.setVisibility(View.VISIBLE);
            draftLayout.setVisibility(View.GONE);
        } else {
            chatGroup.setVisibility(View.GONE);
            draftLayout.setVisibility(View.VISIBLE);
        }

        mvCoverHelper = new MvCoverFetcher(new MvFrameGetListener() {
            @Override
            public void onMvFrameGet(Bitmap bitmap) {
                // Frames that arrive without a pending click, such as those fetched for
                // addChatSticker, are dropped. The chat auto caption state is copied into the work
                // model just before the cover is stored.
                if (isNextClick) {
                    boolean isAutoCaptionOpen = dataCenter.get("is_chat_auto_caption_open", true);
                    mWorkModel.setIsOpenAutoCaption(isAutoCaptionOpen);
                    setCover(bitmap);
                }
            }
        });
    }

    /**
     * The draft button runs the full login and cover path with publishType 102. The draft itself
     * is written only after setCover has stored the cover.
     */
    final void onSaveDraftClick(View v) {
        if (DoubleClickUtil.isDoubleClick(v.getId())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(1);
        logService.onMobCombinerEventV3("chat_video_save_draft_click", params);
        publishType = 102;
        checkLoginAndPublish();
    }

    final void onPublishClick(View v) {
        if (DoubleClickUtil.isDoubleClick(v.getId())) {
            return;
        }
        // publishType is set after the login check starts. It is read later, in the runnable
        // posted from setCover.
        checkLoginAndPublish();
        publishType = 103;
    }

    final void onPublishAltClick(View v) {
        if (DoubleClickUtil.isDoubleClick(v.getId())) {
            return;
        }
        checkLoginAndPublish();
        publishType = 103;
    }


    /**
     * Writes the frame as cover.png under the work root and records its alpha, the new-cover flag,
     * the cover path and the MV music usage. The draft or publish step is posted to draftLayout,
     * so it runs on the UI thread after these fields are set.
     */
    public void setCover(final Bitmap bitmap) {
        final String coverPath = mWorkModel.getWorkRoot() + "cover.png";
        ShortVideoConfig.bitmap2File(coverPath, bitmap);
        if (mWorkModel != null) {
            mWorkModel.setIsCoverAlpha(ShortVideoConfig.bitmapHasAlpha(bitmap));
            mWorkModel.setNewCover(true);
            mWorkModel.setFinalCoverPath(coverPath);
            int mvMusicUsed = dataCenter.get("is_mv_music_used", false) ? 1 : 0;
            mWorkModel.setMvMusicUsed(mvMusicUsed);
            draftLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the step if the widget was detached before the posted runnable ran.
                    if (dataCenter != null) {
                        isNextClick = false;
                        if (publishType == 102) {
                            onSaveToDraft();
                        } else if (publishType == 103) {
                            dataCenter.put("startPublishActivity", true);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onChanged(KVData kvData) {
        // Ignores updates once the view is no longer valid.
        if (!isViewValid()) {
            return;
        }
        if (!TextUtils.isEmpty(kvData.getKey())) {
            switch (kvData.getKey()) {
                case "show_content":
                    // Only bit 0x100 of the value matters. For example, 0x101 shows the content
                    // and 0x001 hides it.
                    if ((((Integer) kvData.getData()) & 0x100) > 0) {
                        contentView.setVisibility(View.VISIBLE);
                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                    break;
                case "addChatSticker":
                    int maxHeight = (int) UIUtils.dip2Px(context, 120);
                    // Places the chat title sticker at 0.5 and 0.7 of the frame and fetches a new
                    // frame at the current cover time. onMvFrameGet ignores that frame unless a
                    // click is pending.
                    editor.setInfoStickerPosition(mWorkModel.getChatTitleModel().getId(), 0.5f, 0.7f);
                    mvCoverHelper.fetMvCoverThumbs(new int[]{mWorkModel.getCoverTimeStamp()}, editor, maxHeight);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Flips the SAVE_TO_ALBUM preference, updates the button and shows a toast. The logged state
     * is the value before the flip: "1" means saving was on and is now off.
     */
    final void onSaveLocalToggle(RadioButton chatLocalBtn, View v) {
        Map<String, String> params = new HashMap<>(1);

        if (Properties.SAVE_TO_ALBUM.getValue()) {
            params.put("state", "1");
            chatLocalBtn.setChecked(false);
            IESUIUtils.displayToast(context, EnvUtils.str(R.string.k_2));
            Properties.SAVE_TO_ALBUM.setValue(false);
        } else {
            params.put("state", "0");
            chatLocalBtn.setChecked(true);
            IESUIUtils.displayToast(context, EnvUtils.str(R.string.k_5));
            Properties.SAVE_TO_ALBUM.setValue(true);
        }
        logService.onMobCombinerEventV3("chat_video_save_local_click", params);
    }
}
