/*
 * Consumer that does nothing with any value it receives; a single stateless instance is shared
 * through INSTANCE.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class IgnoreNextConsumer implements Consumer<Object> {

  static final Consumer<Object> INSTANCE = new IgnoreNextConsumer();

  private IgnoreNextConsumer() {

  }

  @Override
  public void accept(Object object) {

  }
}
