/*
 * Dagger module that binds IFusionService to FusionProvideProxy, scoping the binding with
 * PerApplication so injections share one proxy per component.
 */
package com.ss.android.ugc.live.fusion.proxy;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.fusion.api.IFusionService;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FusionModule {

    @PerApplication
    @Binds
    abstract IFusionService provideIFusionService(FusionProvideProxy proxy);
}
