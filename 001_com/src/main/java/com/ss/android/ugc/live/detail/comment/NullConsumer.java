/*
 * A shared RxJava Consumer whose accept discards its argument; the private constructor keeps
 * INSTANCE unique.
 */
package com.ss.android.ugc.live.detail.comment;

import io.reactivex.functions.Consumer;

final class NullConsumer implements Consumer<Object> {
  static final Consumer<Object> INSTANCE = new NullConsumer();

  private NullConsumer() {
  }

  @Override
  public void accept(Object t) {

  }
}
