/*
 * Displays an incoming chat message whose payload is read as ChatProfileData, in the same bp7
 * layout the hashtag card uses. It overrides the receiver base holder's layout and content steps
 * and delegates the fields to a ShareLetterViewHolder.
 */
package com.ss.android.chat.message.holder

import android.view.View
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseReceiverViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.chat.message.holder.content.ShareLetterViewHolder
import com.ss.android.chat.model.ChatProfileData
import com.ss.android.ugc.boom.R

class ContentReceiverViewHolder(itemView: View,
                                messageViewModule: ChatMessageViewModule,
                                imChatUserService: ImChatUserService)
    : BaseReceiverViewHolder(itemView, messageViewModule, imChatUserService) {

    override fun getLayoutId(): Int {
        return R.layout.bp7
    }

    /**
     * Created once per holder and reused on every bindContent call.
     */
    private val content = ShareLetterViewHolder(itemView)

    override fun bindContent(view: View, message: IChatMessage) {
        // Only the payload type differs from the card holders; a null messageData passes null on
        // to bindSubView.
        val data = message.messageData?.asData<ChatProfileData>()
        content.bindSubView(data, view)
    }
}
