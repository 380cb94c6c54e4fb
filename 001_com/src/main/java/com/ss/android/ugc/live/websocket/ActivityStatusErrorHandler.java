/*
 * Shared Consumer that discards its input; MessageWsConnector uses it for activity status errors.
 */
package com.ss.android.ugc.live.websocket;

import io.reactivex.functions.Consumer;

final class ActivityStatusErrorHandler implements Consumer {

  static final Consumer instance = new ActivityStatusErrorHandler();

  private ActivityStatusErrorHandler() {

  }

  @Override
  public void accept(Object o) {

  }
}
