/*
 * Dagger module with three @Provides methods, each resolving VerifyapiService through Graph.as and
 * returning the matching object from it.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.verify.OnlineSignService;
import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.core.verify.VerifyService;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _VerifyapiModule {
    /**
     * The module holds no state, so every provider call repeats the Graph.as lookup.
     */
    @Provides
    public OnlineSignService provideIOnlineSignService() {
        return Graph.as(VerifyapiService.class).provideIOnlineSignService();
    }

    @Provides
    public RealNameVerifier provideIRealNameVerifyManager() {
        return Graph.as(VerifyapiService.class).provideIRealNameVerifyManager();
    }

    @Provides
    public VerifyService provideIVerify() {
        return Graph.as(VerifyapiService.class).provideIVerify();
    }
}
