package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The info stickers placed on a video being edited, in the order they were added; saved with the
 * draft.
 */
public class InfoStickerModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<StickerItemModel> stickers = new ArrayList<>();

    public void addSticker(StickerItemModel sticker) {
        stickers.add(sticker);
    }

    public void removeSticker(StickerItemModel sticker) {
        stickers.remove(sticker);
    }
}
