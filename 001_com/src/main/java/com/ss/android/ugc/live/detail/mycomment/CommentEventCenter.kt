/*
 * Broadcasts comment deletions and newly published comments through Rx PublishSubjects, so a
 * subscriber only receives events emitted after it subscribes. Callers report events through
 * onDeleteComment and onPublishComment. Listeners subscribe through the two getters, which hand
 * out the subjects themselves.
 */
package com.ss.android.ugc.live.detail.mycomment

import com.ss.android.ugc.core.model.media.ItemComment

import io.reactivex.subjects.PublishSubject

class CommentEventCenter {
    private val publishCommentSubject = PublishSubject.create<PublishCommentInfo>()
    private val deletedCommentSubject = PublishSubject.create<ItemComment>()

    fun getDeletedCommentObservable(): PublishSubject<ItemComment> {
        return deletedCommentSubject
    }

    fun getPublishCommentObservable(): PublishSubject<PublishCommentInfo> {
        return publishCommentSubject
    }

    /**
     * A null comment is dropped silently, so subscribers never receive null.
     */
    fun onDeleteComment(itemComment: ItemComment?) {
        itemComment?.let {
            deletedCommentSubject.onNext(itemComment)
        }
    }

    fun onPublishComment(itemComment: ItemComment, replyComment: ItemComment?, mediaId: Long) {
        publishCommentSubject.onNext(PublishCommentInfo(itemComment, replyComment, mediaId))
    }

    data class PublishCommentInfo(var itemComment: ItemComment,
                                  var replyComment: ItemComment?,
                                  var mediaId: Long)
}
