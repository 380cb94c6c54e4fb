/*
 * Gson-mapped chat settings holding the fold-stranger tip text and its threshold. The static
 * helpers turn them into JSON text and back through JsonUtils. Null becomes "", and empty or
 * malformed input yields null. Two instances are equal when both fields match.
 */
package com.ss.android.chat.setting;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.utils.JsonUtils;

public class ChatSettings {

    /**
     * Written as "" for null so the result is never null; fromJson turns "" back into null.
     */
    public static String toJsonString(ChatSettings settings) {
        return settings == null
                ? ""
                : JsonUtils.toJSONString(settings);
    }

    /**
     * Returns null unless the string is non-empty and parses without JsonParseException.
     */
    public static ChatSettings fromJson(String jsonString) {
        ChatSettings settings = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                settings = JsonUtils.parseObject(jsonString, ChatSettings.class);
            } catch (JsonParseException e) {
                // malformed settings are treated as absent
            }
        }
        return settings;
    }

    @SerializedName("fold_stranger_chat_tips")
    private String foldStrangerTips;
    @SerializedName("fold_stranger_chat_tip_threshold")
    private int foldTipThreshold;

    public String getFoldStrangerTips() {
        return foldStrangerTips;
    }

    public int getFoldTipThreshold() {
        return foldTipThreshold;
    }

    public void setFoldStrangerTips(String foldStrangerTips) {
        this.foldStrangerTips = foldStrangerTips;
    }

    public void setFoldTipThreshold(int foldTipThreshold) {
        this.foldTipThreshold = foldTipThreshold;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (another == null || !(another instanceof ChatSettings)) return false;

        ChatSettings anotherSettings = (ChatSettings) another;

        // TextUtils.equals counts two null tip strings as equal, so two instances with null tips
        // and threshold 5 are equal.
        return TextUtils.equals(this.foldStrangerTips, anotherSettings.getFoldStrangerTips()) &&
                this.getFoldTipThreshold() == anotherSettings.getFoldTipThreshold();
    }
}
