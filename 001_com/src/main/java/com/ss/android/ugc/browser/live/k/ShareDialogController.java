/*
 * Shows the share UI for a web page, driven by the share JSONObject. share copies ad fields from
 * that object into instance fields. It then opens an action-only panel (dislike, report, ad
 * cooperation) when ad_id is positive, or a full share dialog otherwise. The action callbacks,
 * reportAd, handleDislike and the click events read those fields later, so updateShareObject must
 * run before share, and values from an earlier call persist when a key is missing. Copy link
 * shortens the wrapped URL through ShortUrlService behind a cancellable progress dialog; i18n
 * builds also add an IM share row when the page has a title.
 */
package com.ss.android.ugc.browser.live.k;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.LiveEventLogger;
import com.ss.android.ugc.browser.live.WebViewKeys;
import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.ShareableLiveWeb;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.share.LiveWebShareInfo;
import com.ss.android.ugc.core.share.ShareDialog2;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.core.share.params.GroupShareCallback;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter;
import com.ss.android.ugc.live.at.adapter.ImShareViewModelBase;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialogController extends ShareBase {

    private boolean isDislike;

    /**
     * Defaults to true and is only replaced when the share object carries finish_after_dislike.
     */
    private boolean finishAfterDislike = true;

    private long adId;
    private String mixId;

    /**
     * Used for dialogs, login and back navigation, while the inherited context (initially the same
     * activity) is used for routes and events. setContext changes only the context.
     */
    public Activity activity;

    private boolean isAdFragment;

    private ShareDialogBuilder shareBuilder;

    private ShortUrlService shortUrlService;

    private String logExtra;
    private boolean isNativeAd;
    private long mediaId;
    private String adReportFrom;

    /**
     * In-flight short-URL request for copy link; it is disposed when the progress dialog is
     * cancelled.
     */
    private Disposable shareDisposable;

    private Share shareService;

    private ShareDialogFactory h5ShareDialogFactory;


    private boolean allowAdCooperation;

    /**
     * Ad position taken from ad_from, or -1 when absent; it also selects the dislike subject.
     */
    private int adFrom;

    private void dismissLoading() {
        DialogManager.dismiss(activity);
    }

    /**
     * Disposes only a live request and then drops it, so repeated cancels do nothing.
     */
    private void disposeRequest() {
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
            shareDisposable = null;
        }
    }

    /**
     * DialogManager.show may return null, and then the request cannot be cancelled from a dialog.
     * Touching outside cancels the dialog, which disposes the request so copyLink is never called
     * for it.
     */
    private void showProgress() {
        ProgressDialog dialog = DialogManager.show(activity);
        if (dialog != null) {
            dialog.setOnCancelListener(d -> disposeRequest());
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    private void openAdCooperation() {
        if (context != null) {
            SmartRouter.buildRoute(context, WebViewKeys.AD_COOPERATION_LINK.getValue()).open();
            sendAdClickEvent("corp");
        }
    }

    /**
     * Opens the report page for the current ad. local_reasons is true only when the ad data for
     * mixId has report reasons. The media id is sent only for native ads, otherwise 0. Returns
     * true as the report action's result.
     */
    private boolean reportAd() {
        IAdDataService adDataService = GraphProvider.combinationGraph().provideIAdDataService();
        SSAd adData = null;
        if (adDataService != null) {
            adData = adDataService.getAdData(1, mixId);
        }
        boolean localReport = adData != null && !Lists.isEmpty(adData.getReportReasons());
        long realMediaId = isNativeAd ? mediaId : 0;
        SmartRouter.buildRoute(context, "//report")
                .withParam("reportVideo.activity.type", "ad")
                .withParam("ad_id", adId)
                .withParam("reportVideo.media.id", realMediaId)
                .withParam("ad_mix_id", mixId)
                .withParam("log_extra", logExtra)
                .withParam("report_from", adReportFrom)
                .withParam("local_reasons", localReport)
                .withParam("ad_position", adFrom)
                .open();
        // adData may still be null here when none was found for mixId.
        if (adDataService != null) {
            adDataService.updateAdData(2, adData);
        }
        return true;
    }

    private void sendShareEvent(String refer) {
        // No event is logged until a share object has been set.
        if (shareObject != null) {
            EventLogger.onEvent(context, "share_sdk", refer, 0, 0, shareObject);
        }
    }

    private void sendAdClickEvent(String refer) {
        if (context != null) {
            JSONObject object = new JSONObject();
            // log_extra is added only when non-empty, and the event is logged against adId.
            try {
                object.put("is_ad_event", 1);
                if (!TextUtils.isEmpty(logExtra)) {
                    object.put("log_extra", logExtra);
                }
                object.put("refer", refer);
            } catch (JSONException e) {
            }
            LiveEventLogger.onEvent(context, "page_ad", "otherclick", adId, 0, object);
        }
    }

    private void openAtFriend(LiveWebShareInfo shareBean) {
        IUserCenter iUserCenter = GraphProvider.combinationGraph().provideIUserCenter();
        // Logged-out users get a login prompt instead; that path needs the activity to be a
        // FragmentActivity for the cast.
        if (!iUserCenter.isLogin()) {
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(16).promptMsg(ResourceUtils.getString(R.string.js6))
                    .build();
            GraphProvider.combinationGraph().provideILogin().login((FragmentActivity) activity, null, loginInfo);
        } else {
            SmartRouter.buildRoute(context, "//at_friend")
                    .withParam("key_at_type", 9)
                    .withParam("extra_chat_share_h5_info", shareBean)
                    .withParam("enter_from", "")
                    .withParam("source", "comment")
                    .open();
        }
    }

    private void showSharePanel(String channel) {
        // No shareable item is passed, so only actions appear. Dislike shows only when the share
        // object asked for it, report always shows, and ad cooperation shows only outside i18n
        // builds when bundle_allow_ad_coopertaion is set.
        shareBuilder.build(activity, null)
                .setSource("web").setEnterFrom("web")
                .addIf(isDislike, ShareAction.DISLIKE, () -> handleDislike(ShareAction.DISLIKE, adId, mixId))
                .addAction(ShareAction.REPORT, ShareDialogController.this::reportAd)
                .addIf(!AppConfig2.IS_I18N && allowAdCooperation, ShareAction.AD_COOPERATION, ShareDialogController.this::openAdCooperation)
                .showOnlyAction();
        sendAdClickEvent("page_tool");
    }

    @Override
    public void share(LiveWebShareInfo shareInfo, String channel) {
        // fromJsb is taken from the info, or false when the info is null.
        share(shareInfo,channel,shareInfo!= null ? shareInfo.isFromJsb(): false);
    }

    private void copyLink(String description, String shareUrl) {
        // For example, description Hi and URL u give the clipboard text Hi u.
        String copyLink = description + " " + shareUrl;
        // Any failure while copying or logging is swallowed, and the progress dialog is dismissed
        // afterwards either way.
        try {
            ClipboardUtils.setPrimaryText(copyLink);
            IESUIUtils.displayToast(context, R.string.im0);
            EventLogger.onEvent(context, "webshare", "copy_link");
            sendShareEvent("copy");
        } catch (Exception e) {
        }
        dismissLoading();
    }

    AtFriendPagingAdapter imShareAdapter;
    private ImShareViewModelBase imShareViewModel;

    /**
     * True until the first setup, so the adapter and view model are created once per controller
     * and then reused.
     */
    private boolean imShareInit = true;

    /**
     * Runs from the dialog's show listener, so each show subscribes again; the dismiss listener
     * disposes both subscriptions.
     */
    private void setupImShare(ShareDialog2 dialog, LiveWebShareInfo shareInfo) {
        RecyclerView imRecyclerView = dialog.enableImShare();
        if (imShareInit) {
            imShareInit = false;
            imShareAdapter = GraphProvider.combinationGraph().provideIM().provideIMShareAdapter();
            imShareViewModel = GraphProvider.combinationGraph().provideIM().createIMShareViewModel((FragmentActivity) activity);
            imRecyclerView.setAdapter(imShareAdapter);
            imShareAdapter.setViewModel(imShareViewModel);
            imShareAdapter.setPayload("");
        }
        if (imShareViewModel != null) {
            // Picking a user opens the H5 share dialog with the page info in its bundle, shown
            // only from a FragmentActivity, and then closes the share panel.
            Disposable disposeMedia = imShareAdapter.shareMediaToUser().subscribe(e -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_chat_share_h5_info", shareInfo);
                DialogFragment shareDialog = h5ShareDialogFactory.getH5ShareDialog(e,bundle,new GroupShareCallback(){
                    @Override
                    public void sendMessage() {
                        IESUIUtils.displayToast(activity, R.string.ix0);
                    }
                });
                if(activity instanceof FragmentActivity){
                    shareDialog.show(((FragmentActivity)activity).getSupportFragmentManager(),"H5ShareDialog");
                }
                dialog.dismiss();
            }, NoOpObjectConsumer.instance);
            // The at-friend entry reuses openAtFriend, which may ask the user to log in first.
            Disposable goAtFriend = imShareAdapter.goAtFriend().subscribe(e -> {
                openAtFriend(shareInfo);
                dialog.dismiss();
            }, NoOpConsumer.instance);
            dialog.setDisMissListener(e -> {
                // Errors from disposing are ignored so that dismissal always completes.
                try {
                    disposeMedia.dispose();
                    goAtFriend.dispose();
                } catch (Throwable throwable) {

                }
            });
            imShareViewModel.start(0);
        }
    }

    @Override
    public void share(LiveWebShareInfo shareInfo, String channel, boolean fromJsb) {
        try {
            // A null shareObject throws here and the exception is swallowed, leaving every field
            // as the last call set it. A failure part-way, such as is_native_ad true without
            // media_id, skips the fields read after it.
            isDislike = shareObject.optBoolean("dislike");
            adId = shareObject.optLong("ad_id");
            mixId = shareObject.optString("mix_id", null);
            allowAdCooperation = shareObject.optBoolean("bundle_allow_ad_coopertaion");
            if (shareObject.has("finish_after_dislike")) {
                finishAfterDislike = shareObject.optBoolean("finish_after_dislike");
            }
            if (shareObject.has("log_extra")) {
                logExtra = shareObject.getString("log_extra");
            }
            // Only this branch assigns isNativeAd, and it sets it to true, so it stays true for
            // later calls on this controller.
            if (shareObject.has("is_native_ad") && shareObject.getBoolean("is_native_ad")) {
                isNativeAd = true;
                mediaId = shareObject.getLong("media_id");
            }
            if (shareObject.has("ad_report_from")) {
                adReportFrom = shareObject.getString("ad_report_from");
            }
            adFrom = shareObject.optInt("ad_from", -1);

            isAdFragment  = shareObject.optBoolean("is_ad_fragment");
        } catch (Exception ignored) {

        }
        // Nothing is shown when shareInfo is null and adId is 0 or less. A positive adId shows the
        // ad panel even without share info.
        if (shareInfo != null || adId > 0) {
            // Kept in a field because the copy-link action reads it after share returns.
            this.shareInfo = shareInfo;
            if (adId > 0) {
                showSharePanel(channel);
            } else {
                showShareDialog(channel, shareInfo,fromJsb);
            }
        }
    }

    private LiveWebShareInfo shareInfo;

    private void showShareDialog(String channel, LiveWebShareInfo shareInfo,boolean fromJsb) {
        IShareAble iShareAble = new ShareableLiveWeb(shareInfo);

        ShareDialog2 shareDialog = shareBuilder.build(activity, iShareAble).setSource("web").setEnterFrom("web")
                .setShareItemList(shareService.getShareList("h5"))
                .setFromJsb(fromJsb)
                .addAction(ShareAction.COPY_LINK, () -> {
                    // Marks the share as coming from copy link and builds the wrapped URL for the
                    // channel. It then copies the short URL on success, or the wrapped URL if
                    // shortening fails.
                    if (this.shareInfo != null) {
                        this.shareInfo.setFrom("copy_link");
                        String wrapShareUrl = GraphProvider.combinationGraph().provideShare().getWrapShareUrl(iShareAble, channel);
                        showProgress();
                        shareDisposable = shortUrlService.getShortUrl(wrapShareUrl)
                                .subscribe(newUrl -> copyLink(shareInfo.getDescription(), newUrl), e -> copyLink(shareInfo.getDescription(), wrapShareUrl));
                    }
                });
        // shareInfo is non-null here, since share only reaches this path when it is set.
        if (AppConfig2.IS_I18N && !TextUtils.isEmpty(shareInfo.getTitle())) {
            shareDialog.setShowListener((c) -> {
                setupImShare(shareDialog, shareInfo);
            });
            shareDialog.setTitle(ResourceUtils.getString(R.string.jin));
        }
        shareDialog.show();
        sendShareEvent("click_share_button");

    }

    /**
     * Acts only on the item whose dot name is dislike and returns false for any other. It notifies
     * the host callback, leaves the page as finishAfterDislike and isAdFragment dictate, and
     * publishes an AdDislikeEvent on the subject for adFrom.
     */
    private boolean handleDislike(IShareItem item, long finalAdId, String mixId) {
        if (TextUtils.equals(item.getDotName(), "dislike")) {
            GraphProvider.combinationGraph().provideIHostDislikeCallBack().onDislike(mixId, true);
            // Finishing the context activity takes precedence when finishAfterDislike is true. An
            // ad fragment with it false goes back instead; otherwise the page stays open.
            if (context instanceof Activity && finishAfterDislike) {
                ((Activity) context).finish();
            } else if (isAdFragment && !finishAfterDislike) {
                activity.onBackPressed();
            }

            AdDislikeEvent event;
            // Native ads report by mediaId, and other ads by the ad id passed in.
            if (isNativeAd) {
                event = new AdDislikeEvent(mediaId, 4);
            } else {
                event = new AdDislikeEvent(finalAdId, 2);
            }
            if (!TextUtils.isEmpty(logExtra)) {
                event.setLogExtra(logExtra);
            }
            GraphProvider.combinationGraph().provideIAdDislikeSubject().adDislikeSubject(adFrom).onNext(event);
            return true;
        }
        return false;
    }

    public ShareDialogController(Activity activity, ShareDialogBuilder shareBuilder, Share shareService, IUserCenter iUserCenter, ShortUrlService shortUrlService,ShareDialogFactory h5ShareDialogFactory) {
        // The base context and the activity field start as the same object.
        super(activity);
        this.activity = activity;
        this.shareBuilder = shareBuilder;
        this.shortUrlService = shortUrlService;
        this.shareService = shareService;
        this.h5ShareDialogFactory = h5ShareDialogFactory;
    }
}
