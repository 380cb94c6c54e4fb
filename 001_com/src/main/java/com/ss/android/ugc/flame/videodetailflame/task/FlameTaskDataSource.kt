/*
 * Contract for fetching flame tasks and lotteries as Observables and for keeping a cached task
 * list in step with them.
 */
package com.ss.android.ugc.flame.videodetailflame.task

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.flameapi.model.FlameLotteryStruct
import com.ss.android.ugc.flameapi.model.FlameTaskProgress
import com.ss.android.ugc.flameapi.model.FlameTaskStruct
import io.reactivex.Observable

public interface FlameTaskDataSource {
    /**
     * Synchronous read of the cached task list response, which may be null.
     */
    public fun getNotDoneFlameStructRes(): Response<FlameTaskStruct>?
    //任务列表
    public fun getFlameNotDoneTaskListObser(): Observable<Response<FlameTaskStruct>>
    //没有打开的宝箱
    public fun getNotDoneFlameTaskList(): List<FlameTaskProgress>?
    //获取抽奖
    public fun getFlameLotteryObser(taskId:Long,token: String,mediaId:String?): Observable<Response<FlameLotteryStruct>>
    //更新已经抽奖的数据到缓存
    public fun updateOpenedRealLottery(taskId:Long)

    /**
     * Stores a task list response as the cache that the synchronous getters read.
     */
    fun updateTaskListCacheData(source: Response<FlameTaskStruct>?)

}
