/*
 * Registers a PerFragment subcomponent for injecting SearchTagListFragment, with
 * SearchFragmentModule installed so that fragment-level bindings such as the tag repository
 * resolve inside it.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.search.v2.view.SearchTagListFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SearchTagListModule.SearchTagListFragmentSubcomponent.class})
public abstract class SearchTagListModule {
  @PerFragment
  @Subcomponent(modules = {SearchFragmentModule.class})
  public interface SearchTagListFragmentSubcomponent extends AndroidInjector<SearchTagListFragment> {

    // Creates one subcomponent for each injected fragment.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchTagListFragment> {

    }
  }
}
