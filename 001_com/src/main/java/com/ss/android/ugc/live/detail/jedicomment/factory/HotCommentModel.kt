/*
 * Loads one page of hot comments for an item and turns it into list rows, a next offset and a
 * has-more flag. The request runs on the IO scheduler. A mapper that holds the request's params
 * converts the reply. The base fetcher gets a Unit key and this response unchanged.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.fetcher.AbstractFetcher
import com.ss.android.ugc.core.model.BaseResponse
import com.ss.android.ugc.live.detail.comment.api.CommentApi
import com.ss.android.ugc.live.detail.comment.data.CommentExtra
import com.ss.android.ugc.live.detail.comment.model.CommentList
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HotCommentModel @Inject constructor(private val commentApi: CommentApi) : AbstractFetcher<Unit, HotCommentResponse, HotCommentParams, HotCommentResponse>() {

    protected fun queryHotComments(params: HotCommentParams): Observable<HotCommentResponse> {
        // Besides the params, every call sends the fixed arguments 20, "pure_hot", null and 0.
        return commentApi.queryComment(
                params.itemId,
                params.offset,
                20,
                params.currentCommentid,
                params.reqFrom,
                "pure_hot",
                null,
                0).map(HotCommentMapper(params))
                .subscribeOn(Schedulers.io())
    }

    override fun convertKeyActual(param: HotCommentParams) = Unit

    override fun convertValActual(param: HotCommentParams, value: HotCommentResponse): HotCommentResponse {
        return value
    }

    override fun requestActual(param: HotCommentParams) = queryHotComments(param)

    /**
     * A new mapper is built for each request, because it needs that request's starting offset.
     */
    private class HotCommentMapper(private val req: HotCommentParams) :
        Function<BaseResponse<CommentList, CommentExtra>, HotCommentResponse> {

        override fun apply(response: BaseResponse<CommentList, CommentExtra>): HotCommentResponse {
            val data = response.data
            val extra: CommentExtra? = response.extra
            val list = arrayListOf<DetailCommentItem>()
            if (data?.hotComment != null && data.hotComment.size > 0) {
                data.hotComment.forEach { item ->
                    // 80 is the item type used for hot comments
                    list.add(DetailCommentItem(80, item))
                }
            }
            // If the extra block is missing, the flag is false, so no further hot pages are
            // reported.
            val hasMore = extra != null && extra.hasMoreHot
            // count is the next offset. Starting at 20 with 5 hot comments gives 25, and an empty
            // or null list leaves it at 20.
            return HotCommentResponse(list, req.offset + list.size, hasMore)
        }
    }
}
