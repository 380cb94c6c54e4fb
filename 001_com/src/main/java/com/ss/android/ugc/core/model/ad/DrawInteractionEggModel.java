/*
 * Read-only Gson mapping of an interaction element's settings: x and y position and start, show
 * and end durations as floats, a show count, an angle, tip text and an image. No units are fixed
 * here; values pass through as sent.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class DrawInteractionEggModel {
    @SerializedName("position_x")
    private float positionX;

    @SerializedName("position_y")
    private float positionY;

    @SerializedName("start_duration")
    private float startDuration;

    @SerializedName("show_duration")
    private float showDuration;

    @SerializedName("end_duration")
    private float endDuration;

    @SerializedName("show_time")
    private int showTime;

    @SerializedName("angle")
    private int angle;

    @SerializedName("tips")
    private String tips;

    /**
     * Parsed into an ImageModel, so the nested object follows that class's key mapping.
     */
    @SerializedName("image_info")
    private ImageModel imageInfo;

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public float getStartDuration() {
        return startDuration;
    }

    public float getShowDuration() {
        return showDuration;
    }

    public float getEndDuration() {
        return endDuration;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getAngle() {
        return angle;
    }

    public String getTips() {
        return tips;
    }

    public ImageModel getImageInfo() {
        return imageInfo;
    }
}
