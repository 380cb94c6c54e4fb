/*
 * Combines two CommentApi2 instances, one from localProvider and one from remoteProvider, into a
 * CommentDataSource through CommunityModule.provideRepository. Both providers have the same type.
 * The split between local and remote therefore rests only on which provider is passed to each
 * constructor parameter, and swapping them would still compile.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<CommentDataSource> {
  private final CommunityModule module;

  private final Provider<CommentApi2> localProvider;

  private final Provider<CommentApi2> remoteProvider;

  public RepositoryFactory(CommunityModule module, Provider<CommentApi2> localProvider,
      Provider<CommentApi2> remoteProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public CommentDataSource get() {
    // local is passed before remote, matching the module method's parameter order.
    return provideRepository(module, localProvider.get(), remoteProvider.get());
  }

  public static RepositoryFactory create(CommunityModule module,
      Provider<CommentApi2> localProvider, Provider<CommentApi2> remoteProvider) {
    return new RepositoryFactory(module, localProvider, remoteProvider);
  }

  public static CommentDataSource provideRepository(CommunityModule instance, CommentApi2 local,
      CommentApi2 remote) {
    // A null CommentDataSource becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideRepository(local, remote), "Cannot return null from a non-@Nullable @Provides method");
  }
}
