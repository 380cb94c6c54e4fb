/*
 * Binds a user's avatar thumbnail into a list row with the image builder's bmp565 option on. It
 * also forwards clicks on a separate image view in the row to clickListener.
 */
package com.ss.android.ugc.live.detail.comment.adapter

import android.view.View
import android.widget.ImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView

class AvatarViewHolder(viewItem: View) : BaseViewHolder2<IUser>(viewItem) {
    /**
     * Read when the click happens, not when the row is bound, so setting it after bind still takes
     * effect. While it is null, clicks do nothing.
     */
    var clickListener: View.OnClickListener? = null
    private val rootView: View = viewItem

    override fun bind(author: IUser?, position: Int) {
        // A null author leaves the row untouched, including any earlier image and click handler.
        if (author != null) {
            val avatarView = rootView.findViewById<HSImageView>(R.id.al7)
            val builder = FrescoImages.load(author.avatarThumb)
            builder.bmp565(true).into(avatarView)
            rootView.findViewById<ImageView>(R.id.bgu).onClick {
                clickListener?.onClick(it)
            }
        }
    }
}
