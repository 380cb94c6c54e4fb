/*
 * Pairs an id with display text, which Gson maps from the keys "id" and "text".
 * Item.getDislikeReason returns a list of these.
 */
package com.ss.android.ugc.core.model.feed;

import com.google.gson.annotations.SerializedName;

public class DislikeReason {
    @SerializedName("id")
    private String id;

    @SerializedName("text")
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
