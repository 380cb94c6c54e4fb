/*
 * Shared singleton RxJava Consumer that accepts any value and does nothing with it.
 */
package com.ss.android.ugc.live.notice.ui;

import io.reactivex.functions.Consumer;

final class QuietConsumer implements Consumer {
  static final Consumer INSTANCE = new QuietConsumer();

  private QuietConsumer() {
  }

  @Override
  public void accept(Object o) {
  }
}
