/*
 * Property reference to CommentListState's dialogVisible field, for selecting it from state.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

val DialogVisibleProperty = CommentListState::dialogVisible
