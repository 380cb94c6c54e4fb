/*
 * Swallows every error from the GIF path-mapping chain that SendCommentClickState starts.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import io.reactivex.functions.Consumer

internal object GifCommentErrorConsumer : Consumer<Throwable> {

    // errors are ignored
    override fun accept(t: Throwable?) {}
}
