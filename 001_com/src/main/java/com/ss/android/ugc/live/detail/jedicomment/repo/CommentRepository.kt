/*
 * Keeps one fragment's comment list and a lookup of items by comment id in step with the results
 * of comment requests. The init block registers, once, how each fetcher's result is merged into
 * listCache (the ordered list of DetailCommentItem) or cache (items keyed by comment id string).
 * It also links the two caches, so an item written into one reaches the other. Read methods expose
 * those caches as observables; write methods only send requests, and the registered merges update
 * the caches when the requests emit. Publish and reply also record the returned ids in commentSet
 * and replySet.
 */
package com.ss.android.ugc.live.detail.jedicomment.repo

import com.bytedance.jedi.model.b.asDataSource
import com.bytedance.jedi.model.b.e
import com.bytedance.jedi.model.merge.a_2
import com.bytedance.jedi.model.repository.b
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.live.detail.comment.model.AuthKey
import com.ss.android.ugc.live.detail.comment.model.CommentDigg
import com.ss.android.ugc.live.detail.comment.model.GifData
import com.ss.android.ugc.live.detail.comment.model.ImageData
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.detail.jedicomment.factory.AddConvertParams
import com.ss.android.ugc.live.detail.jedicomment.factory.AuthKeyModel
import com.ss.android.ugc.live.detail.jedicomment.factory.ClearCommentsModel
import com.ss.android.ugc.live.detail.jedicomment.factory.CommentAcknowledgeModel
import com.ss.android.ugc.live.detail.jedicomment.factory.CommentConvertModel
import com.ss.android.ugc.live.detail.jedicomment.factory.CommentQueryModel
import com.ss.android.ugc.live.detail.jedicomment.factory.DeleteCommentModel
import com.ss.android.ugc.live.detail.jedicomment.factory.DeleteCommentParams
import com.ss.android.ugc.live.detail.jedicomment.factory.FlameCommentModel
import com.ss.android.ugc.live.detail.jedicomment.factory.HotCommentModel
import com.ss.android.ugc.live.detail.jedicomment.factory.HotCommentParams
import com.ss.android.ugc.live.detail.jedicomment.factory.HotCommentResponse
import com.ss.android.ugc.live.detail.jedicomment.factory.HotGifCommentModel
import com.ss.android.ugc.live.detail.jedicomment.factory.HotGifCommentParams
import com.ss.android.ugc.live.detail.jedicomment.factory.LikeCommentModel
import com.ss.android.ugc.live.detail.jedicomment.factory.LikeCommentParams
import com.ss.android.ugc.live.detail.jedicomment.factory.OriginRevealModel
import com.ss.android.ugc.live.detail.jedicomment.factory.PublishCommentFetcher
import com.ss.android.ugc.live.detail.jedicomment.factory.PublishCommentFetcherParams
import com.ss.android.ugc.live.detail.jedicomment.factory.QueryCommentParams
import com.ss.android.ugc.live.detail.jedicomment.factory.QueryCommentResponse
import com.ss.android.ugc.live.detail.jedicomment.factory.ReplyCommentModel
import com.ss.android.ugc.live.detail.jedicomment.factory.ReplyReplayCommentParams
import com.ss.android.ugc.live.detail.jedicomment.factory.SearchGifCommentParams
import com.ss.android.ugc.live.detail.jedicomment.factory.SearchGifModel
import com.ss.android.ugc.live.detail.jedicomment.factory.UpdateOriginRevealModel
import com.ss.android.ugc.live.detail.jedicomment.factory.UpdateOriginRevealParams

import io.reactivex.Observable

import java.util.HashSet

import javax.inject.Inject
import javax.inject.Named

/**
 * Apart from the two id sets and userCenter, each constructor argument is a fetcher whose result
 * reaches the caches only through a merge registered in init; userCenter is read inside the digg
 * merge to set authorDigg.
 */
