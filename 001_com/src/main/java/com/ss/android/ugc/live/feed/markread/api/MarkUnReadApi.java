/*
 * Posts a form to the mark-unread endpoint with a type and the item ids, and returns a
 * MarkReadResult inside a Response.
 */
package com.ss.android.ugc.live.feed.markread.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.feed.markread.model.MarkReadResult;

import io.reactivex.Observable;

public interface MarkUnReadApi {
    @POST("/hotsoon/feed/mark_unread/")
    @FormUrlEncoded
    Observable<Response<MarkReadResult>> uploadUnReadMedia(@Field("type") String type, @Field("item_ids") String itemIds);
}
