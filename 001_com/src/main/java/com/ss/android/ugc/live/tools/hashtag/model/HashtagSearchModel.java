/*
 * One hashtag search hit that Gson maps from the "hashtag", "exist" and "highlight" keys. It holds
 * the tag, an exist flag and a highlight string list, with plain getters and setters only.
 */
package com.ss.android.ugc.live.tools.hashtag.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.model.HashTag;

import java.util.List;

public class HashtagSearchModel {
    /**
     * These fields use Gson's SerializedName, while the response wrapper uses fastjson's
     * JSONField. Each annotation is read only by its own library.
     */
    @SerializedName("hashtag")
    private HashTag hashTag;
    @SerializedName("exist")
    private boolean exist;
    @SerializedName("highlight")
    private List<String> highlightList;

    public HashTag getHashTag() {
        return hashTag;
    }

    public List<String> getHighlightList() {
        return highlightList;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setHashTag(HashTag hashTag) {
        this.hashTag = hashTag;
    }

    public void setHighlightList(List<String> highlightList) {
        this.highlightList = highlightList;
    }
}
