/*
 * Shows a group invite received from another user. It uses the shared invite layout and hands the
 * message's share payload to GroupInviteContentViewHolder, together with the chatSender service
 * from the base class.
 */
package com.ss.android.chat.message.group

import android.view.View
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseReceiverViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.chat.model.MessageGroupShareData
import com.ss.android.ugc.boom.R

class GroupInviteReceiverViewHolder(itemView: View, messageViewModule: ChatMessageViewModule, imChatUserService: ImChatUserService) : BaseReceiverViewHolder(itemView, messageViewModule, imChatUserService) {

    val contentHolder = GroupInviteContentViewHolder(itemView)

    override fun getLayoutId(): Int {
        return R.layout.boz
    }

    /**
     * A null message binds nothing, and a non-null payload of another type makes the cast throw.
     * The message's sender id is passed as the invite id.
     */
    override fun bindContent(contentView: View, chatMessage: IChatMessage?) {
        if (chatMessage != null) {
            val data = chatMessage.messageData?.asData() as MessageGroupShareData?
            contentHolder.bindContentView(data, chatSender, chatMessage.fromUserId)
        }
    }
}
