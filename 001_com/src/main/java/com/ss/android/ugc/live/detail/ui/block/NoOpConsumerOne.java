/*
 * Consumer whose accept ignores every value; callers share the single INSTANCE, since the
 * constructor is private.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumerOne implements Consumer<Object> {
  static final Consumer INSTANCE = new NoOpConsumerOne();
  private NoOpConsumerOne() {}

  @Override
  public void accept(Object t) {}
}
