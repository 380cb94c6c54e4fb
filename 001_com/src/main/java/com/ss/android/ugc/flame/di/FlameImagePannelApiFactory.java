/*
 * Builds a FlameImagePannelApi by giving FlameViewModelModule.provideImagePannelApi a
 * ServiceFactory taken from a provider. Calling create and calling the constructor give the same
 * factory.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.flame.input.FlameImagePannelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlameImagePannelApiFactory implements Factory<FlameImagePannelApi> {
    private final FlameViewModelModule module;

    /**
     * Not read at construction. It is queried on each get(), so the module receives whatever
     * ServiceFactory the provider supplies at that moment.
     */
    private final Provider<ServiceFactory> coreApiProvider;

    public FlameImagePannelApiFactory(FlameViewModelModule module,
            Provider<ServiceFactory> coreApiProvider) {
        this.module = module;
        this.coreApiProvider = coreApiProvider;
    }

    @Override
    public FlameImagePannelApi get() {
        // No result is cached, so every call asks the provider again and runs the module method
        // again.
        return provideImagePannelApi(module, coreApiProvider.get());
    }

    public static FlameImagePannelApiFactory create(FlameViewModelModule module,
            Provider<ServiceFactory> coreApiProvider) {
        return new FlameImagePannelApiFactory(module, coreApiProvider);
    }

    public static FlameImagePannelApi provideImagePannelApi(FlameViewModelModule instance,
            ServiceFactory coreApi) {
        // If the module returns null, NullPointerException is thrown with the given message.
        return Preconditions.checkNotNull(instance.provideImagePannelApi(coreApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