@PerFragment
class CommentRepository @Inject constructor(@param:Named(value = "commentSet") val commentSet: HashSet<Long>,
                                            @param:Named(value = "replySet") val replySet: HashSet<Long>,
                                            private val queryCommentFetcher: CommentQueryModel,
                                            private val likeCommentFetcher: LikeCommentModel,
                                            private val flameCommentFetcher: FlameCommentModel,
                                            private val deleteCommentFetcher: DeleteCommentModel,
                                            private val deleteCurrentCommentFetcher: ClearCommentsModel,
                                            private val updateOriginFetcher: CommentAcknowledgeModel,
                                            private val updateOriginRevealFetcher: UpdateOriginRevealModel,
                                            private val addConvertAdFetcher: CommentConvertModel,
                                            private val deleteCommentAdFetcher: OriginRevealModel,
                                            private val hotGifCommentFetcher: HotGifCommentModel,
                                            private val imageAuthKeyFetcher: AuthKeyModel,
                                            private val publishCommentFetcher: PublishCommentFetcher,
                                            private val replyReplayCommentFetcher: ReplyCommentModel,
                                            private val searchGifCommentFetcher: SearchGifModel,
                                            private val hotCommentFetcher: HotCommentModel,
                                            private val cache: CommentCache,
                                            private val listCache: SingleCommentCache,
                                            val userCenter: IUserCenter) : b() {

    // Every merge is registered at construction, so each later request's result updates the caches
    // without the caller doing anything more.
    init {
        // list cache -> keyed cache, keyed by comment id
        batchSyncTo(listCache, cache) {
            batch {
                // Keys are the comment id as text, so id 42 becomes "42", the same form
                // observeComment looks up; an item whose itemComment is null gets the key "null",
                // so such items share one key.
                it.map { item -> item.itemComment?.id.toString() to item }
            }
        }
        // keyed cache -> list cache, replacing the item with the same comment id
        predicatedSyncTo(cache, listCache) {
            // A null value or an empty list skips the merge, so a keyed update never creates a
            // list on its own.
            predicate { newV, curV -> newV != null && curV.isNotEmpty() }
            // Only items with the same comment id are replaced, and only when the new value is a
            // DetailCommentItem; every other position keeps its current object.
            merge { new, curV ->
                curV.map { cur ->
                    if (cur.itemComment.id == new.itemComment.id) (new as? DetailCommentItem) ?: cur else cur
                }
            }
        }
        // queried pages are appended to the list cache
        sync(queryCommentFetcher.asDataSource(), listCache.asDataSource(), a_2.keyMerge { _, response, list ->
            (list ?: emptyList()) + (response?.list ?: emptyList())
        })
        // digg result is written into a copy of the cached item
        sync(likeCommentFetcher.asDataSource(), cache.asDataSource(), a_2.keyMerge { newK, digg, item ->
            item?.clone()?.apply {
                // The fields set below are written to the itemComment returned by clone, not to
                // the one the previous cached item refers to.
                itemComment = itemComment?.clone()
                // With no digg result the count falls back to 0.
                itemComment?.diggCount = digg?.diggCount ?: 0
                // With no digg result userDigg falls back to 3.
                itemComment?.userDigg = digg?.userDigg ?: 3
                val currentUserId = userCenter.currentUserId()
                // authorDigg changes only when the current user's id equals the comment's ownerId.
                // For example, user 7 digging comment 42 owned by 7 with userDigg 1 gives
                // authorDigg 1; any other userDigg gives 0. For other users the cloned value stays
                // as it was.
                if (itemComment != null && currentUserId == itemComment.ownerId) {
                    if (digg != null && digg.userDigg == 1) {
                        itemComment?.authorDigg = 1
                    } else {
                        itemComment?.authorDigg = 0
                    }
                }
            }
        })
        // a published comment goes before the first item of type 4, or to the top
        keySyncTo(publishCommentFetcher, listCache) {
            // The key lambda returns Unit, so every result targets the one list entry, the same
            // entry observeAllComments reads with observe(Unit).
            key { _, _ -> }
            merge { _, comment, list ->
                val item = DetailCommentItem(4, comment)
                if (list != null) {
                    // Types [80, 4, 4] give index 1, so the list becomes [80, new, 4, 4]; with no
                    // type 4 the new item goes to index 0.
                    val index = list.indexOfFirst { it.type == 4 }
                    list.toMutableList().apply { add(if (index >= 0) index else 0, item) }
                } else {
                    // With no list cached yet, the published comment starts a one-element list.
                    mutableListOf(item)
                }
            }
        }
        // Handles replies both to a top-level comment and to a reply inside another comment's
        // thread.
        keySyncTo(replyReplayCommentFetcher, listCache) {
            key { _, _ -> }
            merge { param, comment, list ->
                if (comment != null) {
                    val newList = list?.toMutableList() ?: ArrayList()
                    val readyToReplayComment = param.readyToReplayComment
                    val originId = param.originId
                    val originComment = param.originComment
                    // The reply is added to the front of readyToReplayComment's replyComments, and
                    // its replyCount is raised. This happens when there is no originId, or when
                    // the comment replied to is the origin itself. The ItemComment passed in the
                    // params is changed in place.
                    if (param.originId == null || readyToReplayComment.id == param.originId) {
                        val replyComments = readyToReplayComment.replyComments ?: ArrayList()
                        replyComments.add(0, comment)
                        readyToReplayComment.replyComments = replyComments
                        readyToReplayComment.replyCount = readyToReplayComment.replyCount + 1
                    }
                    // When replying to a reply, the origin's replyCount is raised on the passed
                    // object, for example from 3 to 4. Every list item with the origin's id is
                    // then swapped for a clone carrying that count and the origin's digg fields.
                    if (originId != null && readyToReplayComment.id != originId && originComment != null) {
                        originComment.replyCount = originComment.replyCount + 1
                        for (i in 0 until newList.size) {
                            if (newList[i].itemComment != null && newList[i].itemComment.id == originComment.id) {
                                newList[i] = newList[i].clone()
                                val detailCommentItem = newList[i]
                                detailCommentItem.itemComment.replyCount = originComment.replyCount
                                detailCommentItem.itemComment.userDigg = originComment.userDigg
                                detailCommentItem.itemComment.diggCount = originComment.diggCount
                                detailCommentItem.itemComment.authorDigg = originComment.authorDigg
                            }
                        }
                    }
                    // Only the first item matching readyToReplayComment is swapped for its clone.
                    // The list then holds a new object at that position, while the reply itself
                    // was already written into readyToReplayComment above.
                    for (i in 0 until newList.size) {
                        if (newList[i].itemComment.id == readyToReplayComment.id) {
                            newList[i] = newList[i].clone()
                            break
                        }
                    }
                    newList
                } else {
                    // A null reply leaves the cached list as it was.
                    list
                }
            }
        }
        // Copies replyCount and the digg fields from the given comment into a clone of each list
        // item with the same id; with no cached list, an empty list is returned.
        keySyncTo(updateOriginFetcher, listCache) {
            key { _, _ -> }
            merge { originComment, _, list ->
                val newList = list?.toMutableList() ?: ArrayList()
                for (i in 0 until newList.size) {
                    if (newList[i].itemComment != null && newList[i].itemComment.id == originComment.id) {
                        newList[i] = newList[i].clone()
                        val detailCommentItem = newList[i]
                        detailCommentItem.itemComment.replyCount = originComment.replyCount
                        detailCommentItem.itemComment.userDigg = originComment.userDigg
                        detailCommentItem.itemComment.diggCount = originComment.diggCount
                        detailCommentItem.itemComment.authorDigg = originComment.authorDigg
                    }
                }
                newList
            }
        }
        // Removes one reply from the origin's thread in a clone of each matching item; the reply
        // id and origin id come from the request params.
        keySyncTo(updateOriginRevealFetcher, listCache) {
            key { _, _ -> }
            merge { updateOriginRevealParams, _, list ->
                val newList = list?.toMutableList() ?: ArrayList()
                for (i in 0 until newList.size) {
                    if (newList[i].itemComment != null && newList[i].itemComment.id == updateOriginRevealParams.originId) {
                        newList[i] = newList[i].clone()
                        val replyComments = newList[i].itemComment.replyComments
                        if (replyComments != null && !replyComments.isEmpty()) {
                            for (j in 0 until replyComments.size) {
                                val comment = replyComments[j]
                                if (comment != null && comment.id == updateOriginRevealParams.deleteId) {
                                    // Stops at the first reply with deleteId, so later replies
                                    // with the same id stay and the loop never reads past the
                                    // index removed.
                                    replyComments.removeAt(j)
                                    break
                                }
                            }
                        }
                    }
                }
                newList
            }
        }
        // hot comments go before the last item of type 80; items of type 10000 are dropped when there is no more
        keySyncTo(hotCommentFetcher, listCache) {
            key { _, _ -> }
            merge { _, response, list ->
                val current = (if (!response!!.hasMore) list?.filter { it.type != 10000 } else list) ?: emptyList()
                val index = current.indexOfLast { it.type == 80 }
                // Types [4, 80, 4, 80, 10000] with hasMore false become [4, 80, 4, 80]; the last
                // 80 is at index 3, so the hot items go in before it. With no 80 they are put at
                // the front.
                current.toMutableList().apply { addAll(if (index < 0) 0 else index, response.detailCommentItems) }
            }
        }
        predicatedSyncTo(deleteCommentFetcher, listCache) {
            predicate { newV, curV -> newV != null && curV.isNotEmpty() }
            // Removes every item whose comment id equals the fetcher's emitted value.
            merge { newV, curV -> curV.filterNot { it.itemComment?.id == newV } }
        }
        predicatedSyncTo(deleteCurrentCommentFetcher, listCache) {
            predicate { newV, curV -> newV != null && curV.isNotEmpty() }
            // Removes items whose type is in the emitted collection; types [4, 7, 4] with [7]
            // leave [4, 4].
            merge { newV, curV -> curV.filter { !newV.contains(it.type) } }
        }
        predicatedSyncTo(deleteCommentAdFetcher, listCache) {
            predicate { newV, curV -> newV != null && curV.isNotEmpty() }
            // Removes only items of type 7 whose ad id equals the emitted value; other types with
            // the same id stay.
            merge { newV, curV -> curV.filterNot { it.type == 7 && it.itemComment?.adInfo?.id == newV } }
        }
        keySyncTo(addConvertAdFetcher, listCache) {
            // Prepends the item, but only to an existing list; with none cached the result is
            // null. A null item throws.
            merge { _, item, list -> list?.toMutableList()?.apply { add(0, item!!) } }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    /////////////////////////////  Read Operation //////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    fun getImageAuthKey(): Observable<AuthKey> = imageAuthKeyFetcher.request(0)

    // Skips emissions with no list and casts the rest, so subscribers only ever receive a list.
    fun observeAllComments(): Observable<List<DetailCommentItem>> {
        return listCache.asDataSource()
                .observe(Unit)
                .filter { it.some() != null }
                .map { it.some() as List<DetailCommentItem> }
    }

    // Reads the id-keyed cache with the same text key built in init, and passes the wrapper on as
    // is, empty values included.
    fun observeComment(id: Long): Observable<e<DetailCommentItem>> {
        return cache.asDataSource().observe(id.toString())
    }

    //搜索热门搞笑表情
    fun hotGif(count: Int, offset: Int): Observable<Response<List<GifData>>> {
        // The fetcher's result is cast unchecked to the GIF response type.
        return hotGifCommentFetcher.request(HotGifCommentParams(count, offset)) as Observable<Response<List<GifData>>>
    }

    //搜索gif表情
    fun searchGif(keyword: String, count: Int, offset: Int): Observable<Response<List<GifData>>> {
        return searchGifCommentFetcher.request(SearchGifCommentParams(keyword, count, offset)) as Observable<Response<List<GifData>>>
    }

    //热评
    fun queryHotComment(mediaId: Long, currentCommentid: Long?, reqFrom: String, offset: Int):
            Observable<HotCommentResponse> {
        // When the request emits, the hot-comment merge in init inserts the items into listCache.
        return hotCommentFetcher.request(HotCommentParams(mediaId, currentCommentid, reqFrom, offset))
    }

    /* Query comment list */
    fun queryComment(itemId: Long, offset: Int, count: Int, curId: Long?, reqFrom: String, itemComment: ItemComment?,
                     initial: Boolean): Observable<QueryCommentResponse> {
        // When the request emits, its response's list is appended to the end of listCache (an
        // empty list if there was none).
        return queryCommentFetcher.request(
                QueryCommentParams(itemId, offset, count, curId, reqFrom, itemComment, initial))
    }

    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////  Write Operation //////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /* Digg */
    fun likeComment(commentId: Long, action: Int, replyId: Long?): Observable<CommentDigg> {
        // The emitted CommentDigg is written into the id-keyed cache by the digg merge, and from
        // there into listCache by the predicated sync.
        return likeCommentFetcher.request(LikeCommentParams(commentId, action, replyId))
    }

    fun flameComment(commentId: Long): Observable<Any> {
        // No merge is registered for this fetcher, so its result does not change either cache.
        return flameCommentFetcher.request(commentId)
    }

    //删除评论
    fun deleteComment(pathId: Long, fieldId: Long, replyId: Long?): Observable<Any> {
        // When the request emits, the delete merge removes matching items from listCache.
        return deleteCommentFetcher.request(DeleteCommentParams(pathId, fieldId, replyId))
    }

    //按类型删除当前列表中的条目
    fun deleteCurrentComment(type: List<Int>): Observable<Unit> {
        // Each type in the list is removed from listCache when the request emits.
        return deleteCurrentCommentFetcher.request(type)
    }

    //同步原评论的回复数和点赞状态到列表
    fun updateOriginReplyCount(originComment: ItemComment): Observable<Unit> {
        // Only the list is updated; the id-keyed cache gets no item from this merge.
        return updateOriginFetcher.request(originComment)
    }

    //从原评论的回复中移除已删除的回复
    fun updateOriginRevealReply(originId: Long, deleteId: Long): Observable<Unit> {
        // Deletes the reply only from the cached thread copy; no request params reach the id-keyed
        // cache.
        return updateOriginRevealFetcher.request(UpdateOriginRevealParams(originId, deleteId))
    }

    fun addConvertAdComment(item: DetailCommentItem): Observable<DetailCommentItem> {
        // Has an effect only when listCache already holds a list.
        return addConvertAdFetcher.request(AddConvertParams(item))
    }

    //删除广告评论
    fun deleteAdComment(id: Long): Observable<Unit> {
        // Type 7 items with the matching ad id are removed when the request emits.
        return deleteCommentAdFetcher.request(id)
    }

    /* Publish Comment */
    fun publishComment(mediaId: Long, text: String?, atUserList: List<TextExtraStruct>?, isLocal: Boolean, scene: String, actionBacktrace: String, imageDataList: List<ImageData>?, mMediaAuthorId: Long):
            Observable<ItemComment> {
        // Each successful publish adds the new id to commentSet. Errors go to the function from
        // getVerifyFunc("comment", "comment"), and the request is resubscribed whenever the
        // observable it returns emits.
        return publishCommentFetcher.request(PublishCommentFetcherParams(mediaId, text, atUserList, scene,
                actionBacktrace, imageDataList, mMediaAuthorId))
                .map { response ->
                    commentSet.add(response.id)
                    response
                }
                .retryWhen(Graph.combinationGraph().provideIMobileManager().getVerifyFunc("comment", "comment"))
    }

    /* Reply to comment */
    fun replyReplayComment(mediaId: Long, id: Long, originId: Long?, text: String?, atUserList: List<TextExtraStruct>?, isLocal: Boolean,
                           scene: String, actionBacktrace: String, imageDataList: List<ImageData>?, readyToReplayComment: ItemComment,
                           originComment: ItemComment?): Observable<ItemComment> {
        // With originId null, id 10 is sent as the first id and null as the second. With originId
        // 5 and id 10, 5 and 10 are sent. With originId 10 and id 10, 10 and null are sent.
        return replyReplayCommentFetcher.request(ReplyReplayCommentParams(if (originId == null) id else originId,
                if (originId != null && originId != id) id else null,
                text,
                atUserList,
                scene,
                actionBacktrace,
                imageDataList,
                originId,
                readyToReplayComment,
                originComment))
                .map { response ->
                    response.user ?: run {
                        // A reply returned without a user gets the current user, so the list can
                        // show an author.
                        response.user = Graph.combinationGraph().provideIUserCenter().currentUser() as User
                    }
                    // Each successful reply adds its id to replySet; errors are retried the same
                    // way as in publishComment.
                    replySet.add(response.id)
                    response
                }
                .retryWhen(Graph.combinationGraph().provideIMobileManager().getVerifyFunc("comment", "comment"))
    }


    companion object {}
}
