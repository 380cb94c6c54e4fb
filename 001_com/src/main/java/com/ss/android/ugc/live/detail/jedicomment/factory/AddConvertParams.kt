/*
 * Wraps one DetailCommentItem so it can be passed around as a single request value.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.ss.android.ugc.live.detail.guide.DetailCommentItem

data class AddConvertParams(
    val convertItem: DetailCommentItem
){
}
