/*
 * Builds the CommentDataSource for injection from two CommentApi2 sources by handing them to
 * CommentModule2.provideRepository and rejecting null. get() reads localProvider first and then
 * remoteProvider. The static provideRepository forwards both by position.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentRepositoryFactory implements Factory<CommentDataSource> {
  private final CommentModule2 module;

  private final Provider<CommentApi2> localProvider;

  private final Provider<CommentApi2> remoteProvider;

  public CommentRepositoryFactory(CommentModule2 module,
      Provider<CommentApi2> localProvider,
      Provider<CommentApi2> remoteProvider) {
    this.module = module;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public CommentDataSource get() {
    return provideRepository(module, localProvider.get(), remoteProvider.get());
  }

  public static CommentRepositoryFactory create(CommentModule2 module,
      Provider<CommentApi2> localProvider,
      Provider<CommentApi2> remoteProvider) {
    return new CommentRepositoryFactory(module, localProvider, remoteProvider);
  }

  public static CommentDataSource provideRepository(CommentModule2 instance,
      CommentApi2 local, CommentApi2 remote) {
    // Arguments are passed to the module by position, so their order must match its parameter
    // list; a null result throws NullPointerException with the message.
    return Preconditions.checkNotNull(instance.provideRepository(local, remote), "Cannot return null from a non-@Nullable @Provides method");
  }
}
