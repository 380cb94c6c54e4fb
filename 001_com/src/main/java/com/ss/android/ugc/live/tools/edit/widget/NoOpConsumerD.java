/*
 * Stateless Consumer that discards every value; the private constructor makes INSTANCE the only
 * one.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import io.reactivex.functions.Consumer;

final class NoOpConsumerD implements Consumer {
  static final Consumer INSTANCE = new NoOpConsumerD();

  private NoOpConsumerD() {
  }

  @Override public void accept(Object value) {
  }
}
