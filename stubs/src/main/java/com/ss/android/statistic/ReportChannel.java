// Stand-in for the statistic SDK's report channels (not served by any registry): bit flags that pick where an event goes.
package com.ss.android.statistic;

public final class ReportChannel {
    public static final int APPLOG_V2 = 1;
    public static final int UMENG = 1 << 1;
    public static final int APPSEE = 1 << 2;
    public static final int APPLOG_V3 = 1 << 3;

    private ReportChannel() {
    }
}
