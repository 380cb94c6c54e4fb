/*
 * Finds StartupTask classes by task name or by Trigger, and lists the task names for a stage.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Trigger;

import java.util.List;

interface TaskClassRegistry {
    Class<? extends StartupTask> resolve(String name);

    Class<? extends StartupTask> resolve(Trigger trigger);

    List<String> listAllTaskNameWithStage(String stage);
}
