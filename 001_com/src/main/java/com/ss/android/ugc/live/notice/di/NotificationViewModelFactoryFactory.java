/*
 * Dagger Factory for the NotificationViewModelFactory binding in NoticeFragmentModule. It keeps
 * one provider per dependency. On each get() it resolves the repository, then the user center,
 * then the org user service, in argument order, passes them to the module and rejects a null
 * result. The static create is how a component obtains this factory. The static
 * notificationViewModelFactory runs the binding with values the caller already holds, skipping the
 * providers.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.OrgUserService;
import com.ss.android.ugc.live.notice.repository.INoticeRepository;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationViewModelFactoryFactory implements Factory<NotificationViewModelFactory> {
  private final NoticeFragmentModule module;

  private final Provider<INoticeRepository> repositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<OrgUserService> orgUserServiceProvider;

  public NotificationViewModelFactoryFactory(
      NoticeFragmentModule module,
      Provider<INoticeRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<OrgUserService> orgUserServiceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.orgUserServiceProvider = orgUserServiceProvider;
  }

  @Override
  public NotificationViewModelFactory get() {
    // All three providers are resolved on every call, and the module builds a new
    // NotificationViewModelFactory each time, so any single instance per @PerFragment scope
    // depends on how the component wraps this factory.
    return Preconditions.checkNotNull(module.notificationViewModelFactory(repositoryProvider.get(), userCenterProvider.get(), orgUserServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationViewModelFactoryFactory create(NoticeFragmentModule module, Provider<INoticeRepository> repositoryProvider, Provider<IUserCenter> userCenterProvider, Provider<OrgUserService> orgUserServiceProvider) { 
    return new NotificationViewModelFactoryFactory(module, repositoryProvider, userCenterProvider, orgUserServiceProvider);
  }

  public static NotificationViewModelFactory notificationViewModelFactory(NoticeFragmentModule instance, INoticeRepository noticeRepository, IUserCenter iUserCenter, OrgUserService orgUserService) {
    return Preconditions.checkNotNull(instance.notificationViewModelFactory(noticeRepository, iUserCenter, orgUserService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
