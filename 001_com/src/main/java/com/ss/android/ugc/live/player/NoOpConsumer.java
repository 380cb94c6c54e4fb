/*
 * A single shared RxJava Consumer that ignores every value it is given.
 */
package com.ss.android.ugc.live.player;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

  static final Consumer NO_OP = new NoOpConsumer();

  private NoOpConsumer() {
  }

  @Override
  public void accept(Object o) {
  }
}
