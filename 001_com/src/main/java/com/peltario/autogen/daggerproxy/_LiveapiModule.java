/*
 * Dagger module exposing IHSHostConfig, IHSLiveService, ISplashAdHelper and IWatchLive. Each is
 * returned by calling the matching method on Graph.as(LiveapiService.class).
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.ISplashAdHelper;
import com.ss.android.ugc.core.depend.live.IWatchLive;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _LiveapiModule {

    @Provides
    public IHSHostConfig provideIHSHostConfig() {
        // The Graph.as call repeats on every call; the module has no fields, so nothing is reused
        // between calls.
        return Graph.as(LiveapiService.class).provideIHSHostConfig();
    }

    @Provides
    public IHSLiveService provideIHSLiveService() {
        return Graph.as(LiveapiService.class).provideIHSLiveService();
    }

    @Provides
    public ISplashAdHelper provideISplashAdHelper() {
        return Graph.as(LiveapiService.class).provideISplashAdHelper();
    }

    @Provides
    public IWatchLive provideIWatchLive() {
        return Graph.as(LiveapiService.class).provideIWatchLive();
    }
}
