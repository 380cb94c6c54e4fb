/*
 * Fills the comment text view of a JediCommentItemViewHolder with the comment text, mention
 * extras, span colour and text size, then hides the view if nothing is left to show.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.text.TextUtils
import android.view.View

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionMovementMethod
import com.ss.android.ugc.core.model.media.CommentCommodityLink
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.utils.ResourceUtils

internal fun JediCommentItemViewHolder.bindCommentContent(
        content: String,
        textSize: Float,
        itemId: Long,
        textExtraList: List<TextExtraStruct?>?,
        commodityLinkList: List<CommentCommodityLink>?
) {
    // The text shown comes from getCommodityContent, built from itemId, content and the link list,
    // rather than from content directly.
    val commodityContent = getCommodityContent(itemId, content, commodityLinkList)
    commentContentText.setText(commodityContent)
    commentContentText.setSpanColor(ResourceUtils.getColor(R.color.ad_))
    // setPosition is called with 0 before the same extras list is handed to the text view.
    setPosition(textExtraList, 0)
    commentContentText.setTextExtraList(textExtraList)
    commentContentText.setMovementMethod(MentionMovementMethod.getInstance())
    commentContentText.textSize = textSize
    // Reads the text the view now holds, so an empty built text gives GONE.
    commentContentText.visibility = if (TextUtils.isEmpty(commentContentText.text)) View.GONE else View.VISIBLE
}
