/*
 * Builds and shows the share sheets for community feed items on hashtag and circle pages, then
 * carries out whatever action is picked from them. onShareClick is the entry point: it stores the
 * tracking params and stops on double taps, no network, or a missing item, media or author. It
 * then opens one of three sheets: a delete/report-only sheet in simple mode, a management sheet
 * with pin, hide, ban, delete, report, save and record actions for challenge items, or a normal
 * share sheet with copy-link, save, GIF and an optional in-app friend panel. Recording actions
 * flow through checkAndDownloadMusic or startCoProduce into openDuetRecord, which reads the music,
 * duetInfo, isCurrentVideoDuet and pageParams fields left by earlier calls. The private track
 * methods send an analytics event for each step.
 */
package com.ss.android.ugc.live.community.widgets.likes;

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
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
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
import com.ss.android.ugc.live.at.adapter.ImShareViewModelBase;
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter;
import com.ss.android.ugc.live.community.ban.vm.CircleBanViewModel;
import com.ss.android.ugc.live.community.discovery.vm.CircleDiscoveryViewModel;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.analytics.CircleFeedKeys;
import com.ss.android.ugc.live.community.analytics.CircleUtils;
import com.ss.android.ugc.live.community.fragments.ChooseReasonDialogFragment;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.viewmodel.CircleFeedViewModel;
import com.ss.android.ugc.live.detail.ui.DuetDetailPopupWindow;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.feed2.SharePermissions;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.callback.ThemeUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;

import dagger.Lazy;
import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Holds one activity plus the view models it needs, so a single instance serves every share tap on
 * that screen; most fields carry state from one tap or dialog into later callbacks.
 */
public class HashTagShareHelper {

    /**
     * Supplies the shared friend adapter and its view model, both fetched once in the constructor.
     */
    @Inject
    IM imService;

    /**
     * Receives each share result the share request view model emits, through its share observable.
     */
    @Inject
    CommunityMediaRepository shareEventBus;

    /**
     * Starts every share sheet; the result is configured through chained set/add calls and then
     * shown.
     */
    @Inject
    ShareDialogBuilder shareBuilderFactory;

    @Inject
    IUserCenter userCenter;

    /**
     * Looked up with get() each time a view model is needed; every view model is scoped to the
     * activity, so repeated lookups return the same instance.
     */
    @Inject
    protected Lazy<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Set by onShareClick on every call, even when the item is null, and read later by
     * openDuetRecord to decide whether the circle id is replaced with -1.
     */
    private TrackingParams pageParams;
    private FragmentActivity activity;

    /**
     * When true, the feed, music and ban view models are never created, and challenge items get
     * only the delete/report sheet, which needs none of them.
     */
    private boolean isSimpleMode;
    /**
     * Cleared after the first friend panel is shown, so the adapter is given its view model and
     * empty payload only once per helper.
     */
    private boolean needsImShareInit = true;
    private AtFriendPagingAdapter imShareAdapter;
    private ImShareViewModelBase imShareViewModel;
    private ShareRequestViewModel shareRequestViewModel;
    private ShareToCopyLinkViewModel copyLinkViewModel;
    /**
     * Null in simple mode; only showFeedShareDialog uses it, and that method is reached only when
     * simple mode is off.
     */
    private CircleFeedViewModel circleFeedViewModel;
    /**
     * Created lazily by showCircleShareDialog, the only place it is used.
     */
    private CircleDiscoveryViewModel circleDiscoveryViewModel;
    private MusicViewModel musicViewModel;
    private CircleBanViewModel circleBanViewModel;
    /**
     * Filled by the duet query when the user picks the paired video; reset to null each time the
     * feed sheet is built.
     */
    private DuetInfo duetInfo;
    /**
     * The popup for duet choices is shown at the bottom of this view's window.
     */
    private View anchorView;
    /**
     * Selects whether a recording duets the tapped media (true) or the original item from duetInfo
     * (false). It also sets the cooperation_type sent by trackCameraEvent, so it must be set
     * before that event fires.
     */
    private boolean isCurrentVideoDuet = true;
    /**
     * Only checkAndDownloadMusic assigns this, and openDuetRecord reads it. Co-produce paths
     * therefore use the music from the most recent checkAndDownloadMusic call, or none if it was
     * never called.
     */
    private Music music;
    private DuetDetailPopupWindow duetPopupWindow;

    /**
     * Members must be injected before anything else, because imService and viewModelFactory are
     * used right after; calling them before injection would throw a NullPointerException. Simple
     * mode skips the three view models that only the full feed sheet uses.
     */
    public HashTagShareHelper(FragmentActivity activity, MembersInjector<HashTagShareHelper> injector, boolean isSimpleMode, View anchorView) {
        this.activity = activity;
        injector.injectMembers(this);
        this.isSimpleMode = isSimpleMode;
        this.anchorView = anchorView;
        imShareAdapter = imService.provideIMShareAdapter();
        imShareViewModel = imService.createIMShareViewModel(activity);
        shareRequestViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(ShareRequestViewModel.class);
        copyLinkViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(ShareToCopyLinkViewModel.class);
        if (!isSimpleMode) {
            circleFeedViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(CircleFeedViewModel.class);
            musicViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(MusicViewModel.class);
            circleBanViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(CircleBanViewModel.class);
        }
        // Observed with the activity as lifecycle owner, so every share result is pushed onto the
        // repository's share observable while the activity is alive.
        shareRequestViewModel.shareResult().observe(activity, action -> {
            shareEventBus.getShareObservable().onNext(action);
        });
    }

