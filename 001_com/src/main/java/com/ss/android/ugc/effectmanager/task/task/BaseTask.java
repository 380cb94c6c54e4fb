/*
 * Contract for a unit of work that can be started and cancelled.
 */
package com.ss.android.ugc.effectmanager.task.task;

public interface BaseTask {

    void execute();

    void cancel();
}
