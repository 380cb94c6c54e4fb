/*
 * Declares four accessors for live features: the host config, the live service, watching live and
 * the splash ad helper. Each comes from the implementation, and the accessors share no state.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.ISplashAdHelper;
import com.ss.android.ugc.core.depend.live.IWatchLive;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;

public interface LiveapiService {
  IHSHostConfig provideIHSHostConfig();

  IHSLiveService provideIHSLiveService();

  IWatchLive provideIWatchLive();

  ISplashAdHelper provideISplashAdHelper();
}
