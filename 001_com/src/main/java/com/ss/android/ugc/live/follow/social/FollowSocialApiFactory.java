/*
 * Dagger factory that builds the social API by calling FollowSocialModule.provideSocialApi with
 * the service factory from its provider. Each get makes a new call, and nothing is cached here.
 */
package com.ss.android.ugc.live.follow.social;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.follow.social.api.FollowSocialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowSocialApiFactory implements Factory<FollowSocialApi> {
  private final Provider<ServiceFactory> coreApiProvider;

  public FollowSocialApiFactory(Provider<ServiceFactory> coreApiProvider) {
    this.coreApiProvider = coreApiProvider;
  }

  @Override
  public FollowSocialApi get() {
    return provideSocialApi(coreApiProvider.get());
  }

  public static FollowSocialApiFactory create(Provider<ServiceFactory> coreApiProvider) {
    return new FollowSocialApiFactory(coreApiProvider);
  }

  public static FollowSocialApi provideSocialApi(ServiceFactory coreApi) {
    // A null from the module method throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(FollowSocialModule.provideSocialApi(coreApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
