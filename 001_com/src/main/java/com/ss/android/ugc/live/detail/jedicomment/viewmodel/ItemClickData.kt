/*
 * Pairs a click action with the comment it applies to, which may be null.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.model.media.ItemComment

data class ItemClickData(
    val clickAction: ItemClickAction,
    val itemComment: ItemComment?
)
