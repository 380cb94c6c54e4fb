/*
 * Supplies NotificationFollowListAdapter by resolving the integer-keyed map of ViewHolderFactory
 * providers, the user center and IVcdGrant, then passing them to
 * NoticeViewHolderModule.provideUserFollowAdapter. The map is passed through with providers as its
 * values, so the adapter receives providers rather than built factories. A new adapter is
 * requested from the module on each get, and a null result throws a NullPointerException with the
 * given message.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.notice.ui.NotificationFollowListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class UserFollowAdapter_Factory
    implements Factory<NotificationFollowListAdapter> {
  private final NoticeViewHolderModule module;

  /**
   * Integer keys map to ViewHolderFactory providers, and the map itself comes from one provider
   * call per get.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IVcdGrant> vcdGrantProvider;

  @Override
  public NotificationFollowListAdapter get() {
    // Arguments are resolved in the order map, then user center, then grant, before the module
    // method runs.
    return provideUserFollowAdapter(module, viewHolderFactoriesProvider.get(), userCenterProvider.get(), vcdGrantProvider.get());
  }

  public static UserFollowAdapter_Factory create(NoticeViewHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider,
      Provider<IUserCenter> userCenterProvider, Provider<IVcdGrant> vcdGrantProvider) {
    return new UserFollowAdapter_Factory(module, viewHolderFactoriesProvider, userCenterProvider, vcdGrantProvider);
  }

  public UserFollowAdapter_Factory(NoticeViewHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactoriesProvider,
      Provider<IUserCenter> userCenterProvider, Provider<IVcdGrant> vcdGrantProvider) {
    this.module = module;
    this.viewHolderFactoriesProvider = viewHolderFactoriesProvider;
    this.userCenterProvider = userCenterProvider;
    this.vcdGrantProvider = vcdGrantProvider;
  }

  public static NotificationFollowListAdapter provideUserFollowAdapter(NoticeViewHolderModule module, Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, IUserCenter userCenter, IVcdGrant vcdGrant) {
    return Preconditions.checkNotNull(module.provideUserFollowAdapter(viewHolderFactories, userCenter, vcdGrant), "Cannot return null from a non-@Nullable @Provides method");
  }
}
