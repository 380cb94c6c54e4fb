/*
 * Supplies the IMobileOAuth binding from OAuthModule to Dagger: each get() asks the module for a
 * value and rejects a null one before returning it.
 */
package com.ss.android.ugc.live.mobile.oauth;

import com.ss.android.ugc.core.depend.login.IMobileOAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileOAuthFactory implements Factory<IMobileOAuth>  {
  private final OAuthModule module;

  public MobileOAuthFactory(OAuthModule module) {
    this.module = module;
  }

  @Override
  public IMobileOAuth get() {
    return provideIMobileOAuth(module);
  }

  public static MobileOAuthFactory create(OAuthModule module) {
    return new MobileOAuthFactory(module);
  }

  public static IMobileOAuth provideIMobileOAuth(OAuthModule instance) {
    // Throws NullPointerException with this message if the module returns null, rather than
    // handing null to the caller.
    return Preconditions.checkNotNull(instance.provideIMobileOAuth(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
