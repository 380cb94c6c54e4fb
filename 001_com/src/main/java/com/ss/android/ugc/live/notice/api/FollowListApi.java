/*
 * Declares the HTTP endpoints for paging through a user's followers, the users they follow, and
 * the users attached to a notice, each returned as an RxJava Observable. Followers and followings
 * each have two overloads: one sends the user as a current_user_id query string, the other puts a
 * numeric id into the URL path. The follower and following lists page by a max_time cursor plus a
 * count, while the notice-user list pages by offset and count.
 */
package com.ss.android.ugc.live.notice.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.BaseListResponse;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.follower.model.FollowerListResponse;

import io.reactivex.Observable;

public interface FollowListApi {

    /**
     * Identifies the user by a string query parameter; sort_type is passed through unchanged.
     */
    @GET("/hotsoon/interact/relation/_followers/")
    Observable<FollowerListResponse> fetchFollower(@Query("current_user_id") String currentuserId, @Query("max_time") long maxTime, @Query("count") int count, @Query("sort_type") String sortType);

    @GET("/hotsoon/user/{user_id}/_followers/")
    Observable<FollowerListResponse> fetchFollower(@Path("user_id") long userId, @Query("max_time") long maxTime, @Query("count") int count, @Query("sort_type") String sortType);

    @GET("/hotsoon/interact/relation/_followings/")
    Observable<BaseListResponse<User, FollowerListResponse.FollowerExtra>> fetchFollowing(@Query("current_user_id") String currentuserId, @Query("max_time") long maxTime, @Query("count") int count, @Query("from_db") int fromDb);

    @GET("/hotsoon/user/{user_id}/_followings/")
    Observable<BaseListResponse<User, FollowerListResponse.FollowerExtra>> fetchFollowing(@Path("user_id") long userId, @Query("max_time") long maxTime, @Query("count") int count, @Query("from_db") int fromDb);

    /**
     * Pages by position: a later page sends offset equal to the number of users already loaded,
     * for example 0 and then 20 when count is 20.
     */
    @GET("/hotsoon/notice/get_notice_users/")
    Observable<BaseListResponse<User, FollowerListResponse.FollowerExtra>> fetchWhoLikeYou(@Query("notice_id") long noticeId, @Query("offset") int offset, @Query("count") int count);
}
