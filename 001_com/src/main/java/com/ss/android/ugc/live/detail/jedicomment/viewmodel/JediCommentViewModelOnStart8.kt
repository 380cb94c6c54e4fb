/*
 * Property reference that reads the media field of a CommentListState.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal val JediCommentViewModelOnStart8 = CommentListState::media
