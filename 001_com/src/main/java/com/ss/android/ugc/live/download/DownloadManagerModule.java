/*
 * Dagger module that binds the in-app download interface to InsideDownloadManager and the platform
 * one to SystemDownloadManager, each provider building a new instance under the @PerApplication
 * scope.
 */
package com.ss.android.ugc.live.download;

import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;
import com.ss.android.ugc.core.depend.update.ISystemDownloadManager;
import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class DownloadManagerModule {
    @PerApplication
    @Provides
    IInsideDownloadManager provideInsideDownloadManager() {
        return new InsideDownloadManager();
    }

    @PerApplication
    @Provides
    ISystemDownloadManager provideSystemDownloadManager() {
        return new SystemDownloadManager();
    }
}
