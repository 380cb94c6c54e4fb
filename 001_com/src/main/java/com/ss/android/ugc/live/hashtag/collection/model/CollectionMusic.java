/*
 * Gson model pairing one song with its list of media, filled from the JSON keys "song" and
 * "items".
 */
package com.ss.android.ugc.live.hashtag.collection.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;

import java.util.List;

public class CollectionMusic {
    /**
     * Gson leaves either field null when its key is absent from the parsed JSON.
     */
    @SerializedName("song")
    private Music song;

    @SerializedName("items")
    private List<Media> items;

    public List<Media> getItems() {
        return items;
    }

    public Music getSong() {
        return song;
    }

    public void setItems(List<Media> items) {
        this.items = items;
    }

    public void setSong(Music song) {
        this.song = song;
    }
}
