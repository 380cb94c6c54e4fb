/*
 * Accepts triggers and runtime tasks named with a stage and track, and an interceptor whose hooks
 * get task, stage and extra strings.
 */
package com.ss.android.ugc.horn;

public interface Horn {

    void buryDefinedTask(Trigger trigger);

    boolean buryRuntimeTask(RuntimeTask task, String stage, String track);

    void setExecuteInterceptor(ExecuteInterceptor interceptor);

    interface ExecuteInterceptor {
        void beforeTaskExecute(String taskName, String stageName, String extra);

        void afterTaskExecute(String taskName, String stageName, String extra);
    }
}
