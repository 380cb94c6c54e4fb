package com.ss.android.ugc.live.shortvideo.view;

import com.ss.android.ugc.live.shortvideo.model.StickerBean;

/**
 * The screen that shows the sticker panel; told when a sticker is applied or removed and whether the
 * panel's red dot is shown.
 */
public interface IStickerSelectView {
    void onSelectStickerSuccess(StickerBean sticker);

    void onFirstUseStickerSuccess();

    void selectNoneSticker();

    /**
     * Screens without a red dot on their sticker entry leave this empty.
     */
    default void setPannelRedDot(boolean show) {
    }
}
