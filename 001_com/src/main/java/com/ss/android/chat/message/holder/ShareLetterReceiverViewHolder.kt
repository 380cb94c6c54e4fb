/*
 * Displays an incoming share-letter message whose payload is read as ChatH5Data, in layout bp0. A
 * ShareLetterContent built over the item view finds its own sub-views, so bindContent passes it
 * only the data.
 */
package com.ss.android.chat.message.holder

import android.view.View
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseReceiverViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.chat.message.holder.content.ShareLetterContent
import com.ss.android.chat.model.ChatH5Data
import com.ss.android.ugc.boom.R

class ShareLetterReceiverViewHolder(itemView: View,
                                    messageViewModule: ChatMessageViewModule,
                                    imChatUserService: ImChatUserService)
    : BaseReceiverViewHolder(itemView, messageViewModule, imChatUserService) {

    override fun getLayoutId(): Int {
        return R.layout.bp0
    }

    /**
     * Looks up its views from itemView once and is reused on every bind.
     */
    private val content = ShareLetterContent(itemView)

    override fun bindContent(view: View, message: IChatMessage) {
        // The view argument is not forwarded, and a null messageData gives ShareLetterContent its
        // null-data fallback.
        val data = message.messageData?.asData<ChatH5Data>()
        content.bindSubView(data)
    }
}
