/*
 * Wraps a Kotlin lambda as a Runnable instance that can be posted, then removed.
 */
package com.ss.android.ugc.live.tools.photoalbum

class InvokeRunnable(private val action: () -> Unit) : Runnable {

  override fun run() {
    action.invoke()
  }
}
