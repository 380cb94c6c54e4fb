/*
 * Shared singleton RxJava Consumer that accepts any value and does nothing with it.
 */
package com.ss.android.ugc.live.notice.ui;

import io.reactivex.functions.Consumer;

final class NullConsumer implements Consumer {
  static final Consumer INSTANCE = new NullConsumer();

  private NullConsumer() {
  }

  @Override
  public void accept(Object o) {
  }
}
