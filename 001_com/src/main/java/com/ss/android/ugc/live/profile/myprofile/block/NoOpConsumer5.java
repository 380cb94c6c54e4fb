/*
 * Stateless RxJava Consumer that ignores whatever it is given, shared through the single INSTANCE.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer5 implements Consumer {
  static final Consumer INSTANCE = new NoOpConsumer5();

  private NoOpConsumer5() {

  }

  @Override
  public void accept(Object o) {

  }
}
