package com.ss.android.chat.session.data;

import com.google.gson.annotations.SerializedName;

/**
 * Push reminder bar of the chat list: its tip and how many times it may be closed before it
 * stops showing.
 */
public class PushRecheckDialogConfig {
    @SerializedName("content_text")
    private String openTips;

    @SerializedName("times")
    private int totalTimes;

    public String getOpenTips() {
        return openTips;
    }

    public int getTotalTimes() {
        return totalTimes;
    }
}
