/*
 * Holds crash-matching fields that Gson reads from the JSON keys named in the annotations, and
 * turns them into an e.b object. Every parameter has a default, so Kotlin also generates a
 * no-argument constructor, and Gson can use it to leave absent keys at an empty string or zero.
 */
package com.ss.android.ugc.core.ab

import com.bytedance.platform.godzilla.a.b.e
import com.google.gson.annotations.SerializedName

data class SettingCrashPortrait(
        @SerializedName("process_name") val processName: String = "",
        @SerializedName("class_name") val clazzName: String = "",
        @SerializedName("method_name") val methodName: String = "",
        @SerializedName("thread_name") val threadName: String = "",
        @SerializedName("app_version") val appVersion: String = "",
        @SerializedName("update_version") val updateVersion: Int = 0,
        @SerializedName("detail_message") val detailMessage: String = "",
        @SerializedName("throwable_class_name") val throwableClassName: String = "",
        @SerializedName("os_version") val osVersion: Int = 0
) {
    /**
     * Builds a new e.b on every read and copies all nine fields into it, so changing the returned
     * object never alters this instance or later reads.
     */
    val crashPortrait: e.b
        get() = e.b().apply {
            // The this@SettingCrashPortrait qualifier is needed because inside apply the bare
            // names refer to the e.b receiver's own properties.
            this.processName = this@SettingCrashPortrait.processName
            this.clazzName = this@SettingCrashPortrait.clazzName
            this.methodName = this@SettingCrashPortrait.methodName
            this.threadName = this@SettingCrashPortrait.threadName
            this.appVersion = this@SettingCrashPortrait.appVersion
            this.updateVersion = this@SettingCrashPortrait.updateVersion
            this.detailMessage = this@SettingCrashPortrait.detailMessage
            this.throwableClassName = this@SettingCrashPortrait.throwableClassName
            this.osVersion = this@SettingCrashPortrait.osVersion
        }
}
