package com.ss.android.ugc.live.community;

import android.view.View;

/**
 * Click listener bound to one VideoPlayActivity; onClick passes itself to
 * VideoPlayFirstClickLancet, which calls back onScaleLayoutClick and then logs the click.
 */
final class VideoPlayFirstClickListener implements View.OnClickListener {
    private final VideoPlayActivity videoPlayActivity;

    VideoPlayFirstClickListener(VideoPlayActivity videoPlayActivity) {
        this.videoPlayActivity = videoPlayActivity;
    }

    public void onScaleLayoutClick(View v) {
        this.videoPlayActivity.onScaleLayoutClick(v);
    }

    @Override
    public void onClick(View v) {
        // The static helper both handles and logs the click, in that order.
        VideoPlayFirstClickLancet.onClickView(this, v);
    }
}
