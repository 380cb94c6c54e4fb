/*
 * Do-nothing RxJava Consumer, shared through noOpConsumer, the one instance its private
 * constructor permits.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import io.reactivex.functions.Consumer;

final class PoiNoOpConsumerTwo implements Consumer {
  static final Consumer noOpConsumer=new PoiNoOpConsumerTwo();

  private PoiNoOpConsumerTwo() { }

  @Override
  public void accept(Object v) {

  }
}
