/*
 * Supplies a ViewModel that DetailModule builds from a DetailOrgEntModel and a
 * MediaDetailActionModel. get() resolves both from their providers and passes them to the static
 * helper, which calls the module and checks the result. Nothing is stored between calls, so
 * whether each get() yields a new ViewModel depends on the module and the providers.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.vm.model.DetailOrgEntModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailOrgEntViewModelFactory implements Factory<ViewModel> {
    private final DetailModule module;
    private final Provider<DetailOrgEntModel> repositoryProvider;
    private final Provider<MediaDetailActionModel> modelProvider;

    public DetailOrgEntViewModelFactory(DetailModule module,
                                        Provider<DetailOrgEntModel> repositoryProvider,
                                        Provider<MediaDetailActionModel> modelProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public ViewModel get(){
        // Both dependencies are resolved fresh on each call, repository first and action model
        // second, in the order of the helper's parameters. The caller of get() decides how long
        // the ViewModel lives.
        return provideDetailOrgEntViewModel(module, repositoryProvider.get(), modelProvider.get());
    }

    public static DetailOrgEntViewModelFactory create(DetailModule module,
                                                      Provider<DetailOrgEntModel> repositoryProvider,
                                                      Provider<MediaDetailActionModel> modelProvider){
        return new DetailOrgEntViewModelFactory(module, repositoryProvider, modelProvider);
    }

    /**
     * The method is static so callers that already hold both models can build the ViewModel
     * without a factory instance. A null from the module throws NullPointerException with the
     * message below.
     */
    public static ViewModel provideDetailOrgEntViewModel(DetailModule module, DetailOrgEntModel model, MediaDetailActionModel actionModel) {
        return Preconditions.checkNotNull(module.provideDetailOrgEntViewModel(model, actionModel), "Cannot return null from a non-@Nullable @Provides method");
    }

}
