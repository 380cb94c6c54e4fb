/*
 * Shared consumer that discards whatever it receives, used here as a subscription error handler.
 */
package com.ss.android.ugc.live.contacts.commonfollow.vm;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
  static final Consumer NO_OP = new NoOpConsumer();

  private NoOpConsumer() { }

  @Override public void accept(Object t) {
  }
}
