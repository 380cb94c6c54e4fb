/*
 * Turns dislike and digg actions on a feed ad into values on two LiveData streams that a view can
 * observe. Both LightBlock entry points pull the FeedItem from the block and resolve its SSAd
 * through AdHelper.fromFeed, stopping silently when either is missing. Dislike then goes through
 * the injected DislikeRepository, while digg only reads the ad's current state.
 */
package com.ss.android.ugc.live.ad.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.dislike.model.DislikeResult;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class VideoAdFragmentViewModel extends RxViewModel {

    private MutableLiveData<DislikeResult> dislikeResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> diggResult = new MutableLiveData<>();
    private DislikeRepository dislikeService;

    public LiveData<Boolean> getDiggResult() {
        return diggResult;
    }

    public LiveData<DislikeResult> getDislikeResult() {
        return dislikeResult;
    }

    public VideoAdFragmentViewModel(DislikeRepository dislikeService) {
        this.dislikeService = dislikeService;
    }

    /**
     * Only ads that allow dislike go further. The request carries no reason ids and uses the log
     * extra for show position 6.
     */
    public void dislikeAd(LightBlock lightBlock) {
        if (lightBlock != null) {
            FeedItem feedItem = lightBlock.getData(FeedItem.class);
            SSAd ad = AdHelper.fromFeed(feedItem);
            if (ad != null && ad.isAllowDislike()) {
                dislikeAd(lightBlock.getContext(), ad.getId(),
                        null,
                        ad.getLogExtraByShowPosition(6));
            }
        }
    }

    /**
     * The posted value depends only on the ad's getUserDigg(): 0 posts true and any other value
     * posts false.
     */
    public void digg(LightBlock lightBlock, boolean isPraised) {
        if (lightBlock != null) {
            FeedItem feedItem = lightBlock.getData(FeedItem.class);
            SSAd ad = AdHelper.fromFeed(feedItem);
            if (ad != null) {
                if (ad.getUserDigg() == 0) {
                    diggResult.setValue(true);
                } else {
                    diggResult.setValue(false);
                }
            }
        }
    }

    /**
     * Returns without a request when context is null or adId is zero or negative. The subscription
     * is handed to register, the result goes to dislikeResult, and errors go to ApiErrorHelper
     * with the same context.
     */
    public void dislikeAd(Context context, long adId, String reasonIds, String logExtra) {
        if (context == null || adId <= 0) {
            return;
        }
        register(dislikeService.dislikeAd(adId, "ad", reasonIds, logExtra)
                .subscribe(result -> {
                    dislikeResult.setValue(result);
                }, e -> {
                    ApiErrorHelper.handleException(context, e);
                }));
    }
}
