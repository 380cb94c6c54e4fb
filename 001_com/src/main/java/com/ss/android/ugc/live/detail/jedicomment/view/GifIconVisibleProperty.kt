/*
 * Gives a reflective property handle for CommentListState.gifIconVisible, which the signature
 * types as a boxed Boolean.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object GifIconVisibleProperty : PropertyReference1Impl(CommentListState::class, "gifIconVisible", "getGifIconVisible()Ljava/lang/Boolean;") {
    /**
     * A receiver of any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).gifIconVisible
}
