/*
 * An RxJava Consumer that ignores every event; one shared instance serves all callers.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import io.reactivex.functions.Consumer;

final class NoOpEventConsumer implements Consumer {
  final static Consumer INSTANCE = new NoOpEventConsumer();

  private NoOpEventConsumer() {
  }

  @Override
  public void accept(Object event) {
    // NO-OP
  }
}
