/*
 * Shared RxJava Consumer with a private constructor; accept ignores every value.
 */
package com.ss.android.ugc.live.detail.ui;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
  static final Consumer INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {
  }

  @Override
  public void accept(Object o) {
  }
}