    /**
     * Minimal sheet for simple mode that holds only action buttons: delete when the viewer wrote
     * the media, report otherwise. Sharing permission is hidden entirely when the author is
     * private to everyone.
     */
    private void showCircleShareDialog(Media media, boolean isSelfVideo, CommunityFeedItem item, TrackingParams pageParams, boolean isPrivate2All) {
        // Created on first use only and then kept; the delete confirm button checks it again
        // before calling it.
        if (circleDiscoveryViewModel == null) {
            circleDiscoveryViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(CircleDiscoveryViewModel.class);
        }
        ShareDialog2 shareDialog = shareBuilderFactory.build(activity, null)
                .setSharePermission(isPrivate2All ? SharePermission.GONE : SharePermission.NORMAL)
                .setSource("share")
                .setEnterFrom("hashtag")
                .addIf(isSelfVideo, ShareAction.DELETE, () -> {
                    // The confirm button label, and whether an extra message is added, depend on
                    // whether the media has a synced copy elsewhere.
                    int title = media.isHasSyncAweme() ?
                            R.string.j5a :
                            R.string.k47;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setTitle(R.string.j5e)
                            .setNegativeButton(R.string.iux, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton(title, (dialog, which) -> {
                                dialog.dismiss();

                                if (circleDiscoveryViewModel != null) {
                                    circleDiscoveryViewModel.deleteFeedItem(item);
                                }
                            });
                    if (media.isHasSyncAweme()) {
                        builder.setMessage(R.string.ip1);
                    }
                    builder.create().show();
                    // The delete event is tracked as soon as the confirmation dialog opens,
                    // whether or not the user goes on to confirm.
                    trackDeleteEvent(item, pageParams);
                })
                .addIf(!isSelfVideo, ShareAction.REPORT, () -> {
                    reportContent(item, media, pageParams);
                });
        // showOnlyAction is called before show, which limits the sheet to the action row.
        shareDialog.showOnlyAction();
        shareDialog.show();
    }

    /**
     * Full management sheet for challenge items when simple mode is off. Each button is added only
     * when its condition holds, so the sheet changes with the viewer's role, the item's pin state,
     * the page and the media type.
     */
    private void showFeedShareDialog(
            Media media,
            boolean isSelfVideo,
            CommunityFeedItem item,
            TrackingParams pageParams,
            boolean isPrivate2All) {
        // This local shadows the music field; it goes only to trackCameraEvent in the record
        // actions, while openDuetRecord still reads the field.
        Music music = media.getMusic();
        // Cleared so a duet origin fetched for an earlier item can't leak into this item's
        // recording.
        duetInfo = null;
        // Built fresh for each sheet but only shown from the co-produce action. Its callback sets
        // isCurrentVideoDuet before each recording starts, and the self-see flag (getUserSelfSee()
        // == 1) is passed to the popup.
        duetPopupWindow = new DuetDetailPopupWindow(activity, media.getUserSelfSee() == 1, action -> {
            switch (action) {
                case WITH_CUR:
                    isCurrentVideoDuet = true;
                    startCoProduce(media, pageParams);
                    break;
                case WITH_RIGHT:
                    isCurrentVideoDuet = false;
                    // Needs a paired item id and the music view model, which is null in simple
                    // mode; otherwise this choice does nothing. On success the observer stores the
                    // returned duet info and records against its origin item instead of the tapped
                    // media.
                    if (media.getDuetItemId() > 0 && musicViewModel != null) {
                        musicViewModel.duet().observe(activity, info -> {
                            duetInfo = info;
                            startCoProduce(duetInfo.getOriginItem(), pageParams);
                        });
                        musicViewModel.error().observe(activity, e -> {
                            ApiErrorHelper.handleException(ResourceUtils.getContext(), e);
                        });
                        musicViewModel.queryDuet(media.getDuetItemId());
                    }
                    break;
                case CHECK_MORE:
                    // Opens the union page listing duets for this media and its paired item.
                    HashTagUnionActivity.startDuet(activity, media.getId(), media.getDuetItemId(), "video_detail");
                    break;
                default:
                    break;
            }
        });
        ShareDialog2 shareDialog = shareBuilderFactory.build(activity, null)
                .setSharePermission(isPrivate2All ? SharePermission.GONE : SharePermission.NORMAL)
                .setSource("share")
                .setEnterFrom("hashtag")
                .addIf(CircleUtils.showPinButton(pageParams.getPageScene()) && CircleUtils.isManager(media.getCircle(), userCenter.currentUserId()) &&
                                (item.orderType == 3 || item.orderType == 4) && !isPrivate2All,
                        ShareAction.HASHTAG_UNSTICK, () -> {
                            // Offline taps only show a toast and never send a request.
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                IESUIUtils.displayToast(activity, R.string.k0t);
                            } else {
                                // A missing circle sends id 0. On success the local order type
                                // moves 3→0 or 4→5, so the next sheet for this item offers Pin
                                // instead; any other value is left as is.
                                circleFeedViewModel.cancelStickItem(media.getCircle() != null ? media.getCircle().getId() : 0, item, s -> {
                                    if (item.orderType == 3) {
                                        item.orderType = 0;
                                    } else if (item.orderType == 4) {
                                        item.orderType = 5;
                                    }
                                    IESUIUtils.displayToast(activity, R.string.jha);
                                }, e -> {
                                    ApiErrorHelper.handleException(activity, e);
                                });
                            }
                        })
                .addIf(CircleUtils.showPinButton(pageParams.getPageScene()) && CircleUtils.isManager(media.getCircle(), userCenter.currentUserId()) &&
                                (item.orderType == 0 || item.orderType == 5) && !isPrivate2All,
                        ShareAction.HASHTAG_SET_TOP, () -> {
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                IESUIUtils.displayToast(activity, R.string.k0t);
                            } else {
                                // On success the order type moves 0→3 or 5→4, the mirror of the
                                // unpin mapping, so the next sheet offers Unpin.
                                circleFeedViewModel.stickItem(media.getCircle() != null ? media.getCircle().getId() : 0, item, s -> {
                                    if (item.orderType == 0) {
                                        item.orderType = 3;
                                    } else if (item.orderType == 5) {
                                        item.orderType = 4;
                                    }
                                    IESUIUtils.displayToast(activity, R.string.jgt);
                                    trackStickSuccessEvent(item, pageParams);
                                }, e -> {
                                    ApiErrorHelper.handleException(activity, e);
                                });
                                // The attempt is tracked right after the request is sent, while
                                // the success event is tracked only in the success callback.
                                trackStickEvent(item, pageParams);
                            }
                        })
                .addIf(!pageParams.notFromCircle() && CircleUtils.isManager(media.getCircle(), userCenter.currentUserId()) && CircleUtils.showHideButton(pageParams.getPageScene()),
                        ShareAction.HIDE, () -> {
                            trackHideEvent(item, pageParams);
                            // Opens a reason picker. Closing it tracks a cancel; submitting hides
                            // the item with the chosen reason and tracks both the confirm and the
                            // hidden event. The popup-shown event is sent after the picker is
                            // shown.
                            ChooseReasonDialogFragment.create(1)
                                    .setOnCloseListener(() -> {
                                        trackHidePopupClick(item, pageParams, false);
                                    })
                                    .setOnSubmitListener(reason -> {
                                        circleFeedViewModel.hideItem(media.getCircle() != null ? media.getCircle().getId() : 0, item, reason);
                                        trackHidePopupClick(item, pageParams, true);
                                        trackCircleHidden(item, pageParams, reason);
                                    }).show(activity);
                            trackHidePopupShow(item, pageParams);
                        })
                .addIf(!isSelfVideo && CircleUtils.isManager(media.getCircle(), userCenter.currentUserId()), ShareAction.CIRCLE_BAN_USER, () -> {
                    circleBanViewModel.checkBanStatus(media);
                })
                .addIf(isSelfVideo, ShareAction.DELETE, () -> {
                    int title = media.isHasSyncAweme() ?
                            R.string.j5a :
                            R.string.k47;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setTitle(R.string.j5e)
                            .setNegativeButton(R.string.iux, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton(title, (dialog, which) -> {
                                dialog.dismiss();

                                // Unlike the simple sheet, deletion goes through the feed view
                                // model, which is always present here because simple mode is off.
                                circleFeedViewModel.deleteItem(item);
                            });
                    if (media.isHasSyncAweme()) {
                        builder.setMessage(R.string.ip1);
                    }
                    builder.create().show();
                    trackDeleteEvent(item, pageParams);
                })
                .addIf(!isSelfVideo, ShareAction.REPORT, () -> {
                    reportContent(item, media, pageParams);
                })
                // if it is image text media, don't show download button
                .addActionIf(!SharePermissions.isImageAndTextMedia(media), ShareAction.SAVE, SharePermissions.getDownloadSharePermission(media), shareAction -> {
                    if (shareAction == SharePermission.NORMAL) {
                        GraphProvider.combinationGraph().provideISaveVideo().save(activity, media, false,
                                null, ignore -> IESUIUtils.displayToast(activity, R.string.lvh),
                                null);
                    } else if (shareAction == SharePermission.DISABLE) {
                        IESUIUtils.displayToast(activity, AppConfig2.IS_I18N ? R.string.k28 : R.string.cu2);
                    }
                    trackShareClick(ShareAction.SAVE.getDotName(), item, pageParams);
                })
                .addActionIf(pageParams.isCircleUnionPage() || pageParams.isDebateUnionPage(), ShareAction.TAKE_IN_SAME_GO_RECORD, SharePermissions.getTakeInSameGoRecordPermission(media), shareAction -> {
                    PreferenceKeys.RED_DOT_SHOW_TIMES.setValue(PreferenceKeys.RED_DOT_SHOW_TIMES.getValue() + 1);
                    trackCameraEvent(media, pageParams, music, "origin_music");
                    checkAndDownloadMusic(media);
                })
                .addIf((pageParams.isCircleUnionPage() || pageParams.isDebateUnionPage())
                                && media.getMediaType() == 4 && media.getCanDuet() == 1
                                && SettingKeys2.RECORD_PAGE_TYPE.getValue() == 1
                                && !isPrivate2All,
                        ShareAction.TAKE_CO_PRODUCE, () -> {
                            trackCameraEvent(media, pageParams, music, "cooperation");
                            // With a paired item available, private-to-self media can only duet
                            // with itself, while other media let the user choose through the
                            // popup. Without a paired item the recording uses the current media
                            // and leaves isCurrentVideoDuet as it was.
                            boolean duetSupported = isDuetSupported(media);
                            if (duetSupported) {
                                if (media.getUserSelfSee() == 1) {
                                    // if is private to self, user can only duet with media
                                    isCurrentVideoDuet = true;
                                    startCoProduce(media, pageParams);
                                } else {
                                    showDuetPopup();
                                }
                            } else {
                                // duet paired is not supported, duet with current media
                                startCoProduce(media, pageParams);
                            }
                        });
        shareDialog.showOnlyAction();
        shareDialog.show();
    }

