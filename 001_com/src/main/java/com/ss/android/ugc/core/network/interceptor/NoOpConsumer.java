/*
 * Shared consumer singleton that discards every value, used where a callback is required.
 */
package com.ss.android.ugc.core.network.interceptor;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

  private NoOpConsumer() {

  }

  static final Consumer NO_OP = new NoOpConsumer();

  @Override public void accept(Object o) {
  }
}
