/*
 * Holds image-fill settings that Gson maps from JSON keys such as fill_type and blur_radius. It
 * has only plain getters and setters and no logic of its own. When a key is absent, the integer
 * fields stay 0 and the fill color keeps its initializer.
 */
package com.ss.android.ugc.live.feed.symphony;

import com.google.gson.annotations.SerializedName;

public class ImageFillConfig {

    @SerializedName("fill_type")
    private int fillType;

    /**
     * Stays the black hex string unless the JSON or the setter replaces it.
     */
    @SerializedName("fill_color")
    private String fillColor = "#000000";

    @SerializedName("blur_method")
    private int blurMethod;

    @SerializedName("blur_radius")
    private int blurRadius;

    @SerializedName("palette_type")
    private int paletteType;

    public int getBlurMethod() {
        return blurMethod;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public String getFillColor() {
        return fillColor;
    }

    public int getFillType() {
        return fillType;
    }

    public int getPaletteType() {
        return paletteType;
    }

    public void setBlurMethod(int blurMethod) {
        this.blurMethod = blurMethod;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public void setPaletteType(int paletteType) {
        this.paletteType = paletteType;
    }

}
