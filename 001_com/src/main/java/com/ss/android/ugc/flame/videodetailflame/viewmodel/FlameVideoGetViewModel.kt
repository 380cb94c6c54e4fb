/*
 * Loads the unfinished flame tasks and requests lottery results, then publishes each through
 * LiveData. A successful task-list load goes to flameProgressTaskData and refreshes the data
 * source cache. It also sets the first task's duration as the timer target on the shared
 * FlameTimeRecordViewModel. A lottery result, or an ApiException from that call, marks the task as
 * done: the time record restarts, and the list is fetched again only when the local list is empty.
 * isChangeingFlameGift stops a second lottery request from starting while one is pending.
 */
package com.ss.android.ugc.flame.videodetailflame.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.bytedance.common.utility.Lists
import com.bytedance.ies.api.exceptions.ApiException
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.flame.videodetailflame.task.FlameTaskDataSource
import com.ss.android.ugc.flameapi.model.FlameLotteryStruct
import com.ss.android.ugc.flameapi.model.FlameProgressTask
import com.ss.android.ugc.flameapi.model.FlameTaskStruct

class FlameVideoGetViewModel(val flameTask: FlameTaskDataSource
                             , val flameTimeRecordViewModel: FlameTimeRecordViewModel
) : RxViewModel() {


    val flameProgressTaskData = MutableLiveData<FlameTaskStruct>()

    val flameGetResult = MutableLiveData<FlameLotteryStruct>()

    var isChangeingFlameGift = false

    companion object {
        private const val MAX_TASK_COUNT = 20
        private const val RETRY_LIMIT = 4
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun isTaskListExistNow() = !Lists.isEmpty(flameTask.notDoneFlameTaskList)

    //数据更新 从数据源
    fun getFlameProgressTask() {
        // The first task is cast to FlameProgressTask to read the duration used as the timer
        // target; on error an empty FlameTaskStruct is published instead.
        register(flameTask.getFlameNotDoneTaskListObser()
                ?.subscribe({ flameProgressTaskData.value = it.data;flameTask.updateTaskListCacheData(it); if (!Lists.isEmpty(it.data.taskList)) flameTimeRecordViewModel.setFlameTaskDuration((it.data.taskList[0] as FlameProgressTask).duration) }
                        , { flameProgressTaskData.value = FlameTaskStruct() }))
    }

    fun updateTaskDone(taskId: Long) {
        flameTimeRecordViewModel.startNextTaskRecord()
        flameTask.updateOpenedRealLottery(taskId)
        // Republishes the cached struct so that observers see the list after the opened task has
        // been updated.
        flameTask.notDoneFlameStructRes?.let { flameProgressTaskData.value = it.data }
        //info 只有空的时候才去查一次
        if (Lists.isEmpty(flameTask.notDoneFlameTaskList)) getFlameProgressTask()
    }

    fun getFlameResult(taskId: Long, token: String, mediaId: String?) {
        // Calls made while a lottery request is in flight are dropped; both the success and the
        // error path clear the flag.
        if (isChangeingFlameGift) return
        else isChangeingFlameGift = true
        flameTask.getFlameLotteryObser(taskId, token, mediaId)
                .subscribe({
                    flameGetResult.value = it.data
                    isChangeingFlameGift = false
                    updateTaskDone(taskId)
                }, {
                    ApiErrorHelper.handleException(GraphProvider.combinationGraph().activityMonitor().currentActivity() as Context, it);
                    // Errors that are not ApiException leave the task not done, so no next record
                    // starts.
                    isChangeingFlameGift = false; if (it is ApiException) updateTaskDone(taskId)
                }).let {
                    register(it)
                }

    }


}
