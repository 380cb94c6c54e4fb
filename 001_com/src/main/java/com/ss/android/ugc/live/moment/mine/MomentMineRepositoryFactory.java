/*
 * Supplies the MomentMineService by passing a resolved MomentMineApi to
 * MomentMineModule.provideMomentMineRepository. It sits between MomentMineApiFactory, which feeds
 * it the API, and MomentMineViewModelFactory, which takes the service it yields.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.live.moment.mine.model.MomentMineApi;
import com.ss.android.ugc.live.moment.mine.model.MomentMineService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentMineRepositoryFactory
        implements Factory<MomentMineService> {
    private final MomentMineModule module;

    private final Provider<MomentMineApi> apiProvider;

    public MomentMineRepositoryFactory(
            MomentMineModule module,
            Provider<MomentMineApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public MomentMineService get() {
        // The API is resolved on every call and the service is not stored here, so reuse across
        // calls depends on the module and on scoping.
        return provideMomentMineRepository(module, apiProvider.get());
    }

    public static MomentMineRepositoryFactory create(MomentMineModule module,
            Provider<MomentMineApi> apiProvider) {
        return new MomentMineRepositoryFactory(module, apiProvider);
    }

    /**
     * A null from the module is rejected with a NullPointerException carrying this message.
     */
    public static MomentMineService provideMomentMineRepository(MomentMineModule instance, MomentMineApi api) {
        return Preconditions.checkNotNull(instance.provideMomentMineRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
