/*
 * Supplies a CommentApi for injection by passing a ServiceFactory from its provider to
 * CommentModule2.provideCommentApi and rejecting a null result. The component builds the factory
 * through create() and calls get() whenever it needs the API. The static provideCommentApi does
 * the same work without needing a factory object.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentApiFactory3 implements Factory<CommentApi> {
  private final CommentModule2 module;

  private final Provider<ServiceFactory> retrofitProvider;

  public CommentApiFactory3(CommentModule2 module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentApi get() {
    return provideCommentApi(module, retrofitProvider.get());
  }

  public static CommentApiFactory3 create(CommentModule2 module,
      Provider<ServiceFactory> retrofitProvider) {
    return new CommentApiFactory3(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so callers
   * never receive a null CommentApi.
   */
  public static CommentApi provideCommentApi(CommentModule2 instance,
      ServiceFactory retrofit) {
    return Preconditions.checkNotNull(instance.provideCommentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
