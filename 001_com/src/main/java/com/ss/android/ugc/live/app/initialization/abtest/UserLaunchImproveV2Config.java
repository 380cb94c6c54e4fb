/*
 * Gson-mapped holder of three int launch flags, which the experiment groups set to 0 or 1.
 */
package com.ss.android.ugc.live.app.initialization.abtest;

import com.google.gson.annotations.SerializedName;

public class UserLaunchImproveV2Config {

    @SerializedName("dispatch_network")
    public int enableDispatchNetwork;

    @SerializedName("dispatch_other")
    public int enableDispatchOther;

    @SerializedName("preload_draw")
    public int enablePreloadDraw;

}
