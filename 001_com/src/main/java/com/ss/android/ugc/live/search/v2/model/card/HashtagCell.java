/*
 * Gson model of one hashtag hit with its media items and highlight strings; the constructor sets
 * cell type 6670, the same type buildHashtagCells reapplies through markCellType.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;

import java.util.List;

public class HashtagCell extends BaseSearchCell {
    @SerializedName("hashtag")
    public HashTag mHashTag;
    @SerializedName("items")
    public List<Media> mMediaList;
    @SerializedName("highlight")
    public List<String> highlightArray;

    public HashtagCell() {
        setCellType(6670);
    }
}
