/*
 * Answers an ItemComment request with one Unit. requestActual forwards to acknowledgeComment,
 * which builds a one-item Observable and then completes.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.jedi.model.c.g
import com.ss.android.ugc.core.model.media.ItemComment
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CommentAcknowledgeModel @Inject constructor() : g<ItemComment, Unit>() {

    override fun requestActual(req: ItemComment): Observable<Unit> {
        return acknowledgeComment(req)
    }

    protected fun acknowledgeComment(req: ItemComment): Observable<Unit> {
        // subscribeOn moves the emission onto the RxJava io scheduler, so subscribers get the Unit
        // off the calling thread.
        return Observable.just(Unit)
            .subscribeOn(Schedulers.io())
    }

}
