package com.ss.android.ugc.live.detail.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.user.User;

import io.reactivex.Observable;

/**
 * Pages through the users who chose one option of a vote.
 */
public interface VoteResultApi {

    @GET("/vote/users/")
    Observable<ListResponse<User>> getVoteResult(@Query("qid") long qid, @Query("option_id") long optionId,
                                                 @Query("cursor") long cursor, @Query("count") long limit);
}
