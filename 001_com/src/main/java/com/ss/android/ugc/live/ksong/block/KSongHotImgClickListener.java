/*
 * Stateless singleton click listener for the header image; onClick goes through ClickViewLancet,
 * which first calls invokeOnImageClick to log the image click and then reports the view click.
 */
package com.ss.android.ugc.live.ksong.block;

import android.view.View;

final class KSongHotImgClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new KSongHotImgClickListener();

    private KSongHotImgClickListener() {
    }

    public void invokeOnImageClick(View v) {
        KSongHotImgBlock.onImageClick(v);
    }

    @Override
    public void onClick(View v) {
        ClickViewLancet.onClickView(this, v);
    }

}
