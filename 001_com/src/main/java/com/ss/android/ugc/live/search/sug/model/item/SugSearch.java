/*
 * Gson maps the JSON key query onto the public queryString field.
 */
package com.ss.android.ugc.live.search.sug.model.item;

import com.google.gson.annotations.SerializedName;

/**
 * A suggested search query.
 */
public class SugSearch {
    @SerializedName("query")
    public String queryString;
}
