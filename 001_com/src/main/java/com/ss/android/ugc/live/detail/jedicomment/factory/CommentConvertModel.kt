/*
 * Wraps a DetailCommentItem that has already been built, taken from AddConvertParams, in an a_2
 * request model. Every request maps to the single Unit key. The response passes through unchanged,
 * and the item is emitted once on the io scheduler.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.c.a_2
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CommentConvertModel
@Inject
constructor(): a_2<Unit, DetailCommentItem, AddConvertParams, DetailCommentItem>() {
    override fun convertKeyActual(req: AddConvertParams) = Unit
    override fun convertValActual(req: AddConvertParams, resp: DetailCommentItem): DetailCommentItem = resp
    override fun requestActual(req: AddConvertParams) = loadConvertItem(req)
    protected fun loadConvertItem(req: AddConvertParams): Observable<DetailCommentItem> {
        // The map with IdentityMapper leaves the item as it is; subscribeOn only moves the
        // emission onto an io thread.
        return Observable.just(req.convertItem).subscribeOn(Schedulers.io()).map(IdentityMapper())
    }

    private class IdentityMapper : Function<DetailCommentItem, DetailCommentItem> {
        override fun apply(it: DetailCommentItem): DetailCommentItem {
            return it
        }
    }
}
