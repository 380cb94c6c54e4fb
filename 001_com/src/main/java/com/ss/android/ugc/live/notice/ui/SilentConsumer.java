/*
 * Shared singleton RxJava Consumer whose accept ignores whatever value it is given.
 */
package com.ss.android.ugc.live.notice.ui;

import io.reactivex.functions.Consumer;

final class SilentConsumer implements Consumer {
  static final Consumer INSTANCE = new SilentConsumer();

  private SilentConsumer() {
  }

  @Override
  public void accept(Object o) {
  }
}
