/*
 * Gson model for a mark-read response; the success JSON field maps to the success flag.
 */
package com.ss.android.ugc.live.feed.markread.model;

import com.google.gson.annotations.SerializedName;

public class MarkReadResult {

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
