/*
 * A click goes through VideoDescClickLancet, which calls doOnClick so the block's onViewClick
 * handles the view, and then logs it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class VideoDescClickListener implements View.OnClickListener {
    private final DetailBottomVideoDescBlock block;

    VideoDescClickListener(DetailBottomVideoDescBlock block) {
        this.block = block;
    }

    public void doOnClick(View view) {
        block.onViewClick(view);
    }

    @Override
    public void onClick(View view) {
        VideoDescClickLancet.onClickView(this, view);
    }
}
