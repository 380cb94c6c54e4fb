/*
 * Dagger factory that yields the login ViewModel: get() resolves a LoginRepository and an
 * IUserSession from their providers and calls LoginModule.provideLoginViewModel, which builds a
 * LoginViewModel. It is typed Factory<ViewModel> to match the module method's return type, which
 * is used for the keyed map binding.
 */
package com.ss.android.ugc.login.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.login.repository.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<ViewModel> {
  private final LoginModule module;

  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<IUserSession> sessionProvider;

  public LoginViewModelFactory(LoginModule module,
      Provider<LoginRepository> repositoryProvider,
      Provider<IUserSession> sessionProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ViewModel get() {
    // Each call makes a fresh module call and a new LoginViewModel. The fragments share one
    // instance because ViewModelProviders keeps it per owner, not because of this factory.
    return provideLoginViewModel(module, repositoryProvider.get(), sessionProvider.get());
  }

  public static LoginViewModelFactory create(LoginModule module,
      Provider<LoginRepository> repositoryProvider,
      Provider<IUserSession> sessionProvider) {
    return new LoginViewModelFactory(module, repositoryProvider, sessionProvider);
  }

  public static ViewModel provideLoginViewModel(LoginModule instance,
      LoginRepository repository, IUserSession userSession) {
    return Preconditions.checkNotNull(instance.provideLoginViewModel(repository, userSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
