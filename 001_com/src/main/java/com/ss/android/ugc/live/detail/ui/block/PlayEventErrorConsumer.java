/*
 * Do-nothing error consumer for the play-success subscription in DetailPreProfileBlock, so errors
 * there are dropped without a report.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class PlayEventErrorConsumer implements Consumer<Object> {

  static final Consumer<Object> INSTANCE = new PlayEventErrorConsumer();

  private PlayEventErrorConsumer() {

  }

  @Override
  public void accept(Object throwable) {

  }
}