    /**
     * The null and isShowing checks stop a second tap from opening a duplicate popup or using a
     * popup that was never built.
     */
    private void showDuetPopup() {
        if (duetPopupWindow != null && !duetPopupWindow.isShowing()) {
            duetPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Paired duets need a positive paired item id and are never offered in the i18n build, so that
     * build always records against the current media.
     */
    private boolean isDuetSupported(Media media) {
        return !AppConfig2.IS_I18N && media.getDuetItemId() > 0L;
    }

    /**
     * Builds the recording request from the media, its circle, the music field and the duet
     * fields, then launches it. An empty selectedVideo leaves the co-video path unset.
     */
    private void openDuetRecord(String selectedVideo, Media media) {
        Circle circle = media.getCircle();

        ShortVideoClient.VideoRecordEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient()
                .requestEnterVideoRecordActivity();
        // Defaults set first; a present circle then overrides the enter source from 11 to 16 and
        // adds the circle details.
        request.setMaxRecordingTime(15 * 1000)
                .setEnterSource(11)
                .setEventModule("moment");
        if (circle != null) {
            request.setEnterSource(16)
                    .setCircleId(pageParams != null && pageParams.isBanned() ? -1 : circle.getId())
                    .setCircleTitle(circle.getTitle());
        }
        if (music != null) {
            request.setJSBMusicId(String.valueOf(music.getId()));
            // Counts as an original sound only with a non-empty title template and a positive
            // original user id. The text is then the music name in the i18n build when that name
            // is non-empty, otherwise the template formatted with "@" and the author name. Any
            // other music just uses its name.
            if (!TextUtils.isEmpty(music.getOriginalTitelTpl()) && music.getOroginalUserId() > 0) {
                request.setOriginalVoiceTake(true);
                if (AppConfig2.IS_I18N && !TextUtils.isEmpty(music.getMusicName())) {
                    request.setMusicText(music.getMusicName());
                } else {
                    request.setMusicText(TimeFormatUtils.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
                }
            } else {
                request.setMusicText(music.getMusicName());
            }
        }
        if (!TextUtils.isEmpty(selectedVideo)) {
            request.setCoVideoPath(selectedVideo);
        }

        // The duration is scaled by 1000 and truncated, so 12.3456 becomes 12345.
        request.setDuetVideoDuration((long) (media.getVideoModel().getDuration() * 1000.0));
        if (isCurrentVideoDuet) {
            request.setDuetId(media.getId());
        } else {
            // If the duet query never returned, duetInfo is null and the duet id falls back to 0.
            request.setDuetId(duetInfo == null ? 0L : duetInfo.getOriginItem().getId());
        }
        // The cooperation type is sent only when paired duets exist, so single-source duets carry
        // no type.
        if (isDuetSupported(media)) {
            request.setCooperationType(isCurrentVideoDuet ? "current_video" : "origin_video");
        }
        request.apply(activity);
    }

    /**
     * Logged-out users get a login prompt instead; logged-in users go to the at-friend route for
     * this media's mix id with request code 4369.
     */
    private void openAtFriend(Media media) {
        if (!userCenter.isLogin()) {
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(16)
                    .promptMsg(ResourceUtils.getString(R.string.js6))
                    .build();
            GraphProvider.combinationGraph().provideILogin().login(activity, null, loginInfo);
        } else {
            SmartRouter.buildRoute(activity, "//at_friend")
                    .withParam("key_at_type", 3)
                    .withParam("extra_at_chat_from_tab", "bottom_tab")
                    .withParam("extra_at_chat_media_id", media.getMixId())
                    .withParam("enter_from", "hashtag_aggregation")
                    .withParam("source", "comment")
                    .open(4369);
        }
    }

    /**
     * Stores the media's music in the field before any check, so openDuetRecord sees it. An
     * allow-video status of 20 blocks with a toast, music with status 0 shows an alert, and in
     * every other case recording starts with no co-video path.
     */
    public void checkAndDownloadMusic(Media media) {
        music = media.getMusic();
        IUser user = userCenter.currentUser();
        if (user != null && user.getAllowVideoStatus() == 20) {
            IESUIUtils.displayToast(activity, R.string.iqt);
        } else if (music != null && music.getStatus() == 0) {
            ThemeUtils.getThemedAlertDlgBuilder(activity)
                    .setMessage(R.string.jz0)
                    .setPositiveButton(R.string.k47, null).show();
        } else {
            openDuetRecord("", media);
        }
    }

    /**
     * The camera event is sent with the media's own music before the save service prepares the
     * co-produce source; its callback passes the returned path into openDuetRecord.
     */
    private void startCoProduce(Media media, TrackingParams pageParams) {
        trackCameraEvent(media, pageParams, media.getMusic(), "cooperation");
        GraphProvider.combinationGraph().provideISaveVideo().coProduce(activity, media, path -> openDuetRecord(path, media), null);
    }

    /**
     * pageParams is stored before the null-item check, so the field updates even on an early
     * return. Checks run in order: double tap, network, then media and author, and any failure
     * returns with no sheet.
     */
    public void onShareClick(View view, CommunityFeedItem item, boolean isChallenge, TrackingParams pageParams) {
        this.pageParams = pageParams;
        if (item == null) {
            return;
        }
        Media media = item.getMedia();
        // A double click with this view id inside the 1000 window returns silently, before the
        // network check, so a rapid second tap never shows the offline toast.
        if (!ClickGuard.isDoubleClick(view.getId(), 1000)) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                IESUIUtils.displayToast(activity, R.string.k0t);
                return;
            }
        } else {
            return;
        }

        if (media == null || media.getAuthor() == null) {
            return;
        }


        boolean isPrivate2All = UserRelationUtils.isPrivate2All(media.getAuthor());
        // Author identity decides between delete and report in both challenge sheets.
        boolean isSelfVideo = userCenter.currentUserId() == media.getAuthor().getId();

        if (isChallenge) {
            if (isSimpleMode) {
                showCircleShareDialog(media, isSelfVideo, item, pageParams, isPrivate2All);
            } else {
                showFeedShareDialog(media, isSelfVideo, item, pageParams, isPrivate2All);
            }
        } else {
            // Media type 5 shares as picture text and also drops the SAVE and GIF buttons below;
            // every other type shares as media with the "moment_media" tag.
            boolean isImageAndTextAndCopyPrivate = media.getMediaType() == 5;
            IShareAble shareable;

            if (isImageAndTextAndCopyPrivate) {
                shareable = new ShareablePicText(media);
            } else {
                shareable = new ShareableMedia(media, "moment_media");
            }

            // Authors private to everyone get a toast and no share sheet.
            if (isPrivate2All) {
                IESUIUtils.displayToast(activity, R.string.d39);
            } else {
                ShareDialog2 shareDialog = shareBuilderFactory.build(activity, shareable)
                        .setSharePermission(SharePermissions.getSharePermission(media))
                        .setSource("hashtag_aggregation")
                        .setShareDialogEventListener(action -> {
                            // Only shareable actions are tracked and sent. The share count is then
                            // raised locally by one, e.g. 7 becomes 8, when item stats exist.
                            if (action.canShare()) {
                                trackShareClick(action.getDotName(), item, pageParams);
                                shareRequestViewModel.share(media, activity, "hashtag_aggregation");
                                if (media.getItemStats() != null) {
                                    media.getItemStats().setShareCount(media.getItemStats().getShareCount() + 1);
                                }
                            }
                        })
                        .addAction(ShareAction.COPY_LINK,
                                SharePermissions.getCopyLinkPermission(media),
                                shareAction -> {
                                    if (shareAction == SharePermission.NORMAL) {
                                        // Passing "%s" as the second format argument leaves a
                                        // literal %s in the built template, which goes with the
                                        // shareable to the link query.
                                        copyLinkViewModel.queryLinkCommand(ResourceUtils.getString(R.string.jwc, media.getAuthor().getNickName(), "%s"), shareable);
                                    } else if (shareAction == SharePermission.DISABLE) {
                                        if (!AppConfig2.IS_I18N) {
                                            IESUIUtils.displayToast(activity, R.string.cu2);
                                        }
                                    }
                                    trackShareClick(ShareAction.COPY_LINK.getDotName(), item, pageParams);
                                })
                        .addActionIf(!isImageAndTextAndCopyPrivate, ShareAction.SAVE, SharePermissions.getDownloadSharePermission(media), shareAction -> {
                            if (shareAction == SharePermission.NORMAL) {
                                GraphProvider.combinationGraph().provideISaveVideo().save(activity, media, false,
                                        null, ignore -> IESUIUtils.displayToast(activity, R.string.lvh),
                                        null);
                            } else if (shareAction == SharePermission.DISABLE) {
                                IESUIUtils.displayToast(activity, AppConfig2.IS_I18N ? R.string.k28 : R.string.cu2);
                            }
                            trackShareClick(ShareAction.SAVE.getDotName(), item, pageParams);
                        })
                        .addActionIf(!isImageAndTextAndCopyPrivate, ShareAction.SAVE_AS_GIF, SharePermissions.getDownloadSharePermission(media), shareAction -> {
                            // Being offline only shows a toast here; the permission checks after
                            // it still run.
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                IESUIUtils.displayToast(activity, R.string.k0t);
                            }
                            if (shareAction == SharePermission.NORMAL) {
                                GraphProvider.combinationGraph().provideISaveVideo().saveAsGif(
                                        activity, media, ignore -> IESUIUtils.displayToast(activity,
                                                ResourceUtils.getContext().getString(R.string.kdb))
                                );
                            } else if (shareAction == SharePermission.DISABLE) {
                                IESUIUtils.displayToast(activity, AppConfig2.IS_I18N ? R.string.k28 : R.string.cu2);
                            }
                            trackShareClick(ShareAction.SAVE_AS_GIF.getDotName(), item, pageParams);
                        });
                // When friend sharing is allowed, the friend panel is attached each time the sheet
                // is shown, and a title is added.
                if (SharePermissions.canShowIMShareToFriends(media)) {
                    shareDialog.setShowListener(dialog -> showImShareDialog(shareDialog, item, pageParams));
                    shareDialog.setTitle(ResourceUtils.getString(R.string.jin));
                }

                shareDialog.show();
            }
        }
    }

