/*
 * Dagger factory for the collection-music row ViewHolderFactory. get resolves IUserCenter from its
 * provider and forwards it to CollectionMusicProviders.provideCollectionMusicItemFactory. That
 * call returns a lambda that inflates one row per invocation. The static method lets other wiring
 * code reach the same path without building a factory.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.profile.myprofile.di.CollectionMusicModule2.CollectionMusicProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCollectionMusicItemFactory implements Factory<ViewHolderFactory> {
    private final CollectionMusicProviders module;
    /**
     * Because the user center is resolved once per get, each returned ViewHolderFactory keeps the
     * instance it captured for every row it builds.
     */
    private final Provider<IUserCenter> userCenterProvider;

    public ProvideCollectionMusicItemFactory(CollectionMusicProviders module, Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public ViewHolderFactory get() {
        return provideCollectionMusicItemFactory(this.module, this.userCenterProvider.get());
    }

    public static ProvideCollectionMusicItemFactory create(CollectionMusicProviders module, Provider<IUserCenter> userCenterProvider) {
        return new ProvideCollectionMusicItemFactory(module, userCenterProvider);
    }

    /**
     * A null return from the module fails fast with a NullPointerException carrying the message
     * below.
     */
    public static ViewHolderFactory provideCollectionMusicItemFactory(CollectionMusicProviders instance, IUserCenter userCenter) {
        return Preconditions.checkNotNull(instance.provideCollectionMusicItemFactory(userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
