package com.ss.android.ugc.live.community;

import android.view.View;

/**
 * Click listener bound to one VideoPlayActivity; onClick passes itself to
 * VideoPlaySecondClickLancet, which calls back onVideoViewClick and then logs the click.
 */
final class VideoPlaySecondClickListener implements View.OnClickListener {
    private final VideoPlayActivity videoPlayActivity;

    VideoPlaySecondClickListener(VideoPlayActivity videoPlayActivity) {
        this.videoPlayActivity = videoPlayActivity;
    }

    public void onVideoViewClick(View v) {
        this.videoPlayActivity.onVideoViewClick(v);
    }

    @Override
    public void onClick(View v) {
        // The static helper both handles and logs the click, in that order.
        VideoPlaySecondClickLancet.onClickView(this, v);
    }
}
