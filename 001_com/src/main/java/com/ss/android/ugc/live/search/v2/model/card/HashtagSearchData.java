/*
 * Gson wrapper for hashtag_result, holding the hashtag cells that buildHashtagCells turns into
 * rows.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HashtagSearchData {
    @SerializedName("hashtags")
    public List<HashtagCell> mHashtagCellDataStructs;
}
