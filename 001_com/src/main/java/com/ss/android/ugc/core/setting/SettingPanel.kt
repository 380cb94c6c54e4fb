/*
 * It is retained at runtime, so getAnnotation can find marked functions reflectively.
 */
package com.ss.android.ugc.core.setting

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class SettingPanel(val description: String = "")
