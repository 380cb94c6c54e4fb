/*
 * Wraps observer so that each of its ten overrides calls the same method on it with the same
 * arguments and adds no logic of its own. For those callbacks, the wrapper behaves exactly like
 * the wrapped instance and can be registered wherever that instance would be. Null arguments are
 * passed through unchanged rather than filtered.
 */
package com.ss.android.chat.session.factory

import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.Member

/**
 * Passes every conversation callback on to [observer].
 */
class ForwardingConversationObserver(val observer: com.bytedance.im.core.model.e) : com.bytedance.im.core.model.e() {
    override fun onAddMembers(list: MutableList<Member>?) {
        observer.onAddMembers(list)
    }

    override fun onCreateConversation(conversation: Conversation?) {
        observer.onCreateConversation(conversation)
    }

    override fun onDeleteConversation(conversation: Conversation?) {
        observer.onDeleteConversation(conversation)
    }

    override fun onDissolveConversation(conversation: Conversation?) {
        observer.onDissolveConversation(conversation)
    }

    override fun onLeaveConversation(conversation: Conversation?) {
        observer.onLeaveConversation(conversation)
    }

    /**
     * The map is forwarded as the same instance, so any change observer makes to it is visible to
     * the caller.
     */
    override fun onQueryConversation(map: MutableMap<String, Conversation>?) {
        observer.onQueryConversation(map)
    }

    override fun onRemoveMembers(list: MutableList<Member>?) {
        observer.onRemoveMembers(list)
    }

    override fun onUpdateConversation(conversation: Conversation?) {
        observer.onUpdateConversation(conversation)
    }

    override fun onUpdateMembers(list: MutableList<Member>?) {
        observer.onUpdateMembers(list)
    }

    /**
     * The conversation id and member list are forwarded in the order they were received.
     */
    override fun onLoadMember(conversationId: String?, list: MutableList<Member>?) {
        observer.onLoadMember(conversationId, list)
    }
}
