/*
 * Shows a system notice from another party in a chat row. bindContent clears the row, styles the
 * text view, and applies the message's SystemNotice to it through HighLightUtil. It also stores
 * the notice's account in the shared account field. bindConversationInfo fills the avatar and name
 * from whatever account the latest bindContent stored, so it reflects the current message only if
 * it runs after bindContent.
 */
package com.ss.android.chat.message.system

import android.view.View
import android.widget.TextView
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.message.base.BaseReceiverViewHolder
import com.ss.android.chat.message.di.ChatMessageViewModule
import com.ss.android.chat.message.notice.HighLightUtil
import com.ss.android.chat.message.text.TxtMessageOptions
import com.ss.android.chat.model.AccountInfo
import com.ss.android.chat.model.SystemNotice
import com.ss.android.chat.report.ChatReportViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.goneOrVisibleByContent
import com.ss.android.ugc.core.utils.onLongClick
import com.ss.android.ugc.core.widget.HSImageView

class AccountViewHolder(
    view: View,
    imChatUserService: ImChatUserService,
    viewModule: ChatMessageViewModule,
    val reportViewModel: ChatReportViewModel
) : BaseReceiverViewHolder(
    view,
    viewModule,
    imChatUserService
) {
    /**
     * Set by bindContent and cleared by resetViews; it stays null when the message has no
     * SystemNotice or the notice has no account.
     */
    var account: AccountInfo? = null

    override val layoutId: Int
        get() {
            return R.layout.hgf
        }

    override fun bindConversationInfo() {
        // With no account or avatar, the placeholder from resetViews stays; mAvatar must be an
        // HSImageView or the cast throws.
        account?.avatar?.let {
            FrescoImages.load(it).into(mAvatar as HSImageView)
        }
        // A null name is passed through as is, and the helper decides the view's visibility from
        // it.
        mName.goneOrVisibleByContent(account?.name)
    }

    /**
     * Reached from the long-press on the content text, passing the message bound at that time.
     */
    override fun showOptions(message: IChatMessage?) {
        TxtMessageOptions.showTXTOptionsDialog(
            this.itemView.context,
            message,
            viewModule,
            false
        )
    }

    /**
     * Clears a recycled row so that text, avatar and account from an earlier message cannot remain
     * when the new message has no notice.
     */
    private fun resetViews(view: View) {
        view.findViewById<View>(R.id.h1c).let {
            (it as TextView).text = ""
        }
        mAvatar.setImageResource(R.drawable.ch0)
        mName.goneOrVisibleByContent("")
        this.account = null
    }

    override fun bindContent(contentView: View, message: IChatMessage?) {
        //重新bindView时先重置所有状态
        resetViews(contentView)

        // The background and long-click listener are set on every bind, replacing the earlier
        // listener, so a long-press acts on the current message.
        contentView.findViewById<View>(R.id.h1c).let {
            (it as TextView).run {
                setBackgroundResource(R.drawable.d2y)
                this.onLongClick {
                    showOptions(message)
                }
                // A null message, null data or absent notice skips highlighting and leaves the
                // text empty.
                val systemNotice = message?.messageData?.asData<SystemNotice>()
                systemNotice?.let { highlightText ->
                    HighLightUtil.loadHighLight(
                        this,
                        reportViewModel,
                        highlightText,
                        session?.chatGroupItem
                    )
                    // Stored only when a notice exists, for bindConversationInfo to read.
                    account = highlightText.account
                }
            }
        }
    }

}
