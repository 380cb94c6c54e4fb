/*
 * Shared RxJava Consumer that ignores every value; INSTANCE is its only instance.
 */
package com.ss.android.ugc.live.feed;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
  static final Consumer INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {

  }

  @Override public void accept(Object o) {

  }
}
