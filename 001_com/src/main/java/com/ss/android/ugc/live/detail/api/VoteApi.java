package com.ss.android.ugc.live.detail.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.media.VoteInfo;

import io.reactivex.Observable;

/**
 * Casts a vote on a video's vote sticker; the answer lists the options with their new counts.
 */
public interface VoteApi {

    @FormUrlEncoded
    @POST("/vote/")
    Observable<ListResponse<VoteInfo.VoteOptionStruct>> vote(@Field("qid") long qid, @Field("option_id") long optionId);
}
