/*
 * Fetches a page of hot GIFs by count and offset from the comment API on the IO scheduler. Unlike
 * the other fetchers here, it returns the whole response envelope instead of only its data field.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.fetcher.SimpleFetcher
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.detail.comment.api.CommentApi
import com.ss.android.ugc.live.detail.comment.model.GifData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HotGifCommentModel @Inject constructor(private val commentApi: CommentApi) :
    SimpleFetcher<HotGifCommentParams, Response<List<GifData>>>() {

    protected fun hotGif(req: HotGifCommentParams): Observable<Response<List<GifData>>> {
        return commentApi.hotGif(req.count, req.offset)
                .subscribeOn(Schedulers.io())
    }

    override fun requestActual(param: HotGifCommentParams) = hotGif(param)

}
