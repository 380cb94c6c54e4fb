/*
 * Singleton RxJava Consumer that does nothing with each value; only INSTANCE can exist, because
 * construction is private.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer9 implements Consumer {
  static final Consumer INSTANCE = new NoOpConsumer9();

  private NoOpConsumer9() {

  }

  @Override
  public void accept(Object o) {

  }
}
