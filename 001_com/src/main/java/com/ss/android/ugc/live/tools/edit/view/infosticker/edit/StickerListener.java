/*
 * Callbacks fired when a sticker item model is added to the edit or removed from it.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.edit;

import com.ss.android.ugc.live.shortvideo.model.StickerItemModel;

public interface StickerListener {
    void onStickerAdd(StickerItemModel model);

    void onStickerRemove(StickerItemModel model);
}
