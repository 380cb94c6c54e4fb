/*
 * Shared RxJava Consumer singleton that discards every value; the private constructor keeps
 * INSTANCE unique.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
  static final Consumer INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {

  }

  @Override
  public void accept(Object o) {

  }
}
