/*
 * Four settings objects; the two Sticky ones pass true to SettingInternal.
 */
package com.ss.android.ugc.core.setting

object Setting : SettingInternal(false) {

    object Sticky : SettingInternal(true)

    object Generic : SettingInternal(false) {
        object Sticky : SettingInternal(true)
    }
}
