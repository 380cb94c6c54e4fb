/*
 * A single shared RxJava Consumer whose accept ignores its argument, and the private constructor
 * keeps INSTANCE the only object.
 */
package com.ss.android.ugc.login.phone;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
  static final Consumer<Object> INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {}

  @Override public void accept(Object t) {

  }
}
