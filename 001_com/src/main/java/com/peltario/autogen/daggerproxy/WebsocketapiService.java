/*
 * Holds one accessor that returns the IWSMessageManager from its implementation.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;

public interface WebsocketapiService {
  IWSMessageManager provideIWSMessageManager();
}
