/*
 * Supplies the login-panel schema hook: each get call pulls an IUserCenter from its provider and
 * hands it to HookModule.provideLoginHook, which returns a new LoginPanelSchemeHandler around it.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.schema.handler.SchemaHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginHookFactory implements Factory<SchemaHook> {
  private final HookModule module;

  /**
   * Resolved on every get call rather than once, so the provider's own scoping decides which user
   * center each handler receives.
   */
  private final Provider<IUserCenter> userCenterProvider;

  public LoginHookFactory(HookModule module, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public SchemaHook get() {
    return provideLoginHook(module, userCenterProvider.get());
  }

  public static LoginHookFactory create(HookModule module,
      Provider<IUserCenter> userCenterProvider) {
    return new LoginHookFactory(module, userCenterProvider);
  }

  public static SchemaHook provideLoginHook(HookModule instance, IUserCenter userCenter) {
    // A null module result throws a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideLoginHook(userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
