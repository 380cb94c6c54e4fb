/*
 * Shared stateless RxJava Consumer that drops any value, for subscribers needing no handler.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import io.reactivex.functions.Consumer;

final class NoOpValueConsumer implements Consumer {
  final static Consumer INSTANCE = new NoOpValueConsumer();

  private NoOpValueConsumer() {
  }

  @Override
  public void accept(Object value) {
    // NO-OP
  }
}
