/*
 * A single reusable RxJava Consumer whose accept discards each result it receives.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import io.reactivex.functions.Consumer;

final class NoOpResultConsumer implements Consumer {
  final static Consumer INSTANCE = new NoOpResultConsumer();

  private NoOpResultConsumer() {
  }

  @Override
  public void accept(Object result) {
    // NO-OP
  }
}
