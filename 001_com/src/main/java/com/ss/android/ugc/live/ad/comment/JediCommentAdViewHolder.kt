/*
 * Declares a view holder for DetailCommentItem rows that adds nothing to BaseViewHolder beyond
 * fixing its type parameters.
 */
package com.ss.android.ugc.live.ad.comment

import android.view.View

import com.ss.android.ugc.core.jedi.BaseViewHolder
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

class JediCommentAdViewHolder(view: View) : BaseViewHolder<DetailCommentItem, JediCommentAdViewHolder>(view)
