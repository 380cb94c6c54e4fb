package com.ss.android.ugc.core.setting;

import com.google.gson.annotations.SerializedName;

public class BootDiskReportConfig {

    /** Seconds after start within which the boot disk report waits. */
    @SerializedName("delay")
    public int delay;

    @SerializedName("report_list")
    public String[] reportList;
}
