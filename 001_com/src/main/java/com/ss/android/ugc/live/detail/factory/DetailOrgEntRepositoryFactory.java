/*
 * Builds a DetailOrgEntModel from a DetailModule and a DetailOrgEntApi. get() first pulls the API
 * from its provider, then passes it to the module's provide method through the static helper,
 * which rejects a null result. Nothing is cached, so each get() call repeats both steps.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.api.DetailOrgEntApi;
import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.vm.model.DetailOrgEntModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailOrgEntRepositoryFactory implements Factory<DetailOrgEntModel> {
    private final DetailModule module;
    private final Provider<DetailOrgEntApi> apiProvider;

    public DetailOrgEntRepositoryFactory(DetailModule module,
                                         Provider<DetailOrgEntApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public DetailOrgEntModel get(){
        // The API is fetched when get() runs, not at construction, so the module receives whatever
        // the provider yields at that moment.
        return provideDetailOrgEntRepository(module, apiProvider.get());
    }

    public static DetailOrgEntRepositoryFactory create(DetailModule module,
                                                       Provider<DetailOrgEntApi> apiProvider){
        return new DetailOrgEntRepositoryFactory(module, apiProvider);
    }

    public static DetailOrgEntModel provideDetailOrgEntRepository(DetailModule module, DetailOrgEntApi api) {
        // This can be called directly when an API instance is already at hand. A null from the
        // module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDetailOrgEntRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }

}
