/*
 * Click listener for an emoji cell: onClick passes itself to EmojiClickLancet, which calls
 * onEmojiItemClick to run the holder's onItemClick first and then logs the click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.view.View;

final class EmojiHolderClickListener implements View.OnClickListener {
    private final InfoStickerAdapter.InfoStickerEmojiHolder holder;

    EmojiHolderClickListener(InfoStickerAdapter.InfoStickerEmojiHolder infoStickerEmojiHolder) {
        this.holder = infoStickerEmojiHolder;
    }

    public void onEmojiItemClick(View view) {
        this.holder.onItemClick(view);
    }

    @Override
    public void onClick(View view) {
        EmojiClickLancet.onClickView(this, view);
    }
}
