/*
 * Exposes a star-projected property reference to CommentListState's goCommentMoreFragmentEvent
 * field, usable wherever a KProperty1 is expected.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.reflect.KProperty1

internal val goCommentMoreFragmentEventProperty: KProperty1<CommentListState, *> = CommentListState::goCommentMoreFragmentEvent
