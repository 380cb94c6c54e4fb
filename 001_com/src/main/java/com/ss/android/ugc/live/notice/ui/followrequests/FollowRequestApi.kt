/*
 * Declares the HTTP calls behind the follow request screen: a paged GET that lists pending
 * requesters, and two POSTs that approve or refuse one requester by id. Each call returns an
 * RxJava Observable of a wrapped response.
 */
package com.ss.android.ugc.live.notice.ui.followrequests

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.user.User
import io.reactivex.Observable

interface FollowRequestApi {
  /**
   * The offset and count go out as query parameters, and the repository moves the offset forward
   * by its page size.
   */
  @GET("/hotsoon/interact/relation/_list_follow_apply/")
  fun fetchFollowerList(@Query("offset") offset: Int, @Query("count") count: Int): Observable<ListResponse<User>>

  @POST("/hotsoon/interact/relation/_approve_follow/")
  fun approveRequest(@Query("to_user_id") toUserId: String): Observable<Response<FollowStatus>>

  @POST("/hotsoon/interact/relation/_refuse_follow/")
  fun refuseRequest(@Query("to_user_id") toUserId: String): Observable<Response<FollowStatus>>
}
