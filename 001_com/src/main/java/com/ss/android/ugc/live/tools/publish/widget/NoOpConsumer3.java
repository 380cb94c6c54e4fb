/*
 * A stateless RxJava Consumer that discards every value, null included. INSTANCE is its sole
 * instance because the constructor is private.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import io.reactivex.functions.Consumer;

final class NoOpConsumer3 implements Consumer {
  static final Consumer INSTANCE = new NoOpConsumer3();

  private NoOpConsumer3() {
  }

  /**
   * Do nothing.
   */
  @Override
  public void accept(Object object) {
  }
}
