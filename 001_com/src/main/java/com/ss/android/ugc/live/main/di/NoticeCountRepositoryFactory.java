/*
 * Supplies NoticeCountRepository to Dagger by handing MainModule2.provideNoticeCountRepository a
 * Lazy over the NoticeCountApi provider, so the API is obtained only when that Lazy is first read.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.live.notice.redpoint.api.NoticeCountApi;
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeCountRepositoryFactory implements Factory<NoticeCountRepository> {
  private final MainModule2 module;

  private final Provider<NoticeCountApi> noticeCountApiProvider;

  public NoticeCountRepositoryFactory(MainModule2 module,
      Provider<NoticeCountApi> noticeCountApiProvider) {
    this.module = module;
    this.noticeCountApiProvider = noticeCountApiProvider;
  }

  @Override
  public NoticeCountRepository get() {
    // DoubleCheck.lazy calls the provider at most once per Lazy and then returns the same API; a
    // new Lazy is made on each get(), so two repositories built here do not share that cached
    // value.
    return provideNoticeCountRepository(module, DoubleCheck.lazy(noticeCountApiProvider));
  }

  public static NoticeCountRepositoryFactory create(MainModule2 module,
      Provider<NoticeCountApi> noticeCountApiProvider) {
    return new NoticeCountRepositoryFactory(module, noticeCountApiProvider);
  }

  public static NoticeCountRepository provideNoticeCountRepository(MainModule2 instance,
      Lazy<NoticeCountApi> noticeCountApi) {
    // Null results throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNoticeCountRepository(noticeCountApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
