/*
 * Supplies the follow red-point ViewModel, which takes six collaborators: the follow-news
 * repository, user center, activity monitor, room start manager, follow relation manager and extra
 * manager. get() resolves each one from its provider and passes them in that order to
 * MainModule2.provideFollowRedpointViewModel. The static provideFollowRedpointViewModel accepts
 * the same six values already resolved. Either path turns a null result into a
 * NullPointerException via Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IFollowRelationManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.extra.ExtraManager;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.main.redpoint.data.FollowNewInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRedPointViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  /**
   * The provider fields are read only inside get(), so each dependency is resolved when the
   * ViewModel is requested, not when the factory is built.
   */
  private final Provider<FollowNewInfoRepository> followRepositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<RoomStartManager> roomStartManagerProvider;

  private final Provider<IFollowRelationManager> followRelationManagerProvider;

  private final Provider<ExtraManager> extraProvider;

  public FollowRedPointViewModelFactory(MainModule2 module,
      Provider<FollowNewInfoRepository> followRepositoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<RoomStartManager> roomStartManagerProvider,
      Provider<IFollowRelationManager> followRelationManagerProvider,
      Provider<ExtraManager> extraProvider) {
    
    this.module = module;
    this.followRepositoryProvider = followRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.roomStartManagerProvider = roomStartManagerProvider;
    this.followRelationManagerProvider = followRelationManagerProvider;
    this.extraProvider = extraProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is called first and the
    // extra-manager provider last. A provider that throws stops the later ones from being called.
    return Preconditions.checkNotNull(
        module.provideFollowRedpointViewModel(followRepositoryProvider.get(), userCenterProvider.get(), activityMonitorProvider.get(), roomStartManagerProvider.get(), followRelationManagerProvider.get(), extraProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FollowRedPointViewModelFactory create(MainModule2 module,
      Provider<FollowNewInfoRepository> followRepositoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<RoomStartManager> roomStartManagerProvider,
      Provider<IFollowRelationManager> followRelationManagerProvider,
      Provider<ExtraManager> extraProvider) {
    // create and the constructor take the providers in the same order, and that order matches the
    // parameter order of the module method.
    return new FollowRedPointViewModelFactory(module, followRepositoryProvider, userCenterProvider, activityMonitorProvider, roomStartManagerProvider, followRelationManagerProvider, extraProvider);
  }

  /**
   * Lets a caller that already holds the six instances build the ViewModel without any Provider
   * wrapping; the values are forwarded unchanged and in the same order.
   */
  public static ViewModel provideFollowRedpointViewModel(MainModule2 module,
      FollowNewInfoRepository followNewInfoRepository, IUserCenter userCenter, ActivityMonitor activityMonitor,
      RoomStartManager roomStartManager, IFollowRelationManager followRelationManager,
      ExtraManager extraManager) {
    return Preconditions.checkNotNull(
        module.provideFollowRedpointViewModel(followNewInfoRepository, userCenter, activityMonitor, roomStartManager, followRelationManager, extraManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
