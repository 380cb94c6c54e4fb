/*
 * Posts an author's reply to a flame comment through FlamePannelApi and publishes the outcome as
 * LiveData. The response starts in the INVAILED state. After a successful post, it holds a
 * ReplyState wrapping the original comment, whose replyComments now holds a reply built locally
 * from the sent text and emoji. Errors go to ApiErrorHelper and leave the response unchanged. The
 * subscription is registered with the RxViewModel.
 */
package com.ss.android.ugc.flame.rank.postmessage

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi
import com.ss.android.ugc.flame.input.cache.EmojiCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FlameAuthorReplyViewModel(var api: FlamePannelApi) : RxViewModel() {

    var response: MutableLiveData<ReplyState> = MutableLiveData()

    init {
        response.value = ReplyState(ReplyState.INVAILED)
    }

    /**
     * A ReplyState made from a comment keeps vailedState at VAILED, even when that comment is
     * null; one made from an int leaves comment null.
     */
    class ReplyState {
        companion object {
            val VAILED = 1
            val INVAILED = -1
        }

        var vailedState = VAILED
        var comment: ItemComment? = null

        constructor(i: Int) {
            vailedState = i
        }

        constructor(item: ItemComment?) {
            comment = item
        }
    }

    fun sendAuthorReply(uid: String,
                        text: String,
                        comment: ItemComment?,
                        mockUid: Long = 0L,
                        imageUri: String = "",
                        mediaId: String = "",
                        rankType: String) {
        // A null comment is sent with id 0; the request runs on the io scheduler and the result is
        // handled on the main thread.
        val send = api.authorFlameAnswerPost(uid, text, comment?.id ?: 0, imageUri, mediaId, rankType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer {
                val reply = ItemComment()
                reply.text = text

                var emotion = EmojiCache.instance().getSmallEmojiWrapByCommentEmojiList(imageUri)

                if (emotion != null) {
                    reply.imageModel = emotion
                }

                // The local reply replaces any existing replyComments rather than being added to
                // them.
                var mutableList = mutableListOf<ItemComment>()
                mutableList.add(0, reply)

                comment?.apply {
                    this.replyComments = mutableList
                }

                response.value = ReplyState(comment)
            }, Consumer<Throwable> {
                ApiErrorHelper.handleException(GraphProvider.combinationGraph().context(), it)
            })
        register(send)
    }
}
