/*
 * Retrofit-style interface of three GET endpoints, each returning an RxJava Observable of the
 * parsed body. getAtFriendsList feeds AtFriendDataSource. The two queryRankInfo overloads hit
 * different paths with different parameter types.
 */
package com.ss.android.ugc.live.at.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct;
import com.ss.android.ugc.live.at.model.AtUsersResponse;
import com.ss.android.ugc.live.flash.base.model.FlashRankInfo;

import io.reactivex.Observable;

import java.util.List;

public interface AtFriendApi {
    /**
     * AtFriendDataSource calls this with user_type 1 and circle_id -1.
     */
    @GET("/hotsoon/item/at_users/")
    Observable<AtUsersResponse> getAtFriendsList(
            @Query("user_type") int user_type,
            @Query("circle_id") long circle_id
    );


    @GET("/hotsoon/flash/rank/receive/")
    Observable<Response<List<FlashRankInfo>>> queryRankInfo(
            @Query("max_score") long maxScore,
            @Query("user_id") long userId,
            @Query("count") long count,
            @Query("rank_type") String rankType
    );


    /**
     * Overload chosen by argument types: a String userId selects this path, a long maxScore the
     * one above.
     */
    @GET("/hotsoon/flame/rank/receive/")
    Observable<Response<List<FlameRankStruct>>> queryRankInfo(
            @Query("user_id") String userId,
            @Query("rank_type") String rankType,
            @Query("offset") long offset,
            @Query("count") long count
    );
}
