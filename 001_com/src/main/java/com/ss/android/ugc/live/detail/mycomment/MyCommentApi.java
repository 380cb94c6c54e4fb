package com.ss.android.ugc.live.detail.mycomment;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;

import io.reactivex.Observable;

/**
 * The signed-in user's own comments, newest first. maxTime is the rank the page starts below; the
 * response extra carries the lowest rank returned (minRank), which is passed as maxTime for the
 * next page.
 */
public interface MyCommentApi {
    @GET("/hotsoon/user/comments/")
    Observable<ListResponse<MyCommentInfo>> getMyComment(@Query("max_time") long maxTime, @Query("offset") long cursor,
                                                         @Query("count") int count);
}
