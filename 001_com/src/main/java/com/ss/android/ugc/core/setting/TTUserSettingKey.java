/*
 * Setting key that reads its value from the TT_USER_SETTING group through SettingUtil, ignoring
 * debug mode and ExperimentManager.
 */
package com.ss.android.ugc.core.setting;

public class TTUserSettingKey<T> extends SettingKey<T> {

    @Override
    public T getValue() {
        return SettingUtil.getValue("TT_USER_SETTING", getName(), getType(), getDefaultValue());
    }

    public TTUserSettingKey(String name, Class<T> clazz) {
        super(name, clazz);
    }

    public TTUserSettingKey(String name, T defaultValue) {
        super(name, defaultValue);
    }
}
