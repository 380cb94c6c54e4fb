package com.bytedance.dataplatform;

import java.lang.reflect.Type;

/**
 * Values that the app's server settings give for experiment keys; these win over the AB server.
 */
public interface SettingsProvider {
    <T> T getValue(String key, Type type, T defaultValue);
}
