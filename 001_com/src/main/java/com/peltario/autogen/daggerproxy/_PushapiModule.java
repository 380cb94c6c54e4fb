/*
 * Dagger module binding IPush and IPushConfig by forwarding each to the matching method of the
 * PushapiService obtained through Graph.as on every call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.depend.push.IPushConfig;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _PushapiModule {
  @Provides
  public IPush provideIPush() {
    return Graph.as(PushapiService.class).provideIPush();
  }

  @Provides
  public IPushConfig provideIPushConfig() {
    return Graph.as(PushapiService.class).provideIPushConfig();
  }
}
