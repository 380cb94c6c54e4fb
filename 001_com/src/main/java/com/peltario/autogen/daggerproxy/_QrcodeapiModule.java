/*
 * Dagger module binding IQrcodeService to the result of QrcodeapiService.provideIQrcodeService,
 * looked up through Graph.as per call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.graph.Graph;
import com.ss.android.ugc.live.qrcode.IQrcodeService;

import dagger.Provides;

@dagger.Module
public class _QrcodeapiModule {
  @Provides
  public IQrcodeService provideIQrcodeService() {
    return Graph.as(QrcodeapiService.class).provideIQrcodeService();
  }
}
