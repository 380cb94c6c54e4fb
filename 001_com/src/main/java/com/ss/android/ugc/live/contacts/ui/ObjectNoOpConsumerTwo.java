/*
 * Another shared RxJava Consumer whose accept does nothing; its private constructor makes INSTANCE
 * the sole instance.
 */
package com.ss.android.ugc.live.contacts.ui;

import io.reactivex.functions.Consumer;

final class ObjectNoOpConsumerTwo implements Consumer<Object> {
  static final Consumer<Object> INSTANCE = new ObjectNoOpConsumerTwo();

  @Override public void accept(Object o) throws Exception {
  }

  private ObjectNoOpConsumerTwo() {
  }
}
