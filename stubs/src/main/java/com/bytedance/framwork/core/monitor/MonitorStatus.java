// Stand-in for the monitor library's app state holder; it keeps nothing (not served by any registry).
package com.bytedance.framwork.core.monitor;

public class MonitorStatus {
    public static void setIsBackGround(boolean backGround) {
    }
}
