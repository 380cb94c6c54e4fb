/*
 * Supplies PoiDetailRepository by handing a PoiDetailApi from its provider to
 * PoiFragmentModule.provideContentRepo. In the module that API itself comes from
 * ServiceFactory.create, so the chain runs from ServiceFactory to PoiDetailApi to the repository.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.live.detail.poi.api.PoiDetailApi;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiDetailRepositoryFactory implements Factory<PoiDetailRepository> {
    private final PoiFragmentModule module;

    private final Provider<PoiDetailApi> apiProvider;

    public PoiDetailRepositoryFactory(PoiFragmentModule module,
                                      Provider<PoiDetailApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public PoiDetailRepository get() {
        // The API provider is called each time get() runs, and this factory holds no repository of
        // its own.
        return provideContentRepo(module, apiProvider.get());
    }

    public static PoiDetailRepositoryFactory create(PoiFragmentModule module,
                                                    Provider<PoiDetailApi> apiProvider) {
        return new PoiDetailRepositoryFactory(module, apiProvider);
    }

    public static PoiDetailRepository provideContentRepo(PoiFragmentModule instance,
                                                         PoiDetailApi api) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideContentRepo(api), "Cannot return null from a non-@Nullable @Provides method");
    }

}
