/*
 * Supplies short-video settings: a fixed tools SDK type and typed setting values read through
 * ExperimentManager.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.bytedance.dataplatform.ExperimentManager;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IShortVideoSettings;

import javax.inject.Inject;

public class IShortVideoSettingsImpl implements IShortVideoSettings {
    @Inject
    public IShortVideoSettingsImpl() {
    }

    @Override
    public int getToolsSdkType() {
        // Returns the same constant on every call; nothing is read.
        return 110;
    }

    @Override
    public <T> T getSettingKeyValue(String key, Class<T> clazz, T defaultValue) {
        // The two boolean flags are the same for every key, so callers cannot change how the
        // lookup behaves.
        return ExperimentManager.getExperimentValue(key, clazz, defaultValue, false, true);
    }

}
