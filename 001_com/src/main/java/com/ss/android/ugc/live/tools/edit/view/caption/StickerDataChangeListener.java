/*
 * Callback told when a caption sticker item is added to or removed from the caption data.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;

public interface StickerDataChangeListener {
    void onStickerAdd(CaptionItemModel data);

    void onStickerRemove(CaptionItemModel data);
}
