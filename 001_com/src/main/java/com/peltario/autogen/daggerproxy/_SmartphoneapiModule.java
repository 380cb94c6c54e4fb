/*
 * Dagger module binding ISmartPhone to SmartphoneapiService.provideISmartPhone, resolved through
 * Graph.as on each call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.ISmartPhone;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _SmartphoneapiModule {
  @Provides
  public ISmartPhone provideISmartPhone() {
    return Graph.as(SmartphoneapiService.class).provideISmartPhone();
  }
}
