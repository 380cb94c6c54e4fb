/*
 * Gson-mapped settings for the video shooting screen: each field is filled from the JSON key in
 * its @SerializedName annotation, and the getters and setters only read and write those fields.
 * The beauty and whitening fields start from defaults that depend on the build flag, and those
 * defaults stand whenever the JSON leaves the key out.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;

public class VideoShootingConfStruct {
    @SerializedName("beauty_effect_level")
    private int beautyEffectLevel = AppBuildConfig.I18N.booleanValue() ? 0 : 3;
    @SerializedName("whitening_effect_switch")
    private int whiteningEffectSwitch = AppBuildConfig.I18N.booleanValue() ? 0 : 1;
    @SerializedName("long_video_fist_tigger_tips")
    private String firstTiggerTips;
    @SerializedName("long_video_toast")
    private String videoToast;
    @SerializedName("face_reshape_level")
    private int faceReshapeLevel;

    public int getBeautyEffectLevel() {
        return beautyEffectLevel;
    }

    public int getFaceReshapeLevel() {
        return faceReshapeLevel;
    }

    public String getFirstTiggerTips() {
        return firstTiggerTips;
    }

    public String getVideoToast() {
        return videoToast;
    }

    public int getWhiteningEffectSwitch() {
        return whiteningEffectSwitch;
    }

    public void setBeautyEffectLevel(int beautyEffectLevel) {
        this.beautyEffectLevel = beautyEffectLevel;
    }

    public void setFaceReshapeLevel(int faceReshapeLevel) {
        this.faceReshapeLevel = faceReshapeLevel;
    }

    public void setFirstTiggerTips(String firstTiggerTips) {
        this.firstTiggerTips = firstTiggerTips;
    }

    public void setVideoToast(String videoToast) {
        this.videoToast = videoToast;
    }

    public void setWhiteningEffectSwitch(int whiteningEffectSwitch) {
        this.whiteningEffectSwitch = whiteningEffectSwitch;
    }
}
