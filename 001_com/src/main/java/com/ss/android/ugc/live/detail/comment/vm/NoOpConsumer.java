/*
 * RxJava Consumer whose accept does nothing; callers share INSTANCE because the constructor is
 * private.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

  static final Consumer INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {
  }

  @Override
  public void accept(Object v) {
    // No operation (noop)
  }
}
