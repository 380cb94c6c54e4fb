/*
 * Gives a SetLoginBlock its ILogin, pulled from the provider on every injectMembers call; the
 * field written is loginService. The static injectLogin assigns a value the caller already has,
 * without using a provider.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.ugc.core.depend.ILogin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetLoginBlockInjector implements MembersInjector<SetLoginBlock> {
  private final Provider<ILogin> loginProvider;

  public SetLoginBlockInjector(Provider<ILogin> loginProvider) {
    this.loginProvider = loginProvider;
  }

  public static MembersInjector<SetLoginBlock> create(Provider<ILogin> loginProvider) {
    return new SetLoginBlockInjector(loginProvider);
  }

  @Override
  public void injectMembers(SetLoginBlock instance) {
    injectLogin(instance, loginProvider.get());
  }

  public static void injectLogin(SetLoginBlock instance, ILogin login) {
    instance.loginService = login;
  }
}
