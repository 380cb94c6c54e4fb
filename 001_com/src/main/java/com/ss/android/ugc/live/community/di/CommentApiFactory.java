/*
 * Supplies a CommentApi that CommunityModule builds from a ServiceFactory, in the same shape as
 * CircleFeedApiFactory. A CommentApi of this type is what RemoteCommentDataSourceFactory takes
 * through its apiProvider.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentApiFactory implements Factory<CommentApi> {
  private final CommunityModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public CommentApiFactory(CommunityModule module, Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentApi get() {
    return provideCommentApi(module, retrofitProvider.get());
  }

  public static CommentApiFactory create(CommunityModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new CommentApiFactory(module, retrofitProvider);
  }

  public static CommentApi provideCommentApi(CommunityModule instance, ServiceFactory retrofit) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNull(instance.provideCommentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
