/*
 * Click listener for a gallery item: onClick passes through ViewClickLancet.onClickView, which
 * calls handleClick to open the detail for the captured media via the gallery unit and then logs
 * the click.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class CirclePicGalleryClickListener implements View.OnClickListener {
    private final CirclePicGalleryViewUnit picGalleryUnit;
    private final Media media;
    CirclePicGalleryClickListener(CirclePicGalleryViewUnit picGalleryUnit, Media media) {
      this.picGalleryUnit = picGalleryUnit;
      this.media = media;
    }

    @Override
    public void onClick(View view) {
      ViewClickLancet.onClickView(this, view);
    }

    public void handleClick(View view) {
      picGalleryUnit.jumpToDetail(media, view);
    }
}
