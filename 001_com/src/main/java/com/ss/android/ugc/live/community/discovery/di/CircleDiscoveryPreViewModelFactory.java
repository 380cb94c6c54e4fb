/*
 * Supplies a ViewModel for injection from a BannerTagRepository. get reads the repository provider
 * and passes its value, with the stored CircleDiscoveryPreModule, to the static
 * provideCircleDiscoveryPreViewModel, which asks the module for the ViewModel.
 */
package com.ss.android.ugc.live.community.discovery.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.discovery.repository.BannerTagRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleDiscoveryPreViewModelFactory implements Factory<ViewModel> {
    private final CircleDiscoveryPreModule module;
    private final Provider<BannerTagRepository> repositoryProvider;

    public CircleDiscoveryPreViewModelFactory(CircleDiscoveryPreModule module, Provider<BannerTagRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call reads the repository provider and calls the module again, so any sharing of
     * instances is up to them.
     */
    @Override
    public ViewModel get() {
        return provideCircleDiscoveryPreViewModel(this.module, this.repositoryProvider.get());
    }

    public static CircleDiscoveryPreViewModelFactory create(CircleDiscoveryPreModule module, Provider<BannerTagRepository> repositoryProvider) {
        return new CircleDiscoveryPreViewModelFactory(module, repositoryProvider);
    }

    public static ViewModel provideCircleDiscoveryPreViewModel(CircleDiscoveryPreModule instance, BannerTagRepository repository) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideCircleDiscoveryPreViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
