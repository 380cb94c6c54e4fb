/*
 * Routes taps on the sticker save area through FavoriteClickListenerLancet. The Lancet calls back
 * handleFavoriteClick to reach the dialog, then logs the click.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.view.View;

final class FavoriteClickListener implements View.OnClickListener {

    private final StickerDialog dialog;

    FavoriteClickListener(StickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        FavoriteClickListenerLancet.onClickView(this, view);
    }

    public void handleFavoriteClick(View view) {
        dialog.onFavoriteClicked(view);
    }
}
