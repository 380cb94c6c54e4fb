/*
 * Publishes whether the bottom comment guide is showing, through a view model shared at activity
 * scope. initBlock and hideGuide post true or false only when the feed item carries an ad, the
 * full-screen detail style applies and the "FRAGMENT_USE_VISIBLE_HINT" flag is set. onPause posts
 * false in every case. The view model is fetched only in onBlockReady, so the other methods rely
 * on that having run first.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.arch.lifecycle.ViewModelProviders;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.feed.ad.AdHelper;

abstract class AdBottomCommentGuideBlock extends ReusableViewBlock {
    DetailBottomCommentEventViewModel bottomCommentEventViewModel;

    @Override protected void onPause() {
        super.onPause();
        // This post skips the ad and style checks, so pausing always clears the flag.
        bottomCommentEventViewModel.getIsGuideShowing().postValue(false);
    }

    @Override protected void onBlockReady() {
        super.onBlockReady();
        bottomCommentEventViewModel = ViewModelProviders.of(getActivity())
                .get(DetailBottomCommentEventViewModel.class);
    }

    protected void initBlock() {
        if (AdHelper.fromFeed(getData(FeedItem.class)) != null && DetailStyleHelper.adaptFullScreen()) {
            if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                bottomCommentEventViewModel.getIsGuideShowing().postValue(true);
            }
        }
    }

    protected void hideGuide() {
        if (AdHelper.fromFeed(getData(FeedItem.class)) != null && DetailStyleHelper.adaptFullScreen()) {
            if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                bottomCommentEventViewModel.getIsGuideShowing().postValue(false);
            }
        }
    }
}
