/*
 * Handles taps on an image pendant. A tap goes through ImageClickLancet, which calls onImageClick
 * and then logs the click. onImageClick hands the held image view and banner back to the owning
 * service's shared click handling.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.view.View;

import com.ss.android.ugc.core.widget.HSImageView;

final class PendantImageClickListener implements View.OnClickListener {
    private final HSImageView imageView;
    private final PendantServiceImpl owner;
    private final PendantBanner item;

    PendantImageClickListener(PendantServiceImpl owner, HSImageView imageView, PendantBanner em) {
        this.owner = owner;
        this.imageView = imageView;
        this.item = em;
    }

    @Override
    public void onClick(View v) {
        ImageClickLancet.onClickView(this, v);
    }

    public void onImageClick(View v) {
        owner.onImagePendantClick(imageView, item, v);
    }
}
