/*
 * Yields a FlameTaskDataSource by passing a FlameVideoGetApi to
 * FlameFragmentModule.getFlameTaskDataSource. The API is drawn from a provider only when get()
 * runs, and create is just a static shortcut for the constructor.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.flame.videodetailflame.api.FlameVideoGetApi;
import com.ss.android.ugc.flame.videodetailflame.task.FlameTaskDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlameTaskDataSourceFactory implements Factory<FlameTaskDataSource> {
    private final FlameFragmentModule module;

    /**
     * Not touched when the factory is built. Each get() asks it once for the FlameVideoGetApi
     * handed to the module.
     */
    private final Provider<FlameVideoGetApi> flameVideoGetApiProvider;

    public FlameTaskDataSourceFactory(FlameFragmentModule module,
            Provider<FlameVideoGetApi> flameVideoGetApiProvider) {
        this.module = module;
        this.flameVideoGetApiProvider = flameVideoGetApiProvider;
    }

    @Override
    public FlameTaskDataSource get() {
        // No caching happens here, so two calls mean two provider lookups and two module calls.
        return getFlameTaskDataSource(module, flameVideoGetApiProvider.get());
    }

    public static FlameTaskDataSourceFactory create(FlameFragmentModule module,
            Provider<FlameVideoGetApi> flameVideoGetApiProvider) {
        return new FlameTaskDataSourceFactory(module, flameVideoGetApiProvider);
    }

    public static FlameTaskDataSource getFlameTaskDataSource(FlameFragmentModule instance,
            FlameVideoGetApi flameVideoGetApi) {
        // The module method must not return null. If it does, NullPointerException with this
        // message is thrown.
        return Preconditions.checkNotNull(instance.getFlameTaskDataSource(flameVideoGetApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
