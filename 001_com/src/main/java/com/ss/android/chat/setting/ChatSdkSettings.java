/*
 * Gson-mapped IM SDK configuration with four integer fields: request timeout, retry count,
 * unread-pull interval and mark-read limit. The static helpers convert between JSON text and
 * instances through JsonUtils. Empty input or a JsonParseException yields null, and a null
 * instance is written as "". Equality compares all four fields.
 */
package com.ss.android.chat.setting;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.utils.JsonUtils;

public class ChatSdkSettings {

    /**
     * req_timeout ：请求超时时间
     * <p>
     * req_retry   ：请求重试次数
     * <p>
     * markread_upper_limit  ：标记已读上限
     */
    @SerializedName("req_timeout")
    private int requestTimeout;
    /**
     * The unread-pull interval below is mapped from its own key, pull_unread_convs_interval, which
     * the note above does not list.
     */
    @SerializedName("req_retry")
    private int requestRetry;
    @SerializedName("pull_unread_convs_interval")
    private int pullUnreadInterval;
    @SerializedName("markread_upper_limit")
    private int markReadLimit;

    public int getMarkReadLimit() {
        return markReadLimit;
    }

    public int getPullUnreadInterval() {
        return pullUnreadInterval;
    }

    public int getRequestRetry() {
        return requestRetry;
    }

    public int getRequestTimeOut() {
        return requestTimeout;
    }

    public void setMarkReadLimit(int markReadLimit) {
        this.markReadLimit = markReadLimit;
    }

    public void setPullUnreadInterval(int pullUnreadInterval) {
        this.pullUnreadInterval = pullUnreadInterval;
    }

    public void setRequestRetry(int requestRetry) {
        this.requestRetry = requestRetry;
    }

    public void setRequestTimeOut(int requestTimeOut) {
        this.requestTimeout = requestTimeOut;
    }

    /**
     * A null instance is written as the empty string, which fromJson reads back as null, so null
     * survives a round trip.
     */
    public static String toJsonString(ChatSdkSettings settings) {
        return settings == null ? "" : JsonUtils.toJSONString(settings);
    }

    /**
     * Returns null for a null or empty string, or when parsing throws JsonParseException; callers
     * must check for null.
     */
    public static ChatSdkSettings fromJson(String jsonString) {
        ChatSdkSettings settings = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                settings = JsonUtils.parseObject(jsonString, ChatSdkSettings.class);
            } catch (JsonParseException e) {
                // malformed settings are treated as absent
            }
        }
        return settings;
    }

    @Override
    public boolean equals(Object another) {
        // instanceof is false for null, so null input and objects of other types both return
        // false.
        if (this == another) return true;
        if (another == null || !(another instanceof ChatSdkSettings)) return false;

        ChatSdkSettings anotherSettings = (ChatSdkSettings) another;

        // Two instances are equal only when all four ints match; for example, instances differing
        // only in markReadLimit (say 100 and 200) are unequal.
        return this.requestTimeout == anotherSettings.getRequestTimeOut() &&
                this.requestRetry == anotherSettings.getRequestRetry() &&
                this.pullUnreadInterval == anotherSettings.getPullUnreadInterval() &&
                this.markReadLimit == anotherSettings.getMarkReadLimit();
    }
}
