/*
 * Dagger Factory that yields the CommentApi from NoticeFragmentModule.provideCommentApi. It
 * fetches a ServiceFactory from its provider on each get() and fails fast with a
 * NullPointerException if the module returns null. The static create builds the factory, and the
 * static provideCommentApi runs the binding with a ServiceFactory the caller has already resolved.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentApiFactory2 implements Factory<CommentApi> {
  private final NoticeFragmentModule module;

  /**
   * Read only inside get(), so the ServiceFactory is not looked up until a CommentApi is actually
   * requested.
   */
  private final Provider<ServiceFactory> apiFactoryProvider;

  public CommentApiFactory2(
      NoticeFragmentModule module, Provider<ServiceFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public CommentApi get() {
    // Nothing is cached here: each get() resolves the provider again and calls the module again.
    return Preconditions.checkNotNull(module.provideCommentApi(apiFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentApiFactory2 create(NoticeFragmentModule module, Provider<ServiceFactory> apiFactoryProvider) { 
    return new CommentApiFactory2(module, apiFactoryProvider);
  }

  public static CommentApi provideCommentApi(NoticeFragmentModule instance, ServiceFactory apiFactory) {
    return Preconditions.checkNotNull(instance.provideCommentApi(apiFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
