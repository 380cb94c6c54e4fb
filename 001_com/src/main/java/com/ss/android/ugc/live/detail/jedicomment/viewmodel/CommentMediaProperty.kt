/*
 * Property reference to CommentListState's media field, for selecting it from state.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

val CommentMediaProperty = CommentListState::media
