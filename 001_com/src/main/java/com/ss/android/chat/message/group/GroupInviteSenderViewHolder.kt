/*
 * Outgoing counterpart of the receiver row, with the same layout and content holder. It keeps its
 * own imChatUserService for avatar lookups because its base class constructor takes none.
 */
package com.ss.android.chat.message.group

import android.view.View
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseSenderViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.chat.model.MessageGroupShareData
import com.ss.android.ugc.boom.R

class GroupInviteSenderViewHolder(itemView: View, viewModule: ChatMessageViewModule, val imChatUserService: ImChatUserService) : BaseSenderViewHolder(itemView, viewModule) {
    val contentHolder = GroupInviteContentViewHolder(itemView)

    override fun getLayoutId(): Int {
        return R.layout.boz
    }

    /**
     * A null message binds nothing. The sending user's id goes in as the invite id.
     */
    override fun bindContent(contentView: View, chatMessage: IChatMessage?) {
        if (chatMessage != null) {
            val data = chatMessage.messageData?.asData() as MessageGroupShareData?
            contentHolder.bindContentView(data, imChatUserService, chatMessage.fromUserId)
        }
    }
}
