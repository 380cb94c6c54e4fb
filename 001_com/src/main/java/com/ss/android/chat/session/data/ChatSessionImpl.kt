/*
 * Holds one chat session entry: view type, ids, unread count, modified time, mute flag, draft,
 * group item and last message. It can be built from an IM Conversation, copied from another
 * ChatSessionDetail, or assembled through a Builder. No field is reassigned after construction;
 * rebuild and newBuilder seed a Builder so a changed copy can be built. Equality uses only view
 * type and session id, while contentEqual compares the listed display fields. compareTo ranks my
 * flame groups, then flame groups, then stick-top sessions greater than the rest, and breaks ties
 * by modified time.
 */
package com.ss.android.chat.session.data

import android.text.TextUtils
import com.bytedance.im.core.model.Conversation
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.util.ChatMessageUtils
import com.ss.android.chat.session.factory.ChatSessionUtils
import com.ss.android.ugc.core.model.chat.IChatGroupItem

class ChatSessionImpl : ChatSessionDetail {
    /**
     * View type supplied by the caller; together with sessionId it decides equals.
     */
    private val viewType: Int

    private val sessionType: Int
    private val sessionId: String
    private val sessionShortId: String
    private val unReadNormalCount: Int
    private val modifiedTime: Long
    private val isMute: Boolean
    private val draft: String?
    private val chatGroupItem: IChatGroupItem?
    private val lastMsgItem: IChatMessage?
    private var isMember: Boolean = true
    private var isStickTop: Boolean = false

    private constructor(builder: ChatSessionImpl.Builder) {
        this.viewType = builder.type
        this.sessionType = builder.sessionType
        this.sessionId = builder.sessionId
        this.sessionShortId = builder.sessionShortId
        this.unReadNormalCount = builder.unReadNormalCount
        this.modifiedTime = builder.modifiedTime
        this.isMute = builder.isMute
        this.draft = builder.draft
        this.chatGroupItem = builder.chatGroup
        this.lastMsgItem = builder.lastMessage
        this.isMember = builder.isMember
    }

    /**
     * Copies every field of the source session, including stick-top.
     */
    constructor(session: ChatSessionDetail) {
        this.chatGroupItem = session.chatGroupItem
        this.lastMsgItem = session.lastMsgItem
        this.viewType = session.viewType

        this.sessionType = session.sessionType
        this.sessionId = session.sessionId
        this.sessionShortId = session.sessionShortId
        this.unReadNormalCount = session.unReadNormalCount
        this.modifiedTime = session.modifiedTime
        this.isMute = session.isMute
        this.draft = session.draft
        this.isMember = session.isMember
        this.isStickTop = session.isStickTop
    }

    constructor(conversation: Conversation, conversationType: Int) {
        this.chatGroupItem = ChatSessionUtils.wrapChatGroup(conversation)
        this.lastMsgItem = ChatMessageUtils.wrapMessage(conversation.lastMessage)
        this.viewType = conversationType
        // 0 for a single chat and 1 otherwise, the same mapping ChatGroupItem uses for its type.
        this.sessionType =
            if (conversation.conversationType == com.bytedance.im.core.a.e.a_2.SINGLE_CHAT) 0 else 1
        this.sessionId = conversation.conversationId
        // The short id is stored as its decimal string form.
        this.sessionShortId = "${conversation.conversationShortId}"
        this.unReadNormalCount = conversation.unreadCount.toInt()
        // A draft newer than the last update moves the session forward; for example, updated time
        // 100 and draft time 250 give 250.
        this.modifiedTime = Math.max(conversation.updatedTime, conversation.draftTime)
        this.isMute = conversation.isMute
        this.draft = conversation.draftContent
        this.isMember = conversation.isMember
        this.isStickTop = conversation.isStickTop
    }

    override fun getChatGroupItem(): IChatGroupItem? {
        return chatGroupItem
    }

    override fun getDraft(): String? {
        return draft
    }

    override fun getLastMsgItem(): IChatMessage? {
        return lastMsgItem
    }

    override fun getModifiedTime(): Long {
        return modifiedTime
    }

    override fun getSessionId(): String {
        return sessionId
    }

    override fun getSessionShortId(): String {
        return sessionShortId
    }

    override fun getSessionType(): Int {
        return sessionType
    }

    override fun getUnReadNormalCount(): Int {
        return unReadNormalCount
    }

    override fun getViewType(): Int {
        return viewType
    }

    override fun isMember(): Boolean {
        return isMember
    }

    override fun isMute(): Boolean {
        return isMute
    }

