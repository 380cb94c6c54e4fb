/*
 * Shared RxJava consumer that discards whatever it gets; passed where errors are ignored.
 */
package com.ss.android.chat.detail.view;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
  static final Consumer INSTANCE = new IgnoreErrorConsumer();

  private IgnoreErrorConsumer() {
  }

  @Override
  public void accept(Object o) {
  }
}
