/*
 * Gson-mapped settings for web page monitoring: a monitoring switch, a performance switch and a
 * config string. Keys missing from the JSON leave both booleans false and the string null, so
 * callers of getConfig must handle null.
 */
package com.ss.android.ugc.browser.live.config;

import com.google.gson.annotations.SerializedName;

public class WebMonitorConfig {
    @SerializedName("enable_monitor")
    private boolean enableMonitor;

    @SerializedName("monitor_config")
    private String monitorConfig;

    @SerializedName("need_performance")
    private boolean needPerformance;

    public String getConfig() {
        return this.monitorConfig;
    }

    public boolean isEnableMonitor() {
        return this.enableMonitor;
    }

    public boolean isNeedPerformance() {
        return this.needPerformance;
    }

    public void setConfig(String config) {
        this.monitorConfig = config;
    }

    public void setEnableMonitor(boolean enableMonitor) {
        this.enableMonitor = enableMonitor;
    }

    public void setNeedPerformance(boolean needPerformance) {
        this.needPerformance = needPerformance;
    }
}
