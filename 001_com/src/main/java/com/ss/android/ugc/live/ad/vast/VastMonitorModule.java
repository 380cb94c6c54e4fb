/*
 * Dagger module that supplies the AdEventListener as a VastMonitorImpl built on the injected
 * Context, kept once per application scope.
 */
package com.ss.android.ugc.live.ad.vast;

import android.content.Context;

import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class VastMonitorModule {

    @Provides
    @PerApplication
    public static AdEventListener provideVastMonitorService(Context context) {
        return new VastMonitorImpl(context);
    }
}
