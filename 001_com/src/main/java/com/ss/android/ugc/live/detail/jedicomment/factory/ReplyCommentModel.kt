/*
 * Sends a reply to a comment through CommentApi and emits the reply it created as an ItemComment.
 * requestActual forwards the ReplyReplayCommentParams to replyComment. That method serializes the
 * at-user list and the image list to JSON strings, subscribes on the io scheduler, and maps the
 * Response through ReplyCommentMapper. The mapper fills in a missing author from the current user.
 * It also stores comments flagged local in CommentDao before they reach subscribers.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.c.g
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.detail.comment.api.CommentApi
import com.ss.android.ugc.live.detail.comment.storage.CommentDao
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ReplyCommentModel @Inject constructor(private val commentApi: CommentApi) :
    g<ReplyReplayCommentParams, ItemComment>() {

    override fun requestActual(req: ReplyReplayCommentParams): Observable<ItemComment> {
        return replyComment(req)
    }

    protected fun replyComment(req: ReplyReplayCommentParams): Observable<ItemComment> {
        // The arguments go to CommentApi.replyComment by position, so their order must match its
        // parameter list. Swapping commentId and replyId, both Long, would still compile.
        return commentApi.replyComment(
            req.commentId,
            req.replyId,
            req.text,
            JsonUtils.toJSONString(req.atUsers),
            req.scene,
            req.actionBacktrace,
            JsonUtils.toJSONString(req.imageDataList),
            ""
        ).subscribeOn(Schedulers.io())
            .map(ReplyCommentMapper)
    }

    /**
     * A stateless object, so one mapper instance serves every reply request.
     */
    private object ReplyCommentMapper : Function<Response<ItemComment>, ItemComment> {

        override fun apply(response: Response<ItemComment>): ItemComment {
            val comment: ItemComment = response.data
            // A reply that comes back without an author gets a User built from the user center's
            // current user.
            if (comment.user == null) {
                comment.user = User.from(GraphProvider.combinationGraph().provideIUserCenter().currentUser())
            }
            // Only comments whose isLocal flag is set are written to the comment detail storage.
            // Others are returned without being stored.
            if (comment.isLocal) {
                CommentDao.getInstance(ResourceUtils.getContext()).insertCommentDetail(comment)
            }
            return comment
        }
    }

}
