/*
 * Null-tolerant checks where null counts as false, never as true.
 */
package com.ss.android.ies.userverify.util

fun Boolean?.isFalse(): Boolean = this == null || this == false
fun Boolean?.isTrue(): Boolean = this != null && this == true
