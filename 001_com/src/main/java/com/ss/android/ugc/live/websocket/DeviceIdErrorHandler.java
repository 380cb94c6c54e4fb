/*
 * Shared Consumer that discards its input, used by MessageWsConnector for device id stream errors.
 */
package com.ss.android.ugc.live.websocket;

import io.reactivex.functions.Consumer;

final class DeviceIdErrorHandler implements Consumer {

  static final Consumer instance = new DeviceIdErrorHandler();

  private DeviceIdErrorHandler() {

  }

  @Override
  public void accept(Object o) {

  }
}
