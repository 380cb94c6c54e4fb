/*
 * Stateless singleton Consumer whose accept ignores every value it receives.
 */
package com.ss.android.ugc.live.player;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
  static final Consumer INSTANCE = new EmptyConsumer();

  private EmptyConsumer() {
  }
  @Override
  public void accept(Object o) {
  }

}
