/*
 * Supplies a NoticeApi for injection by passing a ServiceFactory from its provider to
 * NoticeFragmentModule.provideNoticeApi and refusing a null result. create() builds the factory
 * and get() runs on each request. The static provideNoticeApi does the same work without an
 * instance.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.notice.api.NoticeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeApiFactory implements Factory<NoticeApi> {
  private final NoticeFragmentModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public NoticeApiFactory(NoticeFragmentModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NoticeApi get() {
    return provideNoticeApi(module, retrofitProvider.get());
  }

  public static NoticeApiFactory create(NoticeFragmentModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new NoticeApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException carrying the message when the module returns null.
   */
  public static NoticeApi provideNoticeApi(NoticeFragmentModule instance, ServiceFactory retrofit) {
    return Preconditions.checkNotNull(instance.provideNoticeApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
