/*
 * Dagger module whose three unscoped @Provides methods delegate to MobileapiService via Graph.as,
 * so Dagger-built classes can inject IMobileManager, IIDManager and ICaptchaManager directly;
 * which instance each injection gets is left to that service.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.mobile.ICaptchaManager;
import com.ss.android.ugc.core.depend.mobile.IIDManager;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

/**
 * Each provider looks up MobileapiService through Graph per call; nothing is stored here.
 */
@dagger.Module
public class _MobileapiModule {
    @Provides
    public IMobileManager provideIMobileManager() {
        return Graph.as(MobileapiService.class).provideIMobileManager();
    }

    @Provides
    public IIDManager provideIIDManager() {
        return Graph.as(MobileapiService.class).provideIIDManager();
    }

    @Provides
    public ICaptchaManager provideICaptchaManager() {
        return Graph.as(MobileapiService.class).provideICaptchaManager();
    }
}
