/*
 * Supplies the square-dance find ViewModel by handing a FindSubpageRepository to
 * SquareDanceSubpageModule.SquareDanceFindModule.provideFindSubpageViewModel. Its repository type
 * is the same one FindViewModelModuleFactory uses, but the module differs. Each get fetches a
 * repository and builds the view model through the static provide method, which rejects a null.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.newdiscovery.subpage.repository.FindSubpageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SquareDanceFindViewModelModuleFactory implements Factory<ViewModel> {
  /**
   * The SquareDanceFindModule instance decides which view model is built; swapping it for
   * FindModule would change the result.
   */
  private final SquareDanceSubpageModule.SquareDanceFindModule module;

  private final Provider<FindSubpageRepository> repositoryProvider;

  public SquareDanceFindViewModelModuleFactory(SquareDanceSubpageModule.SquareDanceFindModule module,
      Provider<FindSubpageRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The repository provider is asked on each get, so repository sharing depends on that
    // binding's scope.
    return provideFindSubpageViewModel(module, repositoryProvider.get());
  }

  public static SquareDanceFindViewModelModuleFactory create(SquareDanceSubpageModule.SquareDanceFindModule module,
      Provider<FindSubpageRepository> repositoryProvider) {
    return new SquareDanceFindViewModelModuleFactory(module, repositoryProvider);
  }

  public static ViewModel provideFindSubpageViewModel(SquareDanceSubpageModule.SquareDanceFindModule module,
      FindSubpageRepository repository) {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideFindSubpageViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
