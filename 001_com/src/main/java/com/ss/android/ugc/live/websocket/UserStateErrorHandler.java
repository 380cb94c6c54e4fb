/*
 * Shared Consumer that ignores its input; MessageWsConnector passes it for user state stream
 * errors.
 */
package com.ss.android.ugc.live.websocket;

import io.reactivex.functions.Consumer;

final class UserStateErrorHandler implements Consumer {

  static final Consumer instance = new UserStateErrorHandler();

  private UserStateErrorHandler() {

  }

  @Override
  public void accept(Object o) {

  }
}
