/*
 * Click listener tied to one DetailBottomActionBlock and one ImageView fixed at construction;
 * onClick goes through ImageClickLancet, which calls the forwarding method and then logs the view
 * click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.ImageView;

final class ImageClickListener implements View.OnClickListener {
    private final DetailBottomActionBlock block;
    private final ImageView imageView;

    ImageClickListener(DetailBottomActionBlock block, ImageView imageView) {
        this.block = block;
        this.imageView = imageView;
    }

    public void DetailBottomActionBlock$$Lambda$104__onClick$___twin___(View view) {
        // The stored ImageView goes first and the clicked view second, so the two can differ when
        // this listener is set on another view.
        this.block.onDownloadClick(this.imageView, view);
    }

    @Override
    public void onClick(View view) {
        ImageClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
