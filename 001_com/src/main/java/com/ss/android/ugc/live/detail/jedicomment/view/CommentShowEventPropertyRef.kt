/*
 * Exposes a property reference to the commentShowEvent field of CommentListState.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState

val commentShowEventProperty = CommentListState::commentShowEvent
