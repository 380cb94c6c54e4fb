/*
 * Registers a PerFragment Dagger subcomponent that injects LiveFeedTabFragment through
 * dagger.android, with no modules of its own.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.LiveFeedTabFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {LiveFeedTabFragmentModule.LiveFeedTabFragmentSubcomponent.class})
public abstract class LiveFeedTabFragmentModule {
  // Dependencies come from the parent component or from the bound fragment instance.
  @Subcomponent
  @PerFragment
  public interface LiveFeedTabFragmentSubcomponent extends AndroidInjector<LiveFeedTabFragment> {
    @Subcomponent.Factory
    interface LiveFeedTabFragmentSubcomponentFactory extends AndroidInjector.Factory<LiveFeedTabFragment> {
    }
  }
}
