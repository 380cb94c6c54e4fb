package com.ss.android.ugc.live.search.easteregg.di;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.search.easteregg.EasterEggCache;
import com.ss.android.ugc.live.search.easteregg.api.EasterEggApi;

import dagger.Module;
import dagger.Provides;

/**
 * One easter egg monitor and api per search activity, shared by its result lists and egg dialogs.
 */
@Module
public class EasterEggBindingModule {

    @PerActivity
    @Provides
    public EasterEggCache provideEasterEggCache() {
        return new EasterEggCache();
    }

    @PerActivity
    @Provides
    public EasterEggApi provideEasterEggApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(EasterEggApi.class);
    }
}
