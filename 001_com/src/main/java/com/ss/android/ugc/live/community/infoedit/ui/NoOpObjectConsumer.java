/*
 * Shared RxJava Consumer that accepts any object and does nothing with it.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import io.reactivex.functions.Consumer;

final class NoOpObjectConsumer implements Consumer {
  final static Consumer INSTANCE = new NoOpObjectConsumer();

  private NoOpObjectConsumer() {
  }

  @Override
  public void accept(Object o) {
    // NO-OP
  }
}
