/*
 * Singleton RxJava Consumer that discards every value; the private constructor makes noOpConsumer
 * its only instance.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import io.reactivex.functions.Consumer;

final class PoiNoOpConsumer implements Consumer {
  static final Consumer noOpConsumer=new PoiNoOpConsumer();

  private PoiNoOpConsumer() { }

  @Override
  public void accept(Object v) {

  }
}
