/*
 * Adds nothing to SettingKeys2 and only gives those keys this name.
 */
package com.ss.android.ugc.live.setting;

public interface LiveSettingKeys extends SettingKeys2 {
}
