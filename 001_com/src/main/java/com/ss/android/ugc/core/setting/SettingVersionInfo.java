/*
 * Gson model of the settings version; without a settings_version field the version stays 0.
 */
package com.ss.android.ugc.core.setting;

import com.google.gson.annotations.SerializedName;

public class SettingVersionInfo {

    @SerializedName("settings_version")
    private int settingsVersion;

    public SettingVersionInfo() {
    }

    public SettingVersionInfo(int settingsVersion) {
        this.settingsVersion = settingsVersion;
    }

    public int getSettingsVersion() {
        return settingsVersion;
    }
}
