/*
 * Resolves a setting by key: in debug mode it returns the given default, otherwise
 * ExperimentManager supplies the value. While isCollecting is true, setting also stores its key,
 * type and default in the shared last fields, overwriting the previous call's values.
 */
package com.ss.android.ugc.core.setting

import com.bytedance.dataplatform.ExperimentManager
import java.lang.reflect.Type

fun <T> DebugValue(value: T): T? {
    return if (SettingUtil.isDebugMode() && !isCollecting) value else null
}

var lastKey = ""
var lastType: Type = Any::class.java
var lastDefault: Any? = null
var isCollecting = false
private val collectingLock = Any()

fun <T> setting(
        key: String, type: Type, defaultValue: T, isSticky: Boolean
): T = if (!isCollecting) {
    if (SettingUtil.isDebugMode()) {
        defaultValue
    } else {
        ExperimentManager.getExperimentValue(key, type, defaultValue, isSticky, true)
    }
} else {
    synchronized(collectingLock) {
        // Rechecked under the lock, since isCollecting may change after the unlocked test.
        if (isCollecting) {
            lastKey = key
            lastType = type
            lastDefault = defaultValue
        }
    }
    if (SettingUtil.isDebugMode()) {
        defaultValue
    } else {
        ExperimentManager.getExperimentValue(key, type, defaultValue, isSticky, true)
    }
}
