/*
 * Stateless RxJava Consumer that ignores whatever it is given, shared through the single INSTANCE.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer8 implements Consumer {
  static final Consumer INSTANCE = new NoOpConsumer8();

  private NoOpConsumer8() {

  }

  @Override
  public void accept(Object o) {

  }
}
