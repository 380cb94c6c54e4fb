/*
 * Supplies a CommentDataSource to the dependency graph by passing a remote and a local CommentApi2
 * to PoiModule2.provideRepository. get() pulls both sources from their providers on every call.
 * The static provideRepository can also be called directly with ready instances. A null result is
 * rejected with the quoted message.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentRepositoryFactory implements Factory<CommentDataSource> {
  private final PoiModule2 module;

  private final Provider<CommentApi2> remoteDataSourceProvider;

  private final Provider<CommentApi2> localDataSourceProvider;

  public CommentRepositoryFactory(PoiModule2 module,
      Provider<CommentApi2> remoteDataSourceProvider,
      Provider<CommentApi2> localDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CommentDataSource get() {
    // Both providers are queried on every call, so whether a source is shared depends on how those
    // providers are scoped.
    return provideRepository(module, remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static CommentRepositoryFactory create(PoiModule2 module,
      Provider<CommentApi2> remoteDataSourceProvider,
      Provider<CommentApi2> localDataSourceProvider) {
    return new CommentRepositoryFactory(module, remoteDataSourceProvider, localDataSourceProvider);
  }

  public static CommentDataSource provideRepository(PoiModule2 instance,
      CommentApi2 remoteDataSource, CommentApi2 localDataSource) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // method returns null.
    return Preconditions.checkNotNull(instance.provideRepository(remoteDataSource, localDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