    override fun isStickTop(): Boolean {
        return isStickTop
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * The returned Builder is seeded from this session; changing it never alters this instance.
     */
    fun rebuild(): ChatSessionImpl.Builder {
        return ChatSessionImpl.Builder(this)
    }

    /**
     * Two ChatSessionImpl objects are equal when view type and session id match; unread count,
     * draft and the other fields are ignored here.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            other == null || other !is ChatSessionImpl -> false
            else -> {
                val c1: ChatSessionImpl = other
                if (c1.viewType != viewType) {
                    return false
                }
                return TextUtils.equals(sessionId, c1.sessionId)
            }
        }
    }

    override fun compareTo(o: IChatSession): Int {
        // k1 reduces the Long time difference to its sign, so 500 vs 300 gives 1 and equal times
        // give 0, without narrowing the difference to Int.
        val k1: (IChatSession, IChatSession) -> Int = { t, s -> (t.modifiedTime - s.modifiedTime).let { k -> if (k > 0) 1 else if (k < 0) -1 else 0 } }
        return when (o) {
            // A session that is not a ChatSessionDetail is compared by modified time alone.
            !is ChatSessionDetail -> k1.invoke(this, o)
            else -> {
                when {
                    // A session in a higher category compares greater, whatever its time; for
                    // example, a stick-top session with time 10 is greater than a plain session
                    // with time 99. Two sessions in the same category fall back to modified time.
                    isMyFlameGroup(this) && isMyFlameGroup(o) -> k1.invoke(
                        this,
                        o
                    )
                    isMyFlameGroup(this) -> return 1
                    isMyFlameGroup(o) -> return -1
                    isFlameGroup(this) && isFlameGroup(o) -> k1.invoke(
                        this,
                        o
                    )
                    isFlameGroup(this) -> return 1
                    isFlameGroup(o) -> return -1
                    isStickTop && o.isStickTop -> k1.invoke(this, o)
                    isStickTop -> return 1
                    o.isStickTop -> return -1
                    else -> k1.invoke(this, o)
                }
            }
        }
    }

    /**
     * Compares id, view type, unread count, time, mute flag, draft, last message, group item and
     * stick-top. The last message and group item use their own equals, and two nulls count as
     * equal. Session type, short id and membership are not compared, and a non-ChatSessionDetail
     * always gives false.
     */
    override fun contentEqual(her: IChatSession): Boolean {
        if (her is ChatSessionDetail) {
            return if (TextUtils.equals(sessionId, her.sessionId)
                && viewType == her.viewType
                && unReadNormalCount == her.unReadNormalCount
                && modifiedTime == her.modifiedTime
                && isMute == her.isMute
                && TextUtils.equals(draft, her.draft)
                && ((lastMsgItem == null && her.lastMsgItem == null) || (lastMsgItem != null && lastMsgItem == her.lastMsgItem))
                && chatGroupItem == her.chatGroupItem
                && isStickTop == her.isStickTop
            ) {
                true
            } else {
                false
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }

        @JvmStatic
        fun newBuilder(copy: ChatSessionDetail): ChatSessionImpl.Builder {
            return ChatSessionImpl.Builder(copy)
        }
    }

    /**
     * Defaults give an empty id and short id, zero counts, types and time, not muted, a member and
     * not stick-top; build hands the builder to the private constructor.
     */
    class Builder {
        var type: Int = 0
        var sessionType: Int = 0
        var sessionId: String = ""
        var sessionShortId: String = ""
        var unReadNormalCount: Int = 0
        var modifiedTime: Long = 0
        var isMute: Boolean = false
        var draft: String? = null
        var chatGroup: IChatGroupItem? = null
        var lastMessage: IChatMessage? = null
        var isMember: Boolean = true
        var isStickTop: Boolean = false

        constructor()

        /**
         * Seeds the builder from an existing session so that only the changed fields need setting.
         */
        constructor(chatSession: ChatSessionDetail) {
            this.type = chatSession.viewType

            this.sessionType = chatSession.sessionType
            this.sessionId = chatSession.sessionId
            this.unReadNormalCount = chatSession.unReadNormalCount
            this.modifiedTime = chatSession.modifiedTime
            this.isMute = chatSession.isMute
            this.draft = chatSession.draft
            this.chatGroup = chatSession.chatGroupItem
            this.lastMessage = chatSession.lastMsgItem
            this.isMember = chatSession.isMember
            this.isStickTop = chatSession.isStickTop
        }

        fun build(): ChatSessionImpl {
            return ChatSessionImpl(this)
        }

        /**
         * Each setter stores its value and returns this, so calls can be chained before build.
         */
        fun chatGroup(chatGroup: IChatGroupItem): Builder {
            this.chatGroup = chatGroup
            return this
        }

        fun draft(draft: String): Builder {
            this.draft = draft
            return this
        }

        fun lastMessage(lastMessage: IChatMessage): Builder {
            this.lastMessage = lastMessage
            return this
        }

        fun sessionId(sessionId: String): Builder {
            this.sessionId = sessionId
            return this
        }

        fun sessionShortId(sessionShortId: String): Builder {
            this.sessionShortId = sessionShortId
            return this
        }

        fun isMember(isMember: Boolean): Builder {
            this.isMember = isMember
            return this
        }

        fun isMute(isMute: Boolean): Builder {
            this.isMute = isMute
            return this
        }

        fun modifiedTime(modifiedTime: Long): Builder {
            this.modifiedTime = modifiedTime
            return this
        }

        fun sessionType(sessionType: Int): Builder {
            this.sessionType = sessionType
            return this
        }

        fun type(type: Int): Builder {
            this.type = type
            return this
        }

        fun unReadNormalCount(unReadNormalCount: Int): Builder {
            this.unReadNormalCount = unReadNormalCount
            return this
        }
    }
}
