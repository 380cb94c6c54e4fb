package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.verify.IOnlineSignService;
import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.core.verify.IVerify;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

/**
 * Every method looks up VerifyapiService through Graph on each call and keeps no result.
 */
@dagger.Module
public class _VerifyapiModule {
    @Provides
    public IOnlineSignService provideIOnlineSignService() {
        // A null result is not rejected here but by the matching factory.
        return Graph.as(VerifyapiService.class).provideIOnlineSignService();
    }

    @Provides
    public RealNameVerifier provideIRealNameVerifyManager() {
        return Graph.as(VerifyapiService.class).provideIRealNameVerifyManager();
    }

    @Provides
    public IVerify provideIVerify() {
        return Graph.as(VerifyapiService.class).provideIVerify();
    }
}
