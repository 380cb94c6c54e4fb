package com.ss.android.ugc.prefetch;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.prefetchapi.PrefetchManager;
import com.ss.android.ugc.prefetchapi.PrefetchManagerProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Hands out the same PrefetchManager that PrefetchManagerProvider gives the browser, so the
 * config set up by the start tasks is the one web pages prefetch with.
 */
@Module
public class PrefetchModule {
    @PerApplication
    @Provides
    public PrefetchManager providePrefetchManager() {
        return PrefetchManagerProvider.getInstance();
    }
}
