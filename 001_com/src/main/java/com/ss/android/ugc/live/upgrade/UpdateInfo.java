/*
 * Plain holder for upgrade data that Gson fills from the JSON keys update_version_code and
 * upgrade_mode; a key absent from the JSON leaves its int at 0, and the setters overwrite either
 * value.
 */
package com.ss.android.ugc.live.upgrade;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    @SerializedName("update_version_code")
    int updateVersionCode;
    @SerializedName("upgrade_mode")
    int upgradeMode;

    public int getUpdateVersionCode() {
        return updateVersionCode;
    }

    public int getUpgradeMode() {
        return upgradeMode;
    }

    public void setUpdateVersionCode(int updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    public void setUpgradeMode(int upgradeMode) {
        this.upgradeMode = upgradeMode;
    }
}
