/*
 * Holds the camera type and hardware level read from JSON keys through Gson, or set directly
 * through the two-argument constructor.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.google.gson.annotations.SerializedName;

public class Camera2AB {
    /**
     * Gson uses the no-arg constructor, so cameraType stays 1 when the key is missing, while
     * cameraHWLevel stays 0.
     */
    @SerializedName(value = "camera_type")
    private int cameraType = 1;

    @SerializedName(value = "camera_hw_level")
    private int cameraHWLevel;

    public int getCameraHWLevel() {
        return cameraHWLevel;
    }

    public int getCameraType() {
        return cameraType;
    }

    public Camera2AB() {}


    public void setCameraHWLevel(int cameraHWLevel) {
        this.cameraHWLevel = cameraHWLevel;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public Camera2AB(int cameraType,int cameraHWLevel){
        this.cameraType = cameraType;
        this.cameraHWLevel = cameraHWLevel;

    }
}
