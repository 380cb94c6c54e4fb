/*
 * Builds a CommentApi2 from a CommentApi and the Application through CommunityModule. The
 * CommentApi can be the one CommentApiFactory supplies. That forms a chain: ServiceFactory to
 * CommentApi, CommentApi to this data source, and then, together with a local CommentApi2, into
 * RepositoryFactory.
 */
package com.ss.android.ugc.live.community.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteCommentDataSourceFactory implements Factory<CommentApi2> {
  private final CommunityModule module;

  private final Provider<CommentApi> apiProvider;

  private final Provider<Application> applicationProvider;

  public RemoteCommentDataSourceFactory(CommunityModule module, Provider<CommentApi> apiProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommentApi2 get() {
    // The API is resolved before the Application, and both are fetched again on every get().
    return provideRemoteCommentDataSource(module, apiProvider.get(), applicationProvider.get());
  }

  public static RemoteCommentDataSourceFactory create(CommunityModule module,
      Provider<CommentApi> apiProvider, Provider<Application> applicationProvider) {
    return new RemoteCommentDataSourceFactory(module, apiProvider, applicationProvider);
  }

  /**
   * Static so callers holding both values can build the data source without a factory instance.
   */
  public static CommentApi2 provideRemoteCommentDataSource(CommunityModule instance, CommentApi api,
      Application application) {
    // Null from the module fails with NullPointerException.
    return Preconditions.checkNotNull(instance.provideRemoteCommentDataSource(api, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
