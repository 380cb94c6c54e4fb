/*
 * Fills MineFunctionBlock's three injected fields. The red point manager and the user center are
 * fetched from their providers when injectMembers runs, while the cell service is handed over as a
 * Lazy and resolved on first use. The static inject methods assign the fields directly, so those
 * fields cannot be private.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.live.nav.cell.data.MineCellService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MineFunctionBlockMembersInjector implements MembersInjector<MineFunctionBlock> {
  private final Provider<RedPointManager> redPointManagerProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<MineCellService> mineCellServiceProvider;

  public MineFunctionBlockMembersInjector(Provider<RedPointManager> redPointManagerProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<MineCellService> mineCellServiceProvider) {
    this.redPointManagerProvider = redPointManagerProvider;
    this.userCenterProvider = userCenterProvider;
    this.mineCellServiceProvider = mineCellServiceProvider;
  }

  public static MembersInjector<MineFunctionBlock> create(
      Provider<RedPointManager> redPointManagerProvider, Provider<IUserCenter> userCenterProvider,
      Provider<MineCellService> mineCellServiceProvider) {
    return new MineFunctionBlockMembersInjector(redPointManagerProvider, userCenterProvider, mineCellServiceProvider);
  }

  /**
   * A new Lazy is made per call, so each injected block caches its own cell service handle;
   * whether the underlying instance is shared depends on the provider's scope.
   */
  @Override
  public void injectMembers(MineFunctionBlock instance) {
    injectRedPointManager(instance, redPointManagerProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    // DoubleCheck.lazy defers the provider call until the first get() and then keeps returning the
    // same instance.
    injectMineCellService(instance, DoubleCheck.lazy(mineCellServiceProvider));
  }

  public static void injectRedPointManager(MineFunctionBlock instance,
      RedPointManager redPointManager) {
    instance.redPointManager = redPointManager;
  }

  public static void injectUserCenter(MineFunctionBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectMineCellService(MineFunctionBlock instance,
      Lazy<MineCellService> mineCellService) {
    instance.mineCellService = mineCellService;
  }
}
