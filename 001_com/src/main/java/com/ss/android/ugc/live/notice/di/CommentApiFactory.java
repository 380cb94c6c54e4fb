/*
 * Builds the CommentApi for injection by passing the ServiceFactory taken from its provider into
 * CommentModule.provideCommentApi. The provider is read on every get(), not when the factory is
 * constructed, and a null API from the module fails with a NullPointerException carrying the fixed
 * message.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentApiFactory implements Factory<CommentApi> {
  private final CommentModule commentModule;

  private final Provider<ServiceFactory> apiServiceProvider;

  public CommentApiFactory(CommentModule commentModule,
      Provider<ServiceFactory> apiServiceProvider) {
    this.commentModule = commentModule;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommentApi get() {
    // The ServiceFactory provider is resolved first; if building that dependency throws, the
    // module method is never reached.
    return provideCommentApi(commentModule, apiServiceProvider.get());
  }

  public static CommentApiFactory create(CommentModule commentModule,
      Provider<ServiceFactory> apiServiceProvider) {
    return new CommentApiFactory(commentModule, apiServiceProvider);
  }

  public static CommentApi provideCommentApi(CommentModule instance,
      ServiceFactory apiService) {
    return Preconditions.checkNotNull(instance.provideCommentApi(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
