package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

/**
 * Looks up MobileoauthapiService through Graph per call; nothing is stored here.
 */
@dagger.Module
public class _MobileoauthapiModule {
    @Provides
    public IMobileOAuth provideIMobileOAuth() {
        return Graph.as(MobileoauthapiService.class).provideIMobileOAuth();
    }
}
