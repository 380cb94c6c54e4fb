/*
 * Picks between two InvariantSettingKeys for one setting: the "new_user_" variant during the host
 * app's new-user period, the plain key otherwise.
 */
package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.InvariantSettingKey;

public class NewUserAwareSettingKey<T> {
    private InvariantSettingKey<T> newUserKey;
    private InvariantSettingKey<T> defaultKey;


    public T getValue() {
        // Checked on every call, so one instance switches keys once the period ends; for key "x"
        // the lookups are "new_user_x" and "x".
        if (GraphProvider.combinationGraph().hostApp().isInNewUserPeriod()) {
            return newUserKey.getValue();
        } else {
            return defaultKey.getValue();
        }
    }

    public NewUserAwareSettingKey(String key, T newUserValue, T defaultValue){
        newUserKey = new InvariantSettingKey<T>("new_user_" + key, newUserValue);
        defaultKey = new InvariantSettingKey<T>(key, defaultValue);
    }

}
