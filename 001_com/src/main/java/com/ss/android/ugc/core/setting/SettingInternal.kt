/*
 * Call operators pass a key, the reified class, an optional default and the sticky flag to
 * setting, then cast the result to T.
 */
package com.ss.android.ugc.core.setting

open class SettingInternal(@get:JvmName("getStickyFlag") val isSticky: Boolean) {

  fun isSticky(): Boolean = isSticky

  inline operator fun <reified T> invoke(key: String): T {
    return setting(key, T::class.java, null, isSticky) as T
  }

  inline operator fun <reified T : Any> invoke(key: String, default: T): T {
    return setting(key, T::class.java, default, isSticky = isSticky)!! as T
  }
}
