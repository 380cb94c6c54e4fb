/*
 * Routes an image-tile click through ImageClickLancet, which calls performClick to reach
 * ImageListAdapter.onImageClick and only then logs the view click.
 */
package com.ss.android.ugc.live.report.adapter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {

    private final ImageListAdapter adapter;

    ImageClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ImageClickLancet.handleClick(this, v);
    }

    public void performClick(View v) {
        adapter.onImageClick(v);
    }
}
