/*
 * Shows an incoming message's text as a tip line in layout hgf, with background d2y and text color
 * ahr. It passes null as the view module to the receiver base holder and empties showOptions.
 */
package com.ss.android.chat.message.holder

import android.view.View
import android.widget.TextView
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseReceiverViewHolder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class TextTipReceiverViewHolder(itemView: View,
                                imChatUserService: ImChatUserService)
    : BaseReceiverViewHolder(itemView, null, imChatUserService) {

    override fun getLayoutId(): Int {
        return R.layout.hgf
    }

    /**
     * Empty override, so calling showOptions on this holder has no effect.
     */
    override fun showOptions(messageItem: IChatMessage) {
    }

    /**
     * The text view is looked up on each bind, and the background, text and color are all set
     * again each time.
     */
    override fun bindContent(view: View, message: IChatMessage) {
        val textView = view.findViewById<TextView>(R.id.h1c)
        // d2y differs from the sender's d2z, and this is the only visual difference between the
        // two tip holders.
        textView.setBackgroundResource(R.drawable.d2y)
        textView.text = message.content
        textView.setTextColor(ResourceUtils.getColor(R.color.ahr))
    }
}
