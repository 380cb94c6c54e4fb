/*
 * Displays an incoming chat message whose payload is read as HashTagNewData, in layout bp7. It
 * overrides the receiver base holder's layout and content steps, and hands all field binding to
 * one ShareLetterViewHolder built over this holder's item view.
 */
package com.ss.android.chat.message.holder

import android.view.View
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseReceiverViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.chat.message.holder.content.ShareLetterViewHolder
import com.ss.android.chat.model.HashTagNewData
import com.ss.android.ugc.boom.R

class ContentCardReceiverViewHolder(itemView: View,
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
        // data is null whenever messageData is null; the null is still passed to bindSubView, so
        // no call is skipped.
        val data = message.messageData?.asData<HashTagNewData>()
        content.bindSubView(data, view)
    }
}
