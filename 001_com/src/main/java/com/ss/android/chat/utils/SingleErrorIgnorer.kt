/*
 * Error consumer for Single.exec that discards every Throwable it receives.
 */
package com.ss.android.chat.utils

import io.reactivex.functions.Consumer

internal object SingleErrorIgnorer : Consumer<Throwable> {
  override fun accept(t: Throwable) {
  }
}
