/*
 * Produces the notification ViewModel by taking an INoticeRepository, an IUserCenter and an
 * OrgUserService from their providers and passing them to
 * NoticeFragmentModule.provideNotificationViewModel. create() builds the factory and get()
 * assembles a ViewModel on each request. Every get() reads all three providers again. The static
 * provideNotificationViewModel can be called directly and is where the null check happens.
 */
package com.ss.android.ugc.live.notice.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.OrgUserService;
import com.ss.android.ugc.live.notice.repository.INoticeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationViewModelFactory implements Factory<ViewModel> {
  private final NoticeFragmentModule module;

  private final Provider<INoticeRepository> repositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Supplies the OrgUserService, the third argument to the module method.
   */
  private final Provider<OrgUserService> orgUserServiceProvider;

  public NotificationViewModelFactory(NoticeFragmentModule module,
      Provider<INoticeRepository> repositoryProvider, Provider<IUserCenter> userCenterProvider,
      Provider<OrgUserService> orgUserServiceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.orgUserServiceProvider = orgUserServiceProvider;
  }

  @Override
  public ViewModel get() {
    // Providers are read in the order repository, user center, org user service, matching the
    // module method's parameter order.
    return provideNotificationViewModel(module, repositoryProvider.get(), userCenterProvider.get(), orgUserServiceProvider.get());
  }

  public static NotificationViewModelFactory create(NoticeFragmentModule module,
      Provider<INoticeRepository> repositoryProvider, Provider<IUserCenter> userCenterProvider,
      Provider<OrgUserService> orgUserServiceProvider) {
    return new NotificationViewModelFactory(module, repositoryProvider, userCenterProvider, orgUserServiceProvider);
  }

  /**
   * Throws NullPointerException carrying the message when the module returns null.
   */
  public static ViewModel provideNotificationViewModel(NoticeFragmentModule instance,
      INoticeRepository repository, IUserCenter userCenter, OrgUserService orgUserService) {
    return Preconditions.checkNotNull(instance.provideNotificationViewModel(repository, userCenter, orgUserService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
