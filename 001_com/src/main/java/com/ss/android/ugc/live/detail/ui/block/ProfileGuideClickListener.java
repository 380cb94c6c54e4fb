/*
 * Click listener set on the left-slide guide view; onClick goes through ClickViewLancet, which
 * calls onClickDelegate to reach onLeftSlideGuideClick and then logs the click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class ProfileGuideClickListener implements View.OnClickListener {
    private final GuideBlock.LeftSlideGuide guide;

    ProfileGuideClickListener(final GuideBlock.LeftSlideGuide guide) {
        this.guide = guide;
    }

    public void onClick(final View view) {
        ClickViewLancet.onClickView(this, view);
    }

    public void onClickDelegate(final View view) {
        this.guide.onLeftSlideGuideClick(view);
    }
}
