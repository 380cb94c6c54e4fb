/*
 * Property reference to CommentListState's commentShowEvent field, for selecting it from state.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

val CommentShowEventProperty = CommentListState::commentShowEvent
