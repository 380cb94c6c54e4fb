/*
 * A single shared RxJava Consumer that accepts any value, null included, and does nothing with it.
 */
package com.ss.android.ugc.live.detail.comment;

import io.reactivex.functions.Consumer;

final class NothingConsumer implements Consumer<Object> {
  static final Consumer<Object> INSTANCE = new NothingConsumer();

  private NothingConsumer() {
  }

  @Override
  public void accept(Object obj) {

  }
}
