/*
 * Dagger module that supplies IFlutter as a new FlutterImpl, bound under the PerApplication scope.
 */
package com.ss.android.ugc.live.flutter;

import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class FlutterModule {

    public FlutterModule() {

    }

    @PerApplication
    @Provides
    public IFlutter provideIFlutter() {
        return new FlutterImpl();
    }
}
