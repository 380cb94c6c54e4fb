/*
 * Immutable snapshot of a comment ad's state, held by JediCommentAdViewModel. Its updateState
 * fills adType, showConvertAd, adInfo, displayPosition and itemComment from a DetailCommentItem.
 * Until then the defaults below hold.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.bytedance.jedi.arch.State
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.live.ad.adapter.AdEventReporter
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

/**
 * updateState never sets detailCommentItem or adOpenBtnParams, so the view model's own updates
 * leave those two as they were.
 */
data class CommentAdViewModelState(val adType: Int = 7,
                                   val detailCommentItem: DetailCommentItem? = null,
                                   val showConvertAd: Boolean = false,
                                   val adInfo: SSAd? = null,
                                   val adOpenBtnParams: AdEventReporter.AdButtonState = AdEventReporter.AdButtonState(),
                                   val displayPosition: Int = 7,
                                   val itemComment: ItemComment? = null) : State
