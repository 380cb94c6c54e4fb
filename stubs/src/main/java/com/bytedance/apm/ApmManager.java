// Stand-in for the APM manager; init and start set nothing up (not served by any registry).
package com.bytedance.apm;

import android.content.Context;

import com.bytedance.apm.config.ApmInitConfig;
import com.bytedance.apm.config.ApmStartConfig;

public class ApmManager {
    private static final ApmManager INSTANCE = new ApmManager();

    public static ApmManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ApmInitConfig config) {
    }

    public void start(ApmStartConfig config) {
    }
}
