/*
 * RxJava Consumer that ignores every value; callers share INSTANCE because the constructor is
 * private.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import io.reactivex.functions.Consumer;

final class DiscardingConsumer implements Consumer {

  static final Consumer INSTANCE = new DiscardingConsumer();

  private DiscardingConsumer() {
  }

  @Override
  public void accept(Object v) {
    // discard
  }
}
