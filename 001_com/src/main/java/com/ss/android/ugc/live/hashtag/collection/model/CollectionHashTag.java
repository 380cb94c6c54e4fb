/*
 * Gson model pairing one hashtag with its list of media, read from the JSON keys "hashtag" and
 * "items".
 */
package com.ss.android.ugc.live.hashtag.collection.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;

import java.util.List;

public class CollectionHashTag {
    /**
     * Gson leaves either field null when its key is missing from the parsed JSON.
     */
    @SerializedName("hashtag")
    private HashTag hashtag;
    @SerializedName("items")
    private List<Media> items;

    public HashTag getHashtag() {
        return hashtag;
    }

    public List<Media> getItems() {
        return items;
    }

    public void setHashtag(HashTag hashtag) {
        this.hashtag = hashtag;
    }

    public void setItems(List<Media> items) {
        this.items = items;
    }
}
