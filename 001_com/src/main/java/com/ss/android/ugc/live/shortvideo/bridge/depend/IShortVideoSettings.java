/*
 * Declares an int tools SDK type and a typed setting lookup with a default value.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

public interface IShortVideoSettings {
    int getToolsSdkType();

    <T> T getSettingKeyValue(String key, Class<T> clazz, T defaultValue);
}
