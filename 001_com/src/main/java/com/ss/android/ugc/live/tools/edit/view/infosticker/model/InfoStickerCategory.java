package com.ss.android.ugc.live.tools.edit.view.infosticker.model;

/**
 * A tab of the info sticker panel: id, key and name of the effect category, the tag update time
 * behind its "new" mark, and how many stickers fit in a row.
 */
public interface InfoStickerCategory {
    String getId();

    String getKey();

    String getName();

    String getUpdateTime();

    int getSpanCount();

    boolean isNew();
}