    /**
     * Enables the IM strip on the sheet and wires the shared adapter's two streams for this item.
     * Both subscriptions are disposed when the sheet is dismissed, so later sheets don't fire
     * stale handlers. Errors on either stream are swallowed.
     */
    private void showImShareDialog(ShareDialog2 shareDialog, CommunityFeedItem item, TrackingParams pageParams) {
        Media media = item.getMedia();
        shareDialog.enableImShare().setAdapter(imShareAdapter);
        Disposable shareDisposable;
        Disposable atFriendDisposable;
        // The adapter lives for the whole helper, so its view model and payload are set only
        // before the first panel.
        if (needsImShareInit) {
            needsImShareInit = false;
            imShareAdapter.setViewModel(imShareViewModel);
            imShareAdapter.setPayload("");
        }
        // Created for each panel on the main looper, so the delayed toast is posted to the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        shareDisposable = imShareAdapter.shareMediaToUser()
                .subscribe(chatItem -> {
                    // Picking a friend opens a chat share dialog for the mix id, tracks the share
                    // and closes the sheet; once the chat dialog's listener fires, a toast shows
                    // 200 ms later.
                    ChatMediaShareDialog dialog = ChatMediaShareDialog.newInstance(
                            chatItem,
                            media.getMixId(),
                            CircleFeedKeys.getDefaultFeedDataKey(),
                            2,
                            "bottom_tab",
                            "video_detail");
                    dialog.setListener(() -> handler.postDelayed(() -> {
                        IESUIUtils.displayToast(activity, R.string.ix0);
                    }, 200));
                    dialog.show(activity.getSupportFragmentManager(), "chat_share");

                    trackShareClick("hotsoon_friend", item, pageParams);
                    shareDialog.dismiss();
                }, throwable -> {
                });
        // The at-friend entry opens the friend picker, or a login prompt when logged out, tracks
        // it and closes the sheet.
        atFriendDisposable = imShareAdapter.goAtFriend()
                .subscribe(o -> {
                    openAtFriend(media);
                    trackShareClick("letter", item, pageParams);
                    shareDialog.dismiss();
                }, throwable -> {
                });
        shareDialog.setDisMissListener(dialog -> {
            // Errors thrown while disposing are caught and dropped so dismissing the sheet can't
            // fail.
            try {
                shareDisposable.dispose();
                atFriendDisposable.dispose();
            } catch (Throwable ignored) {

            }
        });
        // The IM view model is started with 0 each time a panel is shown.
        imShareViewModel.start(0);
    }

