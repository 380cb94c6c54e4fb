/*
 * Null-safe boolean tests in which a null Boolean counts as false.
 */
package com.ss.android.ugc.core.utils

/**
 * Without this JVM name the extension would clash with the top-level isTrue below, which compiles
 * to the same static signature.
 */
@JvmName("isTrueValue")
fun Boolean?.isTrue(): Boolean = this == true

@JvmName("isFalseValue")
fun Boolean?.isFalse(): Boolean = this != true

fun isTrue(value: Boolean?): Boolean = value == true

object BoolUtils {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun isFalse(value: Boolean?): Boolean = value != true
}
