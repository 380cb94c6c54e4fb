/*
 * Property reference selecting the list sub-state out of CommentListState.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

val ListSubStateProperty = CommentListState::listSubState
