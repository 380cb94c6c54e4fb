/*
 * Gives a reflective property handle for CommentListState.hotGif, which the getter signature types
 * as an Event.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentListState
import kotlin.jvm.internal.PropertyReference1Impl

private object HotGifProperty : PropertyReference1Impl(CommentListState::class, "hotGif", "getHotGif()Lcom/ss/android/ugc/core/jedi/Event;") {
    /**
     * A receiver of any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as CommentListState).hotGif
}
