/*
 * Gson-mapped link span with start and end ints and a url. Only getters exist, so other code can
 * read these values but cannot set them.
 */
package com.ss.android.ugc.core.model.account;

import com.google.gson.annotations.SerializedName;

public class HyperLink {
    @SerializedName("start")
    private int start;

    @SerializedName("end")
    private int end;

    @SerializedName("url")
    private String url;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getUrl() {
        return url;
    }
}
