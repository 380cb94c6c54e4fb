package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.block.UserBlockApi;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BlockService, which needs three dependencies: IM, IUserCenter and
 * UserBlockApi. Each is held as a provider beside the UserModule. get() resolves all three and
 * passes them to the static provideBlockService, which calls the module's provider and throws
 * NullPointerException with the quoted message on a null result.
 */
public final class ProvideBlockServiceFactory implements Factory<BlockService> {
  private final UserModule module;

  private final Provider<IM> imProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<UserBlockApi> blockApiProvider;

  public ProvideBlockServiceFactory(
      UserModule module,
      Provider<IM> imProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<UserBlockApi> blockApiProvider) {
    this.module = module;
    this.imProvider = imProvider;
    this.userCenterProvider = userCenterProvider;
    this.blockApiProvider = blockApiProvider;
  }

  @Override
  public BlockService get() {
    // Resolution order is IM, then the user center, then the block API; a throw from an earlier
    // provider skips the later ones and the module call.
    return provideBlockService(
        module, imProvider.get(), userCenterProvider.get(), blockApiProvider.get());
  }

  public static ProvideBlockServiceFactory create(
      UserModule module,
      Provider<IM> imProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<UserBlockApi> blockApiProvider) {
    return new ProvideBlockServiceFactory(module, imProvider, userCenterProvider, blockApiProvider);
  }

  public static BlockService provideBlockService(
      UserModule instance, IM im, IUserCenter userCenter, UserBlockApi blockApi) {
    // Static entry point for callers that already hold all three values.
    return Preconditions.checkNotNull(
        instance.provideBlockService(im, userCenter, blockApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
