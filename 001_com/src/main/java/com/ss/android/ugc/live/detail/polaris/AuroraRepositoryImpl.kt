/*
 * Keeps a queue of watch tasks and counts play time toward the task at its head. initAllTask
 * fetches the list, and onQueryTasksSuccess loads it, restoring the saved duration from
 * Properties. recordPlayDuration adds time and emits taskFinished once per task id. startNextTask
 * drops the finished head and emits allTaskFinished when the queue empties. Per-video play counts
 * from addPlayCount stop repeated videos from adding time.
 */
package com.ss.android.ugc.live.detail.polaris

import com.ss.android.ugc.core.aurora.AuroraConfigModel
import com.ss.android.ugc.core.aurora.AuroraInfoModel
import com.ss.android.ugc.core.aurora.AuroraModel
import com.ss.android.ugc.core.aurora.AuroraRepository
import com.ss.android.ugc.core.aurora.AuroraTaskModel
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.setting2.Properties
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import javax.inject.Inject

/**
 * 任务服务类
 * 1.当前所有任务
 */
class AuroraRepositoryImpl @Inject constructor(private val auroraApi : AuroraApi): AuroraRepository {
    /**
     * Stays null until a query returns tasks; while null, maxPlayTimes falls back to
     * DEFAULT_MAX_PLAY_TIMES.
     */
    private var auroraConfig: AuroraConfigModel? = null
    //当前播放的时长
    private var currentPlayTime: Long = 0
    private var webviewShowSuccess = false
    /**
     * Index 0 is always the current task. Items leave only from the head in startNextTask, or all
     * at once on refresh or clearAllTask.
     */
    private  var taskList:MutableList<AuroraTaskModel> = Collections.synchronizedList(mutableListOf<AuroraTaskModel>())
    private var taskName: String? = ""
    /**
     * Keyed by video id and cleared on each successful refresh; only addPlayCount raises counts.
     */
    private var playCountMap: MutableMap<Long, Int> = LinkedHashMap<Long, Int>()
    /**
     * No method here removes an id, so a task that finished earlier is skipped by
     * recordPlayDuration even if it is loaded again.
     */
    private val finishedTaskIds = HashSet<Long>()
    /**
     * PublishSubjects do not replay, so only observers subscribed at the time of an event receive
     * it.
     */
    private val allTaskRefreshedSubject = PublishSubject.create<Boolean>()
    private val taskFinishedSubject = PublishSubject.create<AuroraModel>()
    private val allTaskFinishedSubject = PublishSubject.create<Boolean>()
    private val nextTaskStartedSubject = PublishSubject.create<Boolean>()

    companion object {
        private const val DEFAULT_MAX_PLAY_TIMES = 2
    }

    override fun getAuroraConfig(): AuroraConfigModel? {
        return auroraConfig
    }

    override fun isWebViewShowSuccess(): Boolean {
        return webviewShowSuccess
    }

    override fun allTaskFinished(): Observable<Boolean> {
        return allTaskFinishedSubject
    }

    override fun allTaskRefreshed(): Observable<Boolean> {
        return allTaskRefreshedSubject
    }

    /**
     * Only empties the queue; play time, config and counts stay, and no allTaskFinished event is
     * sent.
     */
    override fun clearAllTask() {
        taskList.clear()
    }

    override fun getTaskName(): String {
        return taskName ?: "";
    }

    /**
     * An empty queue counts as finished, so this is also true before the first load.
     */
    override fun isAllTaskFinished(): Boolean {
        return taskList.isEmpty()
    }

    override fun nextTaskStarted(): Observable<Boolean> {
        return nextTaskStartedSubject
    }

    override fun taskFinished(): Observable<AuroraModel> {
        return taskFinishedSubject
    }

    /**
     * Zeroes only the persisted duration; the task stays queued and the in-memory currentPlayTime
     * is kept.
     */
    override fun finishCurrentTask() {
        if (taskList.isEmpty()) {
            return
        }
        resetLastPlayDuration()
    }

    private fun resetLastPlayDuration() {
        Properties.LAST_PLAY_DURATION.value = 0L
    }

    override fun getCurrentTaskInfo(): AuroraTaskModel? {
        return if (taskList.isEmpty()) {
            null
        } else taskList.get(0)
    }

    /**
     * Persists the running total so the next onQueryTasksSuccess can resume from it.
     */
    override fun saveCurrentPlayTimeSp() {
        if ( taskList.isEmpty()) {
            return
        }
        Properties.LAST_PLAY_DURATION.value = currentPlayTime
    }

