/*
 * Implements the flame task data source over FlameVideoGetApi with one cache shared by the whole
 * process. Network calls run on the io scheduler and deliver on the main thread, but they do not
 * fill the cache, so a caller must pass the task list result to updateTaskListCacheData before the
 * synchronous getters return data. The cache keeps only tasks not yet done: storing a response
 * filters out FLAME_TASK_DONE entries, and marking a lottery opened sets its task done and filters
 * again.
 */
package com.ss.android.ugc.flame.videodetailflame.task

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.flame.videodetailflame.api.FlameVideoGetApi
import com.ss.android.ugc.flameapi.model.FlameLotteryStruct
import com.ss.android.ugc.flameapi.model.FlameTaskProgress
import com.ss.android.ugc.flameapi.model.FlameTaskStruct
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

public class FlameTaskRepository(val api: FlameVideoGetApi) :
    FlameTaskDataSource {

    public companion object {
        /**
         * Lives in the companion, so every repository instance shares it; Volatile makes a newly
         * stored reference visible across threads.
         */
        @Volatile
        private var cachedTaskListResponse: Response<FlameTaskStruct>? = null
    }


    public override fun getNotDoneFlameStructRes(): Response<FlameTaskStruct>? {
        return cachedTaskListResponse
    }

    public override fun getFlameNotDoneTaskListObser(): Observable<Response<FlameTaskStruct>> {
        return api
            .getFlameTaskList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    public override fun getNotDoneFlameTaskList(): List<FlameTaskProgress>? {
        return cachedTaskListResponse?.data?.taskList
    }


    public override fun updateOpenedRealLottery(taskId: Long) {
        updateTaskStatus(FlameVideoGetApi.FLAME_TASK_DONE, taskId)
    }

    public fun getNotOpenFlameTask(list: List<FlameTaskProgress>?): List<FlameTaskProgress> {

        return list?.filter {
            it.status != FlameVideoGetApi.FLAME_TASK_DONE
        } ?: emptyList()
    }


    public override fun updateTaskListCacheData(source: Response<FlameTaskStruct>?) {
        // A null source leaves the existing cache untouched.
        source?.let {
            cachedTaskListResponse = it
            // Changes the stored response's data in place, dropping tasks whose status is
            // FLAME_TASK_DONE; a null list becomes empty.
            cachedTaskListResponse?.data?.taskList = getNotOpenFlameTask(cachedTaskListResponse?.data?.taskList)
        }
    }

    private fun updateTaskStatus(status: Int, taskId: Long) {
         // Sets status on the first task with a matching id, if there is one, then stores the
         // cache again so a task now done is filtered out; e.g. opening task 7 removes it from the
         // list.
         cachedTaskListResponse?.data?.taskList?.firstOrNull {
               it.taskId == taskId
          }.apply {
               this?.status = status
          }
          updateTaskListCacheData(cachedTaskListResponse)
    }


    public override fun getFlameLotteryObser(
        taskId: Long,
        token: String,
        mediaId: String?
    ): Observable<Response<FlameLotteryStruct>> {
        return api
            .getFlameLottery(taskId, token, mediaId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
}
