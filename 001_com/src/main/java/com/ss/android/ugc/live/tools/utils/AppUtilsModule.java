/*
 * Dagger module that binds AppUtilsHelper to a new AppUtilsHelperImpl under the application scope
 * annotation.
 */
package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.utils.AppUtilsHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class AppUtilsModule {

    @PerApplication
    @Provides
    public AppUtilsHelper provideAppUtilsHelperImpl() {
        return new AppUtilsHelperImpl();
    }
}
