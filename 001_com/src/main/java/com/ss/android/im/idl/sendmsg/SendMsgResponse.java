/*
 * The server's reply to a sent message; its data carries the stored message under the JSON key
 * "message".
 */
package com.ss.android.im.idl.sendmsg;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.im.idl.base.Response;
import com.ss.android.im.message.ChatMessage;

public class SendMsgResponse extends Response<SendMsgResponse.Data, Response.Nothing> {
    /**
     * Even when the base check passes, a reply with no returned message counts as invalid.
     */
    @Override public boolean isValid() {
        return super.isValid() && getData().getMessage() != null;
    }

    public static final class Data {
        @JSONField(name = "message") private ChatMessage message;

        public ChatMessage getMessage() {
            return message;
        }

        public void setMessage(ChatMessage message) {
            this.message = message;
        }
    }
}
