/*
 * Shows an outgoing message's text as a tip line in layout hgf, with background d2z and text color
 * ahr. It empties showOptions, and unlike the receiver it accepts a null message.
 */
package com.ss.android.chat.message.holder

import android.view.View
import android.widget.TextView
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseSenderViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class TextTipSenderViewHolder(itemView: View,
                              viewModule: ChatMessageViewModule)
    : BaseSenderViewHolder(itemView, viewModule) {

    override fun getLayoutId(): Int {
        return R.layout.hgf
    }

    /**
     * Empty override, so calling showOptions on this holder has no effect.
     */
    override fun showOptions(messageItem: IChatMessage) {
    }

    /**
     * message is nullable here, unlike in the receiver holder's override.
     */
    override fun bindContent(view: View, message: IChatMessage?) {
        val textView = view.findViewById<TextView>(R.id.h1c)
        textView.setBackgroundResource(R.drawable.d2z)
        // A null message shows an empty string instead of stale text from an earlier bind.
        textView.text = if (message != null) message.content else ""
        textView.setTextColor(ResourceUtils.getColor(R.color.ahr))
    }
}
