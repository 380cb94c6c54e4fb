/*
 * Click listener for a FeedFollowFragment that hands each clicked view to the fragment's
 * addScrollListener.
 */
package com.ss.android.ugc.live.feed;

import android.view.View;

final class FeedFollowClickListener implements View.OnClickListener {
    private final FeedFollowFragment fragment;

    FeedFollowClickListener(FeedFollowFragment fragment) {
        this.fragment = fragment;
    }

    public void onClickTwin(View view) {
        this.fragment.addScrollListener(view);
    }

    @Override
    public void onClick(View view) {
        // The lancet calls onClickTwin first and then logs the click with ActionLogger.
        ViewClickLancet.onClickView(this, view);
    }
}
