/*
 * Singleton Consumer that discards its input; PlayerModule passes it as an error handler.
 */
package com.ss.android.ugc.live.player;

import io.reactivex.functions.Consumer;

final class ErrorIgnoringConsumer implements Consumer {
  static final Consumer INSTANCE = new ErrorIgnoringConsumer();

  private ErrorIgnoringConsumer() {
  }

  @Override
  public void accept(Object o) {
  }

}
