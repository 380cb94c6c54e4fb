/*
 * Listener holding one share-source block and the media it shows. A click is handed to
 * ShareSourceClickLancet, which calls doOnClick to pass the media and view to onShareSourceClick,
 * then logs the click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class ShareSourceClickListener implements View.OnClickListener {
    private final DetailBottomShareSourceBlock block;
    private final Media media;

    ShareSourceClickListener(DetailBottomShareSourceBlock block, Media media) {
        this.block = block;
        this.media = media;
    }

    public void doOnClick(View view) {
        block.onShareSourceClick(media, view);
    }

    @Override
    public void onClick(View view) {
        ShareSourceClickLancet.onClickView(this, view);
    }
}
