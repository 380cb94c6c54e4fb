/*
 * Exposes the commodityLinkList field of CommentItemViewModelState, a nullable list of comment
 * commodity links, as a property reference.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.core.model.media.CommentCommodityLink
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState

import kotlin.reflect.KProperty1

internal val commodityLinkListProperty: KProperty1<CommentItemViewModelState, List<CommentCommodityLink>?> =
        CommentItemViewModelState::commodityLinkList
