/*
 * Supplies MomentMineApi by passing the resolved ServiceFactory to
 * MomentMineModule.provideMomentMineApi; the API it yields is what MomentMineRepositoryFactory
 * consumes to build the MomentMineService.
 */
package com.ss.android.ugc.live.moment.mine;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.moment.mine.model.MomentMineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentMineApiFactory
        implements Factory<MomentMineApi> {
    private final MomentMineModule module;

    private final Provider<ServiceFactory> serviceProvider;

    public MomentMineApiFactory(MomentMineModule module, Provider<ServiceFactory> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public MomentMineApi get() {
        // The ServiceFactory is resolved per get() call and this class caches nothing, so whether
        // one API object is shared depends on the module and on the binding's scope.
        return provideMomentMineApi(module, serviceProvider.get());
    }

    public static MomentMineApiFactory create(MomentMineModule module,
            Provider<ServiceFactory> serviceProvider) {
        return new MomentMineApiFactory(module, serviceProvider);
    }

    /**
     * Preconditions.checkNotNull turns a null from the module into a NullPointerException with
     * this message.
     */
    public static MomentMineApi provideMomentMineApi(MomentMineModule instance, ServiceFactory service) {
        return Preconditions.checkNotNull(instance.provideMomentMineApi(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
