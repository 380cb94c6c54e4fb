/*
 * RxJava Consumer singleton that ignores every value; the private constructor keeps INSTANCE
 * unique.
 */
package com.ss.android.ugc.live.detail;

import io.reactivex.functions.Consumer;

final class NoOpConsumerS implements Consumer<Object> {
  static final Consumer<Object> INSTANCE = new NoOpConsumerS();

  @Override
  public void accept(Object obj) {
  }

  private NoOpConsumerS() {
  }
}
