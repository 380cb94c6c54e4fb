/*
 * Declares the HTTP endpoints for circle manager features: pop-up reminders, remaining privileges,
 * resignation and missions. Each call yields an Observable that emits the server's Response
 * wrapper, and ManagerRepositoryImpl unwraps that wrapper and chooses the threads.
 */
package com.ss.android.ugc.live.community.manager.repository

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.community.manager.model.CircleManagerMission
import com.ss.android.ugc.live.community.manager.model.CircleManagerPopUp
import com.ss.android.ugc.live.community.manager.model.CircleManagerPrivilege
import io.reactivex.Observable

/**
 * Three of the calls are GET requests with URL query parameters. resignManager is the only
 * form-encoded POST, so its circle_id travels in the request body. queryManagerPopUp sends
 * manager_mission_v2 as 1 unless a caller overrides it, whereas queryManagerMission requires the
 * caller to supply it.
 */
interface CircleManagerApi {

    /**
     * 圈主弹窗提醒
     */
    @GET("/hotsoon/circle/manager_popup/")
    fun queryManagerPopUp(@Query("circle_id") circleId : Long,
                          @Query("type") type: List<Int>,
                          @Query("manager_mission_v2") version: Long = 1L)
            : Observable<Response<List<CircleManagerPopUp>>>

    /**
     * 圈主权益列表
     */
    @GET("/hotsoon/circle/manager_privilege_remain/")
    fun queryManagerPrivilege(@Query("circle_id") circleId: Long,
                              @Query("type") type: List<Int>)
            : Observable<Response<List<CircleManagerPrivilege>>>

    /**
     * 主动辞职
     */
    @FormUrlEncoded
    @POST("/hotsoon/circle/manager_cancel/")
    fun resignManager(@Field("circle_id") circleId: Long)
            : Observable<Response<Any>>

    /**
     * 圈主任务
     */
    @GET("/hotsoon/circle/manager_mission/")
    fun queryManagerMission(@Query("circle_id") circleId: Long,
                              @Query("manager_mission_v2") version: Long)
            : Observable<Response<CircleManagerMission>>

}
