/*
 * Gear settings model, filled from the JSON keys default_gear_name and gear_group through fastjson
 * or Gson annotations. BitRateManager reads the default name when applying settings, and the gear
 * group goes to the rate selector library as part of IGearConfig.
 */
package com.ss.android.ugc.live.player.bitrate;

import android.util.Pair;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.lib.video.bitrate.regulator.model.IGearConfig;

import java.util.Set;

public class GearConfig implements IGearConfig {

    @SerializedName("default_gear_name")
    @JSONField(name = "default_gear_name")
    private String defaultGearName;

    @SerializedName("gear_group")
    @JSONField(name = "gear_group")
    private Set<String> gearGroup;

    @Override
    public double getDefaultBitrate() {
        return 0;
    }

    @Override
    public Pair<Double, Double> getBitrateInterval() {
        return null;
    }

    @Override
    public String getDefaultGearName() {
        // applySettings saves this name only when it is non-empty, so null or empty keeps the
        // earlier default.
        return defaultGearName;
    }

    @Override
    public Set<String> getGearGroup() {
        return gearGroup;
    }

    @Override
    public String toString() {
        return "GearConfig{" +
                "defaultGearName='" + defaultGearName + '\'' +
                ", gearGroup=" + gearGroup +
                '}';
    }

    public void setDefaultGearName(String defaultGearName) {
        this.defaultGearName = defaultGearName;
    }

    public void setGearGroup(Set<String> gearGroup) {
        this.gearGroup = gearGroup;
    }
}
