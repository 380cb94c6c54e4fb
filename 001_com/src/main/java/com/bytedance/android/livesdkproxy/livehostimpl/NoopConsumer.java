/*
 * A single shared RxJava consumer that ignores every value; its private constructor keeps instance
 * the only one.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer<Object> {
  static final Consumer<Object> instance = new NoopConsumer();

  private NoopConsumer() {
  }

  @Override
  public void accept(Object o) throws Exception {

  }
}
