/*
 * Click listener set on the up-slide guide view; onClick goes through VideoSlideClickLancet, which
 * calls onClickDelegate to reach onUpSlideGuideClick and then logs the click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class VideoSlideGuideClickListener implements View.OnClickListener {
    private final GuideBlock.UpSlideGuide guide;

    VideoSlideGuideClickListener(final GuideBlock.UpSlideGuide guide) {
        this.guide = guide;
    }

    public void onClick(final View view) {
        VideoSlideClickLancet.onClickView(this, view);
    }

    public void onClickDelegate(final View view) {
        this.guide.onUpSlideGuideClick(view);
    }
}
