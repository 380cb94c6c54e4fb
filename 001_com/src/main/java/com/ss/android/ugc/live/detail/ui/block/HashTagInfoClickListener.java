/*
 * Listener that captures a hash-tag info block, a circle and a media when built. A click goes to
 * HashTagInfoClickLancet, which calls doOnClick to pass all three and the view to the block's
 * onCircleClick, then logs the click.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.Media;

final class HashTagInfoClickListener implements View.OnClickListener {
    private final DetailBottomHashTagInfoBlock block;
    private final Circle circle;
    private final Media media;

    HashTagInfoClickListener(
            DetailBottomHashTagInfoBlock block,
            Circle circle,
            Media media) {
        this.block = block;
        this.circle = circle;
        this.media = media;
    }

    public void doOnClick(View view) {
        block.onCircleClick(circle, media, view);
    }

    @Override
    public void onClick(View view) {
        HashTagInfoClickLancet.onClickView(this, view);
    }
}
