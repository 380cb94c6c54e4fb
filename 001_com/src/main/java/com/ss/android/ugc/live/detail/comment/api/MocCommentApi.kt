/*
 * Wraps another CommentApi and forwards each call to it with its arguments unchanged and in the
 * same order. publishComment, replyComment and likeReply also read the clock when called. Their
 * doOnNext computes the elapsed milliseconds for each emitted response and submits it under the
 * shared event name rd_detail_comment_send, with a type field that tells the three apart. Because
 * doOnNext runs only on emitted items, a request that ends in an error submits no event. The other
 * methods add no behavior beyond forwarding.
 */
package com.ss.android.ugc.live.detail.comment.api

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Path
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.BaseResponse
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.network.fastfeed.AfterBoot
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.comment.data.CommentExtra
import com.ss.android.ugc.live.detail.comment.model.AuthKey
import com.ss.android.ugc.live.detail.comment.model.CommentDigg
import com.ss.android.ugc.live.detail.comment.model.CommentList
import com.ss.android.ugc.live.detail.comment.model.GifData
import io.reactivex.Observable

// Delegates to the wrapped api and reports how long sending a comment, reply or reply like took.
class MocCommentApi(val api: CommentApi) : CommentApi {
    /**
     * Passes fakeParams straight to the wrapped api, with no timing recorded.
     */
    @AfterBoot
    @FormUrlEncoded
    @POST("/hotsoon/item/upload/auth_key/")
    override fun getAuthKey(@Field("params") fakeParams: Int): Observable<Response<AuthKey>> {
        return api.getAuthKey(fakeParams)
    }

    /**
     * Passes all eight arguments through unchanged, null values included. Paging depends only on
     * the offset and count given by the caller.
     */
    @GET("/hotsoon/item/{id}/comments/")
    override fun queryComment(@Path("id") mediaId: Long, @Query("offset") offset: Int, @Query("count") count: Int, @Query("top_comment_id") currentCommentid: Long?, @Query("req_from") reqFrom: String?, @Query("sort_type") sortType: String?, @Query("with_all") withAll: Int?, @Query("aweme_filter_count") awemeFilterCount: Int): Observable<BaseResponse<CommentList, CommentExtra>> {
        return api.queryComment(mediaId, offset, count, currentCommentid, reqFrom, sortType, withAll, awemeFilterCount)
    }

    /**
     * Same forwarding as queryComment, but keyed by the originating comment's id and with fewer
     * arguments.
     */
    @GET("/hotsoon/item/comment/{id}/_get_reply_comments/")
    override fun queryMoreComment(@Path("id") originCommentId: Long, @Query("offset") offset: Int, @Query("count") count: Int, @Query("top_comment_id") currentCommentid: Long?, @Query("aweme_filter_count") awemeFilterCount: Int): Observable<BaseResponse<CommentList, CommentExtra>> {
        return api.queryMoreComment(originCommentId, offset, count, currentCommentid, awemeFilterCount)
    }

    /**
     * The start time is read when this method runs, not when the Observable is subscribed. A call
     * made at 1000 ms whose response arrives at 1350 ms reports a duration of 350.
     */
    override fun publishComment(mediaId: Long, text: String?, atUsers: String?, scene: String?, actionBacktrace: String?, imageList: String?, vids: String?): Observable<Response<ItemComment>> {
        val time = TimeFormatUtils2.currentTimeMillis();
        return api.publishComment(mediaId, text, atUsers, scene, actionBacktrace, imageList, vids).doOnNext {
            val duration = TimeFormatUtils2.currentTimeMillis() - time
            // The type "comment" separates top-level sends from "reply_comment" and "reply_like",
            // which share this event name.
            V3Utils.newEvent().put("duration", duration).put("type", "comment").submit("rd_detail_comment_send")
        }
    }

    /**
     * Uses the same timing as publishComment. replyId may be null and is forwarded as given.
     */
    override fun replyComment(commentId: Long, replyId: Long?, text: String?, atUsers: String?, scene: String?, actionBacktrace: String?, imageList: String?, vids: String?): Observable<Response<ItemComment>> {
        val time = TimeFormatUtils2.currentTimeMillis();
        return api.replyComment(commentId, replyId, text, atUsers, scene, actionBacktrace, imageList, vids).doOnNext {
            val duration = TimeFormatUtils2.currentTimeMillis() - time
            // If the Observable emits more than once, each emission submits its own event with a
            // growing duration.
            V3Utils.newEvent().put("duration", duration).put("type", "reply_comment").submit("rd_detail_comment_send")
        }
    }

    /**
     * Forwarded without timing, unlike the send and like calls.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/comment/recommend/")
    override fun flameComment(@Field("comment_id") commentId: Long): Observable<Response<Any>> {
        return api.flameComment(commentId)
    }

    @FormUrlEncoded
    @POST("/hotsoon/item/comment/{id}/_delete/")
    override fun deleteComment(@Path("id") commentId: Long, @Field("id") id: Long, @Field("reply_id") replyId: Long?): Observable<Response<Any>> {
        return api.deleteComment(commentId, id, replyId)
    }

    /**
     * action is passed through without any check. Only the response time is reported, not the
     * value of action.
     */
    override fun likeReply(commentId: Long, action: Int, replyId: Long?): Observable<Response<CommentDigg>> {
        val time = TimeFormatUtils2.currentTimeMillis();
        return api.likeReply(commentId, action, replyId).doOnNext {
            val duration = TimeFormatUtils2.currentTimeMillis() - time
            V3Utils.newEvent().put("duration", duration).put("type", "reply_like").submit("rd_detail_comment_send")
        }
    }

    @GET("/hotsoon/gifs/trending/")
    override fun hotGif(@Query("limit") count: Int, @Query("offset") offset: Int): Observable<Response<List<GifData>>> {
        return api.hotGif(count, offset)
    }

    @GET("/hotsoon/gifs/search/")
    override fun searchGif(@Query("query") keyword: String?, @Query("limit") count: Int, @Query("offset") offset: Int): Observable<Response<List<GifData>>> {
        return api.searchGif(keyword, count, offset)
    }
}