    /**
     * Sends the hide reason with the circle and author; a missing circle sends id 0 and an empty
     * name, a missing author sends user id 0. Nothing is sent when the item has no media.
     */
    private void trackCircleHidden(CommunityFeedItem item, TrackingParams pageParams, String reason) {
        Media media = item.getMedia();
        if (media != null) {
            Circle circle = media.getCircle();
            V3Utils.newEvent()
                    .putEventPage(pageParams.getPage())
                    .put("user_id", media.getAuthor() == null ? 0L : media.getAuthor().getId())
                    .put("circle_id", circle == null ? 0L : circle.getId())
                    .put("circle_name", circle == null ? "" : circle.getTitle())
                    .put("item_id", media.getId())
                    .put("reason", reason)
                    .submit("circle_hidden_content");
        }
    }

    /**
     * Records whether the hide reason popup was confirmed or cancelled, as "confirm" or "cancel"
     * in action_type.
     */
    private void trackHidePopupClick(CommunityFeedItem feedItem, TrackingParams pageParams, boolean isConfirm) {
        Media media = feedItem.getMedia();
        if (media != null) {
            Circle circle = media.getCircle();
            Music music = media.getMusic();
            String itemType = TrackingParams.getItemType(media);
            String enterFrom = pageParams.getEnterFrom();
            String action = isConfirm ? "confirm" : "cancel";
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", pageParams.getPage())
                    .putModule("popup")
                    .putSource(pageParams.getV3Source())
                    .put("user_id", media.getAuthor() == null ? 0L : media.getAuthor().getId())
                    .putEnterFrom(enterFrom)
                    .putLogPB(pageParams.getLogPB())
                    .putRequestId(pageParams.getRequestId())
                    .putIfNotNull(circle, "circle_content", Circle::getTitle)
                    .putIfNotNull(circle, "circle_id", Circle::getId)
                    .putIfNotNull(music, "music_id", Music::getId)
                    .putIfNotNull(music, "music_content", Music::getMusicName)
                    .put("item_id", media.getId())
                    .put("item_type", itemType)
                    .put("action_type", action)
                    .submit("cell_hide_popup_click");
        }
    }

