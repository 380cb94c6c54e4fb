/*
 * Dagger factory that builds the red dot ViewModel through RedDotModule. Each get pulls an
 * Application and a repository from their providers and passes both to the module. The result is
 * typed as the plain ViewModel, matching the map binding the module declares.
 */
package com.ss.android.ugc.live.profile.reddot.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.profile.reddot.repository.MainWindowRedDotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainWindowRedDotViewModelFactory implements Factory<ViewModel> {
  private final RedDotModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<MainWindowRedDotRepository> repositoryProvider;

  public MainWindowRedDotViewModelFactory(RedDotModule module,
      Provider<Application> applicationProvider,
      Provider<MainWindowRedDotRepository> repositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Both providers are asked for values on every get, so any reuse of instances comes from the
    // providers, not from this factory.
    return provideMainWindowRedDotViewModel(module, applicationProvider.get(), repositoryProvider.get());
  }

  public static MainWindowRedDotViewModelFactory create(RedDotModule module,
      Provider<Application> applicationProvider,
      Provider<MainWindowRedDotRepository> repositoryProvider) {
    return new MainWindowRedDotViewModelFactory(module, applicationProvider, repositoryProvider);
  }

  public static ViewModel provideMainWindowRedDotViewModel(RedDotModule instance,
      Application application, MainWindowRedDotRepository repository) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of injecting null.
    return Preconditions.checkNotNull(instance.provideMainWindowRedDotViewModel(application, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
