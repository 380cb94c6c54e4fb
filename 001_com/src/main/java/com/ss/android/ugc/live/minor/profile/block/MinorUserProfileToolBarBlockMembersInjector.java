/*
 * Dagger members injector for MinorUserProfileToolBarBlock. It holds seven providers, and on
 * injectMembers it writes one value into each of seven fields of the block. Six of those fields
 * receive the result of calling the provider's get at injection time. The AdPolicy field instead
 * receives a Lazy wrapper, so the policy is resolved only when the block first asks for it. Each
 * static inject method performs a single assignment and can be called on its own.
 */
package com.ss.android.ugc.live.minor.profile.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MinorUserProfileToolBarBlockMembersInjector implements MembersInjector<MinorUserProfileToolBarBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ShareDialogBuilder> shareDialogHelperProvider;

  private final Provider<IM> imProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<BlockService> blockServiceProvider;

  private final Provider<IMocProfileFollowService> mocProfileFollowServiceProvider;

  private final Provider<AdPolicy> navAbProvider;

  /**
   * Providers are stored as given; none is queried until injectMembers runs.
   */
  public MinorUserProfileToolBarBlockMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<IM> imProvider,
      Provider<ILogin> loginProvider, Provider<BlockService> blockServiceProvider,
      Provider<IMocProfileFollowService> mocProfileFollowServiceProvider,
      Provider<AdPolicy> navAbProvider) {
    this.userCenterProvider = userCenterProvider;
    this.shareDialogHelperProvider = shareDialogHelperProvider;
    this.imProvider = imProvider;
    this.loginProvider = loginProvider;
    this.blockServiceProvider = blockServiceProvider;
    this.mocProfileFollowServiceProvider = mocProfileFollowServiceProvider;
    this.navAbProvider = navAbProvider;
  }

  /**
   * Static factory equivalent to the constructor, passing the seven providers through in the same
   * order.
   */
  public static MembersInjector<MinorUserProfileToolBarBlock> create(
      Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider,
      Provider<IM> imProvider, Provider<ILogin> loginProvider,
      Provider<BlockService> blockServiceProvider,
      Provider<IMocProfileFollowService> mocProfileFollowServiceProvider,
      Provider<AdPolicy> navAbProvider) {
    return new MinorUserProfileToolBarBlockMembersInjector(userCenterProvider, shareDialogHelperProvider, imProvider, loginProvider, blockServiceProvider, mocProfileFollowServiceProvider, navAbProvider);
  }

  /**
   * Assignments run in a fixed order, and each get happens here. A provider that throws therefore
   * stops injection with the earlier fields already set.
   */
  @Override
  public void injectMembers(MinorUserProfileToolBarBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
    injectShareDialogHelper(instance, shareDialogHelperProvider.get());
    injectIm(instance, imProvider.get());
    injectLogin(instance, loginProvider.get());
    injectBlockService(instance, blockServiceProvider.get());
    injectMocProfileFollowService(instance, mocProfileFollowServiceProvider.get());
    // DoubleCheck.lazy wraps the provider. The first get on the Lazy calls the provider once, and
    // later calls return that same cached AdPolicy.
    injectNavAb(instance, DoubleCheck.lazy(navAbProvider));
  }

  public static void injectUserCenter(MinorUserProfileToolBarBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * The share dialog builder is stored in the block field named shareService.
   */
  public static void injectShareDialogHelper(MinorUserProfileToolBarBlock instance,
      ShareDialogBuilder shareService) {
    instance.shareService = shareService;
  }

  public static void injectIm(MinorUserProfileToolBarBlock instance, IM imService) {
    instance.imService = imService;
  }

  public static void injectLogin(MinorUserProfileToolBarBlock instance, ILogin loginService) {
    instance.loginService = loginService;
  }

  public static void injectBlockService(MinorUserProfileToolBarBlock instance,
      BlockService blockService) {
    instance.blockService = blockService;
  }

  public static void injectMocProfileFollowService(MinorUserProfileToolBarBlock instance,
      IMocProfileFollowService mocProfileFollowService) {
    instance.mocProfileFollowService = mocProfileFollowService;
  }

  /**
   * The wrapped AdPolicy is stored in the block field named lazyDependency, not in a field named
   * after navAb.
   */
  public static void injectNavAb(MinorUserProfileToolBarBlock instance,
      Lazy<AdPolicy> lazyDependency) {
    instance.lazyDependency = lazyDependency;
  }
}