    /**
     * Unlike the hide events, this has no media null check, so the item must hold media; every
     * caller is reached only after onShareClick has checked that.
     */
    private void trackShareClick(String platform, CommunityFeedItem item, TrackingParams pageParams) {
        Media media = item.getMedia();
        Circle circle = media.getCircle();
        Music music = media.getMusic();
        String itemType = TrackingParams.getItemType(media);
        // platform holds the action's dot name, or fixed labels such as "letter" for the at-friend
        // entry.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, pageParams.getPage())
                .putModule("share")
                .putSource(pageParams.getV3Source())
                .putEnterFrom(pageParams.getEnterFrom())
                .putLogPB(pageParams.getLogPB())
                .putRequestId(pageParams.getRequestId())
                .putIfNotNull(circle, "circle_content", Circle::getTitle)
                .putIfNotNull(circle, "circle_id", Circle::getId)
                .putIfNotNull(music, "music_id", Music::getId)
                .putIfNotNull(music, "music_content", Music::getMusicName)
                .put("item_id", media.getId())
                .put("item_type", itemType)
                .put("platform", platform)
                .put("tab", pageParams.getTabType())
                .submit("cell_share");
    }

    /**
     * Sends the delete click without log or request ids; it fires when the delete confirmation
     * opens.
     */
    private void trackDeleteEvent(CommunityFeedItem item, TrackingParams pageParams) {
        Media media = item.getMedia();
        Circle circle = media.getCircle();
        Music music = media.getMusic();
        String itemType = TrackingParams.getItemType(media);
        String enterFrom = pageParams.getEnterFrom();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, pageParams.getPage())
                .putModule("share")
                .putSource(pageParams.getV3Source())
                .putEnterFrom(enterFrom)
                .putIfNotNull(circle, "circle_content", Circle::getTitle)
                .putIfNotNull(circle, "circle_id", Circle::getId)
                .putIfNotNull(music, "music_id", Music::getId)
                .putIfNotNull(music, "music_content", Music::getMusicName)
                .put("item_id", media.getId())
                .put("item_type", itemType)
                .submit("cell_delete");
    }

    /**
     * user_type is put twice; the second value, from getCircleUserTypeString, is the later of the
     * two puts.
     */
    private void trackHideEvent(CommunityFeedItem feedItem, TrackingParams pageParams) {
        Media media = feedItem.getMedia();
        if (media != null) {
            Circle circle = media.getCircle();
            Music music = media.getMusic();
            String itemType = TrackingParams.getItemType(media);
            String enterFrom = pageParams.getEnterFrom();
            String leaderType = CircleUtils.isCircleOwner(circle) ? "circle_leader" : "circle_small_leader";
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", pageParams.getPage())
                    .putModule("share")
                    .putSource(pageParams.getV3Source())
                    .put("user_id", media.getAuthor() == null ? 0L : media.getAuthor().getId())
                    .putEnterFrom(enterFrom)
                    .putLogPB(pageParams.getLogPB())
                    .putRequestId(pageParams.getRequestId())
                    .putIfNotNull(circle, "circle_content", Circle::getTitle)
                    .putIfNotNull(circle, "circle_id", Circle::getId)
                    .putIfNotNull(music, "music_id", Music::getId)
                    .putIfNotNull(music, "music_content", Music::getMusicName)
                    .put("user_type", leaderType)
                    .put("item_id", media.getId())
                    .put("item_type", itemType)
                    .put("user_type", CircleUtils.getCircleUserTypeString(circle))
                    .submit("cell_hide");
        }
    }

    /**
     * Sent just after the hide reason popup is shown, as a SHOW event in the popup module.
     */
    private void trackHidePopupShow(CommunityFeedItem feedItem, TrackingParams pageParams) {
        Media media = feedItem.getMedia();
        if (media != null) {
            Circle circle = media.getCircle();
            Music music = media.getMusic();
            String itemType = TrackingParams.getItemType(media);
            String enterFrom = pageParams.getEnterFrom();
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "", pageParams.getPage())
                    .putModule("popup")
                    .putSource(pageParams.getV3Source())
                    .put("user_id", media.getAuthor() == null ? 0L : media.getAuthor().getId())
                    .putEnterFrom(enterFrom)
                    .putLogPB(pageParams.getLogPB())
                    .putRequestId(pageParams.getRequestId())
                    .putIfNotNull(circle, "circle_content", Circle::getTitle)
                    .putIfNotNull(circle, "circle_id", Circle::getId)
                    .putIfNotNull(music, "music_id", Music::getId)
                    .putIfNotNull(music, "music_content", Music::getMusicName)
                    .put("item_id", media.getId())
                    .put("item_type", itemType)
                    .submit("cell_hide_popup_show");
        }
    }

    /**
     * Pin attempt event, sent right after the pin request goes out and before its result is known.
     */
    private void trackStickEvent(CommunityFeedItem feedItem, TrackingParams pageParams) {
        Media media = feedItem.getMedia();
        Circle circle = media.getCircle();
        Music music = media.getMusic();
        String itemType = TrackingParams.getItemType(media);
        String enterFrom = pageParams.getEnterFrom();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", pageParams.getPage())
                .putModule("share")
                .putSource(pageParams.getV3Source())
                .put("user_id", media.getAuthor() == null ? 0L : media.getAuthor().getId())
                .putEnterFrom(enterFrom)
                .putLogPB(pageParams.getLogPB())
                .putRequestId(pageParams.getRequestId())
                .putIfNotNull(circle, "circle_content", Circle::getTitle)
                .putIfNotNull(circle, "circle_id", Circle::getId)
                .putIfNotNull(music, "music_id", Music::getId)
                .putIfNotNull(music, "music_content", Music::getMusicName)
                .put("item_id", media.getId())
                .put("item_type", itemType)
                .put("user_type", CircleUtils.getCircleUserTypeString(circle))
                .submit("cell_stick");
    }

    /**
     * Sent only from the pin success callback, as a SHOW event in the toast module.
     */
    private void trackStickSuccessEvent(CommunityFeedItem feedItem, TrackingParams pageParams) {
        Media media = feedItem.getMedia();
        Circle circle = media.getCircle();
        Music music = media.getMusic();
        String itemType = TrackingParams.getItemType(media);
        String enterFrom = pageParams.getEnterFrom();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "", pageParams.getPage())
                .putModule("toast")
                .putSource(pageParams.getV3Source())
                .put("user_id", media.getAuthor() == null ? 0L : media.getAuthor().getId())
                .putEnterFrom(enterFrom)
                .putLogPB(pageParams.getLogPB())
                .putRequestId(pageParams.getRequestId())
                .putIfNotNull(circle, "circle_content", Circle::getTitle)
                .putIfNotNull(circle, "circle_id", Circle::getId)
                .putIfNotNull(music, "music_id", Music::getId)
                .putIfNotNull(music, "music_content", Music::getMusicName)
                .put("item_id", media.getId())
                .put("item_type", itemType)
                .put("user_type", CircleUtils.getCircleUserTypeString(circle))
                .submit("cell_stick_success");
    }

    /**
     * Reads isCurrentVideoDuet at call time, so the duet choice must be made before this is
     * called. Music and circle fields are added only when those are present.
     */
    private void trackCameraEvent(Media media, TrackingParams pageParams, Music music, String shootType) {
        V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, "hashtag", pageParams.getPage())
                .putModule("share")
                .putRequestId(pageParams.getRequestId())
                .putLogPB(pageParams.getLogPB())
                .putEnterFrom(pageParams.getEnterFrom())
                .put("item_id", media.getId())
                .put("shoot_type", shootType)
                .put("cooperation_type", isCurrentVideoDuet ? "current_video" : "origin_video")
                .put("is_login", userCenter.isLogin() ? 1 : 0)
                .put("item_type", TrackingParams.getItemType(media));
        if (music != null) {
            event.put("music_id", music.getId())
                    .put("music_content", music.getMusicName());
        }
        Circle circle = media.getCircle();
        if (circle != null) {
            event.put("circle_id", circle.getId()).put("circle_content", circle.getTitle());
        }
        event.submit("camera");
    }

    /**
     * Logged-out users get a login prompt whose extras describe a video report, and nothing is
     * tracked. Logged-in users open the video or picture-text report form based on the item type
     * string, and then the report is tracked.
     */
    private void reportContent(CommunityFeedItem item, Media media, TrackingParams pageParams) {
        if (!userCenter.isLogin()) {
            Bundle extra = new Bundle();
            extra.putString("enter_from", "video_detail");
            extra.putString("source", "share");
            extra.putString("action_type", "video_report");
            extra.putString("v1_source", "video_report");
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(9)
                    .promptMsg(ResourceUtils.getString(R.string.js6))
                    .extraInfo(extra)
                    .build();
            GraphProvider.combinationGraph().provideILogin().login(activity, null, loginInfo);
        } else {
            Bundle extra = new Bundle();
            extra.putString("enter_from", "video_detail");
            extra.putString("source", "top_tab");
            if ("video".equals(TrackingParams.getItemType(media))) {
                ReportActivity.reportVideo(activity, media.getId(), media.author().getId(), extra);
            } else {
                ReportActivity.reportImageAndText(activity, media.getId(), media.author().getId(), extra);
            }
            trackReportEvent(item, pageParams);
        }
    }

    /**
     * Report click event with the same circle, music and item fields as the share event, plus
     * request and log ids.
     */
    private void trackReportEvent(CommunityFeedItem item, TrackingParams pageParams) {
        Media media = item.getMedia();
        Circle circle = media.getCircle();
        Music music = media.getMusic();
        String itemType = TrackingParams.getItemType(media);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, pageParams.getPage())
                .putModule("share")
                .putSource(pageParams.getV3Source())
                .putEnterFrom(pageParams.getEnterFrom())
                .putIfNotNull(circle, "circle_content", Circle::getTitle)
                .putIfNotNull(circle, "circle_id", Circle::getId)
                .putIfNotNull(music, "music_id", Music::getId)
                .putIfNotNull(music, "music_content", Music::getMusicName)
                .put("item_id", media.getId())
                .put("item_type", itemType)
                .putRequestId(pageParams.getRequestId())
                .putLogPB(pageParams.getLogPB())
                .submit("cell_report");
    }

}
