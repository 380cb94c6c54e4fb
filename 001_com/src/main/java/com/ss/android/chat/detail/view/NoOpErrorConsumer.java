/*
 * Shared RxJava consumer that ignores each value, used as a silent error handler.
 */
package com.ss.android.chat.detail.view;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer {
  static final Consumer INSTANCE = new NoOpErrorConsumer();

  private NoOpErrorConsumer() {
  }

  @Override
  public void accept(Object o) {
  }
}
