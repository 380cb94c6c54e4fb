/*
 * Shared do-nothing Consumer, used by MessageWsConnector as the network change stream's error
 * handler.
 */
package com.ss.android.ugc.live.websocket;

import io.reactivex.functions.Consumer;

final class NetworkErrorHandler implements Consumer {

  static final Consumer instance = new NetworkErrorHandler();

  private NetworkErrorHandler() {

  }

  @Override
  public void accept(Object o) {

  }
}
