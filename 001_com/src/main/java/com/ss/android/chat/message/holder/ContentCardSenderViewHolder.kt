/*
 * Displays an outgoing chat message whose payload is read as HashTagNewData, in layout bp7. It
 * mirrors the receiver variant on the sender base holder and hands binding to a
 * ShareLetterViewHolder.
 */
package com.ss.android.chat.message.holder

import android.view.View
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseSenderViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.chat.message.holder.content.ShareLetterViewHolder
import com.ss.android.chat.model.HashTagNewData
import com.ss.android.ugc.boom.R

class ContentCardSenderViewHolder(itemView: View,
                                  viewModule: ChatMessageViewModule)
    : BaseSenderViewHolder(itemView, viewModule) {

    override fun getLayoutId(): Int {
        return R.layout.bp7
    }

    /**
     * One instance per holder, reused across rebinds.
     */
    private val content = ShareLetterViewHolder(itemView)

    override fun bindContent(view: View, message: IChatMessage) {
        // A null messageData yields null data, which bindSubView still receives.
        val data = message.messageData?.asData<HashTagNewData>()
        content.bindSubView(data, view)
    }
}
