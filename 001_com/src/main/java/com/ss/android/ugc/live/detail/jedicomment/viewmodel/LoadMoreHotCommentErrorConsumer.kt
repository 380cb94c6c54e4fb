/*
 * Error consumer that ignores every throwable it receives.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import io.reactivex.functions.Consumer

object LoadMoreHotCommentErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
