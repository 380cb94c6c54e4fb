/*
 * Gives a reflective property handle for CommentListState.imeVisible, a primitive boolean
 * (signature ending Z).
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object ImeVisibleProperty : PropertyReference1Impl(
        CommentListState::class, "imeVisible", "getImeVisible()Z") {
    /**
     * The return type is non-null because the primitive value is boxed and never absent.
     */
    override fun get(receiver: Any?): Any {
        return (receiver as CommentListState).imeVisible
    }
}
