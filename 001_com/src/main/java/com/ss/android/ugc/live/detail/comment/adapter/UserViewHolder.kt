/*
 * Fills an empty-comment prompt row by loading the user's avatar thumbnail with bmp565 on and
 * setting the text from CommentGuideHelper.getNewEmptyTitle. When the user is null, neither the
 * avatar nor the text is updated.
 */
package com.ss.android.ugc.live.detail.comment.adapter

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper

class UserViewHolder(viewItem: View) : BaseViewHolder2<IUser>(viewItem) {
    override fun bind(author: IUser?, position: Int) {
        if (author != null) {
            val avatarView = itemView.findViewById<HSImageView>(R.id.abp)
            val emptyTv = itemView.findViewById<TextView>(R.id.es6)
            val builder = FrescoImages.load(author.avatarThumb)
            builder.bmp565(true).into(avatarView)
            emptyTv.text = CommentGuideHelper.getNewEmptyTitle()
        }
    }
}
