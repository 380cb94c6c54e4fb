/*
 * Supplies the circle feed filter ViewModel, typed only as the base ViewModel, from a
 * CircleFeedFilterRepository and a CommunityMediaRepository. get() reads both providers at call
 * time, the repository first and the media repository second. It passes them to
 * CircleFeedFilterModule2.provideCircleFeedFilterViewModel. The static create and provide methods
 * expose the construction and the module call separately.
 */
package com.ss.android.ugc.live.community.filter.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.filter.repository.CircleFeedFilterRepository;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedFilterViewModelFactory
    implements Factory<ViewModel> {

    private final CircleFeedFilterModule2 module;

    /**
     * This repository type matches what CircleFeedFilterRepositoryFactory returns, which ties this
     * ViewModel to the API and repository chain of this package.
     */
    private final Provider<CircleFeedFilterRepository> repositoryProvider;
    private final Provider<CommunityMediaRepository> mediaRepositoryProvider;

    public static CircleFeedFilterViewModelFactory create(CircleFeedFilterModule2 module, Provider<CircleFeedFilterRepository> repositoryProvider, Provider<CommunityMediaRepository> mediaRepositoryProvider) {
        return new CircleFeedFilterViewModelFactory(module, repositoryProvider, mediaRepositoryProvider);
    }

    public CircleFeedFilterViewModelFactory(CircleFeedFilterModule2 module, Provider<CircleFeedFilterRepository> repositoryProvider, Provider<CommunityMediaRepository> mediaRepositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
    }

    @Override
    public ViewModel get() {
        return provideCircleFeedFilterViewModel(this.module, this.repositoryProvider.get(),
                this.mediaRepositoryProvider.get());
    }

    public static ViewModel provideCircleFeedFilterViewModel(CircleFeedFilterModule2 module,
                                                             CircleFeedFilterRepository repository, CommunityMediaRepository mediaRepository) {
        // If the module returns null, this throws a NullPointerException with this message instead
        // of yielding a null ViewModel.
        return Preconditions.checkNotNull(module.provideCircleFeedFilterViewModel(repository, mediaRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
