/*
 * Collects launch timing in two ways: section calls become spans in the launch trace manager, and
 * stage data is merged into summaries that report() submits as one analytics event per stage. All
 * state is static and shared through concurrent maps, except the main-process flag and the app
 * start time. report() needs setMainProcess(true) and a non-negative app start time, and does
 * nothing without them.
 */
package com.ss.android.ugc.live.app.launchstage;

import com.bytedance.apm.trace.LaunchTraceManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class LaunchStageTracker {

    /**
     * One timed unit of work inside a stage; -1 in thread or in either time means not set.
     */
    private static class StageEvent {
        public String stage;
        public String task;
        public long thread = -1L;
        public long startTime = -1L;
        public long endTime = -1L;
    }

    private static class StageSummary {
        public String name;
        public long startTime = -1L;
        public long endTime = -1L;
        public Set<Long> threads = new HashSet<>();

        /**
         * Widens the summary to cover the event by keeping the earliest start and the latest end,
         * with a negative value counting as unset, and collects distinct thread ids; events (100,
         * 150) and (120, 200) give start 100 and end 200.
         */
        public void update(StageEvent event) {
            this.name = event.stage;
            if (startTime < 0 || startTime > event.startTime) {
                startTime = event.startTime;
            }
            if (endTime < 0 || endTime < event.endTime) {
                endTime = event.endTime;
            }
            threads.add(event.thread);
        }
    }

    private static final ConcurrentMap<String, StageEvent> stageEvents = new ConcurrentHashMap<>();
    /**
     * Wall-clock milliseconds of the first begin call per stage; report() uses it in place of the
     * earliest event start.
     */
    private static final ConcurrentMap<String, Long> stageStartTimes = new ConcurrentHashMap<>();
    private static final ConcurrentMap<String, StageSummary> stageSummaries = new ConcurrentHashMap<>();

    private static long appStartTime = -1L;
    private static boolean isMainProcess = false;

    public static void setMainProcess(boolean value) {
        isMainProcess = value;
    }

    public static void updateAppStartTime(long time) {
        appStartTime = time;
    }

    public static void beginSection(String section) {
        beginSection("default", section);
    }

    public static void endSection(String section) {
        endSection("default", section);
    }

    public static void beginStage(String stage) {
        // Only the first call per stage is recorded, and the null check matters because
        // ConcurrentHashMap rejects null keys.
        if (stage != null && !stageStartTimes.containsKey(stage)) {
            stageStartTimes.put(stage, System.currentTimeMillis());
        }
    }

    /**
     * A null section is ignored and a null stage falls back to "default"; any Exception from the
     * tracer is swallowed so it does not reach the caller.
     */
    public static void beginSection(String stage, String section) {
        if (section != null) {
            try {
                LaunchTraceManager.startSpan(stage != null ? stage : "default", section);
            } catch (Exception e) {
                // 忽略打点异常
            }

        }
    }

    public static void endSection(String stage, String section) {
        if (section != null) {
            try {
                LaunchTraceManager.endSpan(stage != null ? stage : "default", section);
            } catch (Exception e) {
                // 忽略打点异常
            }
        }
    }

    public static void report() {
        if (!isMainProcess || appStartTime < 0) {
            return;
        }

        // Summaries are kept between calls, so a second report merges into the existing ones and
        // submits them again.
        for (StageEvent event : stageEvents.values()) {
            StageSummary summary = stageSummaries.get(event.stage);
            if (summary == null) {
                summary = new StageSummary();
                stageSummaries.put(event.stage, summary);
            }

            summary.update(event);
        }

        for (StageSummary summary : stageSummaries.values()) {

            Long mStageStartTime = stageStartTimes.get(summary.name);
            if (mStageStartTime != null) {
                summary.startTime = mStageStartTime;
            }

            // Submits only stages with a name and set, ordered times, with stage_start taken
            // relative to app start: app start 1000 and a stage from 1300 to 1800 send stage_start
            // 300 and stage_duration 500.
            if (summary.name != null && summary.startTime >= 0 && summary.endTime >= 0 && summary.startTime <= summary.endTime) {
                V3Utils.newEvent()
                        .put("stage", summary.name)
                        .put("stage_start", summary.startTime - appStartTime)
                        .put("stage_duration", summary.endTime - summary.startTime)
                        .put("stage_thread_count", summary.threads.size())
                        .put("is_first_boot", GraphProvider.combinationGraph().provideIHostApp().isNewUser() ? 1 : 0)
                        .submit("rd_launch_stage_detail");
            }
        }
    }
}
