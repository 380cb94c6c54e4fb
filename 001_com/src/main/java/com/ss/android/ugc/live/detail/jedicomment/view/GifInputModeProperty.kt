/*
 * Gives a reflective property handle for CommentListState.gifInputMode, which the signature types
 * as a boxed Boolean.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object GifInputModeProperty : PropertyReference1Impl(CommentListState::class, "gifInputMode", "getGifInputMode()Ljava/lang/Boolean;") {
    /**
     * Any receiver that is not a CommentListState fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).gifInputMode
}
