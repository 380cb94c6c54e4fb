// Stand-in for the APM agent's application trace hook; it records nothing (not served by any registry).
package com.bytedance.apm.agent.v2.instrumentation;

public class AppAgent {
    public static void onTrace(String methodName, boolean isStart) {
    }
}
