/*
 * Wraps a single RichChatMessage under the JSON key message. The same key is declared on both the
 * private field and its setter, so the two declarations must change together.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ies.live.sdk.chatroom.model.message.RichChatMessage;

public class ChatGuidanceResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "message")
    private RichChatMessage message;

    public RichChatMessage getMessage() {
        return this.message;
    }

    @JSONField(name = "message")
    public void setMessage(RichChatMessage message) {
        this.message = message;
    }
}
