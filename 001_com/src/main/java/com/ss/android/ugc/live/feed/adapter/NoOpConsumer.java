/*
 * Shared stateless RxJava Consumer that accepts any value and does nothing with it.
 */
package com.ss.android.ugc.live.feed.adapter;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
  static final Consumer INSTANCE = new NoOpConsumer();

  @Override
  public void accept(Object value) {
  }

  private NoOpConsumer() {
  }
}
