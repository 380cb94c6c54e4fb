/*
 * Builds PoiVideoListViewModel as a ViewModel. It fetches a PoiDetailRepository, a
 * MediaDetailActionModel and an AccountVerifier from their providers and passes them to
 * PoiFragmentModule.provideListViewModel. Nothing is cached: each get() asks every provider and
 * the module again.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailRepository;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiVideoListViewModelFactory implements Factory<ViewModel> {
    private final PoiFragmentModule module;

    /**
     * Supplies the repository, which the module receives as videoCategoryRepo.
     */
    private final Provider<PoiDetailRepository> repositoryProvider;

    private final Provider<MediaDetailActionModel> modelProvider;

    /**
     * Supplies the AccountVerifier, which the module receives as its service argument.
     */
    private final Provider<AccountVerifier> serviceProvider;

    public PoiVideoListViewModelFactory(PoiFragmentModule module,
                                        Provider<PoiDetailRepository> repositoryProvider, Provider<MediaDetailActionModel> modelProvider,
                                        Provider<AccountVerifier> serviceProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.modelProvider = modelProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ViewModel get() {
        // Providers are read in argument order: repository, action model, verifier.
        return provideListViewModel(module, repositoryProvider.get(), modelProvider.get(), serviceProvider.get());
    }

    public static PoiVideoListViewModelFactory create(PoiFragmentModule module,
                                                      Provider<PoiDetailRepository> repositoryProvider, Provider<MediaDetailActionModel> modelProvider,
                                                      Provider<AccountVerifier> serviceProvider) {
        return new PoiVideoListViewModelFactory(module, repositoryProvider, modelProvider, serviceProvider);
    }

    public static ViewModel provideListViewModel(PoiFragmentModule instance,
                                                 PoiDetailRepository videoCategoryRepo, MediaDetailActionModel itemModel, AccountVerifier service) {
        // A null view model raises a NullPointerException carrying this message rather than being
        // returned.
        return Preconditions.checkNotNull(instance.provideListViewModel(videoCategoryRepo,
                itemModel, service), "Cannot return null from a non-@Nullable @Provides method");
    }

}
