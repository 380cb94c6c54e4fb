/*
 * Declares the Retrofit endpoints that fetch the flame task list and request a lottery draw for a
 * task, each returning an RxJava Observable of a wrapped response; the companion holds two task
 * status codes.
 */
package com.ss.android.ugc.flame.videodetailflame.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.flameapi.model.FlameLotteryStruct
import com.ss.android.ugc.flameapi.model.FlameTaskStruct
import io.reactivex.Observable

interface FlameVideoGetApi {
    @GET(" /hotsoon/flame/task_list/")
    fun getFlameTaskList(): Observable<Response<FlameTaskStruct>>

    /**
     * Task id, token and item id all go as query parameters, so this POST sends no request body.
     */
    @POST("/hotsoon/flame/task/lottery/")
    fun getFlameLottery(@Query("task_id") taskId: Long, @Query("token") token: String, @Query("item_id") itemId: String): Observable<Response<FlameLotteryStruct>>

    companion object {
        val FLAME_TASK_NOT_DONE = 10  //任务未完成
        val FLAME_TASK_DONE = 20 //任务完成

    }
}
