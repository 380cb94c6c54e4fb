/*
 * Supplies the notice-count ViewModel to Dagger. get() resolves four dependencies, the
 * NoticeCountRepository, IUserCenter, ActivityMonitor and NoticeRedPointManager, in that order,
 * and passes them with the stored module instance to MainModule2.provideNoticeCountViewModel.
 * Nothing is cached here, so each get() repeats every lookup and the module call; any sharing of
 * those objects depends on how their providers are bound.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountRepository;
import com.ss.android.ugc.live.notice2.NoticeRedPointManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeCountViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  private final Provider<NoticeCountRepository> repositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<NoticeRedPointManager> noticeRedPointManagerProvider;

  public NoticeCountViewModelFactory(MainModule2 module,
      Provider<NoticeCountRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<NoticeRedPointManager> noticeRedPointManagerProvider) {
    // All five arguments are stored as given without null checks, so a missing provider fails only
    // later when get() dereferences it.
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.noticeRedPointManagerProvider = noticeRedPointManagerProvider;
  }

  @Override
  public ViewModel get() {
    return provideNoticeCountViewModel(module, repositoryProvider.get(), userCenterProvider.get(), activityMonitorProvider.get(), noticeRedPointManagerProvider.get());
  }

  public static NoticeCountViewModelFactory create(MainModule2 module,
      Provider<NoticeCountRepository> repositoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<NoticeRedPointManager> noticeRedPointManagerProvider) {
    // Only wraps the providers; no dependency is resolved until get().
    return new NoticeCountViewModelFactory(module, repositoryProvider, userCenterProvider, activityMonitorProvider, noticeRedPointManagerProvider);
  }

  public static ViewModel provideNoticeCountViewModel(MainModule2 instance,
      NoticeCountRepository repository, IUserCenter userCenter, ActivityMonitor activityMonitor,
      NoticeRedPointManager noticeRedPointManager) {
    // A null ViewModel from the module throws NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(instance.provideNoticeCountViewModel(repository, userCenter, activityMonitor, noticeRedPointManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
