/*
 * Loads one page of comments for an item through CommentApi and turns the CommentList into
 * ordered, typed DetailCommentItem rows. loadComments picks sort and hot flags from
 * HOT_COMMENT_ENABLE, then calls convert. On the first page, convert picks a header, may insert a
 * conversion ad, and adds origin and hot sections. On every page, it drops comments whose ids the
 * shared sets already hold.
 */
package com.ss.android.ugc.live.detail.jedicomment.factory

import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.jedi.model.c.a_2
import com.ss.android.ugc.core.model.BaseResponse
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.live.detail.comment.api.CommentApi
import com.ss.android.ugc.live.detail.comment.model.CommentList
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.setting.SettingKeys2
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Named

/**
 * commentSet and replySet are the per-fragment sets from CommentSetModule. This model only adds to
 * them, so an id recorded on one page is skipped on later pages while the set still holds it.
 */
class CommentQueryModel
@Inject
constructor(private val commentApi: CommentApi,
            @Named("commentSet") private val commentSet: HashSet<Long>,
            @Named("replySet") private val replySet: HashSet<Long>): a_2<Unit, QueryCommentResponse, QueryCommentParams, QueryCommentResponse>() {
    override fun convertKeyActual(req: QueryCommentParams) = Unit
    override fun convertValActual(req: QueryCommentParams, resp: QueryCommentResponse): QueryCommentResponse = resp
    override fun requestActual(req: QueryCommentParams) = loadComments(req)

    protected fun loadComments(req: QueryCommentParams): Observable<QueryCommentResponse> {
        var sort: String? = ""
        var hotFlag: Int? = null
        // With HOT_COMMENT_ENABLE 0, sort is "" with no hot flag. With 1, sort is "refresh" on the
        // first page and "time" later. With 2 or more, sort is "refresh" with hotFlag 1 on the
        // first page, then "" with no flag later.
        if (SettingKeys2.HOT_COMMENT_ENABLE.value == 1) {
            sort = "time"
        }
        if (req.initial) {
            if (SettingKeys2.HOT_COMMENT_ENABLE.value >= 1) {
                sort = "refresh"
            }
            if (SettingKeys2.HOT_COMMENT_ENABLE.value > 1) {
                hotFlag = 1
            }
        }
        // The final argument is always 0 here, and convert is called with reply=false, so this
        // path only ever fills commentSet.
        return commentApi.queryComment(req.itemId, req.offset, req.count, req.curId, req.reqFrom, sort, hotFlag, 0)
                .subscribeOn(Schedulers.io()).map(
                        object: Function<BaseResponse<CommentList>, QueryCommentResponse> {
                            override fun apply(it: BaseResponse<CommentList>): QueryCommentResponse {
                                return convert(req.initial, Pair(it.data, it.extra), false, req.convertAd)
                            }
                        })
    }

    // Keeps the comments whose id is not among the hot ids, in their original order. For example,
    // hot ids {5, 9} and comments [3, 5, 7] give [3, 7].
    private fun excludeDuplicates(hotComments: List<ItemComment>, comments: List<ItemComment>): List<ItemComment> {

        val hotCommentIds = HashSet<Long>()
        for (comment in hotComments) {
            hotCommentIds.add(comment.id)
        }
        val filtered = ArrayList<ItemComment>()
        for (comment in comments) {
            if (!hotCommentIds.contains(comment.id)) {
                filtered.add(comment)
            }
        }
        return filtered
    }

    fun convert(initial: Boolean, pair: Pair<CommentList, Extra?>, reply: Boolean, convertAd: ItemComment?): QueryCommentResponse {
        var hotCommentCount: Int? = null
        val list = ArrayList<DetailCommentItem>()

        var headerComment: ItemComment? = null
        var fidComment: ItemComment? = null

        if (initial) {
            //获取顶部真实评论数据
            if (pair.first.hotComment != null && pair.first.hotComment.size > 0 && pair.first.hotComment.get(0) != null) {
                headerComment = pair.first.hotComment.get(0)
            } else {
                if (pair.first.comments != null && pair.first.comments.size > 0) {
                    headerComment = pair.first.comments.get(0)
                    if (headerComment == null) {
                        headerComment = null
                    }
                }
            }
            // Counts hot plus regular comments before the ad is inserted. For example, with a
            // minimum of 3, one hot and two regular comments qualify. The ad then goes first in
            // the hot list, or first in the regular list if there are no hot comments, changing
            // the response lists in place.
            if (convertAd != null && (if (pair.first.hotComment != null) pair.first.hotComment.size else 0) + (if (pair.first.comments != null) pair.first.comments.size else 0) >= SettingKeys2.COMMENT_MIN_COUNT_SHOW_CONVERT.getValue()) {
                if (!CollectionUtils.isEmpty(pair.first.hotComment)) {
                    pair.first.hotComment.add(0, convertAd)
                } else {
                    if (pair.first.comments != null) {
                        pair.first.comments.add(0, convertAd)
                    }
                }
            }
            // The origin comment becomes a type 1 row, and its replyCount is overwritten with the
            // extra's total, or 0 when extra is null.
            if (pair.first.originComment != null) {
                list.add(DetailCommentItem(1,
                        pair.first.originComment))
                fidComment = pair.first.originComment
                fidComment?.replyCount = pair.second?.total ?: 0
            }
            // The list is non-empty here only when an origin comment was added, so the count row
            // (1003 for replies, 1001 otherwise) always follows it.
            if (!list.isEmpty()) {
                list.add(DetailCommentItem(
                        if (reply)
                            1003
                        else
                            1001,
                        pair.second?.total ?: 0))
            }

            // Hot comments whose type is not 1, 2, 3, 4 or 6 get no row, and hot ids are not
            // recorded in commentSet.
            if (SettingKeys2.HOT_COMMENT_ENABLE.value >= 1 && !CollectionUtils.isEmpty(pair.first.hotComment)) {
                // map each hot comment type to its list view type
                for (itemCommentHot in pair.first.hotComment) {
                    if (itemCommentHot != null) {
                        when (itemCommentHot.commentType) {
                            1 -> list.add(DetailCommentItem(80, itemCommentHot))
                            2 -> list.add(DetailCommentItem(7, itemCommentHot))
                            3 -> list.add(DetailCommentItem(8, itemCommentHot))
                            4 -> list.add(DetailCommentItem(10, itemCommentHot))
                            6 -> list.add(DetailCommentItem(9, itemCommentHot))
                        }
                    }
                }
                // The 10000 row appears only when more hot comments exist and the setting is
                // exactly 1. The 1005 row always closes the hot section.
                if (pair.second?.hasMoreHot == true && SettingKeys2.HOT_COMMENT_ENABLE.getValue() == 1) {
                    list.add(DetailCommentItem(10000, ItemComment()))
                }
                list.add(DetailCommentItem(1005, ItemComment()))
            }

            // hotCommentCount includes an ad inserted into the hot list above. The regular list is
            // then filtered so that a hot comment is not repeated.
            if (pair.first.hotComment != null) {
                hotCommentCount = pair.first.hotComment.size
                //exclude the duplicated hot comments before comment list is updated
                pair.first.comments = excludeDuplicates(pair.first.hotComment, pair.first.comments)
            }
        }
        if (!CollectionUtils.isEmpty(pair.first.comments)) {
            for (itemComment in pair.first.comments) {
                if (itemComment != null) {

                    val id = itemComment.id
                    // Type 6 comments bypass de-duplication. Other ids are recorded even when
                    // their type maps to no row, so they are also skipped on later pages.
                    if (itemComment.commentType != 6) {
                        if (!reply) {
                            if (commentSet.contains(id)) {
                                continue
                            }
                            commentSet.add(id)
                        } else {
                            if (replySet.contains(id)) {
                                continue
                            }
                            replySet.add(id)
                        }
                    }
                    when (itemComment.commentType) {
                        1 -> {
                            val viewType = if (reply)
                                5
                            else
                                4
                            list.add(DetailCommentItem(viewType, itemComment))
                        }
                        2 -> list.add(DetailCommentItem(7, itemComment))
                        3 -> list.add(DetailCommentItem(8, itemComment))
                        4 -> list.add(DetailCommentItem(10, itemComment))
                        6 -> list.add(DetailCommentItem(9, itemComment))
                    }
                }
            }
        }
        // For example, a total of 42 gives replyComment 42 and replyCount 42, but replyCount is
        // passed only when reply is true. With no extra, both stay 0.
        var replyCount: Int? = 0
        var replyComment: Int? = 0
        if (pair.second != null) {
            replyComment = pair.second?.total
        }
        if (replyCount != null && pair.second != null) {
            replyCount = replyCount + (pair.second?.total ?: 0)
        }
        return QueryCommentResponse(list, pair.second, headerComment, fidComment, hotCommentCount, replyComment, if (reply) replyCount else null)
    }
}
