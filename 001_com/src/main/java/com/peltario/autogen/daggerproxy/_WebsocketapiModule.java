/*
 * Dagger module whose single @Provides method returns the IWSMessageManager obtained from
 * WebsocketapiService, resolved through Graph.as on each call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _WebsocketapiModule {
    @Provides
    public IWSMessageManager provideIWSMessageManager() {
        return Graph.as(WebsocketapiService.class).provideIWSMessageManager();
    }
}
