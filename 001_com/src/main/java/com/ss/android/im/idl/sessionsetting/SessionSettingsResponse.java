/*
 * The server's reply to a settings update; its data holds the updated conversation under the JSON
 * key "user_conversation".
 */
package com.ss.android.im.idl.sessionsetting;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.im.idl.base.Response;
import com.ss.android.im.message.ChatSession;

public class SessionSettingsResponse extends Response<SessionSettingsResponse.Data, Response.Nothing> {
    /**
     * The handler's fallback path uses this session, so a reply without one fails validation even
     * when the base check passes.
     */
    @Override public boolean isValid() {
        return super.isValid() && getData().getSession() != null;
    }

    public static final class Data {
        @JSONField(name = "user_conversation") public ChatSession session;

        public ChatSession getSession() {
            return session;
        }

        public void setSession(ChatSession session) {
            this.session = session;
        }
    }
}
