/*
 * Wraps an IM SDK Message as a chat list item whose fields are read-only from outside. The Message
 * constructor derives the view type, status and parsed payload. The nested builder is a second way
 * to construct an item: it copies fields from any IChatMessage, lets callers override them, and
 * builds an item with no origin message, a messageType of 0 and isRecalled false. rebuild starts
 * that builder path from an existing item. Equality uses sender, client id and session id, while
 * contentEqual compares only status and recall state.
 */
package com.ss.android.chat.message

import com.bytedance.im.core.model.Message
import com.ss.android.chat.message.utils.ChatMessageUtils
import com.ss.android.chat.model.Message2
import com.ss.android.chat.session.ChatConstants
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class MessageItem : IChatMessage {
    override var originMessage: Message? = null
        private set

    /**
     * A recalled message shows a hint string chosen by whether the current user sent it. Otherwise
     * the text is the parsed payload's content, or an empty string when no payload was parsed.
     */
    override val content: String
        get() = if (isRecalled) {
            val recallHint = if (ChatMessageUtils.isSelfMessage(originMessage)) {
                ResourceUtils.getString(R.string.ci9)
            } else {
                ResourceUtils.getString(R.string.ci8)
            }
            recallHint
        } else {
            messageData?.content ?: ""
        }

    override var messageType: Int = 0
        private set

    override var viewType: Int = 0
        private set

    override var createTime = 0L
        private set

    override var fromUserId = 0L
        private set


    override var clientId: String? = null
        private set

    override var serverMsgId = 0L
        private set


    override var sessionId: String? = null
        private set

    override var isRecalled = false
        private set

    override var status: Int = 0
        private set

    override var messageData: Message2? = null
        private set

    override var sendPage: String? = null
        private set
    

    /**
     * The builder is preloaded with this item's fields, but originMessage, messageType and
     * isRecalled are not carried over, so the rebuilt item never shows as recalled.
     */
    fun rebuild(): MessageItemBuilder {
        return newBuilder(this)
    }

    /**
     * A recalled message gets a fixed view type: 101 if sent by self, 100 if received. Any other
     * message takes the sender or receiver view type of the IMType matching its msgType.
     */
    private fun computeViewType(message: Message): Int {
        val viewType: Int

        if (message.isRecalled) {
            viewType = if (ChatMessageUtils.isSelfMessage(message)) {
                101
            } else {
                100
            }

            return viewType
        }
        val imType = ChatConstants.IMType.typeOf(message.msgType)
        viewType = if (ChatMessageUtils.isSelfMessage(message)) {
            imType.senderViewType
        } else {
            imType.receiverViewType
        }

        return viewType
    }

    /**
     * Items are equal when sender, client id and session id match; status, recall flag, payload
     * and server id are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageItem

        if (fromUserId != other.fromUserId) return false
        if (clientId != other.clientId) return false
        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fromUserId.hashCode()
        result = 31 * result + (clientId?.hashCode() ?: 0)
        result = 31 * result + serverMsgId.hashCode()
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        return result
    }

    /**
     * The source can be any IChatMessage, not necessarily this item.
     */
    fun newBuilder(copy: IChatMessage): MessageItemBuilder {
        return MessageItemBuilder(copy)
    }

    /**
     * Returns true only for a non-null other with the same status and recall flag, whatever their
     * content.
     */
    override fun contentEqual(her: IChatMessage?): Boolean {
        return (her != null
                && status == her.status
                && isRecalled == her.isRecalled)
    }

    /**
     * Mutable holder for item fields: the no-arg constructor starts from zeros and nulls, the copy
     * constructor from an existing message. Each setter returns the builder for chaining.
     */
    class MessageItemBuilder {

        constructor()

        /**
         * viewType is copied into type, so a rebuilt item keeps the view type computed from its
         * source message.
         */
        constructor(copy: IChatMessage) {
            this.type = copy.viewType
            this.createTime = copy.createTime
            this.status = copy.status
            this.fromUserId = copy.fromUserId
            this.clientId = copy.clientId
            this.serverId = copy.serverMsgId
            this.sessionId = copy.sessionId
            this.sendPage = copy.sendPage
            this.data = copy.messageData
        }

        var type = 0
        var createTime = 0L
        var status = 0
        var fromUserId = 0L
        var clientId: String? = null
        var serverId = 0L
        var sessionId: String? = null
        var sendPage: String? = null
        var data: Message2? = null

        fun type(type: Int): MessageItemBuilder {
            this.type = type
            return this
        }

        fun createTime(createTime: Long): MessageItemBuilder {
            this.createTime = createTime
            return this
        }

        fun status(status: Int): MessageItemBuilder {
            this.status = status
            return this
        }

        fun fromUserId(fromUserId: Long): MessageItemBuilder {
            this.fromUserId = fromUserId
            return this
        }

        fun clientId(clientId: String): MessageItemBuilder {
            this.clientId = clientId
            return this
        }

        fun serverId(serverId: Long): MessageItemBuilder {
            this.serverId = serverId
            return this
        }

        fun sessionId(sessionId: String): MessageItemBuilder {
            this.sessionId = sessionId
            return this
        }

        fun sendPage(sendPage: String): MessageItemBuilder {
            this.sendPage = sendPage
            return this
        }

        fun data(data: Message2): MessageItemBuilder {
            this.data = data
            return this
        }

        /**
         * Reads the builder's fields at call time, so later setter calls do not affect an item
         * already built.
         */
        fun build(): MessageItem {
            return MessageItem(this)
        }

    }

    /**
     * Decodes the message's raw content into the payload class registered for its IM type.
     */
    private fun <T> parseCustomData(message: Message, dataClass: Class<T>): T {
        val content = message.content
        return ChatMessageUtils.getCustomData(content, dataClass)
    }

    /**
     * Only the builder's fields are copied; messageType, isRecalled and originMessage keep their
     * defaults.
     */
    constructor(builder: MessageItemBuilder) {
        this.viewType = builder.type
        this.createTime = builder.createTime
        this.status = builder.status
        this.fromUserId = builder.fromUserId
        this.clientId = builder.clientId
        this.serverMsgId = builder.serverId
        this.sessionId = builder.sessionId
        this.sendPage = builder.sendPage
        this.messageData = builder.data
    }

    constructor(message: Message) {
        this.originMessage = message
        this.messageType = message.msgType
        this.viewType = computeViewType(message)
        this.createTime = message.createdAt
        this.fromUserId = message.sender
        this.clientId = message.uuid
        this.serverMsgId = message.msgId
        this.sessionId = message.conversationId
        this.isRecalled = message.isRecalled
        // Maps the IM SDK message status onto the item status
        this.status = when (message.msgStatus) {
            // For example, SDK status 2 or 5 becomes 1, 3 becomes 2, and any other value becomes
            // 0.
            2,
            5 -> {
                1
            }

            3 -> {
                2
            }
            else -> {
                0
            }
        }
        val im = ChatConstants.IMType.typeOf(message.msgType)
        // The cast accepts a null payload, leaving messageData null, but a parsed object that is
        // not a Message2 throws ClassCastException.
        this.messageData = parseCustomData(message, im.dataClass) as Message2?
    }
}
