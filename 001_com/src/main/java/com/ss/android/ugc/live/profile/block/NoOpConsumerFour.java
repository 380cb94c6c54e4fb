/*
 * Shared single instance of an RxJava Consumer that ignores every value passed to it.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerFour implements Consumer {

  static final Consumer INSTANCE = new NoOpConsumerFour();

  private NoOpConsumerFour() {
  }

  @Override
  public void accept(Object object) {
  }
}
