/*
 * Null-safe Boolean checks in which a null receiver counts as false.
 */
package com.ss.android.ugc.live.ac.utils

fun Boolean?.isTrue() = this ?: false

fun Boolean?.isFalse() = !isTrue()
