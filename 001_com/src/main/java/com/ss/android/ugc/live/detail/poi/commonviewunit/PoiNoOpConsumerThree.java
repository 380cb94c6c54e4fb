/*
 * Singleton RxJava Consumer ignoring each value; the private constructor leaves noOpConsumer as
 * the sole instance.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import io.reactivex.functions.Consumer;

final class PoiNoOpConsumerThree implements Consumer {
  static final Consumer noOpConsumer=new PoiNoOpConsumerThree();

  private PoiNoOpConsumerThree() { }

  @Override
  public void accept(Object v) {

  }
}
