/*
 * Builds a CommentDataSource for injection from two CommentApi2 sources by passing them to
 * CommentModule.provideRepository. get() pulls one value from each provider, local first and then
 * remote, and hands both to the static provideRepository, which does the null check. create() only
 * wraps the constructor so the component can build the factory.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentBindingRepositoryFactory implements Factory<CommentDataSource> {
    private final CommentModule module;
    /**
     * Both source providers have the type CommentApi2, so only their position in the constructor
     * tells them apart; swapping them at the call site still compiles.
     */
    private final Provider<CommentApi2> localSourceProvider;
    private final Provider<CommentApi2> remoteSourceProvider;

    public CommentBindingRepositoryFactory(
        CommentModule module,
        Provider<CommentApi2> localSourceProvider,
        Provider<CommentApi2> remoteSourceProvider) {
        this.module = module;
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public CommentDataSource get() {
        return provideRepository(module, localSourceProvider.get(), remoteSourceProvider.get());
    }

    public static CommentBindingRepositoryFactory create(CommentModule module,
        Provider<CommentApi2> localSourceProvider,
        Provider<CommentApi2> remoteSourceProvider) {
        return new CommentBindingRepositoryFactory(module, localSourceProvider, remoteSourceProvider);
    }

    /**
     * Arguments reach the module by position, so their order must match the module method's
     * parameters; a null return throws NullPointerException with the stated message instead of
     * passing null on.
     */
    public static CommentDataSource provideRepository(CommentModule instance,
        com.ss.android.ugc.live.detail.comment.data.CommentApi2 localSource, CommentApi2 remoteSource) {
        return Preconditions.checkNotNull(instance.provideRepository(localSource, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
