/*
 * Pass-through message hook: drops are ignored, bodies are returned unchanged, and every message
 * reports server status 0.
 */
package com.ss.android.chat.auth

import com.bytedance.im.core.api.IMMessageHook
import com.bytedance.im.core.model.Message
import com.bytedance.im.core.proto.MessageBody
import javax.inject.Inject

class DefaultIMMessageHook @Inject constructor() : IMMessageHook {
    override fun notifyMessageDropped(body: MessageBody?) {
    }

    override fun hackMessage(body: MessageBody?, sourceType: Int): MessageBody? {
        return body
    }

    override fun isMsgUnread(msg: Message?): Boolean {
        // A null message counts as unread; otherwise only non-recalled messages are unread.
        return msg?.isRecalled?.not() ?: true
    }

    override fun genMsgSvrStatus(msg: Message?): Int {
        return 0
    }
}
