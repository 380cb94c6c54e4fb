/*
 * Dagger module with one @Provides method that returns the FlameProvider given by
 * Graph.as(FlameapiService.class) on each call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.flameapi.FlameProvider;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _FlameapiModule {

    @Provides
    public FlameProvider provideIFlameProvideService() {
        return Graph.as(FlameapiService.class).provideIFlameProvideService();
    }
}
