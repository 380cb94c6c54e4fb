/*
 * Dagger module offering IM and IVcdCleanNotifyService. Both @Provides methods call
 * Graph.as(ImapiService.class) each time and return the matching result from it.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.im.IVcdCleanNotifyService;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _ImapiModule {

    @Provides
    public IM provideIM() {
        return Graph.as(ImapiService.class).provideIM();
    }

    @Provides
    public IVcdCleanNotifyService provideIVcdCleanNotifyService() {
        return Graph.as(ImapiService.class).provideIVcdCleanNotifyService();
    }
}
