/*
 * Dagger Factory for a CommentApi2 produced by CommentModule.provideRemoteCommentDataSource, not
 * by NoticeFragmentModule's method of the same name. get() resolves the CommentApi and then the
 * Application from their providers, hands both to the module and throws a NullPointerException if
 * the result is null. create builds the factory, and the static method calls the binding directly
 * with values already resolved.
 */
package com.ss.android.ugc.live.notice.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteCommentDataSourceFactory implements Factory<CommentApi2> {
  /**
   * Typed as CommentModule, so only a CommentModule instance can back this factory, not a
   * NoticeFragmentModule.
   */
  private final CommentModule module;

  private final Provider<CommentApi> commentApiProvider;

  private final Provider<Application> applicationProvider;

  public RemoteCommentDataSourceFactory(
      CommentModule module,
      Provider<CommentApi> commentApiProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.commentApiProvider = commentApiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommentApi2 get() {
    return Preconditions.checkNotNull(module.provideRemoteCommentDataSource(commentApiProvider.get(), applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteCommentDataSourceFactory create(CommentModule module, Provider<CommentApi> commentApiProvider, Provider<Application> applicationProvider) { 
    return new RemoteCommentDataSourceFactory(module, commentApiProvider, applicationProvider);
  }

  public static CommentApi2 provideRemoteCommentDataSource(CommentModule instance, CommentApi api, Application application) {
    return Preconditions.checkNotNull(instance.provideRemoteCommentDataSource(api, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
