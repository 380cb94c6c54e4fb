/*
 * A shared RxJava Consumer that ignores every value; the private constructor makes INSTANCE the
 * only instance.
 */
package com.ss.android.ugc.live.community.widgets.likes;

import io.reactivex.functions.Consumer;

final class DiscardConsumer implements Consumer {
  static final Consumer INSTANCE = new DiscardConsumer();

  private DiscardConsumer() {
  }

  @Override
  public void accept(Object object) { }
}
