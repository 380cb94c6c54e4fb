/*
 * Double-tap like handling for ad items in the detail view, built on DoubleClickDiggBlock. Liking
 * is allowed only for valid ads, and an ad counts as already liked when its user digg value is
 * non-zero. Logged-in and guest likes both go to the same VideoAdFragmentViewModel.digg call.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.MotionEvent;

import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.detail.vm.VideoAdFragmentViewModel;
import com.ss.android.ugc.live.detail.ui.block.DoubleClickDiggBlock;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class AdGestureBlock extends DoubleClickDiggBlock {
    @Override
    protected String getBlockTag() {
        return "AdGestureBlock";
    }

    @Override
    protected boolean canDigg() {
        return AdHelper.validAD(this.getData(FeedItem.class));
    }

    @Override
    protected boolean isAlreadyDigged() {
        SSAd ssAd = AdHelper.fromFeed(this.getData(FeedItem.class));
        // A missing ad counts as not liked.
        return ssAd != null && ssAd.getUserDigg() != 0;
    }

    @Override
    protected void onDoubleTapDigg(MotionEvent event) {
    }

    @Override
    protected void sendLike(boolean digg) {
        getViewModel(VideoAdFragmentViewModel.class).digg(this, digg);
    }

    @Override
    protected void sendGuestLike(boolean digg) {
        getViewModel(VideoAdFragmentViewModel.class).digg(this, digg);
    }
}
