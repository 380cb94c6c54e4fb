/*
 * Dagger module exposing BootService and PrivacyAbsoluteService. Each @Provides method calls
 * Graph.as(LaunchapiService.class) on every call and returns its corresponding object.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.PrivacyAbsoluteService;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _LaunchapiModule {

    @Provides
    public BootService provideBootService() {
        return Graph.as(LaunchapiService.class).provideBootService();
    }

    @Provides
    public PrivacyAbsoluteService providePrivacyAbsoluteService() {
        return Graph.as(LaunchapiService.class).providePrivacyAbsoluteService();
    }
}
