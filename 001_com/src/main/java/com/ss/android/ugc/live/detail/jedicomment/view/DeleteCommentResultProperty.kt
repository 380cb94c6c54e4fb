/*
 * Exposes a property reference to the deleteCommentResult field of CommentItemViewModelState.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState

val deleteCommentResultProperty = CommentItemViewModelState::deleteCommentResult
