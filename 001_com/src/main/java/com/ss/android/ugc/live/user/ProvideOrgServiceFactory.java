/*
 * Dagger factory for OrgUserService, which combines the org API with the user center. It stores
 * the UserModule plus providers for OrgUserApi and IUserCenter. get() resolves both and calls the
 * static provideOrgService, which has the module construct the service and throws
 * NullPointerException with the quoted message if null comes back.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.OrgUserApi;
import com.ss.android.ugc.core.depend.user.OrgUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideOrgServiceFactory implements Factory<OrgUserService> {
  private final UserModule module;

  private final Provider<OrgUserApi> orgApiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public ProvideOrgServiceFactory(
      UserModule module,
      Provider<OrgUserApi> orgApiProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.orgApiProvider = orgApiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public OrgUserService get() {
    // The org API is resolved before the user center, in Java's left-to-right argument order.
    return provideOrgService(module, orgApiProvider.get(), userCenterProvider.get());
  }

  public static ProvideOrgServiceFactory create(
      UserModule module,
      Provider<OrgUserApi> orgApiProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new ProvideOrgServiceFactory(module, orgApiProvider, userCenterProvider);
  }

  public static OrgUserService provideOrgService(
      UserModule instance, OrgUserApi orgUserApi, IUserCenter userCenter) {
    // Can be called directly when both dependencies are already in hand.
    return Preconditions.checkNotNull(
        instance.provideOrgService(orgUserApi, userCenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
