/*
 * Publishes a comment to the server and returns it as an ItemComment. requestActual casts its
 * untyped parameter and passes it to publish. publish sends the mention and image lists as JSON,
 * runs the call on the IO scheduler, maps the response through PublishResultMapper, and delivers
 * the result on the Android main thread. The mapper fills in a missing author and saves local
 * comments to CommentDao.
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PublishCommentFetcher @Inject constructor(
    private val commentApi: CommentApi
) : g<Any?, ItemComment>() {
    override fun requestActual(param: Any?): Observable<ItemComment> {
        // Any value other than a PublishCommentFetcherParams, null included, makes this cast
        // throw.
        return publish(param as PublishCommentFetcherParams)
    }

    protected fun publish(req: PublishCommentFetcherParams): Observable<ItemComment> {
        return commentApi.publishComment(
            req.mediaId,
            req.text,
            JsonUtils.toJSONString(req.atUserList),
            req.scene,
            req.actionBacktrace,
            JsonUtils.toJSONString(req.imageDataList),
            ""
        )
        .subscribeOn(Schedulers.io())
        .map(PublishResultMapper(req))
        .observeOn(AndroidSchedulers.mainThread())
    }


    class PublishResultMapper(val req: PublishCommentFetcherParams) : Function<Response<ItemComment>, ItemComment> {
        override fun apply(itemCommentResponse: Response<ItemComment>): ItemComment {
            val itemComment = itemCommentResponse.data
            // If the response has no author, the comment is credited to the current user, and
            // ownerId is set only in this case.
            if (itemComment.user == null) {
                val currentUser = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
                itemComment.user = User.from(currentUser)
                itemComment.ownerId = req.mediaAuthorId
            }
            // Only comments flagged isLocal are written to local storage.
            if (itemComment.isLocal) {
                CommentDao.getInstance(ResourceUtils.getContext())
                    .insertComment(itemComment)
            }
            return itemComment
        }

    }
}
