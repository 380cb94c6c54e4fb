/*
 * Stateless do-nothing Consumer shared through INSTANCE; accept discards whatever object it gets,
 * including null.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class IgnoreValueConsumer implements Consumer<Object> {

  static final Consumer<Object> INSTANCE = new IgnoreValueConsumer();

  private IgnoreValueConsumer() {

  }

  @Override
  public void accept(Object object) {

  }
}
