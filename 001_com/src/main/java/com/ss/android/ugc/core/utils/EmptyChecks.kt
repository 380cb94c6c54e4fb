/*
 * Null-safe emptiness tests for text, collections and maps; null counts as empty.
 */
package com.ss.android.ugc.core.utils

fun CharSequence?.isNullOrEmpty(): Boolean = this == null || this.length == 0

fun Collection<*>?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun Map<*, *>?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()
