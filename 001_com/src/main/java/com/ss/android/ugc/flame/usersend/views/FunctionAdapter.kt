/*
 * Wraps a Kotlin lambda as an architecture-components Function, forwarding apply to it.
 */
package com.ss.android.ugc.flame.usersend.views

import android.arch.core.util.Function

internal class FunctionAdapter(
  private val function: (Any?) -> Any?
): Function<Any?, Any?> {
  override fun apply(t: Any?) = function(t)
}
