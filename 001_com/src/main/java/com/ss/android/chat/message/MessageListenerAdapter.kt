/*
 * Supplies empty bodies for the callbacks of the IM SDK observer j, so a subclass overrides only
 * the events it handles. Any callback left alone ignores its arguments, including null messages or
 * lists.
 */
package com.ss.android.chat.message

import com.bytedance.im.core.model.LocalPropertyItem
import com.bytedance.im.core.model.Message
import com.bytedance.im.core.model.ModifyMsgPropertyMsg
import com.bytedance.im.core.model.PropertyMsg
import com.bytedance.im.core.model.j

/**
 * No-op implementation of the IM message observer; subclasses override only what they need.
 */
open class MessageListenerAdapter : j {
    override fun onAddMessage(code: Int, message: Message?) {

    }

    override fun onUpdateMessage(messages: MutableList<Message>?) {

    }

    override fun onSendMessage(code: Int, message: Message?) {

    }

    override fun onGetMessage(messages: MutableList<Message>?) {

    }

    override fun onLoadMore(message: MutableList<Message>?) {

    }

    /**
     * The two maps hold property items to add and to delete, keyed by String; the default ignores
     * both.
     */
    override fun onGetModifyPropertyMsg(
        msg: Message?,
        needAddPropertyListMap: MutableMap<String, MutableList<LocalPropertyItem>>?,
        needDeletePropertyListMap: MutableMap<String, MutableList<LocalPropertyItem>>?
    ) {

    }

    override fun onSendPropertyMsg(code: Int, msg: PropertyMsg?) {

    }

    override fun onSendModifyPropertyMsg(code: Int, modifyMsgPropertyMsg: ModifyMsgPropertyMsg?) {

    }

    override fun onGetPropertyMsg(msgs: MutableList<PropertyMsg>?) {

    }

    override fun onRecallMessage(message: Message?) {

    }

    override fun onQueryMessage(messages: MutableList<Message>?) {

    }

    override fun onDelMessage(message: Message?) {

    }

    /**
     * Receives only a success flag for the clear operation; the default drops it.
     */
    override fun onClearMessage(success: Boolean) {

    }
}
