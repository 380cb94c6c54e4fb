/*
 * Click listener for a picture cell: onClick passes itself to PicClickLancet, which calls
 * onPicItemClick to run the holder's onItemClick first and then logs the click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.view.View;

final class PicHolderClickListener implements View.OnClickListener {
    private final InfoStickerAdapter.InfoStickerPicHolder mHolder;

    PicHolderClickListener(InfoStickerAdapter.InfoStickerPicHolder infoStickerPicHolder) {
        this.mHolder = infoStickerPicHolder;
    }

    public void onPicItemClick(View view) {
        this.mHolder.onItemClick(view);
    }

    @Override
    public void onClick(View view) {
        PicClickLancet.onClickView(this, view);
    }
}
