/*
 * Setting key that reads its value from the TT_APP_SETTING group through SettingUtil, ignoring
 * debug mode and ExperimentManager.
 */
package com.ss.android.ugc.core.setting;

public class TTAppSettingKey<T> extends SettingKey<T> {

    @Override
    public T getValue() {
        return SettingUtil.getValue("TT_APP_SETTING", getName(), getType(), getDefaultValue());
    }

    public TTAppSettingKey(String name, Class<T> clazz) {
        super(name, clazz);
    }

    public TTAppSettingKey(String name, T defaultValue) {
        super(name, defaultValue);
    }
}
