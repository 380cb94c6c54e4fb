/*
 * Dagger factory that yields the collection-music ViewModel as a plain ViewModel. get resolves the
 * HashTagRepository and the IUserCenter, then calls
 * CollectionMusicProviders.provideCollectionMusicViewModel. That module method constructs a new
 * CollectionMusicViewModel from both. The repository provider itself goes through the HashTagApi
 * binding, so one get can build the API, the repository and the ViewModel in turn when none exists
 * yet.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.profile.myprofile.di.CollectionMusicModule2.CollectionMusicProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCollectionMusicViewModelFactory implements Factory<ViewModel> {
    private final CollectionMusicProviders module;
    /**
     * The repository is obtained lazily through this provider, so repository construction waits
     * until get is called.
     */
    private final Provider<HashTagRepository> repositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public ProvideCollectionMusicViewModelFactory(CollectionMusicProviders module, Provider<HashTagRepository> repositoryProvider, Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public ViewModel get() {
        // Java evaluates the arguments left to right, so the repository is resolved before the
        // user center on each call.
        return provideCollectionMusicViewModel(this.module, this.repositoryProvider.get(), this.userCenterProvider.get());
    }

    public static ProvideCollectionMusicViewModelFactory create(CollectionMusicProviders module, Provider<HashTagRepository> repositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new ProvideCollectionMusicViewModelFactory(module, repositoryProvider, userCenterProvider);
    }

    public static ViewModel provideCollectionMusicViewModel(CollectionMusicProviders instance, HashTagRepository repository, IUserCenter userCenter) {
        // checkNotNull turns a null ViewModel from the module into an immediate
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCollectionMusicViewModel(repository, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
