// Stand-in for the APM launch tracer; it traces nothing (not served by any registry).
package com.bytedance.apm.m;

public class b_2 {
    public static void startTrace() {
    }
}
