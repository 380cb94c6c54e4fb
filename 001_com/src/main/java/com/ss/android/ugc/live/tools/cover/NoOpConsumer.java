/*
 * Shared Consumer that accepts any value and does nothing with it.
 */
package com.ss.android.ugc.live.tools.cover;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
  /**
   * A single stateless instance serves every caller.
   */
  static final Consumer INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {
  }

  @Override public void accept(Object o) {

  }
}
