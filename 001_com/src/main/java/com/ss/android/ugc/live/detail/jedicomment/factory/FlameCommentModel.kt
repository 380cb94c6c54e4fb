/*
 * Sends a flame request for one comment id through the comment API on the IO scheduler and yields
 * the response's data as the value, keyed by that id.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.fetcher.SimpleFetcher
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.detail.comment.api.CommentApi
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FlameCommentModel @Inject constructor(private val commentApi: CommentApi) :
    SimpleFetcher<Long, Any?>() {

    protected fun flameComment(commentId: Long): Observable<Any?> {
        return commentApi.flameComment(commentId)
                .subscribeOn(Schedulers.io())
                .map(FlameCommentMapper)
    }

    override fun requestActual(param: Long) = flameComment(param)

    /**
     * A singleton mapper shared by every request; its return type is nullable, so a null data
     * field is allowed through.
     */
    private object FlameCommentMapper : Function<Response<Any?>, Any?> {
        override fun apply(it: Response<Any?>): Any? {
            return it.data
        }
    }
}
