/*
 * Shared single instance of an RxJava Consumer that ignores every value passed to it.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerOne implements Consumer {

  static final Consumer INSTANCE = new NoOpConsumerOne();

  private NoOpConsumerOne() {
  }

  @Override
  public void accept(Object object) {
  }
}
