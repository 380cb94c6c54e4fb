// Stand-in for the live-stream SDK's TextMessage.
package com.bytedance.android.livesdk.chatroom.textmessage;

import com.bytedance.android.livesdk.message.model.BaseMessage;

public class TextMessage {
    private BaseMessage message;

    public TextMessage() {
    }

    public TextMessage(BaseMessage message) {
        this.message = message;
    }

    public BaseMessage getMessage() {
        return message;
    }
}
