/*
 * Property reference that selects listSubState from a CommentListState.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

internal val JediCommentViewModelOnStart3 = CommentListState::listSubState
