/*
 * Error consumer for Observable.exec that discards every Throwable it receives.
 */
package com.ss.android.chat.utils

import io.reactivex.functions.Consumer

internal object ObservableErrorIgnorer : Consumer<Throwable> {
  override fun accept(t: Throwable) {
  }
}
