package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.miniapp.IMiniApp;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

/**
 * Looks up MiniappapiService through Graph per call; nothing is stored here.
 */
@dagger.Module
public class _MiniappapiModule {
    @Provides
    public IMiniApp provideIMiniApp() {
        return Graph.as(MiniappapiService.class).provideIMiniApp();
    }
}
