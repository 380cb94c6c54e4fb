package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.music.Music;

import java.util.List;

/**
 * A song row of the search results, with the parts of the name that match the query.
 */
public class MusicCell extends BaseSearchCell {
    @SerializedName("song")
    public Music mMusic;

    @SerializedName("highlight")
    public List<String> highlightArray;

    public MusicCell() {
        setCellType(6673);
    }
}
