/*
 * Builds and shows share dialogs for a media item in a point-of-interest video list, and runs the
 * actions they offer: report, delete, save, save as GIF, copy link, in-app chat sharing, and
 * recording with the same music or as a co-produce/duet. onShareClick is the entry point. With
 * showDelete it hands off to showShareDialog, which builds a dialog with no shareable and shows
 * only actions. Otherwise it builds a shareable dialog itself. The constructor must run first: it
 * fills the @Inject fields and fetches five activity-scoped view models that the dialog callbacks
 * use later. The fields isCurrentVideo, duetInfo and music carry choices from the callbacks into
 * startVideoRecord, and most actions emit click events through logShareEvent or logCameraEvent.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.music.MusicModel;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.SharePermission;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.model.share.ShareablePicText;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.share.ShareDialog2;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.at.ChatMediaShareDialog;
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.detail.ui.DuetDetailPopupWindow;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.feed2.SharePermissions;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.callback.ThemeUtils;

import dagger.Lazy;
import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PoiVideoShareHandler {

    /**
     * Cap passed to setMaxRecordingTime on every record request; 15000 ms is 15 seconds.
     */
    private static final int MAX_DURATION_IN_MILLIS = 15000;

    @Inject
    ShareDialogBuilder shareDialogFactory;
    /**
     * Receives the media being shared in setupImShare, and gets every share result forwarded
     * through its share observable by the constructor.
     */
    @Inject
    PoiDetailDataCenter mediaStateManager;
    @Inject
    IUserCenter userCenter;
    @Inject
    IM imService;
    @Inject
    ICommerceService commerceService;
    /**
     * Lazy factory; each ViewModelProviders lookup in the constructor calls get() on it.
     */
    @Inject
    protected Lazy<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Serves as context, as lifecycle owner for every LiveData observer here, and as the scope of
     * the view models.
     */
    FragmentActivity activity;

    /**
     * When true, showShareDialog leaves out both recording actions.
     */
    private boolean disableRecord;
    /**
     * Assigned at the start of every onShareClick call, even one that then returns early; the
     * other methods use their own pageTrackInfo parameter.
     */
    private TrackingParams pageTrackInfo;
    ImShareViewModel imShareViewModel;
    AtFriendPagingAdapter imShareAdapter;
    /**
     * First-time flag for setupImShare: the shared adapter gets its view model and payload once
     * per handler, then the flag turns false.
     */
    private boolean adapterInitialized = true;
    ShareRequestViewModel shareRequestViewModel;
    ShareToCopyLinkViewModel copyLinkViewModel;
    PoiVideoListViewModel poiVideoListViewModel;
    /**
     * View the duet popup is shown against, at the bottom.
     */
    private View anchorView;
    private MusicViewModel musicViewModel;
    /**
     * Assigned only by startRecord and read by startVideoRecord, so a co-produce recording sees
     * whatever value it last stored, or null.
     */
    private Music music;

    /**
     * Does nothing before showShareDialog has created a popup, and does nothing while it is
     * already showing, so repeated taps never stack it.
     */
    private void showDuetPopup() {
        if (duetPopup != null && !duetPopup.isShowing()) {
            duetPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Chooses the duet target. True means the shared media itself, false means the origin item in
     * duetInfo. WITH_CUR and WITH_RIGHT set it before co-producing, and it keeps its value across
     * dialogs until one of them changes it.
     */
    private boolean isCurrentVideo = true;
    /**
     * Recreated on every showShareDialog call.
     */
    private DuetDetailPopupWindow duetPopup;
    /**
     * Reset to null by showShareDialog and set only when musicViewModel.duet() emits.
     */
    private DuetInfo duetInfo;

    /**
     * Gives null when the media has no music; otherwise converts it with MusicModel.getMusicModel.
     */
    private MusicModel getMusicModel(Media media) {
        Music music = media.getMusic();
        return music != null ? MusicModel.getMusicModel(music) : null;
    }

    /**
     * False in international builds and whenever the duet item id is 0 or negative; for example,
     * id 0 gives false even outside I18N.
     */
    private boolean isDuetEnabled(Media media) {
        return !AppConfig2.IS_I18N && media.getDuetItemId() > 0;
    }

    /**
     * Stores the media's music in the field first, so startVideoRecord sees it even when it is
     * null. The checks then run in order: a current user whose allow status is 20 gets a toast,
     * music with status 0 gets an alert, and only otherwise does recording start, with an empty
     * co-video path. A logged-out user has no current user and skips the first check.
     */
    private void startRecord(Media media) {
        music = media.getMusic();
        IUser user = userCenter.currentUser();
        if (user != null && user.getAllowVideoStatus() == 20) {
            IESUIUtils.displayToast(activity, R.string.iqt);
        } else if (music != null && music.getStatus() == 0) {
            ThemeUtils.getThemedAlertDlgBuilder(activity).setMessage(R.string.jz0)
                    .setPositiveButton(R.string.k47, null).show();
        } else {
            startVideoRecord("", media);
        }
    }

    /**
     * A logged-out user gets only the login prompt and no navigation, so they must tap again after
     * logging in. A logged-in user goes to the at-friend route with the media's mix id.
     */
    private void openAtFriendPage(Media media) {
        if (!userCenter.isLogin()) {
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(16)
                    .promptMsg(ResourceUtils.getString(R.string.js6)).build();
            GraphProvider.combinationGraph().provideILogin().login(activity, null, loginInfo);
        } else {
            SmartRouter.buildRoute(activity, "//at_friend")
                    .withParam("key_from_type", 3)
                    .withParam("extra_at_chat_from_tab", "bottom_tab")
                    .withParam("extra_at_chat_media_id", media.getMixId())
                    .withParam("enter_from", "hashtag_aggregation")
                    .withParam("source", "comment")
                    .open(4369);
        }
    }

    /**
     * Logs a "cooperation" camera event with the media's own music; logCameraEvent reads
     * isCurrentVideo, so callers set it beforehand. The save-video service then co-produces, and
     * the string its callback returns becomes startVideoRecord's coVideoPath.
     */
    private void startCoProduce(Media media, TrackingParams pageTrackInfo) {
        logCameraEvent(media, pageTrackInfo, media.getMusic(), "cooperation");
        GraphProvider.combinationGraph().provideISaveVideo()
                .coProduce(activity, media, s -> startVideoRecord(s, media), null);
    }

    private void startVideoRecord(String coVideoPath, Media media) {
        HashTag hashTag = media.getHashTag();
        // Each call asks the short-video graph for a fresh entrance request; nothing is launched
        // until apply at the end.
        ShortVideoClient.VideoRecordEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph())
                .shortVideoClient()
                .requestEnterVideoRecordActivity();
        request.setMaxRecordingTime(MAX_DURATION_IN_MILLIS)
                .setEnterSource(11)
                .setEventModule("moment");
        // The media's HashTag object itself is changed, with community recording enabled, before
        // it is attached.
        if (hashTag != null) {
            hashTag.setRecordEnableCommunity(true);
            request.setEnterSource(11).setHashTag(hashTag);
        }
        // Reads the field music, not media.getMusic(), so only a value stored by startRecord
        // reaches the request.
        if (music != null) {
            request.setJSBMusicId(String.valueOf(music.getId()));
            // Original-voice path: it needs a non-empty title template and a positive original
            // user id. International builds with a music name use that name. Otherwise the
            // template is formatted with "@" plus the author name, so an author "abc" is inserted
            // as "@abc".
            if (!TextUtils.isEmpty(music.getOriginalTitelTpl()) && music.getOroginalUserId() > 0) {
                request.setOriginalVoiceTake(true);
                if (AppConfig2.IS_I18N && !TextUtils.isEmpty(music.getMusicName())) {
                    request.setMusicText(music.getMusicName());
                } else {
                    request.setMusicText(
                            TimeFormatUtils.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
                }
            } else {
                request.setMusicText(music.getMusicName());
            }
        }
        // startRecord passes an empty string, so a co-video path is set only on the co-produce
        // path.
        if (!TextUtils.isEmpty(coVideoPath)) {
            request.setCoVideoPath(coVideoPath);
        }

        // The video model duration is scaled by 1000 and truncated to long, so 12.3456 becomes
        // 12345.
        request.setDuetVideoDuration((long) (media.getVideoModel().getDuration() * 1000.0));
        // When the origin video is chosen, the id comes from duetInfo, which holds a value only
        // after the duet observer in showShareDialog has run.
        request.setDuetId(isCurrentVideo ? media.getId() : duetInfo.getOriginItem().getId());
        // The cooperation type is sent only when isDuetEnabled holds; otherwise only the duet id
        // and duration are set.
        if (isDuetEnabled(media)) {
            request.setCooperationType(isCurrentVideo ? "current_video" : "origin_video");
        }
        request.apply(activity);
    }

    /**
     * Runs from the dialog's show listener, so it repeats on every show of that dialog. The
     * adapter comes from imService once per handler and is shared by every dialog it builds.
     */
    private void setupImShare(ShareDialog2 dialog, Media media, TrackingParams pageTrackInfo) {
        dialog.enableImShare().setAdapter(imShareAdapter);
        if (adapterInitialized) {
            adapterInitialized = false;
            imShareAdapter.setViewModel(imShareViewModel);
            imShareAdapter.setPayload("");
        }
        // Main-looper handler, so the delayed toast is posted to the UI thread whatever thread the
        // chat dialog listener fires on.
        Handler handler = new Handler(Looper.getMainLooper());
        // The data center learns the current media before any user pick can be handled.
        mediaStateManager.setCurrentMedia(media);
        // Each pick from the adapter opens a chat share dialog for that model and the media's mix
        // id, logs "hotsoon_friend", and dismisses the share dialog.
        Disposable disposable = imShareAdapter.shareMediaToUser().subscribe(model -> {
            ChatMediaShareDialog dial = ChatMediaShareDialog.newInstance(model, media.getMixId(),
                    null, 3, "bottom_tab", "video_detail");
            // When the chat dialog reports back, a toast follows 200 ms later.
            dial.setListener(() -> handler.postDelayed(() -> IESUIUtils.displayToast(activity,
                    R.string.ix0), 200));
            dial.show(activity.getSupportFragmentManager(), "chat_share");
            logShareEvent("hotsoon_friend", media, pageTrackInfo);
            dialog.dismiss();
        }, NoOpConsumer2.INSTANCE);

        // The at-friend entry opens the friend page, logs "letter", and dismisses the share
        // dialog.
        Disposable disposable1 = imShareAdapter.goAtFriend().subscribe(o -> {
            openAtFriendPage(media);
            logShareEvent("letter", media, pageTrackInfo);
            dialog.dismiss();
        }, NoOpErrorConsumer.INSTANCE);

        // Both subscriptions are disposed on dismiss, so the next show does not add a second set
        // of subscribers to the shared adapter's streams. Any throwable from disposing is
        // swallowed.
        dialog.setDisMissListener(dial -> {
            try {
                disposable.dispose();
                disposable1.dispose();
            } catch (Throwable e) {
                //ignore
            }
        });
        // Loading starts only after both subscriptions exist, so no emission arrives before they
        // are in place.
        imShareViewModel.start();
    }

    /**
     * Action-only dialog used when onShareClick gets showDelete. The local music is the media's
     * own music and is used for logging, unlike the field that startVideoRecord reads.
     */
    private void showShareDialog(Media media, boolean isMine, TrackingParams pageTrackInfo) {
        Music music = media.getMusic();
        // Clears any origin item from an earlier dialog, so the duet target can only come from a
        // fresh query.
        duetInfo = null;
        duetPopup =
                new DuetDetailPopupWindow(activity, media.getUserSelfSee() == 1, action -> {
                    // Popup callback. WITH_CUR co-produces the shared media. WITH_RIGHT first
                    // fetches the duet origin. CHECK_MORE opens the duet list for the hashtag
                    // union page. Any other action does nothing.
                    switch (action) {
                        case WITH_CUR:
                            isCurrentVideo = true;
                            startCoProduce(media, pageTrackInfo);
                            return;
                        case WITH_RIGHT:
                            isCurrentVideo = false;
                            // The query runs only for a positive duet item id and an existing view
                            // model; otherwise the tap does nothing beyond clearing
                            // isCurrentVideo.
                            if (media.getDuetItemId() > 0 && musicViewModel != null) {
                                // Observers are bound to the activity lifecycle. Each emission
                                // stores the origin info and co-produces the origin item, not the
                                // shared media.
                                musicViewModel.duet().observe(activity, duetInfo -> {
                                    PoiVideoShareHandler.this.duetInfo = duetInfo;
                                    startCoProduce(PoiVideoShareHandler.this.duetInfo.getOriginItem(), pageTrackInfo);
                                });

                                musicViewModel.error().observe(activity, e -> {
                                    ApiErrorHelper.handleException(ResourceUtils.getContext(), e);
                                });
                                // Issued after both observers are attached, so the result or error
                                // is not missed.
                                musicViewModel.queryDuet(media.getDuetItemId());
                            }
                            return;
                        case CHECK_MORE:
                            HashTagUnionActivity.startDuet(activity, media.getId(),
                                    media.getDuetItemId(), "video_detail");
                            return;
                        default:
                            return;
                    }
                });
        // Clears the red dot on a shared enum constant, which affects every dialog that shows this
        // action afterwards.
        ShareAction.TAKE_IN_SAME_GO_RECORD.setShowRedDot(false);
        ShareDialog2 shareDialog2 = shareDialogFactory
                .build(activity, null).setSource("share").setEnterFrom("hashtag")
                .addIf(!isMine, ShareAction.REPORT, () -> {
                    // A logged-out user gets only a login prompt carrying the report context in
                    // the bundle; no report screen opens.
                    if (!userCenter.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("enter_from", "video_detail");
                        bundle.putString("source", "share");
                        bundle.putString("action_type", "video_report");
                        bundle.putString("v1_source", "video_report");
                        ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(9)
                                .promptMsg(ResourceUtils.getString(R.string.js6))
                                .extraInfo(bundle).build();
                        GraphProvider.combinationGraph().provideILogin().login(activity, null, loginInfo);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("enter_from", pageTrackInfo.getPage());
                        bundle.putString("superior_page_from", pageTrackInfo.getEnterFrom());
                        // The item type from TrackingParams decides the report screen: "video"
                        // reports a video, anything else reports image-and-text.
                        if ("video".equals(TrackingParams.getItemType(media))) {
                            ReportActivity.reportVideo(activity, media.getId(), media.author().getId(), bundle);
                        } else {
                            ReportActivity.reportImageAndText(activity, media.getId(), media.author().getId(), bundle);
                        }
                    }
                }).addIf(isMine, ShareAction.DELETE, () -> {
                    // Media with isHasSyncAweme gets a different confirm label plus an extra
                    // message; deletion runs only from the positive button.
                    int delRes = media.isHasSyncAweme() ? R.string.j5a : R.string.k47;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.j5e)
                            .setNegativeButton(R.string.iux, (dialog1, which) -> dialog1.dismiss())
                            .setPositiveButton(delRes, (d, which) -> {
                                d.dismiss();
                                poiVideoListViewModel.deleteItem(media);
                            });
                    if (media.isHasSyncAweme()) {
                        builder.setMessage(R.string.ip1);
                    }

                    builder.create().show();
                }).addActionIf(!SharePermissions.isImageAndTextMedia(media), ShareAction.SAVE,
                        SharePermissions.getDownloadSharePermission(media), permission -> {
                            if (permission == SharePermission.NORMAL) {
                                logShareEvent(ShareAction.SAVE.getDotName(), media, pageTrackInfo);
                                GraphProvider.combinationGraph().provideISaveVideo()
                                        .save(activity, media, false, null,
                                                s -> IESUIUtils.displayToast(activity, R.string.lvh), null);
                            } else if (permission == SharePermission.DISABLE) {
                                int tipsRes = AppConfig2.IS_I18N ?
                                        R.string.k28 :
                                        R.string.cu2;

                                IESUIUtils.displayToast
                                        (activity, tipsRes);
                            }
                        }).addIf(!disableRecord && media.getMediaType() == 4,
                        ShareAction.TAKE_IN_SAME_GO_RECORD, () -> {

                            PreferenceKeys.RED_DOT_SHOW_TIMES.setValue
                                    (PreferenceKeys.RED_DOT_SHOW_TIMES.getValue() + 1);
                            logCameraEvent(media, pageTrackInfo, music,
                                    "origin_music");
                            startRecord(media);
                        }).addIf(
                        !disableRecord && media.getMediaType() == 4 && media
                                .getCanDuet() == 1 && SettingKeys2.RECORD_PAGE_TYPE.getValue() ==
                                1, ShareAction.TAKE_CO_PRODUCE,
                        () -> {
                            logCameraEvent(media, pageTrackInfo, music,
                                    "cooperation");
                            if (isDuetEnabled(media)) {
                                showDuetPopup();
                            } else {
                                startCoProduce(media, pageTrackInfo);
                            }
                        });
        // Called before show so that only the action row is displayed.
        shareDialog2.showOnlyAction();
        shareDialog2.show();
    }

    /**
     * Submits a "cell_share" click event. Hashtag and music fields are added only when those
     * objects exist, the user id falls back to 0 with no author, and the POI log map is merged
     * when POI info exists. pageTrackInfo must not be null.
     */
    private void logShareEvent(String type, Media media, TrackingParams pageTrackInfo) {
        HashTag hashTag = media.getHashTag();
        Music music = media.getMusic();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", pageTrackInfo.getPage())
                .putModule("share")
                .putEnterFrom(pageTrackInfo.getEnterFrom())
                .putIfNotNull(hashTag, "hashtag_content", HashTag::getTitle)
                .putIfNotNull(hashTag, "hashtag_id", HashTag::getId)
                .putIfNotNull(music, "music_id", Music::getId)
                .putIfNotNull(music, "music_content", Music::getMusicName)
                .put("item_id", media.getId())
                .putUserId(media.author != null ? media.author.getId() : 0)
                .put("platform", type)
                .put(media.getPoiInfo() != null ? media.getPoiInfo().getLogMap() : null)
                .submit("cell_share");
    }

    /**
     * The order matters: injectMembers must come before imService and viewModelFactory are read.
     * The view models are scoped to the activity, so other code using the same activity gets the
     * same instances.
     */
    public PoiVideoShareHandler(FragmentActivity activity, MembersInjector<PoiVideoShareHandler> injector,
                                boolean isRecordingDisabled, View anchorlayout) {
        this.activity = activity;
        injector.injectMembers(this);
        this.disableRecord = isRecordingDisabled;
        this.anchorView = anchorlayout;
        imShareAdapter = imService.provideIMShareAdapter();
        shareRequestViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(ShareRequestViewModel.class);
        copyLinkViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(ShareToCopyLinkViewModel.class);
        poiVideoListViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(PoiVideoListViewModel.class);
        imShareViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(ImShareViewModel.class);
        musicViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(MusicViewModel.class);
        // Each share result is pushed to the data center's share observable for as long as the
        // activity's lifecycle allows the observer.
        shareRequestViewModel.shareResult().observe(activity, action -> mediaStateManager.getShareObservable().onNext(action));
    }

    /**
     * Submits a "camera" click event. cooperation_type reflects isCurrentVideo at call time, and
     * music is the caller's argument, which may differ from the media's music.
     */
    private void logCameraEvent(Media media, TrackingParams pageTrackInfo, Music music, String shootType) {
        V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(V3Utils.TYPE.CLICK, "hashtag", pageTrackInfo.getPage())
                .putModule("share")
                .putRequestId(pageTrackInfo.getRequestId())
                .putLogPB(pageTrackInfo.getLogPB())
                .putEnterFrom(pageTrackInfo.getEnterFrom())
                .put("item_id", media.getId())
                .put("shoot_type", shootType)
                .put("cooperation_type", isCurrentVideo ? "current_video" :"origin_video")
                .put("is_login", userCenter.isLogin() ? 1 : 0)
                .put("item_type", TrackingParams.getItemType(media));
        if (music != null) {
            eventBuilder.put("music_id", music.getId()).put("music_content", music.getMusicName());
        }
        HashTag hashTag = media.getHashTag();
        if (hashTag != null) {
            eventBuilder.put("hashtag_id", hashTag.getId()).put("hashtag_content", hashTag.getTitle());
        }
        eventBuilder.submit("camera");
    }

    public void onShareClick(View shareBtn, Media media, boolean showDelete, TrackingParams pageTrackInfo) {
        this.pageTrackInfo = pageTrackInfo;
        // Returns on null media or a repeat click within 1000 ms under the R.id.gfd guard key;
        // pageTrackInfo has already been stored by then.
        if (media == null || ClickGuard.isDoubleClick(R.id.gfd, 1000)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t);
            return;
        }
        // Media without an author is dropped, because ownership and the copy-link text both need
        // the author.
        if (media == null || media.getAuthor() == null) {
            return;
        }
        // Ownership is decided by comparing ids, and it decides between report and delete in the
        // action dialog.
        boolean isMine = userCenter.currentUserId() == media.getAuthor().getId();
        getMusicModel(media);
        if (showDelete) {
            showShareDialog(media, isMine, pageTrackInfo);
        } else {

            // Media type 5 is treated as image-and-text: it gets a ShareablePicText and no IM
            // share bar, and the save options depend on this flag.
            boolean isImageAndText = media.getMediaType() == 5;
            boolean showImShare = SettingKeys2.ICHAT_SHARE_BAR.getValue() && !isImageAndText;
            IShareAble shareable = isImageAndText ? new ShareablePicText(media)
                    : new ShareableMedia(media, "moment_media");
            final ShareDialog2 shareDialog2 = shareDialogFactory
                    .build(activity, shareable)
                    .setSource("hashtag_aggregation")
                    .setSharePermission(SharePermissions.getSharePermission(media))
                    .setShareDialogEventListener(shareAction -> {
                        if (shareAction.canShare()) {
                            logShareEvent(shareAction.getDotName(), media, pageTrackInfo);
                            shareRequestViewModel.share(media, activity, "hashtag_aggregation");

                            if (media.getItemStats() != null) {
                                media.getItemStats().setShareCount(media.getItemStats().getShareCount() + 1);
                            }
                        }
                    })
                    .addIf(!isMine && showDelete, ShareAction.REPORT, () -> {
                        if (!userCenter.isLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("enter_from", "video_detail");
                            bundle.putString("source", "share");
                            bundle.putString("action_type", "video_report");
                            bundle.putString("v1_source", "video_report");
                            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(9)
                                    .promptMsg(ResourceUtils.getString(R.string.js6))
                                    .extraInfo(bundle).build();
                            GraphProvider.combinationGraph().provideILogin().login(activity, null, loginInfo);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("enter_from", "video_detail");
                            bundle.putString("source", "top_tab");
                            ReportActivity
                                    .reportVideo(activity, media.getId(), media.author().getId(), bundle);
                        }
                    })
                    .addActionIf(!showDelete, ShareAction.COPY_LINK, SharePermissions.getCopyLinkPermission(media), permission -> {
                        // With NORMAL permission a link command is requested. The format keeps a
                        // literal "%s" after the author's nickname for the shareable's later fill.
                        // DISABLE shows a toast only outside I18N. The event is logged for every
                        // permission.
                        if (permission == SharePermission.NORMAL) {
                            copyLinkViewModel.queryLinkCommand(ResourceUtils.getString(R.string.jwc, media.getAuthor().getNickName(), "%s"), shareable);
                        } else if (permission == SharePermission.DISABLE && !AppConfig2.IS_I18N) {
                            IESUIUtils.displayToast(activity, R.string.cu2);
                        }
                        logShareEvent(ShareAction.COPY_LINK.getDotName(), media, pageTrackInfo);
                    })
                    .addActionIf(!isImageAndText, ShareAction.SAVE, SharePermissions.getDownloadSharePermission(media),
                            permission -> {
                                // Saves on NORMAL and toasts on DISABLE; the SAVE event is logged
                                // whatever the permission was.
                                if (permission == SharePermission.NORMAL) {
                                    GraphProvider.combinationGraph().provideISaveVideo()
                                            .save(activity, media, false, null,
                                                    t -> IESUIUtils.displayToast(activity, R.string.lvh), null);
                                } else if (permission == SharePermission.DISABLE) {
                                    int tipsRes = AppConfig2.IS_I18N ?
                                            R.string.k28 :
                                            R.string.cu2;
                                    IESUIUtils.displayToast(activity, tipsRes);
                                }
                                logShareEvent(ShareAction.SAVE.getDotName(), media, pageTrackInfo);
                            })
                    .addActionIf(!showDelete && !isImageAndText, ShareAction.SAVE_AS_GIF, SharePermissions.getSaveAsGifPermission(media),
                            permission -> {
                                // A missing network only shows a toast; the permission branch
                                // below still runs.
                                if (!NetworkUtils.isNetworkAvailable(activity)) {
                                    IESUIUtils.displayToast(activity, R.string.k0t);
                                }
                                if (permission == SharePermission.NORMAL) {
                                    GraphProvider.combinationGraph().provideISaveVideo()
                                            .saveAsGif(activity, media,
                                            s -> IESUIUtils.displayToast(activity, ResourceUtils.getContext().
                                                    getString(R.string.kdb)));
                                } else if (permission == SharePermission.DISABLE) {
                                    int tipsRes = AppConfig2.IS_I18N ?
                                            R.string.k28 :
                                            R.string.cu2;

                                    IESUIUtils.displayToast
                                            (activity, tipsRes);
                                }
                                logShareEvent(ShareAction.SAVE_AS_GIF.getDotName(), media, pageTrackInfo);
                            });
            // The IM share bar needs the setting on, non-image-and-text media and a non-I18N
            // build. Its setup is deferred to the show listener, so the subscriptions exist only
            // while the dialog is shown.
            if (showImShare && !AppConfig2.IS_I18N) {
                shareDialog2.setShowListener(dialog -> setupImShare(shareDialog2, media, pageTrackInfo));
                shareDialog2.setTitle(ResourceUtils.getString(R.string.jin));
            }
            shareDialog2.show();
        }
    }
}
