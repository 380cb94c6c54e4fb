// Stand-in for the APM agent's sleep hook: it only sleeps (not served by any registry).
package com.bytedance.apm.agent.instrumentation;

public class a_2 {
    public static void sleepMonitor(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}
