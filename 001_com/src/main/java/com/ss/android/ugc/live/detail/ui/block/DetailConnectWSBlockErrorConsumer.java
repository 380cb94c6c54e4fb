/*
 * Error handler for DetailConnectWSBlock's connect subscription. accept discards the Throwable, so
 * a failure ends the stream without being rethrown.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class DetailConnectWSBlockErrorConsumer implements Consumer<Throwable> {
  static final Consumer INSTANCE = new DetailConnectWSBlockErrorConsumer();
  private DetailConnectWSBlockErrorConsumer() {}

  @Override
  public void accept(Throwable t) {}
}
