/*
 * Click listener that ties a duet-info block to one media item. onClick routes through
 * ViewClickLancet, which calls onDuetInfoClick first and then logs the click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class DuetInfoClickListener implements View.OnClickListener {

    private final DetailBottomDuetInfoBlock block;
    private final Media media;

    DuetInfoClickListener(DetailBottomDuetInfoBlock block, Media media) {
        this.block = block;
        this.media = media;
    }

    /**
     * Forwards the stored media and the clicked view to the block.
     */
    public void onDuetInfoClick(View view) {
        block.onDuetClick(media, view);
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
