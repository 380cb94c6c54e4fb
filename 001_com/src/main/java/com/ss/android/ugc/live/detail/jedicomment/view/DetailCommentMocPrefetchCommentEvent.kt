/*
 * Exposes a star-projected property reference to CommentListState's mocPrefetchCommentEvent field,
 * usable wherever a KProperty1 is expected.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.reflect.KProperty1

internal val mocPrefetchCommentEventProperty: KProperty1<CommentListState, *> = CommentListState::mocPrefetchCommentEvent
