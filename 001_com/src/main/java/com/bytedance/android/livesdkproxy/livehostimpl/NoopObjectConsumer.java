/*
 * Like NoopConsumer: one shared consumer, reached through instance, whose accept discards its
 * argument.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import io.reactivex.functions.Consumer;

final class NoopObjectConsumer implements Consumer<Object> {
  static final Consumer<Object> instance = new NoopObjectConsumer();

  private NoopObjectConsumer() {
  }

  public void accept(Object o) throws Exception {

  }
}
