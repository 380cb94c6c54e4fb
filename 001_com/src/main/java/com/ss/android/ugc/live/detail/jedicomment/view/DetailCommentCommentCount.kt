/*
 * Exposes a star-projected property reference to CommentListState's commentCount field.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.reflect.KProperty1

internal val commentCountProperty: KProperty1<CommentListState, *> = CommentListState::commentCount
