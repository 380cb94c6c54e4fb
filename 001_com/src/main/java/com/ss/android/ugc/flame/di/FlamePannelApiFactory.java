/*
 * Supplies a FlamePannelApi by handing a ServiceFactory to
 * FlameViewModelModule.provideFlamePannelApi. The ServiceFactory is read from its provider at the
 * moment get() runs.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlamePannelApiFactory implements Factory<FlamePannelApi> {
    private final FlameViewModelModule module;

    /**
     * Held as a Provider rather than a value. Each get() asks it again, so building this factory
     * fetches nothing.
     */
    private final Provider<ServiceFactory> coreApiProvider;

    public FlamePannelApiFactory(FlameViewModelModule module,
            Provider<ServiceFactory> coreApiProvider) {
        this.module = module;
        this.coreApiProvider = coreApiProvider;
    }

    @Override
    public FlamePannelApi get() {
        // There is no caching, so every call runs the module method afresh.
        return provideFlamePannelApi(module, coreApiProvider.get());
    }

    public static FlamePannelApiFactory create(FlameViewModelModule module,
            Provider<ServiceFactory> coreApiProvider) {
        return new FlamePannelApiFactory(module, coreApiProvider);
    }

    public static FlamePannelApi provideFlamePannelApi(FlameViewModelModule instance,
            ServiceFactory coreApi) {
        // A null from the module method throws NullPointerException with the given message rather
        // than being returned.
        return Preconditions.checkNotNull(instance.provideFlamePannelApi(coreApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
