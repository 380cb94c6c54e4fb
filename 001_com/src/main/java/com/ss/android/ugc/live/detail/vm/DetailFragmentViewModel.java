/*
 * Backs a video detail screen: actions such as like, bury, delete, set private, dislike, pin, play
 * and detail query each call a model or repository, hand the subscription to register, and publish
 * the outcome to their own LiveData. The exception is detail-query failures, which go to
 * errorSubject. Delete, dislike, set private, bury, digg and play first call handleMedia and stop
 * when it returns true. A successful delete, set private, digg or undigg marks the user center out
 * of date and updates or removes FeedDataManager entries, and detail queries refresh DetailCenter.
 * When delete or digg fails with a safe-verify code, the request goes through AccountVerifier and
 * the same call is repeated after verification succeeds.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.util.Pair;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.config.PreferenceStore;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.DetailAction;
import com.ss.android.ugc.core.model.media.MarketActivityResult;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.detail.click.DetailRefreshChecker;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.detail.vm.model.MediaPinModel;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.dislike.model.DislikeResult;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DetailFragmentViewModel extends RxViewModel {
    private MediaDetailActionModel detailModel;
    /**
     * Carries only queryDetail failures; being a PublishSubject it replays nothing, so a
     * subscriber attached after a failure never sees it.
     */
    private PublishSubject<Throwable> errorSubject = PublishSubject.create();
    private MutableLiveData<DislikeResult> dislikeResult = new MutableLiveData<>();

    private DislikeRepository dislikeService;
    private IUserCenter userCenter;
    private MutableLiveData<Pair<Boolean, String>> disablePlayResult = new MutableLiveData<>();
    private MutableLiveData<Media> mediaDetail = new MutableLiveData<>();
    private DetailCenter mediaCache;
    private MutableLiveData<DislikeResult> adDislikeResult = new MutableLiveData<DislikeResult>();
    private MutableLiveData<DetailAction> diggResult = new MutableLiveData<DetailAction>();
    /**
     * Set before a digg or undigg request and cleared in every callback of that request, so taps
     * made while one is pending are dropped by digg.
     */
    private boolean diggInProgress = false;
    private MutableLiveData<DetailAction> buryResult = new MutableLiveData<>();
    private FeedDataManager feedListCache;
    private IPlugin plugin;
    private MutableLiveData<MarketActivityResult> marketActivityResult = new MutableLiveData();
    private MediaPinModel pinModel;
    private MutableLiveData<Media> deleteResult = new MutableLiveData<>();
    private AccountVerifier verifyHelper;
    private MutableLiveData<Object> pinResult = new MutableLiveData<>();
    private MutableLiveData<Throwable> pinError = new MutableLiveData<>();
    private MutableLiveData<Object> unPinResult = new MutableLiveData<>();
    private MutableLiveData<Throwable> unPinError = new MutableLiveData<>();
    private FollowVideoEventHub likeManager;
    /**
     * Posted true before a digg request is answered and false when that request fails without a
     * verify code.
     */
    private MutableLiveData<Boolean> fakeDig;

    public Observable<Throwable> error() {
        return errorSubject;
    }

    /**
     * Unlike most getters here this returns the mutable type, so callers can also write to it.
     */
    public MutableLiveData<DislikeResult> getAdDislikeResult() {
        return adDislikeResult;
    }

    public LiveData<DetailAction> getBuryResult() {
        return buryResult;
    }

    public LiveData<Media> getDeleteResult() {
        return deleteResult;
    }

    public LiveData<DetailAction> getDiggResult() {
        return diggResult;
    }

    public LiveData<Pair<Boolean, String>> getDisablePlayResult() {
        return disablePlayResult;
    }

    public LiveData<DislikeResult> getDislikeResult() {
        return dislikeResult;
    }

    public LiveData<Boolean> getFakeDig() {
        return fakeDig;
    }

    public LiveData<MarketActivityResult> getMarketActivityResult() {
        return marketActivityResult;
    }

    public LiveData<Media> getMediaDetail() {
        return mediaDetail;
    }

    public MutableLiveData<Throwable> getPinError() {
        return pinError;
    }

    public MutableLiveData<Object> getPinResult() {
        return pinResult;
    }

    public MutableLiveData<Throwable> getUnPinError() {
        return unPinError;
    }

    public MutableLiveData<Object> getUnPinResult() {
        return unPinResult;
    }

    /**
     * A non-first click: a confirmed digg stores digg_click_success as false rather than notifying
     * first_double_click_digg.
     */
    public void digg(LightBlock block) {
        digg(block, false);
    }

    /**
     * Success and failure go to separate LiveData (pinResult and pinError), so observers must
     * watch both; unpin mirrors this with its own pair.
     */
    public void pin(long mediaId) {
        register(pinModel.pin(mediaId)
                .subscribe(
                        (status) -> {
                            pinResult.setValue(status);
                        },
                        (e) -> pinError.setValue(e)));
    }

    public void unpin(long mediaId) {
        register(pinModel.unpin(mediaId)
                .subscribe(
                        (status) -> {
                            unPinResult.setValue(status);
                        },
                        (e) -> unPinError.setValue(e)));
    }

    /**
     * Stops when handleMedia rejects the media. On success it publishes the deleted Media, marks
     * the user center out of date and removes the item from the block's feed by its mix id.
     */
    public void delete(LightBlock block) {
        if (handleMedia(block, false)) return;
        Media media = block.getData(Media.class);
        register(detailModel.deleteMedia(media.getId())
                .subscribe(
                        (s) -> {
                            deleteResult.setValue(media);
                            userCenter.markOutOfDate(true);
                            feedListCache.deleteItem(block.getData(FeedDataKey.class), media.getMixId());
                        },
                        (e) -> {
                            // A positive code from shouldShowSafeVerifyCode sends the user through
                            // AccountVerifier; on success the whole delete is retried with the
                            // same block, so handleMedia runs again.
                            int errorCode = ApiErrorHelper.shouldShowSafeVerifyCode(e);
                            if (errorCode > 0) {
                                verifyHelper.check(errorCode, new VerifyCallback() {
                                    @Override
                                    public void onVerifySuccess(String verifyCode) {
                                        delete(block);
                                    }
                                });

                            } else {
                                ApiErrorHelper.handleException(block.getContext(), e);
                            }
                        }
                )
        );
    }

    /**
     * Only media whose isAllowDislike is true are sent, tagged with the source "detail"; otherwise
     * nothing is published and no toast is shown.
     */
    public void dislikeMedia(LightBlock block) {
        if (handleMedia(block, false)) return;
        Media media = block.getData(Media.class);
        if (media.isAllowDislike()) {
            register(dislikeService.dislikeMedia(media.getId(), "detail")
                    .subscribe(
                            dislikeResult -> this.dislikeResult.setValue(dislikeResult),
                            e -> ApiErrorHelper.handleException(block.getContext(), e)
                    )
            );
        }
    }

    /**
     * Only a response with statusCode 0 changes state: the local Media gets userSelfSee 1 and
     * status 144 and is written back to the block, a toast is shown, and true is pushed to the
     * user publish refresh stream. Any other code leaves everything unchanged.
     */
    public void setPrivate(LightBlock block) {
        if (handleMedia(block, false)) return;
        Media media = block.getData(Media.class);
        register(detailModel.setPrivate(media.getId())
                .subscribe(
                        response -> {
                            if (response.statusCode == 0) {
                                media.setUserSelfSee(1);
                                media.setStatus(144);
                                block.putData(media);
                                UIUtils.displayToast(block.getContext(), R.string.jvj);
                                userCenter.markOutOfDate(true);
                                feedListCache.getUserPublishRefresh().onNext(true);
                            }
                        },
                        e -> ApiErrorHelper.handleException(block.getContext(), e)
                )
        );
    }

    /**
     * Toggles: userBury 0 sends bury and any other value sends unbury, both with the block's
     * "source" string and both reporting through buryResult.
     */
    public void bury(LightBlock block) {
        if (handleMedia(block, false)) return;
        Media media = block.getData(Media.class);
        if (media.getUserBury() == 0)
            register(detailModel.bury(media.getId(), block.getString("source"))
                    .subscribe(detailAction -> buryResult.setValue(detailAction),
                            e -> ApiErrorHelper.handleException(block.getContext(), e)
                    )
            );
        else
            register(detailModel.unbury(media.getId(), block.getString("source"))
                    .subscribe(detailAction -> buryResult.setValue(detailAction),
                            e -> ApiErrorHelper.handleException(block.getContext(), e)
                    )
            );
    }

    /**
     * Reads session id, owner id and source from the block and delegates to the Context-based
     * play; a null block does nothing.
     */
    public void play(LightBlock block) {
        if (block != null) {
            play(block.getContext(),
                    block.getData(Media.class),
                    block.getLong("session_short_id"),
                    block.getLong("owner_id"),
                    block.getString("source")
            );
        }
    }

    public void diggGuestMode(LightBlock block, boolean digg) {
        diggGuestMode(block, digg, false);
    }


    /**
     * Returns true when the caller should stop; passing promptUnsupported also rejects media that
     * have no video model.
     */
    public boolean handleMedia(LightBlock block, boolean promptUnsupported) {
        return handleMedia(block.getContext(), block.getData(Media.class), promptUnsupported);
    }


    // Refreshes the item in the block's feed and, for detail blocks, in the raw list feed as well.
    private void updateFeedData(LightBlock block, String mixId) {
        // Runs for the block's own key first; after the raw list key is handled, the block's key
        // is updated again only when it is a different object from the raw key, compared by
        // reference.
        feedListCache.update(block.getData(FeedDataKey.class), mixId);
        FeedDataKey cur = block.getData(FeedDataKey.class);
        FeedDataKey raw = null;
        if (block instanceof InjectableBlock2) {
            // Only an InjectableBlock2 can reach the activity-scoped DetailListViewModel, which
            // supplies the raw feed key.
            raw = ((InjectableBlock2) block).getViewModelActivity(DetailListViewModel.class).rawFeedDataKey();
            feedListCache.update(raw, mixId);
        }
        if (raw != cur) {
            feedListCache.update(cur, mixId);
        }
    }

    /**
     * Ignored while another digg or undigg is pending or when handleMedia rejects the media.
     * userDigg 0 sends a digg, anything else an undigg; on success the result goes to diggResult,
     * the like event hub and the feed caches.
     */
    public void digg(LightBlock block, boolean firstClick) {
        if (diggInProgress || handleMedia(block, false)) return;
        userCenter.markOutOfDate(true);
        diggInProgress = true;
        Media media = block.getData(Media.class);
        if (media.getUserDigg() == 0) {
            // Shows the like before the server answers; postValue delivers it on the main thread.
            fakeDig.postValue(true);
            register(detailModel.digg(media.getId(), block.getString("source"), block.getString("enter_from"))
                    .subscribe(detailAction -> {
                        diggInProgress = false;
                        diggResult.setValue(detailAction);
                        // A confirmed digg from a first click notifies first_double_click_digg;
                        // from a later click it stores digg_click_success as false in the block.
                        if (detailAction.getUserDigg() == 1 && firstClick) {
                            block.notifyData("first_double_click_digg");
                        }
                        if (detailAction.getUserDigg() == 1 && !firstClick) {
                            block.putData("digg_click_success", false);
                        }
                        userCenter.markOutOfDate(true);
                        likeManager.getLikeObservable().onNext(detailAction);
                        updateFeedData(block, media.getMixId());
                    }, e -> {
                        // Cleared before the verify check so the retry from onVerifySuccess is not
                        // blocked by the in-progress guard.
                        diggInProgress = false;
                        int errorCode = ApiErrorHelper.shouldShowSafeVerifyCode(e);
                        if (errorCode > 0) {
                            verifyHelper.check(errorCode, new VerifyCallback() {
                                @Override
                                public void onVerifySuccess(String verifyCode) {
                                    digg(block, firstClick);
                                }
                            });
                        } else {
                            ApiErrorHelper.handleException(block.getContext(), e);
                            // Only this branch reverts fakeDig; on the verify path it stays true
                            // while the retry runs.
                            fakeDig.postValue(false);
                        }
                    })
            );
        } else {
            // Undigg has no early fakeDig update and no verify handling; errors go straight to
            // handleException.
            register(detailModel.undigg(media.getId(), block.getString("source"), block.getString("enter_from"))
                    .subscribe(detailAction -> {
                        diggInProgress = false;
                        diggResult.setValue(detailAction);
                        userCenter.markOutOfDate(true);
                        likeManager.getLikeObservable().onNext(detailAction);
                        updateFeedData(block, media.getMixId());
                    }, e -> {
                        diggInProgress = false;
                        ApiErrorHelper.handleException(block.getContext(), e);
                    })
            );
        }
    }

    /**
     * A cached Media with the same mix id is published at once and replaces the block's copy. A
     * network query follows only when force is set or DetailRefreshChecker.needQueryDetail returns
     * true for that media, cached or not.
     */
    public void queryDetail(LightBlock block, boolean force) {
        Media media = block.getData(Media.class);
        if (media == null) return;
        Media cached = mediaCache.getMedia(media.getMixId());
        if (cached != null) {
            media = cached;
            mediaDetail.setValue(media);
        }
        if (force || DetailRefreshChecker.needQueryDetail(media)) {
            FeedDataKey label = block.getData(FeedDataKey.class);
            // Effectively-final copy needed by the lambda, since media may be reassigned above.
            Media finalMedia1 = media;
            // The feed label is sent when the block has a FeedDataKey, otherwise null.
            register(detailModel.queryDetail(media.getId(), label == null ? null : label.getLabel())
                    .map(r -> r.data)
                    .subscribe(newMedia -> {
                        // Merges the response into the same Media object instead of replacing it,
                        // so every holder of that instance sees the new fields, then re-caches it.
                        finalMedia1.update(newMedia);
                        mediaDetail.setValue(finalMedia1);
                        mediaCache.cacheMedia(finalMedia1);
                    }, e -> errorSubject.onNext(e))
            );
        }
    }

    /**
     * A null media passes (returns false). Deleted media always stop with a toast; media with no
     * video model stop only when promptUnsupported is true, as play passes it.
     */
    public boolean handleMedia(Context context, Media media, boolean promptUnsupported) {
        if (media != null) {
            if (media.isDeleted()) {
                IESUIUtils.displayToast(context, R.string.jw0);
                return true;
            }
            if (media.getVideoModel() == null && promptUnsupported) {
                IESUIUtils.displayToast(context, R.string.jw1);
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the like state locally with no server call. Returns early for a null block, missing
     * media or stats, or when the requested state already holds (digg with userDigg 1, undigg with
     * userDigg 0).
     */
    public void diggGuestMode(LightBlock block, boolean digg, boolean firstClick) {
        if (block == null) return;
        Media data = block.getData(Media.class);
        if (data == null || data.getItemStats() == null) return;
        if (digg && data.getUserDigg() == 1 || (!digg && data.getUserDigg() == 0)) return;
        if (digg && !firstClick) {
            block.putData("digg_click_success", false);
        }

        // Builds a DetailAction with action type 1 and the count moved by one: diggCount 10
        // becomes 11 with userDigg 1 for digg=true, or 9 with userDigg 0 for digg=false.
        DetailAction action = new DetailAction();
        action.setActionType(1);
        int diggCount = data.getItemStats().getDiggCount();
        diggCount = digg ? diggCount + 1 : diggCount - 1;
        action.setDiggCount(diggCount);
        action.setUserDigg(digg ? 1 : 0);
        diggResult.setValue(action);

        if (firstClick) {
            block.notifyData("first_double_click_digg");
        }

        updateFeedData(block, data.getMixId());
    }

    /**
     * Copies the caller's type onto the result before publishing it to adDislikeResult; errors
     * only go to handleException.
     */
    public void dislikeAd(Context context, long adId, int type, String logExtra, String dislikeSource) {
        register(dislikeService.dislikeAd(adId, "ad", logExtra, dislikeSource).subscribe(result -> {
            result.setType(type);
            adDislikeResult.setValue(result);
        }, e -> {
            ApiErrorHelper.handleException(context, e);
        }));
    }

    /**
     * Stops for null media or when handleMedia, called with promptUnsupported true, rejects it, so
     * media without a video model are refused. Non-positive session or owner ids are sent as null,
     * e.g. ownerId 0 becomes null.
     */
    public void play(Context context, Media media, long sessionShortId, long ownerId, String fromGroup) {
        if (media == null) return;
        if (handleMedia(context, media, true)) return;

        register(detailModel.play(media.getId(), fromGroup, sessionShortId > 0 ? sessionShortId : null,
                ownerId > 0 ? ownerId : null).subscribe(data -> {
            // if succeeded
            disablePlayResult.setValue(new Pair<>(false, ""));
        }, e -> {
            // Only an ApiServerException with code 80002 marks playback disabled, publishing its
            // prompt and saving it under "bad_video"; every other error is ignored and
            // disablePlayResult keeps its last value.
            if (e instanceof ApiServerException && ((ApiServerException) e).getErrorCode() == 80002) {
                disablePlayResult.setValue(new Pair<>(true, ((ApiServerException) e).getPrompt()));
                PreferenceStore.setString("bad_video", ((ApiServerException) e).getPrompt());
            }
        }));
    }

    /**
     * disablePlayResult starts as (false, "") so observers read playback as allowed before any
     * play call.
     */
    public DetailFragmentViewModel(MediaDetailActionModel detailModel,
                                   DislikeRepository dislikeService,
                                   IUserCenter userCenter,
                                   FeedDataManager feedListCache,
                                   IPlugin plugin,
                                   DetailCenter mediaCache,
                                   MediaPinModel pinModel,
                                   AccountVerifier verifyHelper,
                                   FollowVideoEventHub likeManager) {
        this.detailModel = detailModel;
        this.dislikeService = dislikeService;
        this.userCenter = userCenter;
        this.mediaCache = mediaCache;
        this.feedListCache = feedListCache;
        this.plugin = plugin;
        this.pinModel = pinModel;
        this.verifyHelper = verifyHelper;
        this.likeManager = likeManager;
        disablePlayResult.setValue(new Pair<>(false, ""));
        fakeDig = new MutableLiveData<>();
    }
}
