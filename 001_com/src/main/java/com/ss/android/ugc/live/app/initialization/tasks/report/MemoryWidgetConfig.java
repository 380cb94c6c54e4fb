package com.ss.android.ugc.live.app.initialization.tasks.report;

import com.bytedance.apm.config.ApmStartConfig;

/**
 * Memory-widget options of the APM start config. The APM reporter is a stand-in in this build, so
 * the memory widget stays off.
 */
public final class MemoryWidgetConfig {

    private MemoryWidgetConfig() {
    }

    public static void configMemoryWidget(ApmStartConfig.Builder builder) {
    }
}
