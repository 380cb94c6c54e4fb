/*
 * Holds rocket data: a title, a group chat schema url and a clipboard_text string, each mapped
 * under the same key by Gson and fastjson.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class RocketInfo {
    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    @SerializedName("group_chat_schema_url")
    @JSONField(name = "group_chat_schema_url")
    private String groupChatSchemaUrl;

    /**
     * Stored as sent; this class does not write it to the clipboard itself.
     */
    @SerializedName("clipboard_text")
    @JSONField(name = "clipboard_text")
    private String clipboardText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupChatSchemaUrl() {
        return groupChatSchemaUrl;
    }

    public void setGroupChatSchemaUrl(String groupChatSchemaUrl) {
        this.groupChatSchemaUrl = groupChatSchemaUrl;
    }

    public String getClipboardText() {
        return clipboardText;
    }

    public void setClipboardText(String clipboardText) {
        this.clipboardText = clipboardText;
    }

}
