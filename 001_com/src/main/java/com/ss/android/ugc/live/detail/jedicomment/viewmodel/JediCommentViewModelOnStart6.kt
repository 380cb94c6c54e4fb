/*
 * Property reference that selects inputPanelStatus from a CommentListState.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal val JediCommentViewModelOnStart6 = CommentListState::inputPanelStatus
