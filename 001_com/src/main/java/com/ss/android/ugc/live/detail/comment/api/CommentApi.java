/*
 * Declares the HTTP endpoints for item comments: publishing, replying, deleting, liking and
 * recommending comments, paging an item's comments and a comment's replies, fetching an upload
 * auth key, and listing or searching GIFs. Each method returns an RxJava Observable of a response
 * wrapper. The form-encoded POSTs send their arguments as form fields, the GETs send them as query
 * parameters, and any argument marked with a path annotation fills the {id} segment of its URL.
 */
package com.ss.android.ugc.live.detail.comment.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.BaseResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.network.fastfeed.AfterBoot;
import com.ss.android.ugc.live.detail.comment.data.CommentExtra;
import com.ss.android.ugc.live.detail.comment.model.CommentDigg;
import com.ss.android.ugc.live.detail.comment.model.GifData;
import com.ss.android.ugc.live.detail.comment.model.CommentList;
import com.ss.android.ugc.live.detail.comment.model.AuthKey;

import io.reactivex.Observable;

import java.util.List;

public interface CommentApi {
    /**
     * Posts to the same path as replyComment. The two differ only in the fields sent: this one
     * sends item_id, while replyComment sends reply_to_comment_id and reply_to_reply_id. Images
     * and videos go as pre-serialized strings in image_list and vid_list.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/comment/")
    Observable<Response<ItemComment>> publishComment(@Field("item_id") long itemId, @Field("text") String text, @Field("at_users") String atUsers, @Field("scene") String scene, @Field("action_backtrace") String actionBacktrace, @Field("image_list") String comment_images, @Field("vid_list") String vid_list);

    /**
     * Sends only the comment id. The response body is left untyped as Object.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/comment/recommend/")
    Observable<Response<Object>> flameComment(@Field("comment_id") long commentId);

    /**
     * The comment id goes into the URL path, and the item id is sent as the form field named "id".
     * reply_id is a boxed Long, so unlike the primitive ids the caller can pass null.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/comment/{id}/_delete/")
    Observable<Response<Object>> deleteComment(@Path("id") long commentId, @Field("id") long itemId, @Field("reply_id") Long reply_id);

    /**
     * The action code is passed through as an int. The nullable reply_id selects a reply under the
     * comment in the path, and the result is parsed as a CommentDigg.
     */
    @FormUrlEncoded
    @POST("/hotsoon/item/comment/{id}/_action/")
    Observable<Response<CommentDigg>> likeReply(@Path("id") long commentId, @Field("action") int action, @Field("reply_id") Long reply_id);

    @FormUrlEncoded
    @POST("/hotsoon/item/comment/")
    Observable<Response<ItemComment>> replyComment(@Field("reply_to_comment_id") long replyCommentId, @Field("reply_to_reply_id") Long reply_id,
                                                   @Field("text") String text, @Field("at_users") String atUsers, @Field("scene") String scene, @Field("action_backtrace") String actionBacktrace,
                                                   @Field("image_list") String comment_images, @Field("vid_list") String vid_list);

    /**
     * Pages a comment's replies with offset and count. topCommentId is a nullable Long, while
     * aweme_filter_count is always sent because it is a primitive int.
     */
    @GET("/hotsoon/item/comment/{id}/_get_reply_comments/")
    Observable<BaseResponse<CommentList, CommentExtra>> queryMoreComment(@Path("id") long commentId, @Query("offset") int offset, @Query("count") int count, @Query("top_comment_id") Long topCommentId, @Query("aweme_filter_count") int aweme_filter_count);

    /**
     * Pages an item's comments. top_comment_id and with_all are boxed, so callers may pass null
     * for them, while offset, count and aweme_filter_count are primitives and are always supplied.
     */
    @GET("/hotsoon/item/{id}/comments/")
    Observable<BaseResponse<CommentList, CommentExtra>> queryComment(@Path("id") long itemId, @Query("offset") int offset, @Query("count") int count, @Query("top_comment_id") Long topCommentId, @Query("req_from") String comment_source, @Query("sort_type") String sort_type, @Query("with_all") Integer with_all, @Query("aweme_filter_count") int aweme_filter_count);

    @FormUrlEncoded
    @AfterBoot
    @POST("/hotsoon/item/upload/auth_key/")
    Observable<Response<AuthKey>> getAuthKey(@Field("params") int params);

    /**
     * Pages trending GIFs with limit as the page size and offset as the start position.
     */
    @GET("/hotsoon/gifs/trending/")
    Observable<Response<List<GifData>>> hotGif(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Same paging as hotGif, narrowed by the query string.
     */
    @GET("/hotsoon/gifs/search/")
    Observable<Response<List<GifData>>> searchGif(@Query("query") String query, @Query("limit") int limit, @Query("offset") int offset);
}
