/*
 * Holds a fixed table of twelve stage ids, each mapped to its own TaskDescriptor, and answers
 * lookups by id or returns all of them.
 */
package com.ss.android.ugc.horn.startup;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class StageRegistry implements StageProvider {

    private final Map<String, TaskDescriptor> stages;

    public StageRegistry() {
        this.stages = new HashMap<>();
        // The keys include the strings tasks return from getStage, such as settingEnd, bootFinish
        // and feedEnd.
        this.stages.put("ttsettingEnd", new TtSettingEndStage());
        this.stages.put("ttsettingEndOrError", new TtSettingEndOrErrorStage());
        this.stages.put("appCreateEnd", new AppCreateEndStage());
        this.stages.put("appCreateBegin", new AppCreateBeginStage());
        this.stages.put("anyActivityOrBootFinish", new AnyActivityOrBootFinishStage());
        this.stages.put("attachBaseContext", new AttachBaseContextStage());
        this.stages.put("settingEndOrError", new SettingEndOrErrorStage());
        this.stages.put("anyActivity", new AnyActivityStage());
        this.stages.put("uiShown", new UiShownStage());
        this.stages.put("bootFinish", new BootFinishStage());
        this.stages.put("settingEnd", new SettingEndStage());
        this.stages.put("feedEnd", new FeedEndStage());
    }

    @Override
    public TaskDescriptor resolve(String stageId) {
        // Unknown ids, including null, give null, because HashMap.get returns null for absent
        // keys.
        return stages.get(stageId);
    }

    @Override
    public Collection<TaskDescriptor> listAll() {
        // This is a live view of the map's values rather than a copy, and its iteration order is
        // unspecified.
        return stages.values();
    }
}
