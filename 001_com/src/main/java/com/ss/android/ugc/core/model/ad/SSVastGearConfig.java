/*
 * Read-only Gson mapping of one gear: a width range from min_width to max_width, a default
 * bitrate, a name, an H.265 flag and a quality type.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSVastGearConfig {
    @SerializedName("min_width")
    private int minWidth;

    @SerializedName("max_width")
    private int maxWidth;

    @SerializedName("default_bitrate")
    private int defaultBitrate;

    @SerializedName("gear_name")
    private String gearName;

    @SerializedName("is_h265")
    private boolean isH265;

    @SerializedName("quality_type")
    private int qualityType;

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getDefaultBitrate() {
        return defaultBitrate;
    }

    public String getGearName() {
        return gearName;
    }

    /**
     * The getter keeps a getIs prefix built from the field name isH265, instead of the usual
     * isH265 form for booleans.
     */
    public boolean getIsH265() {
        return isH265;
    }

    public int getQualityType() {
        return qualityType;
    }
}
