/*
 * RxJava Consumer singleton that ignores every value; the private constructor keeps INSTANCE
 * unique.
 */
package com.ss.android.ugc.live.detail;

import io.reactivex.functions.Consumer;

final class NoOpConsumerG2 implements Consumer<Object> {
  static final Consumer<Object> INSTANCE = new NoOpConsumerG2();

  @Override
  public void accept(Object obj) {
  }

  private NoOpConsumerG2() {
  }
}
