/*
 * Adapts a Kotlin lambda to an RxJava Consumer so that exec can subscribe with it.
 */
package com.ss.android.chat.utils

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val block: (T) -> Unit) : Consumer<T> {
  override fun accept(t: T) {
    block(t)
  }
}
