/*
 * Contract for a store of aurora tasks. It holds the config and the current task, counts video
 * plays, and reports task progress through RxJava observables for finished, refreshed and started
 * tasks.
 */
package com.ss.android.ugc.core.aurora;

import io.reactivex.Observable;

public interface AuroraRepository {
    AuroraConfigModel getAuroraConfig();

    boolean isWebViewShowSuccess();

    Observable<Boolean> allTaskFinished();

    Observable<Boolean> allTaskRefreshed();

    void clearAllTask();

    String getTaskName();

    boolean isAllTaskFinished();

    Observable<Boolean> nextTaskStarted();

    Observable<AuroraModel> taskFinished();

    void finishCurrentTask();

    AuroraTaskModel getCurrentTaskInfo();

    void saveCurrentPlayTimeSp();

    float getCurrentTaskProgress();

    boolean isCurrentTaskFinished();

    void setWebviewShowSuccess(boolean success);

    /**
     * Plays are counted per video id, the same id that reachMaxPlayTime takes.
     */
    void addPlayCount(long videoId);

    void initAllTask(String source);

    boolean reachMaxPlayTime(long videoId);

    void startNextTask(long lastTaskId);

    void onQueryTasksSuccess(AuroraInfoModel auroraInfo);
}
