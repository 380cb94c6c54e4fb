/*
 * Consumer that ignores every value; serves as a do-nothing error handler.
 */
package com.ss.android.ugc.live.feed.data;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer<T> {
  private NoOpConsumer() {}

  static final Consumer EMPTY_CONSUMER = new NoOpConsumer<>();

  @Override public void accept(T t) {

  }
}
