/*
 * Shows a system card message in a receiver row. bindContent resets the avatar, name, image and
 * stored card, then parses the message into systemCard. From the card's info it fills the title,
 * description and image, and makes the whole content open the card's schema on click.
 * bindConversationInfo reads the same systemCard field for the avatar and name, so it depends on
 * bindContent having run for the current message.
 */
package com.ss.android.chat.message.system

import android.view.View
import android.widget.TextView
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseReceiverViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.chat.model.SystemCard
import com.ss.android.chat.utils.onClick
import com.ss.android.chat.utils.schema
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.goneOrVisibleByContent
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView

class SystemCardViewHolder(
    view: View,
    viewModule: ChatMessageViewModule,
    imChatUserService: ImChatUserService
) : BaseReceiverViewHolder(view, viewModule, imChatUserService) {

    /**
     * Shared between bindContent, which sets it, and bindConversationInfo, which reads it;
     * resetViews clears it.
     */
    var systemCard: SystemCard? = null

    override val layoutId: Int
        get() {
            return R.layout.btl
        }

    override fun bindConversationInfo() {
        if (systemCard != null) {
            // The avatar is loaded only when both the account and its avatar are present;
            // otherwise the reset placeholder stays.
            systemCard?.account?.avatar?.let {
                FrescoImages.load(it).into(mAvatar as HSImageView)
            }
        }
        mName.goneOrVisibleByContent(systemCard?.account?.name)
    }

    private fun resetViews(view: View) {
        mAvatar.setImageResource(R.drawable.ch0)
        mName.goneOrVisibleByContent("")
        // Resetting to a colour keeps the previous card's picture from showing on a reused row.
        view.findViewById<HSImageView>(R.id.f86).setImageResource(R.color.ahq)
        systemCard = null
    }

    override fun bindContent(contentView: View, message: IChatMessage?) {
        //重新bindView时先重置所有状态
        resetViews(contentView)
        // The target type comes from the field, so this parses the data as a SystemCard.
        systemCard = message?.messageData?.asData()

        // Everything below runs only when the message carries card info.
        systemCard?.card?.run {
            contentView.findViewById<TextView>(com.ss.android.chat.R.id.title).goneOrVisibleByContent(title)
            contentView.findViewById<TextView>(R.id.en9).goneOrVisibleByContent(description)
            // Because image is declared ImageModel?, this check works as a null test: a card
            // without url_list gets image null and the view is hidden.
            if (image is ImageModel) {
                contentView.findViewById<HSImageView>(R.id.f86).visible()
                FrescoImages.load(image).into(contentView.findViewById<HSImageView>(R.id.f86))
            } else {
                contentView.findViewById<HSImageView>(R.id.f86).gone()
            }

            // The click opens the card's schema string, and the listener is replaced on each bind.
            contentView.onClick { contentView.context.schema(schema).open() }
        }

    }
}
