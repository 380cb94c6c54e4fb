/*
 * Builds the POI video list view model as a plain ViewModel, the value type of the map that
 * PoiDetailModule contributes it to. get pulls a repository, an action model and an account
 * verifier from their providers, in that order, and passes them to the module's
 * provideListViewModel. The static method takes ready values, so a caller can supply them without
 * providers.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailRepository;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiVideoListViewModelFactory implements Factory<ViewModel> {
    private final PoiDetailModule module;
    private final Provider<PoiDetailRepository> repositoryProvider;
    /**
     * Named modelProvider here; it feeds the actionModel parameter of the module method.
     */
    private final Provider<MediaDetailActionModel> modelProvider;
    private final Provider<AccountVerifier> serviceProvider;

    public static PoiVideoListViewModelFactory create(PoiDetailModule module, Provider<PoiDetailRepository> repositoryProvider, Provider<MediaDetailActionModel> modelProvider, Provider<AccountVerifier> serviceProvider) {
        return new PoiVideoListViewModelFactory(module, repositoryProvider, modelProvider, serviceProvider);
    }

    public PoiVideoListViewModelFactory(PoiDetailModule module, Provider<PoiDetailRepository> repositoryProvider, Provider<MediaDetailActionModel> modelProvider, Provider<AccountVerifier> serviceProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.modelProvider = modelProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ViewModel get() {
        // All three providers are read before the module is called, so a failure in any of them
        // stops construction, and a null result throws in checkNotNull.
        return provideListViewModel(this.module, this.repositoryProvider.get(), this.modelProvider.get(), this.serviceProvider.get());
    }

    public static ViewModel provideListViewModel(PoiDetailModule instance, PoiDetailRepository repository, MediaDetailActionModel model, AccountVerifier service) {
        return Preconditions.checkNotNull(instance.provideListViewModel(repository, model, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
