/*
 * Dagger factory for the notice API. Each get() takes a ServiceFactory from its provider, passes
 * it to NoticeModule.provideNoticeApi and checks the result for null.
 */
package com.ss.android.chat.notice.di;

import com.ss.android.chat.notice.repository.GetNoticeApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeApiFactory implements Factory<GetNoticeApi> {
  private final NoticeModule module;

  private final Provider<ServiceFactory> networkProvider;

  public NoticeApiFactory(NoticeModule module, Provider<ServiceFactory> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  @Override
  public GetNoticeApi get() {
    return provideNoticeApi(module, networkProvider.get());
  }

  public static NoticeApiFactory create(NoticeModule module,
      Provider<ServiceFactory> networkProvider) {
    return new NoticeApiFactory(module, networkProvider);
  }

  /**
   * Used by get() and also callable on its own. A null from the module raises a
   * NullPointerException with the given message instead of being returned.
   */
  public static GetNoticeApi provideNoticeApi(NoticeModule instance, ServiceFactory network) {
    return Preconditions.checkNotNull(instance.provideNoticeApi(network), "Cannot return null from a non-@Nullable @Provides method");
  }
}
