/*
 * Overrides each callback of com.bytedance.im.core.model.e that it declares with an empty body.
 * Because the class is open, a subclass can override just the callbacks it needs and silently
 * ignore the others.
 */
package com.ss.android.chat.session.factory

import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.Member

open class EmptyConversationObserver : com.bytedance.im.core.model.e() {
    override fun onDissolveConversation(conversation: Conversation?) {}

    override fun onLeaveConversation(conversation: Conversation?) {}

    override fun onQueryConversation(map: MutableMap<String, Conversation>?) {}

    /**
     * Unlike the overrides in ForwardingConversationObserver, the member-list and conversation
     * parameters here are declared non-null.
     */
    override fun onAddMembers(list: MutableList<Member>) {}

    override fun onCreateConversation(conversation: Conversation) {}

    override fun onDeleteConversation(conversation: Conversation) {}

    override fun onRemoveMembers(list: MutableList<Member>) {}

    override fun onUpdateConversation(conversation: Conversation) {}

    override fun onUpdateMembers(list: MutableList<Member>) {}

    override fun onLoadMember(conversationId: String, list: MutableList<Member>) {}

}
