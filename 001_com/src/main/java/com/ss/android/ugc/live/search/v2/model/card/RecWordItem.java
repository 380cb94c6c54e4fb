/*
 * Gson fills both public fields from the JSON keys id and word.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

/**
 * One recommended search word.
 */
public class RecWordItem {
    @SerializedName("id")
    public String id;

    @SerializedName("word")
    public String word;
}
