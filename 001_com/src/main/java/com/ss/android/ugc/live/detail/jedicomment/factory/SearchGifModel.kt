/*
 * Searches GIFs for a keyword through CommentApi. requestActual hands the SearchGifCommentParams
 * to searchGif. searchGif passes the keyword, count and offset through unchanged and subscribes on
 * the io scheduler. The raw Response, with its mutable GifData list, is emitted without any
 * mapping, so callers unwrap the data themselves.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.c.g
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.detail.comment.api.CommentApi
import com.ss.android.ugc.live.detail.comment.model.GifData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SearchGifModel @Inject constructor(private val commentApi: CommentApi): g<SearchGifCommentParams, Response<MutableList<GifData>>>() {

    override fun requestActual(req: SearchGifCommentParams): Observable<Response<MutableList<GifData>>> {
        return searchGif(req)
    }

    protected fun searchGif(req: SearchGifCommentParams): Observable<Response<MutableList<GifData>>> {
        return commentApi.searchGif(req.keyword, req.count, req.offset)
            .subscribeOn(Schedulers.io())
    }

}
