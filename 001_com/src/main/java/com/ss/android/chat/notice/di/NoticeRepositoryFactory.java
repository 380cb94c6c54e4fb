/*
 * Dagger factory for NoticeRepository. Each get() pulls a GetNoticeApi from its provider and lets
 * NoticeModule build the repository; this factory itself caches nothing between calls.
 */
package com.ss.android.chat.notice.di;

import com.ss.android.chat.notice.repository.GetNoticeApi;
import com.ss.android.chat.notice.repository.NoticeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeRepositoryFactory implements Factory<NoticeRepository> {
  private final NoticeModule module;

  private final Provider<GetNoticeApi> apiProvider;

  public NoticeRepositoryFactory(NoticeModule module, Provider<GetNoticeApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public NoticeRepository get() {
    return provideNoticeRepository(module, apiProvider.get());
  }

  public static NoticeRepositoryFactory create(NoticeModule module, Provider<GetNoticeApi> apiProvider) {
    return new NoticeRepositoryFactory(module, apiProvider);
  }

  /**
   * A null from provideNoticeRepository is rejected with a NullPointerException rather than handed
   * to the caller.
   */
  public static NoticeRepository provideNoticeRepository(NoticeModule instance, GetNoticeApi api) {
    return Preconditions.checkNotNull(instance.provideNoticeRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
