/*
 * Displays an outgoing share-letter message whose payload is read as ChatH5Data, in layout bp0. It
 * mirrors the receiver variant on the sender base holder.
 */
package com.ss.android.chat.message.holder

import android.view.View
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseSenderViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.chat.message.holder.content.ShareLetterContent
import com.ss.android.chat.model.ChatH5Data
import com.ss.android.ugc.boom.R

class ShareLetterSenderViewHolder(itemView: View,
                                  viewModule: ChatMessageViewModule)
    : BaseSenderViewHolder(itemView, viewModule) {

    override fun getLayoutId(): Int {
        return R.layout.bp0
    }

    /**
     * Reused across rebinds; its views come from itemView.
     */
    private val content = ShareLetterContent(itemView)

    override fun bindContent(view: View, message: IChatMessage) {
        // A null messageData gives ShareLetterContent its null-data fallback.
        val data = message.messageData?.asData<ChatH5Data>()
        content.bindSubView(data)
    }
}
