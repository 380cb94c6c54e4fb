/*
 * Dagger module that binds IWatchLive to a new WatchLiveImpl, scoped to the application component
 * so one instance is reused across the app.
 */
package com.ss.android.ugc.live.live.di;

import com.ss.android.ugc.core.depend.live.IWatchLive;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.live.WatchLiveImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class WatchLiveModule {

    @Provides
    @PerApplication
    public IWatchLive provideWatchLiveImpl() {
        return new WatchLiveImpl();
    }
}
