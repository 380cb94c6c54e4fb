/*
 * Gson model holding the string lists from the JSON fields high and low.
 */
package com.ss.android.ugc.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformGroups {
    @SerializedName("high")
    public List<String> high;
    @SerializedName("low")
    public List<String> low;
}
