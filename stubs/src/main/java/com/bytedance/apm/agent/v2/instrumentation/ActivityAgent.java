// Stand-in for the APM agent's activity trace hook; it records nothing (not served by any registry).
package com.bytedance.apm.agent.v2.instrumentation;

public class ActivityAgent {
    public static void onTrace(String activityName, String methodName, boolean isStart) {
    }
}
