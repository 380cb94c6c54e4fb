/*
 * Adds a comment's commentMocType and picNum to an event as comment_type and pic_num;
 * mocLikeCommentForComment passes it to putif for logged-in likes.
 */
package com.ss.android.ugc.live.moment.listener

import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.utils.V3Utils
import io.reactivex.functions.Consumer

internal class ItemMocConsumer(private val comment: ItemComment) : Consumer<V3Utils.EventBuilder> {
    override fun accept(builder: V3Utils.EventBuilder) {
        builder.put("comment_type", comment.commentMocType)
        builder.put("pic_num", comment.picNum)
    }
}