    private fun resetOnNewDay() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        val lastDay:Int? = Properties.LAST_GET_TASK_DAY.value
        // Compares day of year: a stored 45 and a current 46 store 46 and zero the saved duration.
        if (lastDay == null || day != lastDay) {
            Properties.LAST_GET_TASK_DAY.value = day
            resetLastPlayDuration()
        }
    }

    //当前任务的百分比
    override fun getCurrentTaskProgress(): Float {
        if (taskList.isEmpty()) {
            return 0f
        }
        val taskModel = taskList.get(0) ?: return 0f
        val auroraModel = taskModel.auroraModel ?: return 0f
        val maxValue = auroraModel!!.watchTime ?: return 0f
        // Example: watchTime 60000 and currentPlayTime 15000 give 0.25. The result is not clamped,
        // so it can exceed 1.
        if (maxValue < 0) {
            return 0f
        }
        return if (maxValue == 0L) 1F else currentPlayTime.toFloat() / maxValue
    }

    override fun isCurrentTaskFinished(): Boolean {
        if (taskList.isEmpty()) {
            return false
        }
        val taskModel = taskList.get(0) ?: return false
        val auroraModel = taskModel.auroraModel ?: return false
        var taskFinished = false
        // A missing watchTime becomes Long.MAX_VALUE, so such a task never reports finished.
        val maxValue = auroraModel.watchTime ?: Long.MAX_VALUE
        if (currentPlayTime >= maxValue) {
            taskFinished = true
        }
        return taskFinished;
    }

    override fun setWebviewShowSuccess(success: Boolean) {
        this.webviewShowSuccess = success
    }

    override fun addPlayCount(videoId: Long) {
        if (playCountMap.containsKey(videoId)) {
            val currentCount = playCountMap[videoId]
            playCountMap[videoId] = currentCount!! + 1
        } else {
            playCountMap[videoId] = 1
        }
    }

    private object TaskInfoMapper : Function<Response<AuroraInfoModel>, AuroraInfoModel> {
        override fun apply(t: Response<AuroraInfoModel>): AuroraInfoModel {
            return t.data
        }
    }

    /**
     * Errors are dropped, so a failed fetch changes no state and emits nothing.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) { // no-op
        }
    }

    override fun initAllTask(source: String) {
        auroraApi.getTaskList(source)
            .map(TaskInfoMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<AuroraInfoModel> {
                    onQueryTasksSuccess(it)
                },
                NoOpErrorConsumer
            )
    }

    override fun reachMaxPlayTime(videoId: Long): Boolean {
        if (taskList.isEmpty()) {
            return false
        }

        val maxPlayTimes =
            auroraConfig?.maxPlayTimes ?: DEFAULT_MAX_PLAY_TIMES
        val count = playCountMap[videoId]
        // With maxPlayTimes 2, a count of 2 gives true; a video never counted gives false.
        return count != null && count >= maxPlayTimes
    }

    //开始下个任务
    override fun startNextTask(lastTaskId: Long) {
        if (taskList.isEmpty()) {
            return
        }

        // Observers are told before the head is removed.
        nextTaskStartedSubject.onNext(true)

        // Time resets even when lastTaskId does not match the head, in which case the head task
        // stays and starts again from zero.
        currentPlayTime = 0
        val currentTask = getCurrentTaskInfo()
        if (currentTask != null && currentTask.id == lastTaskId) {
            taskList.removeAt(0)
        }

        if (taskList.isEmpty()) {
            allTaskFinishedSubject.onNext(true)
        }
    }

    override fun onQueryTasksSuccess(auroraInfo: AuroraInfoModel?) {
        // Runs first so that on a new day the duration restored below is already zero.
        resetOnNewDay()
        taskList.clear()

        if (auroraInfo == null || auroraInfo!!.tasks == null
            || auroraInfo!!.tasks?.isEmpty() == true
        ) {
            // On an empty result, the previous auroraConfig and taskName are kept.
            allTaskFinishedSubject.onNext(true)
            return
        }

        taskList.addAll(auroraInfo.tasks!!)
        auroraConfig = auroraInfo.config
        taskName = auroraInfo.taskName

        // Resumes the count saved by saveCurrentPlayTimeSp or zeroed by finishCurrentTask.
        currentPlayTime = Properties.LAST_PLAY_DURATION.getValue()
        playCountMap.clear()
        allTaskRefreshedSubject.onNext(true)
    }

    /**
     * Returns true whenever the duration was added, whether or not the task finished.
     */
    override fun recordPlayDuration(videoId: Long, duration: Int): Boolean {
        if (taskList.isEmpty()) {
            return false
        }
        val currentTask = taskList[0] ?: return false
        val currentTaskAurora = currentTask.auroraModel
        if (currentTaskAurora == null || finishedTaskIds.contains(currentTask.id)) {
            return false
        }

        val maxPlayTimes =
            auroraConfig?.maxPlayTimes ?: DEFAULT_MAX_PLAY_TIMES
        val count =
            playCountMap[videoId]
        // A video already counted maxPlayTimes times adds no time.
        if (count != null && count >= maxPlayTimes) {
            return false
        }

        currentPlayTime += duration

        val maxValue = currentTaskAurora.watchTime ?: Long.MAX_VALUE

        // Example: watchTime 30000, total 25000, duration 8000 gives 33000, so taskFinished fires
        // and the id is recorded so it cannot fire again.
        if (currentPlayTime >= maxValue) {
            if (!finishedTaskIds.contains(currentTask.id)) {
                taskFinishedSubject.onNext(currentTaskAurora)
                finishedTaskIds.add(currentTask.id)
            }
        }

        return true
    }
}
