/*
 * Dagger factory for the login service. It holds the module plus one provider for each of the four
 * dependencies. get() pulls a value from every provider, in the constructor's order, and passes
 * them to the module's providerLogin. The static providerLogin helper adds the null check and
 * throws a NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.di.login;

import android.content.Context;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginModule_ProviderLoginFactory implements Factory<ILogin> {
  private final LoginModule module;

  /**
   * These fields store providers, not values, so each dependency is resolved at get() time rather
   * than when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IAntiSpam> antiSpamProvider;

  private final Provider<IMobileOAuth> mobileOAuthProvider;

  public LoginModule_ProviderLoginFactory(
      LoginModule module,
      Provider<Context> contextProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IAntiSpam> antiSpamProvider,
      Provider<IMobileOAuth> mobileOAuthProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userCenterProvider = userCenterProvider;
    this.antiSpamProvider = antiSpamProvider;
    this.mobileOAuthProvider = mobileOAuthProvider;
  }

  @Override
  public ILogin get() {
    // The four get() calls run in argument order, context first, and a failure in any provider
    // stops the build before the module is called.
    return providerLogin(
        module,
        contextProvider.get(),
        userCenterProvider.get(),
        antiSpamProvider.get(),
        mobileOAuthProvider.get());
  }

  public static LoginModule_ProviderLoginFactory create(
      LoginModule module,
      Provider<Context> contextProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IAntiSpam> antiSpamProvider,
      Provider<IMobileOAuth> mobileOAuthProvider) {
    return new LoginModule_ProviderLoginFactory(
        module, contextProvider, userCenterProvider, antiSpamProvider, mobileOAuthProvider);
  }

  public static ILogin providerLogin(
      LoginModule instance,
      Context context,
      IUserCenter iUserCenter,
      IAntiSpam antiSpam,
      IMobileOAuth iMobileOAuth) {
    return Preconditions.checkNotNull(
        instance.providerLogin(context, iUserCenter, antiSpam, iMobileOAuth),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
