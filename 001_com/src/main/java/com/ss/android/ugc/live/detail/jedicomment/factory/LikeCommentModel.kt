/*
 * Sends a like request, with an action code, for a comment or a reply through the comment API on
 * the IO scheduler, and yields the returned CommentDigg. Results are keyed by the targeted id as a
 * string, so a reply and its parent comment get separate entries.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.fetcher.AbstractFetcher
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.detail.comment.api.CommentApi
import com.ss.android.ugc.live.detail.comment.model.CommentDigg
import com.ss.android.ugc.core.analytics.ALogWrapper
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LikeCommentModel @Inject constructor(private val commentApi: CommentApi) :
    AbstractFetcher<String, CommentDigg, LikeCommentParams, CommentDigg>() {

    protected fun likeReply(params: LikeCommentParams): Observable<CommentDigg> {
        // The log line is written when the request is built, not when it is subscribed.
        ALogWrapper.d("JediComment", "like_comment_request")
        return commentApi.likeReply(params.commentId, params.action, params.replyId)
                .subscribeOn(Schedulers.io())
                .map(LikeCommentMapper)
    }

    override fun convertKeyActual(param: LikeCommentParams): String {
        // The reply id is used when present. commentId 10 with replyId 7 gives the key "7", and
        // with no replyId the key is "10".
        return if (param.replyId == null)
            param.commentId.toString()
        else
            param.replyId.toString()
    }

    override fun convertValActual(param: LikeCommentParams, value: CommentDigg) = value

    override fun requestActual(param: LikeCommentParams) = likeReply(param)

    object LikeCommentMapper : Function<Response<CommentDigg>, CommentDigg> {
        override fun apply(t: Response<CommentDigg>): CommentDigg {
            return t.data
        }
    }
}
