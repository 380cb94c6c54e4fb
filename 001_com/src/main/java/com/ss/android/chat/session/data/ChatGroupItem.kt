/*
 * Wraps an IM Conversation as a chat-group item that exposes status, session id, members, type,
 * owner, name, icon, notice and extra fields. The main constructor copies these from the
 * Conversation. For a single chat whose own name or icon is empty, it falls back to the other
 * member's cached user profile. Only the session id and name survive parceling: writeToParcel
 * writes those two strings, and the parcel constructor starts from a blank Conversation and then
 * reads them back in the same order.
 */
package com.ss.android.chat.session.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.bytedance.im.core.model.Conversation
import com.ss.android.chat.session.factory.ChatSessionUtils
import com.ss.android.ugc.core.model.chat.IChatGroupItem
import com.ss.android.ugc.core.utils.JsonUtil
import com.ss.android.ugc.live.basegraph.GraphFacade
import com.ss.graph.combination.CombinationGraph

class ChatGroupItem : IChatGroupItem {
    private val status: Int
    private var sessionId: String?
    private val userIds = ArrayList<Long>()
    /**
     * 0 for a single chat and 1 for any other conversation type; getAvatarFromCacheUser and
     * isValid both branch on this value.
     */
    private val type: Int
    private val owner: Long
    private var name: String?
    private val icon: String?
    private val notice: String
    private val extra: Map<String, String>

    constructor(conversation: Conversation) {
        this.status = conversation.status
        this.sessionId = conversation.conversationId
        // userIds and type are filled before owner, name and icon are resolved, because getName
        // and getAvatarFromCacheUser pass this object to ChatSessionUtils.findTheOtherId, and
        // getAvatarFromCacheUser reads type.
        val members = conversation.memberIds
        userIds.addAll(members)
        this.type = if (conversation.conversationType == com.bytedance.im.core.a.e.a_2.SINGLE_CHAT) 0 else 1
        owner = getOwner(conversation)
        name = getName(conversation)
        this.icon = getIcon(conversation)
        this.notice = getNotice(conversation)
        extra = getExtra(conversation)
    }

    /**
     * Every field other than session id and name keeps the value derived from an empty
     * Conversation; the two reads must stay in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(Conversation()) {
        this.sessionId = parcel.readString()
        name = parcel.readString()
    }

    override fun getStatus(): Int {
        return status
    }

    override fun getSessionId(): String {
        return sessionId!!
    }

    override fun getType(): Int {
        return type
    }

    override fun getOwner(): Long {
        return owner
    }

    override fun getName(): String? {
        return name
    }

    override fun getNotice(): String {
        return notice
    }

    override fun getExtra(): Map<String, String> {
        return extra
    }

    /**
     * The cache lookup is retried on each call while the stored icon is empty, so an avatar cached
     * after construction can still be returned.
     */
    override fun getPortraitStr(): String? {
        return if (TextUtils.isEmpty(icon)) {
            getAvatarFromCacheUser()
        } else {
            icon
        }
    }

    // For a single chat, the other member's cached avatar as JSON; empty otherwise.
    private fun getAvatarFromCacheUser(): String {
        if (type == 0) {
            val otherId = ChatSessionUtils.findTheOtherId(this)
            val user =
                GraphFacade.binding(CombinationGraph::class.java).provideIUserCenter().getCacheUser(otherId)
            if (user != null) {
                // Takes the first non-null of the medium, thumb, large and border avatars and
                // serializes it as a JSON string.
                val avatar = user.avatarMedium ?: (user.avatarThumb
                        ?: (user.avatarLarge ?: user.avatarBorder))
                return JsonUtil.toJSONString(avatar)
            }
        }
        return ""
    }

    override fun getUserList(): List<Long> {
        // Returns a copy, so callers cannot change the stored member list.
        return ArrayList(userIds)
    }

    private fun getIcon(conversation: Conversation): String? {
        val icon = conversation.coreInfo?.icon
        // For example, a single chat with an empty core icon gets the other member's cached avatar
        // JSON, or an empty string if no user is cached; a group chat keeps its own icon, even if
        // that is null or empty.
        return if (TextUtils.isEmpty(icon) && conversation.isSingleChat) {
            getAvatarFromCacheUser()
        } else {
            icon
        }
    }

    private fun getNotice(conversation: Conversation?): String {
        return conversation?.coreInfo?.notice ?: ""
    }

    private fun getOwner(conversation: Conversation?): Long {
        return if (conversation == null || conversation.coreInfo == null) {
            0
        } else {
            conversation.coreInfo.owner
        }
    }

    /**
     * Copies ext into a new LinkedHashMap that keeps the source's iteration order; a missing
     * conversation, coreInfo or ext gives an empty map.
     */
    private fun getExtra(conversation: Conversation?): Map<String, String> {
        val extra = LinkedHashMap<String, String>()
        val extraTemp = conversation?.coreInfo?.ext ?: emptyMap()
        extra.putAll(extraTemp)
        return extra
    }

    private fun getName(conversation: Conversation): String? {
        var name = conversation.coreInfo?.name
        // Only a single chat with an empty name borrows the other member's cached nickname; if no
        // user is cached, the null or empty name is kept.
        if (TextUtils.isEmpty(name) && conversation.isSingleChat) {
            val otherId = ChatSessionUtils.findTheOtherId(this)
            val user =
                GraphFacade.binding(CombinationGraph::class.java).provideIUserCenter().getCacheUser(otherId)
            if (user != null) {
                name = user.nickName
            }
        }
        return name
    }

    companion object CREATOR : Parcelable.Creator<ChatGroupItem> {

        override fun createFromParcel(parcel: Parcel): ChatGroupItem {
            return ChatGroupItem(parcel)
        }

        override fun newArray(size: Int): Array<ChatGroupItem?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the session id and then the name; this order must match the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(name)
    }
}
