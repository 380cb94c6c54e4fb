/*
 * Supplies the remote CommentApi2 for the CommentModule2 graph. get() takes a CommentApi and the
 * Application from their providers and passes them to
 * CommentModule2.provideRemoteCommentDataSource, which wraps them in a RemoteCommentDataSource.
 * The static method of the same name rejects a null result, and create() only builds the factory.
 */
package com.ss.android.ugc.live.notice.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteCommentDataSourceFactory2 implements Factory<CommentApi2> {
  private final CommentModule2 module;

  private final Provider<CommentApi> apiProvider;

  private final Provider<Application> applicationProvider;

  public RemoteCommentDataSourceFactory2(CommentModule2 module,
      Provider<CommentApi> apiProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommentApi2 get() {
    return provideRemoteCommentDataSource(module, apiProvider.get(), applicationProvider.get());
  }

  public static RemoteCommentDataSourceFactory2 create(CommentModule2 module,
      Provider<CommentApi> apiProvider,
      Provider<Application> applicationProvider) {
    return new RemoteCommentDataSourceFactory2(module, apiProvider, applicationProvider);
  }

  /**
   * The API comes first and the Application second, matching the module method; a null result
   * throws NullPointerException with the message.
   */
  public static CommentApi2 provideRemoteCommentDataSource(CommentModule2 instance,
      CommentApi commentApi, Application application) {
    return Preconditions.checkNotNull(instance.provideRemoteCommentDataSource(commentApi, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
