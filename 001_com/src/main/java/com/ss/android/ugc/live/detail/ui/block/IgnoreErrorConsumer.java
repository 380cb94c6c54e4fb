/*
 * Consumer that ignores any value. It is passed as the error handler to subscriptions whose
 * failures should be swallowed, with one shared instance.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer<Object> {

  static final Consumer<Object> INSTANCE = new IgnoreErrorConsumer();

  private IgnoreErrorConsumer() {

  }

  @Override
  public void accept(Object object) {

  }
}
