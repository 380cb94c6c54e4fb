/*
 * Shows a received text-and-image card. It uses the same layout as the sender row and hands every
 * bind to a TextAndImageContentViewHolder built on the same view.
 */
package com.ss.android.chat.message.lancet

import android.view.View
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseReceiverViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.ugc.boom.R

class ImageReceiverViewHolder(val view: View, val service: ImChatUserService, viewModule: ChatMessageViewModule) : BaseReceiverViewHolder(view, viewModule, service) {
    override fun getLayoutId(): Int {
        return R.layout.btk
    }

    val contentViewHolder = TextAndImageContentViewHolder(view)
    override fun bindContent(contentView: View?, chatMessage: IChatMessage?) {
        contentViewHolder.bindView(contentView, chatMessage)
    }
}
