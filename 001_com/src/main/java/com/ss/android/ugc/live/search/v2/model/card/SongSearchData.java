package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The song part of a search result.
 */
public class SongSearchData {
    @SerializedName("songs")
    public List<MusicCell> mSongCellDataStructs;
}
