/*
 * Supplies an INoticeRepository for injection. get() takes a NoticeApi and an IUserCenter from
 * their providers and passes both to NoticeFragmentModule.provideNoticeRepository through the
 * static method of the same name. That method throws if the module yields null. create() is how
 * the component builds the factory.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.notice.api.NoticeApi;
import com.ss.android.ugc.live.notice.repository.INoticeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeRepositoryFactory implements Factory<INoticeRepository> {
  private final NoticeFragmentModule module;

  private final Provider<NoticeApi> apiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public NoticeRepositoryFactory(NoticeFragmentModule module,
      Provider<NoticeApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public INoticeRepository get() {
    // Each call asks both providers again, so whether the same NoticeApi and IUserCenter are
    // reused depends on the providers passed in.
    return provideNoticeRepository(module, apiProvider.get(), userCenterProvider.get());
  }

  public static NoticeRepositoryFactory create(NoticeFragmentModule module,
      Provider<NoticeApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new NoticeRepositoryFactory(module, apiProvider, userCenterProvider);
  }

  /**
   * Throws NullPointerException with the message if the module returns null.
   */
  public static INoticeRepository provideNoticeRepository(NoticeFragmentModule instance,
      NoticeApi api, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideNoticeRepository(api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
