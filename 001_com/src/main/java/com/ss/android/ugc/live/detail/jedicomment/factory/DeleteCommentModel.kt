/*
 * Deletes a comment through the comment API on the IO scheduler. The ids come from
 * DeleteCommentParams, and the response is mapped to its data field. The base fetcher then gets a
 * Unit key, shared by every delete, and the comment's id as the value.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.fetcher.AbstractFetcher
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.detail.comment.api.CommentApi
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DeleteCommentModel @Inject constructor(private val commentApi: CommentApi) :
    AbstractFetcher<Unit, Long, DeleteCommentParams, Any>() {

    protected fun deleteComment(params: DeleteCommentParams): Observable<Any> {
        return commentApi.deleteComment(params.id, params.originId, params.replyId)
                .subscribeOn(Schedulers.io())
                .map(DeleteCommentMapper)
    }

    override fun convertKeyActual(param: DeleteCommentParams) = Unit

    /**
     * The server reply is dropped, and only the id from the params is kept.
     */
    override fun convertValActual(param: DeleteCommentParams, value: Any) = param.id

    override fun requestActual(param: DeleteCommentParams) = deleteComment(param)

    private object DeleteCommentMapper : Function<Response<Any>, Any> {
        override fun apply(response: Response<Any>): Any {
            return response.data
        }
    }
}
