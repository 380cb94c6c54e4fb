/*
 * Registers a PerFragment subcomponent that injects SearchResultListFragment. SearchResultModule
 * is installed in it, so the fragment's graph has those bindings on top of the parent's.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.search.v2.view.SearchResultListFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SearchResultListModule.SearchResultListFragmentSubcomponent.class})
public abstract class SearchResultListModule {

  @PerFragment
  @Subcomponent(modules = {SearchResultModule.class})
  public interface SearchResultListFragmentSubcomponent extends AndroidInjector<SearchResultListFragment> {
    // Creates one subcomponent for each fragment instance being injected.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchResultListFragment> {

    }
  }
}
