/*
 * Binds nothing: each holder wraps a fresh, empty View from the parent's context, so banner items
 * show as blank rows.
 */
package com.ss.android.ugc.live.ad.detail.jedicomment

import android.view.View
import android.view.ViewGroup
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

class JediCommentBannerViewHolder(parent: ViewGroup) : JediSimpleViewHolder<DetailCommentItem>(View(parent.context)) {
    override fun onBind(item: DetailCommentItem) {
        // do nothing
    }
}
