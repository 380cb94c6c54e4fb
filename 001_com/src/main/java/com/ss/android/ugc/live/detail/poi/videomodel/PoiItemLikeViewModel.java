/*
 * Toggles a like on a media item and broadcasts the result through the shared data center so other
 * screens can follow it. A flag blocks a second toggle while one request is in flight, and every
 * success and error callback clears it. Liking retries through account verification when the
 * server asks for it, while unliking only reports errors. handleMedia is the shared check that
 * stops the action for missing or deleted media.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import android.content.Context;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import io.reactivex.disposables.Disposable;

public class PoiItemLikeViewModel extends RxViewModel {

    private AccountVerifier verifyManager;
    private IUserCenter userCenter;
    private MediaDetailActionModel actionService;
    /**
     * True from the moment a request starts until its callback runs; taps during that time are
     * dropped.
     */
    private boolean diggInProgress;
    private Context context;
    private PoiDetailDataCenter dataCenter;

    public void digg(Media media) {
        if (diggInProgress) {
            return;
        }
        // No video check here, so only null or deleted media stop a like.
        if (handleMedia(media, false)) {
            return;
        }
        userCenter.markOutOfDate(true);
        diggInProgress = true;
        // A digg value of 0 means not yet liked, so this call likes; any other value unlikes.
        boolean isDigg = media.getUserDigg() == 0;
        if (isDigg) {
            Disposable d = actionService.digg(media.getId(), "hashtag_aggregation", null)
                    .subscribe(action -> {
                        diggInProgress = false;
                        dataCenter.getLikeObservable().onNext(action);
                        userCenter.markOutOfDate(true);
                    }, throwable -> {
                        diggInProgress = false;
                        int verifyCode = ApiErrorHelper.shouldShowSafeVerifyCode(throwable);
                        // A positive code means the server wants extra verification; after it
                        // passes, the whole digg runs again, and the flag is already cleared so
                        // the retry is not blocked.
                        if (verifyCode > 0) {
                            verifyManager.check(verifyCode, new VerifyCallback() {
                                @Override
                                public void onVerifySuccess(String verifyCode) {
                                    digg(media);
                                }
                            });
                            return;
                        }
                        ApiErrorHelper.handleException(context, throwable);
                    });
            register(d);
        } else {
            Disposable d = actionService.undigg(media.getId(), "hashtag_aggregation", null)
                    .subscribe(action -> {
                        diggInProgress = false;
                        dataCenter.getLikeObservable().onNext(action);
                        userCenter.markOutOfDate(true);
                    }, throwable -> {
                        diggInProgress = false;
                        ApiErrorHelper.handleException(context, throwable);
                    });
            register(d);
        }
    }


    /**
     * Returns true when the caller should stop: null media, deleted media (with a toast), or, when
     * needCheckVideo is set, media without a video model (with another toast).
     */
    public boolean handleMedia(Media media, boolean needCheckVideo) {
        if (media == null) {
            return true;
        }
        if (media.isDeleted()) {
            IESUIUtils.displayToast(context, R.string.jw0);
            return true;
        }
        if (media.getVideoModel() == null && needCheckVideo) {
            IESUIUtils.displayToast(context, R.string.jw1);
            return true;
        }
        return false;
    }

    public PoiItemLikeViewModel(Context context, MediaDetailActionModel actionService, IUserCenter userCenter,
            AccountVerifier verifyManager,
            PoiDetailDataCenter dataCenter) {
        this.context = context;
        this.userCenter = userCenter;
        this.verifyManager = verifyManager;
        this.actionService = actionService;
        this.dataCenter = dataCenter;
    }
}
