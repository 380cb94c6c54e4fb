/*
 * Relays hot-comment task results: updateRecommendHotCommentStatus pushes each result into one
 * PublishSubject, and getRecommendHotCommentStatus exposes that subject.
 */
package com.ss.android.ugc.live.detail.comment.factory

import com.ss.android.ugc.core.nav.PushRecheckDialogConfig
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * hot评论上热榜任务 Guide
 */
class HotCommentTaskGuide : PushRecheckDialogConfig {
    /**
     * PublishSubject keeps no history, so subscribers see only results emitted after they
     * subscribe.
     */
    private val statusSubject = PublishSubject.create<Boolean>()

    override fun getRecommendHotCommentStatus(): Observable<Boolean> {
        return statusSubject
    }

    override fun updateRecommendHotCommentStatus(success: Boolean) {
        statusSubject.onNext(success)
    }
}
