package com.ss.android.ugc.core.setting;

import com.google.gson.annotations.SerializedName;

public class MemoryReportConfig {

    /** Bit flags; bit 0 turns on the periodic memory report. */
    @SerializedName("report_switch")
    public int reportSwitch;

    /** Seconds between reports; 0 or less means the default. */
    @SerializedName("interval")
    public int interval;
}
