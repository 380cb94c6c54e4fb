/*
 * Builds the CommentDataSource repository from two CommentApi2 sources, which CommentModule
 * qualifies as local and remote. get() pulls one instance from each provider and passes both
 * through the static method to CommentModule.provideRepository, which constructs a
 * CommentRepository. Both providers yield the same type, so only their position in each call tells
 * them apart.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentRepositoryFactory implements Factory<CommentDataSource> {
    private final CommentModule commentModule;
    private final Provider<CommentApi2> localDataSourceProvider;
    private final Provider<CommentApi2> remoteDataSourceProvider;

    public CommentRepositoryFactory(CommentModule commentModule, Provider<CommentApi2> localDataSourceProvider, Provider<CommentApi2> remoteDataSourceProvider) {
        this.commentModule = commentModule;
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    /**
     * Both sources are resolved before the module is called, so a failure in either provider
     * surfaces here.
     */
    @Override
    public CommentDataSource get() {
        return provideRepository(this.commentModule, this.localDataSourceProvider.get(), this.remoteDataSourceProvider.get());
    }

    public static CommentRepositoryFactory create(CommentModule commentModule, Provider<CommentApi2> localDataSourceProvider, Provider<CommentApi2> remoteDataSourceProvider) {
        return new CommentRepositoryFactory(commentModule, localDataSourceProvider, remoteDataSourceProvider);
    }

    /**
     * Forwards the two sources in the order received, then null-checks the module's result.
     */
    public static CommentDataSource provideRepository(CommentModule commentModule, CommentApi2 remoteDataSource, CommentApi2 localDataSource) {
        return Preconditions.checkNotNull(commentModule.provideRepository(remoteDataSource, localDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
