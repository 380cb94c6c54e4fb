/*
 * Shared single instance of an RxJava Consumer that ignores every value passed to it.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerThree implements Consumer {

  static final Consumer INSTANCE = new NoOpConsumerThree();

  private NoOpConsumerThree() {
  }

  @Override
  public void accept(Object object) {
  }
}
